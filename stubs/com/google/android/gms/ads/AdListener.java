// Stand-in for the ads SDK's AdListener (not served by any registry here): only what AdMob calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
