/*
 * Static helpers: one splits text into comma-ended fields from a shared read position, and the
 * other checks for an active network connection.
 */
package baby.com.BubblePOPKids;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class functions {
    public static int counter = 0;

    // Reads characters from the shared position up to the next comma.
    public static String getWord(String text) {
        String word = "";
        boolean flag = true;
        // Each call continues from counter: for "ab,cd," the calls return "ab" then "cd" and leave
        // counter at 6. Text must end with a comma, or charAt throws past the end.
        while (flag) {
            String character = text.charAt(counter) + "";
            counter++;
            if (character.equals(",")) {
                flag = false;
            } else {
                word += character;
            }
        }
        return word;
    }

    public static boolean isInternetAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
    }
}
