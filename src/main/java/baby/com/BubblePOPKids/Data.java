/*
 * Static store of three parallel 553-entry arrays, where one index pairs a video link, name and
 * image.
 */
package baby.com.BubblePOPKids;

import android.content.Context;

public class Data {
    public static String[] youtubeLink = new String[553];
    public static String[] youtubeName = new String[553];
    public static String[] youtubeImage = new String[553];
    public static int count = 0;
    public static boolean fla = false;
    public static Context context = null;

}
