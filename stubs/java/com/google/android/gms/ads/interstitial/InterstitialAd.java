// Stand-in for Google Mobile Ads (not served by any registry): only what the app calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Every load succeeds; show() posts its callbacks to the main thread. */
public class InterstitialAd {
    /** Only a test sets this, to have show() fail as it can on a device. */
    public static boolean failToShow;
    private FullScreenContentCallback callback = new FullScreenContentCallback() {};

    /** onAdLoaded reaches the main thread about a second later, as a network load would. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> loadCallback.onAdLoaded(new InterstitialAd()), 1000);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** The callback is read when the posted work runs, so it may be set after show(). */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failToShow) {
                callback.onAdFailedToShowFullScreenContent(new AdError());
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
