/*
 * Dispatches a show request by banner type. The two inline sizes build and display a new banner in
 * the stored container, and the interstitial type launches BannerPatrocineInterstitial for the
 * stored artist.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.fennenex.cifraclubpatrocine.Activities.BannerPatrocineInterstitial;

public class BannerController {
    public enum BannerType {
        BANNER_300_250, BANNER_320_50, BANNER_INTERSTITIAL
    }

    private final Activity activity;
    private final ViewGroup container;
    private final BannerType type;
    private ArtistType artist;

    public BannerController(Activity activity, ViewGroup container, BannerType type, ArtistType artist) {
        this.activity = activity;
        this.container = container;
        this.type = type;
        this.artist = artist;
    }

    /**
     * Leaves artist null, so an interstitial started from an instance made here receives a null
     * artist.
     */
    public BannerController(Activity activity, ViewGroup container, BannerType type) {
        this.activity = activity;
        this.container = container;
        this.type = type;
    }

    /**
     * Each call creates fresh objects; nothing from an earlier show is reused.
     */
    public void show() {
        switch (type) {
            case BANNER_300_250:
                new Banner300x250(activity, container).show();
                break;
            case BANNER_320_50:
                new Banner320x50(activity, container).show();
                break;
            case BANNER_INTERSTITIAL:
                BannerPatrocineInterstitial.start(activity, artist);
                break;
        }
    }
}
