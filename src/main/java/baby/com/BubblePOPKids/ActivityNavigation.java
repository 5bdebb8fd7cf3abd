/*
 * Starts MainActivity from a shared static Context, which must be assigned before GoToMainActivity
 * or AdMob.Anas runs.
 */
package baby.com.BubblePOPKids;

import android.content.Context;
import android.content.Intent;

public class ActivityNavigation {

    public static Context context;

    public static void GoToMainActivity() {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

}
