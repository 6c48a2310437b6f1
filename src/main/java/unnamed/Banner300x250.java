/*
 * Inflates a 300x250 banner for a randomly chosen artist into a caller's container and records a
 * view event. Clicks open the interstitial through a BannerController built for the same artist.
 * The context must be an Activity, because it is cast when the controller is made.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Banner300x250 {

    private ArtistType artist;
    private String artistName;
    private Context context;
    private ViewGroup container;
    private BannerController bannerController;

    public Banner300x250(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public void show() {
        LayoutInflater inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        // Math.random() lies in [0, 1), so with seven artists the index is (int)(r*6 + 1), which
        // ranges from 1 to 6.
        artist = ArtistType.values()[(int) ((Math.random() * (ArtistType.values().length - 1) + 1))];
        artistName = artist.toString();

        View bannerView;
        if(artist.equals(ArtistType.BONEQUINHO)) {
            bannerView = inflater.inflate(R.layout.banner_patrocine_300_250, this.container, false);
        } else {
            bannerView = inflater.inflate(R.layout.banner_patrocine_300_250_artists, this.container, false);
            (bannerView.findViewById(R.id.backgroundBanner)).setBackgroundColor(context.getResources().getColor(artist.getColorBannerRetangle()));

        }
        View button = bannerView.findViewById(R.id.abanner_patrocine_300_250_button);

        bannerController = new BannerController((Activity) context, null, BannerController.BannerType.BANNER_INTERSTITIAL, artist);
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the banner body opens the interstitial without recording a click; only
                // the button handler below records one.
                bannerController.show();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatrocineTracker.trackBannerClick(context, artistName);
                bannerController.show();
            }
        });
        // The view was inflated with attachToRoot false and is added here, so each call to show
        // adds another banner to the container.
        container.addView(bannerView);
        PatrocineTracker.trackBannerView(context, artistName);
    }
}
