// Stand-in for the YouTube player API's YouTubeIntents (not served by any registry here): builds
// the play intent MainActivity starts; the player app that would answer it is not part of this.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class YouTubeIntents {
    public static Intent createPlayVideoIntentWithOptions(Context context, String videoId,
            boolean fullscreen, boolean finishOnEnd) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
        intent.putExtra("fullscreen", fullscreen);
        intent.putExtra("finishOnEnd", finishOnEnd);
        return intent;
    }
}
