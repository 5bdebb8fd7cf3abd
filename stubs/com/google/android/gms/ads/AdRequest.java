// Stand-in for the ads SDK's AdRequest (not served by any registry here): only what AdMob calls.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
