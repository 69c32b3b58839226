// Stand-in for Google Mobile Ads (not served by any registry): only what the app calls.
package com.google.android.gms.ads;

public class AdError {
    public String getMessage() {
        return "";
    }
}
