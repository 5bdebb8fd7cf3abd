/*
 * Runs the app under Robolectric against a local HttpServer that serves one small PNG on the port
 * named in the image_base_url resource, so the adapter's own HttpURLConnection downloads reach it.
 * launch and startMain go through Logo's timed hand-off into MainActivity and are also used by
 * AdMobTest. Downloads run on the adapter's pool threads while bitmaps reach the view through the
 * main looper, so idleUntil alternates real sleeps with idling that looper until a condition holds
 * or time runs out.
 */
package baby.com.BubblePOPKids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeIntents;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Kept percent-encoded because the handler compares it with getRawPath, which leaves %20 as
     * sent.
     */
    static final String IMAGE_PATH = "/-N56%20(1).jpg";
    /**
     * A width the placeholder is not expected to have, so the tests can tell the served bitmap
     * apart.
     */
    static final int IMAGE_WIDTH = 7;

    private HttpServer server;
    /**
     * The server's dispatcher thread adds paths while the test thread reads them, hence a
     * thread-safe list.
     */
    private final List<String> served = new CopyOnWriteArrayList<>();

    /** Logo launched and its 1500 ms hand-off run; returns the intent it started. */
    static Intent launch() {
        Logo logo = Robolectric.buildActivity(Logo.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // This is the intent Logo started, which startMain hands to MainActivity so it starts as
        // it would after Logo.
        return shadowOf(logo).getNextStartedActivity();
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
    }

    static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        // Returns quietly when time runs out, so callers must assert the condition themselves
        // afterwards.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            // The sleep gives the pool threads time to download before idle runs any bitmap posts
            // they made.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void serveImages() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(IMAGE_WIDTH, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] body = png.toByteArray();
        // Read from the same resource as the adapter, so app and server agree on the port.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.image_base_url)).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Row 0's image is there; every other answers 404.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getRawPath();
            boolean found = path.equals(IMAGE_PATH);
            // A length of -1 tells HttpServer that the response has no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
            // Recorded after the exchange is closed, so a test that sees a path knows its answer
            // has already been sent.
            served.add(path);
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Stops at once, freeing the port for the next test's server.
        server.stop(0);
    }

    @Test
    public void logoFillsDataAndHandsOffToMainActivityAfter1500ms() {
        // Not made visible: that alone moves the clock on by a frame.
        Logo logo = Robolectric.buildActivity(Logo.class).create().start().resume().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
        assertNull(shadowOf(logo).getNextStartedActivity());
        // 1499 ms start nothing and one more millisecond starts MainActivity, which pins the delay
        // at exactly 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
        // Logo fills 553 entries, so index 552 is the last one.
        assertEquals(553, Data.count);
        assertEquals("J84RMsW3Dlc", Data.youtubeLink[552]);
        assertEquals("BubblePOP Kids 553", Data.youtubeName[552]);
        assertEquals("-N56%20(553).jpg", Data.youtubeImage[552]);
    }

    @Test
    public void listShowsEveryVideoAndLoadsItsImageFromTheConfiguredHost() throws Exception {
        MainActivity main = startMain();
        ListView list = main.findViewById(R.id.list);
        assertEquals(Data.count, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("BubblePOP Kids 1", ((TextView) row.findViewById(R.id.name)).getText().toString());
        final ImageView image = row.findViewById(R.id.image);
        // Waits for a bitmap 7 pixels wide rather than any BitmapDrawable, which the placeholder
        // might also be.
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == IMAGE_WIDTH, 10000);
        assertEquals(IMAGE_WIDTH, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertTrue(served.contains(IMAGE_PATH));
    }

    @Test
    public void recycledRowAndMissingImageKeepThePlaceholder() throws Exception {
        MainActivity main = startMain();
        ListView list = main.findViewById(R.id.list);
        Drawable.ConstantState placeholder = main.getDrawable(R.drawable.placeholder).getConstantState();
        // Row 0's view is reused for row 1 before row 0's image arrives; row 1's image is missing.
        View row = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(1, row, list);
        idleUntil(() -> served.contains("/-N56%20(2).jpg") && served.contains(IMAGE_PATH), 10000);
        // Half a second more of idling gives a late bitmap for row 0 time to be posted, so the
        // placeholder check below is meaningful.
        idleUntil(() -> false, 500);
        assertEquals("BubblePOP Kids 2", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertSame(placeholder, ((ImageView) row.findViewById(R.id.image)).getDrawable().getConstantState());
    }

    @Test
    public void tappingARowPlaysItsVideo() {
        MainActivity main = startMain();
        ListView list = main.findViewById(R.id.list);
        list.getChildAt(2).performClick();
        Intent played = shadowOf(main).getNextStartedActivity();
        assertNotNull(played);
        Intent expected = YouTubeIntents.createPlayVideoIntentWithOptions(main, Data.youtubeLink[2], true, true);
        // Intent does not compare contents in equals, so both are turned into URI strings, which
        // carry action, data and extras.
        assertEquals(expected.toUri(0), played.toUri(0));
    }
}
