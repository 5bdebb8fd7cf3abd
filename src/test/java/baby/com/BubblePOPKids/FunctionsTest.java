/*
 * Checks the two static helpers of functions: getWord, which reads from the shared static counter,
 * and isInternetAvailable, against the active network set on the shadow ConnectivityManager.
 */
package baby.com.BubblePOPKids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class FunctionsTest {

    @Test
    public void getWordReadsCommaEndedWordsInTurnAndThrowsPastTheLastComma() {
        // counter is static and shared with every other caller, so it is reset for reading to
        // start at index 0.
        functions.counter = 0;
        // Each call returns the text up to the next comma and moves past that comma; the two
        // adjacent commas give "", and after "blue," the counter is 16, the string's length.
        String list = "red,green,,blue,";
        assertEquals("red", functions.getWord(list));
        assertEquals("green", functions.getWord(list));
        assertEquals("", functions.getWord(list));
        assertEquals("blue", functions.getWord(list));
        // With no comma left past index 16, the read runs off the end of the string.
        assertThrows(StringIndexOutOfBoundsException.class, () -> functions.getWord(list));
    }

    @Test
    public void isInternetAvailableOnlyForAConnectedActiveNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(functions.isInternetAvailable(app));

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(functions.isInternetAvailable(app));

        // No active network at all gives false rather than an exception.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(functions.isInternetAvailable(app));

        // A context whose getSystemService throws shows that isInternetAvailable catches the
        // SecurityException and answers false.
        Context failing = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                throw new SecurityException(name);
            }
        };
        assertFalse(functions.isInternetAvailable(failing));
    }
}
