/*
 * Shows a fullscreen list of videos and opens the YouTube player for a chosen entry. It feeds
 * points into AdMob so that interstitials appear around playback.
 */
package baby.com.BubblePOPKids;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.google.android.youtube.player.YouTubeIntents;

public class MainActivity extends Activity {
    ListView list;
    LazyImageLoadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

    }

    @Override
    public void onResume() {
        super.onResume();
        list = findViewById(R.id.list);
        adapter = new LazyImageLoadAdapter(this);
        list.setAdapter(adapter);

        // The adapter and ad counter are reset on every resume. The first-time credit of 50 stays
        // under 100, so it can only show an ad that is already loaded and never rebuilds one.
        AdMob.mainCounter = 0;
        if (AdMob.firstTime) {
            AdMob.firstTime = false;
            AdMob.AdmobSystem(50);
        }
    }

    public void onItemClick(final int position) {
        AdMob.AdmobSystem(150);
        // Position indexes Data.youtubeLink; the two flags ask for fullscreen playback and for the
        // player to close when the video ends.
        final Intent i = YouTubeIntents.createPlayVideoIntentWithOptions(this, Data.youtubeLink[position], true, true);
        startActivity(i);
        AdMob.AdmobSystem(150);
    }

}
