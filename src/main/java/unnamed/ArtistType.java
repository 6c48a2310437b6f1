/*
 * Holds the fixed set of banner artists, each carrying six Android resource ids: a color, a full
 * image, a small image, an interstitial title string, an interstitial text string and a banner
 * rectangle color. The constructor stores them in that order, and the getters return them
 * unchanged. Banner320x50 reads the color and the small image, Banner300x250 reads the rectangle
 * color, and the constant itself is passed on to the interstitial screen.
 */
package unnamed;

public enum  ArtistType {
    /**
     * BONEQUINHO stores 0 for every id; the banner classes inflate a separate layout for it
     * instead of reading these values.
     */
    BONEQUINHO(0,0,0,0,0,0),
    LEO(R.color.patrocine_leo,R.drawable.leo,R.drawable.leo_mini,R.string.patrocine_interstitial_artists_title_leo,R.string.patrocine_interstitial_artists_text_leo,R.color.patrocine_leo),
    VINI(R.color.patrocine_vini,R.drawable.vini,R.drawable.vini_mini,R.string.patrocine_interstitial_artists_title_vini,R.string.patrocine_interstitial_artists_text_vini,R.color.patrocine_vini),
    FOFAO(R.color.patrocine_fofao,R.drawable.fofao,R.drawable.fofao_mini,R.string.patrocine_interstitial_artists_title_fofao,R.string.patrocine_interstitial_artists_text_fofao,R.color.patrocine_fofao),
    NATY(R.color.patrocine_naty,R.drawable.naty,R.drawable.naty_mini,R.string.patrocine_interstitial_artists_title_naty,R.string.patrocine_interstitial_artists_text_naty,R.color.patrocine_naty),
    /**
     * Unlike the other artists, JOAO's last argument, the banner rectangle color, is a different
     * resource from its first color.
     */
    JOAO(R.color.patrocine_joao,R.drawable.joao,R.drawable.joao_mini,R.string.patrocine_interstitial_artists_title_joao,R.string.patrocine_interstitial_artists_text_joao,R.color.banner_patrocine_background),
    NALDAO(R.color.patrocine_naldao,R.drawable.naldao,R.drawable.naldao_mini,R.string.patrocine_interstitial_artists_title_naldao,R.string.patrocine_interstitial_artists_text_naldao,R.color.patrocine_naldao);

    private int color;
    private int srcImage;
    private int srcImageMini;
    private int stringTitleInterstitial;
    private int stringTextInterstitial;
    /**
     * Read only through getColorBannerRetangle, which Banner300x250 uses as the background of its
     * artist layout.
     */
    private int colorBannerRetangle;

    private ArtistType(int color, int srcImage, int srcImageMini, int stringTitleInterstitial, int stringTextInterstitial, int colorBannerRetangle) {
        this.color = color;
        this.srcImage = srcImage;
        this.srcImageMini = srcImageMini;
        this.stringTitleInterstitial = stringTitleInterstitial;
        this.stringTextInterstitial = stringTextInterstitial;
        this.colorBannerRetangle = colorBannerRetangle;
    }


    public int getColor() {
        return this.color;
    }

    public int getSrcImage() {
        return this.srcImage;
    }

    public int getSrcImageMini() {
        return this.srcImageMini;
    }

    public int getStringTitleInterstitial() {
        return this.stringTitleInterstitial;
    }

    public int getStringTextInterstitial() {
        return this.stringTextInterstitial;
    }

    public int getColorBannerRetangle() {
        return this.colorBannerRetangle;
    }

}
