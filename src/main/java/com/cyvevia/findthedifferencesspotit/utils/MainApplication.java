/*
 * Keeps at most one app-open ad in memory. Loading starts when the Application is created, and
 * again whenever an ad has been dismissed, has failed to show, or was asked for before one was
 * ready. The isLoading flag and the appOpenAd field together stop loads from overlapping.
 * showAdIfAvailable clears the field before showing, so each ad is shown only once. The listener
 * runs whether or not an ad appears.
 */
package com.cyvevia.findthedifferencesspotit.utils;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.cyvevia.findthedifferencesspotit.R;

/**
 * Loads an app-open ad at start-up and shows it when the splash asks.
 */
public class MainApplication extends Application {
    private AppOpenAd appOpenAd;
    private boolean isLoading;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadAd();
    }

    private void loadAd() {
        // Returns at once while a load is running or an ad is still held, so repeated calls never
        // stack requests.
        if (isLoading || appOpenAd != null) {
            return;
        }
        isLoading = true;
        AppOpenAd.load(this, getString(R.string.openad), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the flag lets the next showAdIfAvailable call, which finds no
                        // ad, start the load again.
                        isLoading = false;
                    }
                });
    }

    /**
     * Shows the loaded ad and calls the listener once it is dismissed or fails to show; without a
     * loaded ad the listener is called at once.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            loadAd();
            return;
        }
        AppOpenAd ad = appOpenAd;
        // The field is cleared before showing, so a second call during the show finds no ad and
        // completes at once.
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.onShowAdComplete();
                loadAd();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onShowAdComplete();
                loadAd();
            }
        });
        ad.show(activity);
    }
}
