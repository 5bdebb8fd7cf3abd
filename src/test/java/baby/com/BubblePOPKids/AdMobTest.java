/*
 * Drives AdMob's counter and interstitial cycle with the InterstitialAd class here, whose loads
 * finish only when the main looper is idled. The first test goes through the real launch path from
 * AppTest.startMain and row taps; the second sets AdMob's static fields itself and calls
 * AdmobSystem directly.
 */
package baby.com.BubblePOPKids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdMobTest {

    @Test
    public void rowTapsLoadThenShowAnInterstitial() {
        // Kept from before launch so the test can tell whether a new ad object was built.
        InterstitialAd earlier = AdMob.mInterstitialAd;
        MainActivity main = AppTest.startMain();
        // Logo reset the fields; the first resume fed 50, which builds nothing.
        assertFalse(AdMob.firstTime);
        assertEquals(50, AdMob.mainCounter);
        assertSame(earlier, AdMob.mInterstitialAd);

        ListView list = main.findViewById(R.id.list);
        list.getChildAt(0).performClick();
        InterstitialAd ad = AdMob.mInterstitialAd;
        assertNotSame(earlier, ad);
        assertFalse(ad.isLoaded());
        assertFalse(AdMob.showAdmobdone);

        // Idling runs the load that loadAd posted, so the ad becomes loaded.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isLoaded());
        list.getChildAt(0).performClick();
        // Shown and used up; having been shown, the tap's second call builds the next one.
        assertFalse(ad.isLoaded());
        assertNotSame(ad, AdMob.mInterstitialAd);
        // Its close asked for a new ad, which loads.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isLoaded());
    }

    @Test
    public void admobSystemBuildsAtHundredDropsOvershootAndShowsOnlyALoadedAd() {
        ActivityNavigation.context = RuntimeEnvironment.getApplication();
        // Starts from no ad, a zero counter and showAdmobdone true, the state in which reaching
        // 100 builds an ad.
        AdMob.mInterstitialAd = null;
        AdMob.mainCounter = 0;
        AdMob.showAdmobdone = true;
        AdMob.AdmobSystem(99);
        assertNull(AdMob.mInterstitialAd);
        assertEquals(99, AdMob.mainCounter);

        // 99 + 1 reaches 100, so an ad is built and the counter goes back to 0.
        AdMob.AdmobSystem(1);
        InterstitialAd ad = AdMob.mInterstitialAd;
        assertNotNull(ad);
        assertEquals(0, AdMob.mainCounter);

        // 0 + 150 passes 100, yet the counter ends at 0: the surplus is not carried over.
        AdMob.AdmobSystem(150);
        assertEquals(0, AdMob.mainCounter);
        // Not loaded yet: not shown, and no new one is built while none was shown.
        assertSame(ad, AdMob.mInterstitialAd);
        assertFalse(AdMob.showAdmobdone);

        shadowOf(Looper.getMainLooper()).idle();
        // Once loaded, the ad is shown even though 10 leaves the counter far below 100.
        AdMob.AdmobSystem(10);
        assertTrue(AdMob.showAdmobdone);
        assertFalse(ad.isLoaded());
    }
}
