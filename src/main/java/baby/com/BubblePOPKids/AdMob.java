/*
 * Keeps one shared interstitial ad in static state. Anas builds it from ActivityNavigation.context
 * and starts loading it. AdmobSystem adds up points from callers to decide when to show the ad or
 * rebuild it.
 */
package baby.com.BubblePOPKids;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMob {
    public static InterstitialAd mInterstitialAd;
    public static boolean showAdmob;
    public static boolean showAdmobdone;
    public static boolean firstTime;
    public static int mainCounter;

    /**
     * Shows only once loading has finished; otherwise showAdmobdone stays false, so a later
     * AdmobSystem call tries again.
     */
    public static void show() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            showAdmobdone = true;
        }
    }

    public static void Anas() {
        mInterstitialAd = new InterstitialAd(ActivityNavigation.context);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Closing the ad requests the next one right away, so a fresh ad can load before the next
        // showing.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    public static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    // Accumulates points; once 100 is reached a new interstitial is loaded, and a pending one is shown when ready.
    public static void AdmobSystem(int add) {
        mainCounter += add;
        // Example: 0 plus 150 reaches 100, resets to 0, and rebuilds only if the last ad was
        // already shown.
        if (mainCounter >= 100) {
            mainCounter = 0;
            if (showAdmobdone) {
                Anas();
                showAdmobdone = false;
            }
        }
        if (!showAdmobdone)
            show();
    }
}
