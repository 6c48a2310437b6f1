/*
 * Holds a fixed table of named integer identifiers in one nested class, with no methods and no
 * state beyond the constants themselves; other code reads the fields directly. Each field is a
 * static final int set from a literal, so Java treats it as a constant variable and copies its
 * value into every class that uses it at compile time, which means a changed value only reaches
 * callers that are recompiled. Values rise by exactly one from entry to entry while the names run
 * in character-code order, so an entry's place in the table and its value track each other.
 */
package unnamed;

/**
 * Final, with only the implicit constructor and no instance fields, so it cannot be subclassed and
 * an instance would carry nothing; callers reach the constants through the nested class by name.
 */
public final class AppResources {
    /**
     * Static nested, so its fields are read as AppResources.IdResources.NAME without any outer
     * instance. The 459 fields cover 2131296256 through 2131296714: 2131296714 − 2131296256 = 458,
     * plus one gives 459, matching the field count, so each value in that range is used once and
     * none repeats. Because the values are distinct constants they can all serve as case labels in
     * one switch without a duplicate-label compile error.
     */
    public static final class IdResources {
        /**
         * The six upper-case names lead the table because upper-case letters (codes 65 to 90) sort
         * before lower-case ones (97 to 122); ALT takes the lowest value, 2131296256, and SYM ends
         * this run at 2131296261.
         */
        public static final int ALT = 2131296256;
        public static final int CTRL = 2131296257;
        public static final int FUNCTION = 2131296258;
        public static final int META = 2131296259;
        public static final int SHIFT = 2131296260;
        public static final int SYM = 2131296261;
        /**
         * The first lower-case name continues the count without a gap: 2131296261 + 1 =
         * 2131296262.
         */
        public static final int abanner_patrocine_300_250_button = 2131296262;
        public static final int accelerate = 2131296263;
        /**
         * Digits sort before the underscore ('0' is 48, '_' is 95), so action0 comes ahead of
         * every action_ name and takes 2131296264, leaving action_bar at 2131296265.
         */
        public static final int action0 = 2131296264;
        public static final int action_bar = 2131296265;
        public static final int action_bar_activity_content = 2131296266;
        public static final int action_bar_container = 2131296267;
        public static final int action_bar_root = 2131296268;
        public static final int action_bar_spinner = 2131296269;
        public static final int action_bar_subtitle = 2131296270;
        public static final int action_bar_title = 2131296271;
        public static final int action_container = 2131296272;
        public static final int action_context_bar = 2131296273;
        public static final int action_divider = 2131296274;
        public static final int action_image = 2131296275;
        public static final int action_items = 2131296276;
        public static final int action_menu_divider = 2131296277;
        public static final int action_menu_presenter = 2131296278;
        public static final int action_mode_bar = 2131296279;
        public static final int action_mode_bar_stub = 2131296280;
        public static final int action_mode_close_button = 2131296281;
        public static final int action_text = 2131296282;
        /**
         * actions follows every action_ entry because at the seventh character '_' (95) sorts
         * before 's' (115).
         */
        public static final int actions = 2131296283;
        public static final int activity_chooser_view_content = 2131296284;
        public static final int add = 2131296285;
        public static final int adjust_height = 2131296286;
        public static final int adjust_width = 2131296287;
        /**
         * The five entries under this prefix take 2131296288 to 2131296292 with the suffixes
         * cell_ic, download, open, text and title in that order; the same five suffixes recur as
         * contiguous runs under four more prefixes further down, since names sharing a prefix sort
         * next to each other.
         */
        public static final int afinador_cell_ic = 2131296288;
        public static final int afinador_download = 2131296289;
        public static final int afinador_open = 2131296290;
        public static final int afinador_text = 2131296291;
        public static final int afinador_title = 2131296292;
        /**
         * alertTitle precedes all because at the third character 'e' (101) sorts before 'l' (108).
         */
        public static final int alertTitle = 2131296293;
        public static final int all = 2131296294;
        public static final int always = 2131296295;
        public static final int animation_alpha_decrease = 2131296296;
        public static final int animation_alpha_increase = 2131296297;
        public static final int animation_disappear_on_threshold = 2131296298;
        public static final int animation_scale_decrease = 2131296299;
        public static final int animation_scale_increase = 2131296300;
        public static final int artistImage = 2131296301;
        public static final int async = 2131296302;
        public static final int auto = 2131296303;
        public static final int backgroundArtist = 2131296304;
        public static final int backgroundBanner = 2131296305;
        public static final int backgroundImage = 2131296306;
        public static final int banner = 2131296307;
        public static final int bannerContainer = 2131296308;
        /**
         * A name that is a whole prefix of another sorts first, so the close entry (2131296309)
         * comes one value ahead of its _container form (2131296310).
         */
        public static final int banner_patrocine_320_50_close = 2131296309;
        public static final int banner_patrocine_320_50_close_container = 2131296310;
        public static final int banner_patrocine_interstitial_button_buy = 2131296311;
        public static final int banner_patrocine_interstitial_close = 2131296312;
        public static final int banner_patrocine_interstitial_doll = 2131296313;
        public static final int banner_patrocine_interstitial_not_now = 2131296314;
        public static final int banner_patrocine_interstitial_text = 2131296315;
        public static final int banner_patrocine_interstitial_title = 2131296316;
        public static final int banner_patrocine_interstitial_understand = 2131296317;
        public static final int banner_view = 2131296318;
        public static final int basic = 2131296319;
        public static final int beginning = 2131296320;
        public static final int billing_thanks = 2131296321;
        public static final int billing_thanks_close = 2131296322;
        public static final int blocking = 2131296323;
        /**
         * Any entry's value is 2131296256 plus its zero-based position in the table; bottom sits
         * at position 68, and 2131296256 + 68 = 2131296324, which is what it holds.
         */
        public static final int bottom = 2131296324;
        public static final int bottom_nav = 2131296325;
        /**
         * Five navigation items each take three consecutive values, the bare name, then _icon,
         * then _text, so this block spans 15 values from 2131296326 to 2131296340; each bare name
         * sorts first because it is a prefix of its two suffixed forms.
         */
        public static final int bottom_navigation_config = 2131296326;
        public static final int bottom_navigation_config_icon = 2131296327;
        public static final int bottom_navigation_config_text = 2131296328;
        public static final int bottom_navigation_favorites = 2131296329;
        public static final int bottom_navigation_favorites_icon = 2131296330;
        public static final int bottom_navigation_favorites_text = 2131296331;
        public static final int bottom_navigation_metronomo = 2131296332;
        public static final int bottom_navigation_metronomo_icon = 2131296333;
        public static final int bottom_navigation_metronomo_text = 2131296334;
        public static final int bottom_navigation_plus = 2131296335;
        public static final int bottom_navigation_plus_icon = 2131296336;
        public static final int bottom_navigation_plus_text = 2131296337;
        public static final int bottom_navigation_tap = 2131296338;
        public static final int bottom_navigation_tap_icon = 2131296339;
        public static final int bottom_navigation_tap_text = 2131296340;
        /**
         * An upper-case letter after a shared prefix sorts before '_', so bpmNumbersWheel ('N',
         * 78) precedes bpm_bateria and gets 2131296341; clefNumbersWheel and closeBt below follow
         * the same rule.
         */
        public static final int bpmNumbersWheel = 2131296341;
        public static final int bpm_bateria = 2131296342;
        public static final int bpm_classic = 2131296343;
        public static final int bpm_cowbell = 2131296344;
        public static final int bpm_group = 2131296345;
        public static final int bpm_ourissanga = 2131296346;
        public static final int bpm_ourissanga_high = 2131296347;
        public static final int buttonPanel = 2131296348;
        public static final int buttons = 2131296349;
        public static final int buttons_config = 2131296350;
        public static final int buy_button = 2131296351;
        /**
         * cancel is a prefix of cancel_action and cancel_config, so it takes 2131296352 and they
         * follow at 2131296353 and 2131296354, 'a' (97) before 'c' (99).
         */
        public static final int cancel = 2131296352;
        public static final int cancel_action = 2131296353;
        public static final int cancel_config = 2131296354;
        public static final int center = 2131296355;
        public static final int center_horizontal = 2131296356;
        public static final int center_vertical = 2131296357;
        public static final int chains = 2131296358;
        public static final int checkbox = 2131296359;
        public static final int chronometer = 2131296360;
        public static final int cifraclub_cell_ic = 2131296361;
        public static final int cifraclub_download = 2131296362;
        public static final int cifraclub_open = 2131296363;
        public static final int cifraclub_text = 2131296364;
        public static final int cifraclub_title = 2131296365;
        public static final int clefNumbersWheel = 2131296366;
        public static final int clef_image = 2131296367;
        /**
         * Shorter names that are prefixes sort first (clef_n, then clef_nn, then clef_nnn), while
         * at the first differing character 'n' (110) comes before 's' (115), which puts clef_nnnn
         * ahead of clef_nnsn, and 'e' (101) against 'n' puts clef_select ahead of clef_sn.
         */
        public static final int clef_n = 2131296368;
        public static final int clef_nn = 2131296369;
        public static final int clef_nnn = 2131296370;
        public static final int clef_nnnn = 2131296371;
        public static final int clef_nnsn = 2131296372;
        public static final int clef_nsn = 2131296373;
        public static final int clef_nsnn = 2131296374;
        public static final int clef_select = 2131296375;
        public static final int clef_sn = 2131296376;
        public static final int clip_horizontal = 2131296377;
        public static final int clip_vertical = 2131296378;
        public static final int closeBt = 2131296379;
        public static final int close_button = 2131296380;
        public static final int collapseActionView = 2131296381;
        public static final int config = 2131296382;
        public static final int contact = 2131296383;
        public static final int content = 2131296384;
        public static final int contentPanel = 2131296385;
        public static final int control = 2131296386;
        public static final int custom = 2131296387;
        public static final int customPanel = 2131296388;
        public static final int dark = 2131296389;
        public static final int data_container = 2131296390;
        public static final int date = 2131296391;
        public static final int decelerate = 2131296392;
        public static final int decor_content_parent = 2131296393;
        public static final int default_activity_button = 2131296394;
        public static final int delete = 2131296395;
        public static final int demote_common_words = 2131296396;
        public static final int demote_rfc822_hostnames = 2131296397;
        public static final int description_container = 2131296398;
        public static final int disableHome = 2131296399;
        /**
         * The twelve display_ entries run from 2131296400 to 2131296411; with the prefix shared,
         * order falls to the part after it, so the banner names precede fullscreen, smart_banner
         * and tile ('b' before 'f' before 's' before 't').
         */
        public static final int display_banner_full_iab = 2131296400;
        public static final int display_banner_large = 2131296401;
        public static final int display_banner_medium_rectangle = 2131296402;
        public static final int display_banner_small = 2131296403;
        public static final int display_banner_small_landscape = 2131296404;
        public static final int display_banner_tablet = 2131296405;
        public static final int display_fullscreen = 2131296406;
        public static final int display_fullscreen_landscape = 2131296407;
        public static final int display_fullscreen_tablet = 2131296408;
        public static final int display_fullscreen_tablet_landscape = 2131296409;
        public static final int display_smart_banner = 2131296410;
        public static final int display_tile = 2131296411;
        public static final int dollView = 2131296412;
        public static final int editText = 2131296413;
        public static final int edit_button = 2131296414;
        public static final int edit_query = 2131296415;
        public static final int edit_text_config = 2131296416;
        public static final int email = 2131296417;
        public static final int end = 2131296418;
        public static final int end_padder = 2131296419;
        public static final int enter_always = 2131296420;
        public static final int enter_on_end_scroll = 2131296421;
        public static final int expand_activities_button = 2131296422;
        public static final int expanded_menu = 2131296423;
        public static final int favorite_bpm = 2131296424;
        public static final int favorite_button = 2131296425;
        public static final int favorite_cell = 2131296426;
        public static final int favorite_image = 2131296427;
        public static final int favorite_list = 2131296428;
        public static final int favorite_name = 2131296429;
        public static final int favorite_overflow = 2131296430;
        public static final int favorite_title = 2131296431;
        public static final int ffwd = 2131296432;
        public static final int fill = 2131296433;
        public static final int fill_horizontal = 2131296434;
        public static final int fill_vertical = 2131296435;
        /**
         * first_line precedes fit because 'r' (114) sorts before 't' (116) at the third character,
         * and fit precedes the two fixed_ names because 't' sorts before 'x' (120).
         */
        public static final int first_line = 2131296436;
        public static final int fit = 2131296437;
        public static final int fixed_height = 2131296438;
        public static final int fixed_width = 2131296439;
        public static final int folderpath = 2131296440;
        public static final int forever = 2131296441;
        public static final int fragment_tap_area = 2131296442;
        public static final int fragment_tap_bpm = 2131296443;
        public static final int fragment_tap_title = 2131296444;
        /**
         * The fragment_tap_ entries sit before frame and the two frament_tap_ entries after it:
         * 'g' (103) sorts before 'm' (109) at the fourth character, and frame is a whole prefix of
         * frament.
         */
        public static final int frame = 2131296445;
        public static final int frament_tap_action_items = 2131296446;
        public static final int frament_tap_start_button = 2131296447;
        public static final int grab_image = 2131296448;
        public static final int home = 2131296449;
        public static final int homeAsUp = 2131296450;
        public static final int html = 2131296451;
        public static final int icon = 2131296452;
        public static final int icon_group = 2131296453;
        public static final int icon_only = 2131296454;
        public static final int icon_uri = 2131296455;
        public static final int ifRoom = 2131296456;
        /**
         * The 31 entries with this prefix occupy 2131296457 to 2131296487 (2131296487 − 2131296457
         * = 30, plus one). Within them ilm_countdown_button_progressbar_textview comes before
         * ilm_cowntdown_button_progressbar because the third letter after the prefix, 'u' (117),
         * sorts before 'w' (119).
         */
        public static final int ilm_action_open_browser = 2131296457;
        public static final int ilm_action_share = 2131296458;
        public static final int ilm_call_to_action = 2131296459;
        public static final int ilm_countdown_button_progressbar_textview = 2131296460;
        public static final int ilm_cowntdown_button_progressbar = 2131296461;
        public static final int ilm_description = 2131296462;
        public static final int ilm_expiration = 2131296463;
        public static final int ilm_highlight = 2131296464;
        public static final int ilm_icon = 2131296465;
        public static final int ilm_image = 2131296466;
        public static final int ilm_native_ad = 2131296467;
        public static final int ilm_private_id_placeholder = 2131296468;
        public static final int ilm_private_id_recycled = 2131296469;
        public static final int ilm_private_id_request = 2131296470;
        public static final int ilm_private_id_request_listener = 2131296471;
        public static final int ilm_private_id_url = 2131296472;
        public static final int ilm_private_id_user_listener = 2131296473;
        public static final int ilm_private_id_view_holder = 2131296474;
        public static final int ilm_title = 2131296475;
        public static final int ilm_video_action_button = 2131296476;
        public static final int ilm_video_banner_call_to_action = 2131296477;
        public static final int ilm_video_banner_description = 2131296478;
        public static final int ilm_video_banner_icon = 2131296479;
        public static final int ilm_video_banner_landscape = 2131296480;
        public static final int ilm_video_banner_portrait = 2131296481;
        public static final int ilm_video_banner_title = 2131296482;
        public static final int ilm_video_countdown_button = 2131296483;
        public static final int ilm_video_interstitial_overlay = 2131296484;
        public static final int ilm_video_overlay = 2131296485;
        public static final int ilm_video_overlay_mute_button = 2131296486;
        public static final int ilm_video_view = 2131296487;
        public static final int image = 2131296488;
        public static final int imageView = 2131296489;
        public static final int image_scroll_wheel_cell = 2131296490;
        public static final int image_scroll_wheel_root = 2131296491;
        public static final int index_entity_types = 2131296492;
        public static final int info = 2131296493;
        public static final int instant_message = 2131296494;
        public static final int intent_action = 2131296495;
        public static final int intent_activity = 2131296496;
        public static final int intent_data = 2131296497;
        public static final int intent_data_id = 2131296498;
        public static final int intent_extra_data = 2131296499;
        public static final int italic = 2131296500;
        public static final int item_touch_helper_previous_elevation = 2131296501;
        public static final int large_icon_uri = 2131296502;
        public static final int left = 2131296503;
        public static final int letras_cell_ic = 2131296504;
        public static final int letras_download = 2131296505;
        public static final int letras_open = 2131296506;
        public static final int letras_text = 2131296507;
        public static final int letras_title = 2131296508;
        public static final int light = 2131296509;
        /**
         * line1 and line3 hold adjacent values 2131296510 and 2131296511: no value is set aside
         * for a name that is absent, so a gap in a naming pattern does not show up as a gap in the
         * numbers.
         */
        public static final int line1 = 2131296510;
        public static final int line3 = 2131296511;
        public static final int linear = 2131296512;
        public static final int listButtons = 2131296513;
        public static final int listMode = 2131296514;
        public static final int list_item = 2131296515;
        public static final int logo_negative = 2131296516;
        public static final int match_global_nicknames = 2131296517;
        public static final int media_actions = 2131296518;
        public static final int mediacontroller_progress = 2131296519;
        public static final int message = 2131296520;
        public static final int middle = 2131296521;
        public static final int minNumbersWheel = 2131296522;
        public static final int more_options_button1 = 2131296523;
        public static final int more_options_button2 = 2131296524;
        public static final int more_options_close = 2131296525;
        public static final int multiply = 2131296526;
        public static final int native_large = 2131296527;
        public static final int native_offer = 2131296528;
        public static final int native_small = 2131296529;
        public static final int navigation_bar = 2131296530;
        public static final int navigation_container = 2131296531;
        public static final int never = 2131296532;
        public static final int next = 2131296533;
        /**
         * no_favorites and no_scroll precede none because at the third character '_' (95) sorts
         * before 'n' (110); normal then follows none since 'n' sorts before 'r' at the fourth
         * character.
         */
        public static final int no_favorites = 2131296534;
        public static final int no_scroll = 2131296535;
        public static final int none = 2131296536;
        public static final int normal = 2131296537;
        public static final int notification_background = 2131296538;
        public static final int notification_bpm = 2131296539;
        public static final int notification_bpm_title = 2131296540;
        public static final int notification_main_column = 2131296541;
        public static final int notification_main_column_container = 2131296542;
        public static final int notification_title = 2131296543;
        public static final int numbersWheel = 2131296544;
        public static final int omnibox_title_section = 2131296545;
        public static final int omnibox_url_section = 2131296546;
        public static final int overflow = 2131296547;
        public static final int overflow_container = 2131296548;
        public static final int packed = 2131296549;
        public static final int palco_cell_ic = 2131296550;
        public static final int palco_download = 2131296551;
        public static final int palco_open = 2131296552;
        public static final int palco_text = 2131296553;
        public static final int palco_title = 2131296554;
        public static final int palheta_cell_ic = 2131296555;
        public static final int palheta_download = 2131296556;
        public static final int palheta_open = 2131296557;
        public static final int palheta_text = 2131296558;
        public static final int palheta_title = 2131296559;
        public static final int parent = 2131296560;
        public static final int parentPanel = 2131296561;
        public static final int patrocine_finish = 2131296562;
        public static final int patrocine_finish_doll = 2131296563;
        public static final int patrocine_understand_txt1 = 2131296564;
        public static final int pinned_relative = 2131296565;
        public static final int plain = 2131296566;
        public static final int play = 2131296567;
        public static final int play_pause = 2131296568;
        public static final int play_pause_bg = 2131296569;
        public static final int plusView = 2131296570;
        /**
         * These five plus_ entries, 2131296571 to 2131296575, carry as suffixes the same prefixes
         * that head the five-entry groups elsewhere in the table, and in the same alphabetical
         * order.
         */
        public static final int plus_afinador = 2131296571;
        public static final int plus_cifraclub = 2131296572;
        public static final int plus_letras = 2131296573;
        public static final int plus_palco = 2131296574;
        public static final int plus_palheta = 2131296575;
        public static final int prev = 2131296576;
        public static final int progress_circular = 2131296577;
        public static final int progress_horizontal = 2131296578;
        public static final int progressbar = 2131296579;
        public static final int rButton = 2131296580;
        public static final int radio = 2131296581;
        public static final int reorder_fav = 2131296582;
        public static final int restore = 2131296583;
        /**
         * restore takes 2131296583 and its three suffixed forms follow at 2131296584 to
         * 2131296586; this group has no download or open forms, so it spans four values rather
         * than six.
         */
        public static final int restore_cell_ic = 2131296584;
        public static final int restore_text = 2131296585;
        public static final int restore_title = 2131296586;
        public static final int rew = 2131296587;
        public static final int rfc822 = 2131296588;
        public static final int rhythmMark = 2131296589;
        public static final int rhythmNumbersWheel = 2131296590;
        /**
         * The five rhythm_mark_ entries order by suffix: cancel, then the three number_ forms,
         * then ok, since 'c' (99) precedes 'n' (110) and 'n' precedes 'o' (111); inside number_,
         * minus precedes plus precedes text.
         */
        public static final int rhythm_mark_cancel = 2131296591;
        public static final int rhythm_mark_number_minus = 2131296592;
        public static final int rhythm_mark_number_plus = 2131296593;
        public static final int rhythm_mark_number_text = 2131296594;
        public static final int rhythm_mark_ok = 2131296595;
        public static final int right = 2131296596;
        public static final int right_icon = 2131296597;
        public static final int right_line = 2131296598;
        public static final int right_line_bpm = 2131296599;
        public static final int right_line_rhythm = 2131296600;
        public static final int right_side = 2131296601;
        public static final int rootView = 2131296602;
        public static final int s2_bh = 2131296603;
        public static final int save_config = 2131296604;
        public static final int screen = 2131296605;
        /**
         * scroll is a prefix of the four names after it; scrollIndicatorDown, scrollIndicatorUp
         * and scrollView come before scroll_wheel_cell_root because 'I' (73) and 'V' (86) sort
         * before '_' (95).
         */
        public static final int scroll = 2131296606;
        public static final int scrollIndicatorDown = 2131296607;
        public static final int scrollIndicatorUp = 2131296608;
        public static final int scrollView = 2131296609;
        public static final int scroll_wheel_cell_root = 2131296610;
        public static final int search_badge = 2131296611;
        public static final int search_bar = 2131296612;
        public static final int search_button = 2131296613;
        public static final int search_close_btn = 2131296614;
        public static final int search_edit_frame = 2131296615;
        public static final int search_go_btn = 2131296616;
        public static final int search_mag_icon = 2131296617;
        public static final int search_plate = 2131296618;
        public static final int search_src_text = 2131296619;
        public static final int search_voice_btn = 2131296620;
        public static final int secondsNumbersWheel = 2131296621;
        public static final int select_dialog_listview = 2131296622;
        /**
         * selector_config is a prefix of the five names after it, so it comes first at 2131296623;
         * the rest order by suffix, bpm, clef, min, rhythm, sec, ending at 2131296628.
         */
        public static final int selector_config = 2131296623;
        public static final int selector_config_bpm = 2131296624;
        public static final int selector_config_clef = 2131296625;
        public static final int selector_config_min = 2131296626;
        public static final int selector_config_rhythm = 2131296627;
        public static final int selector_config_sec = 2131296628;
        public static final int separator = 2131296629;
        public static final int shadow = 2131296630;
        public static final int shortcut = 2131296631;
        public static final int showCustom = 2131296632;
        public static final int showHome = 2131296633;
        public static final int showTitle = 2131296634;
        public static final int shutter = 2131296635;
        public static final int song_number = 2131296636;
        public static final int songs_list = 2131296637;
        public static final int spacer = 2131296638;
        public static final int splashscreen = 2131296639;
        public static final int split_action_bar = 2131296640;
        public static final int spread = 2131296641;
        public static final int spread_inside = 2131296642;
        /**
         * The three src_ entries take 2131296643 to 2131296645 in the order atop, in, over, since
         * 'a' (97) precedes 'i' (105) precedes 'o' (111).
         */
        public static final int src_atop = 2131296643;
        public static final int src_in = 2131296644;
        public static final int src_over = 2131296645;
        public static final int standard = 2131296646;
        public static final int start = 2131296647;
        public static final int start_button = 2131296648;
        public static final int start_button_container = 2131296649;
        public static final int status_bar_latest_event_content = 2131296650;
        public static final int submenuarrow = 2131296651;
        public static final int submit_area = 2131296652;
        public static final int subscription = 2131296653;
        public static final int subscription_cell_ic = 2131296654;
        public static final int subscription_text = 2131296655;
        public static final int subscription_title = 2131296656;
        public static final int subtitle = 2131296657;
        public static final int subtitles = 2131296658;
        public static final int tabMode = 2131296659;
        public static final int tag_transition_group = 2131296660;
        public static final int tap_init_text = 2131296661;
        public static final int terms = 2131296662;
        public static final int terms_of_use = 2131296663;
        public static final int text = 2131296664;
        /**
         * text sorts before text1 and text2 as a prefix of both; textSpacerNoButtons follows text2
         * because 'S' (83) is above '2' (50), and text_popup follows textSpacerNoTitle because '_'
         * (95) is above 'S'.
         */
        public static final int text1 = 2131296665;
        public static final int text2 = 2131296666;
        public static final int textSpacerNoButtons = 2131296667;
        public static final int textSpacerNoTitle = 2131296668;
        public static final int text_popup = 2131296669;
        public static final int text_scroll_wheel_cell = 2131296670;
        public static final int text_scroll_wheel_root = 2131296671;
        public static final int textview_scroll_wheel_cell = 2131296672;
        public static final int thing_proto = 2131296673;
        public static final int time = 2131296674;
        /**
         * time and its two time_ forms come before timer_button because at the fifth character '_'
         * (95) sorts before 'r' (114), giving 2131296674 to 2131296677.
         */
        public static final int time_current = 2131296675;
        public static final int time_section = 2131296676;
        public static final int timer_button = 2131296677;
        public static final int timer_fragment_dialog_cell_area = 2131296678;
        public static final int timer_fragment_dialog_cell_radio = 2131296679;
        public static final int timer_fragment_dialog_cell_text = 2131296680;
        public static final int timer_icon = 2131296681;
        public static final int timer_text_counter = 2131296682;
        public static final int title = 2131296683;
        public static final int titleDividerNoCustom = 2131296684;
        public static final int title_clef = 2131296685;
        public static final int title_config = 2131296686;
        public static final int title_hits = 2131296687;
        public static final int title_popup = 2131296688;
        public static final int title_template = 2131296689;
        public static final int top = 2131296690;
        /**
         * topPanel precedes top_edit because 'P' (80) sorts before '_' (95), and top_edit precedes
         * top_limited because 'e' (101) sorts before 'l' (108).
         */
        public static final int topPanel = 2131296691;
        public static final int top_edit = 2131296692;
        public static final int top_limited = 2131296693;
        public static final int understand_close = 2131296694;
        public static final int uniform = 2131296695;
        public static final int up = 2131296696;
        public static final int url = 2131296697;
        public static final int useLogo = 2131296698;
        public static final int video_frame = 2131296699;
        public static final int videoview = 2131296700;
        /**
         * The numbered view2 and view3 groups come before view_bpm because '2' (50) and '3' (51)
         * sort before '_' (95); each numbered group is the bare name, then _bpm, then _rhythm, for
         * example 2131296701, 2131296702 and 2131296703.
         */
        public static final int view2 = 2131296701;
        public static final int view2_bpm = 2131296702;
        public static final int view2_rhythm = 2131296703;
        public static final int view3 = 2131296704;
        public static final int view3_bpm = 2131296705;
        public static final int view3_rhythm = 2131296706;
        public static final int view_bpm = 2131296707;
        public static final int view_rhythm = 2131296708;
        public static final int wide = 2131296709;
        public static final int withText = 2131296710;
        /**
         * wrap is a prefix of wrap_content, so it takes 2131296711 and wrap_content 2131296712.
         */
        public static final int wrap = 2131296711;
        public static final int wrap_content = 2131296712;
        public static final int youtube_player_view = 2131296713;
        /**
         * Last and highest value, 2131296714; nothing is declared after it, so no constant in the
         * table lies above this one.
         */
        public static final int youtube_understand_view = 2131296714;
    }
}
