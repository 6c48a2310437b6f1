/*
 * Builds a 320x50 strip banner for a random artist, tinting its background with the artist's main
 * color and showing the artist's small image. It then adds the banner to the container and records
 * a view. Both the strip and its close view open the same artist's interstitial via
 * BannerController, and the context is cast to Activity for that controller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class Banner320x50 {

    private ArtistType artist;
    private String artistName;
    private Context context;
    private ViewGroup container;
    private BannerController bannerController;

    public Banner320x50(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public void show() {
        LayoutInflater inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        // The index range is 1 to length - 1 (1 to 6 with seven constants), because (int)
        // truncates r*(length-1)+1 for r in [0, 1).
        artist = ArtistType.values()[(int) ((Math.random() * (ArtistType.values().length - 1) + 1))];
        artistName = artist.toString();

        View bannerView;
        if(artist.equals(ArtistType.BONEQUINHO)) {
            bannerView = inflater.inflate(R.layout.banner_patrocine_320_50, this.container, false);
        } else {
            bannerView = inflater.inflate(R.layout.banner_patrocine_320_50_artists, this.container, false);
            ((ImageView) bannerView.findViewById(R.id.artistImage)).setImageResource(artist.getSrcImageMini());
            (bannerView.findViewById(R.id.backgroundBanner)).setBackgroundColor(context.getResources().getColor(artist.getColor()));
        }

        // Despite its id, this view's listener also opens the interstitial, and it records no
        // click event.
        View button = bannerView.findViewById(R.id.banner_patrocine_320_50_close);

        bannerController = new BannerController((Activity) context, null, BannerController.BannerType.BANNER_INTERSTITIAL, artist);
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the whole banner records the click, the reverse of the 300x250 banner,
                // where only its button does.
                PatrocineTracker.trackBannerClick(context, artistName);
                bannerController.show();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerController.show();
            }
        });
        // Each call inflates and adds a fresh view, so repeated calls stack banners in the
        // container.
        container.addView(bannerView);
        PatrocineTracker.trackBannerView(context, artistName);
    }
}
