package com.lanvaria.allsnakevideostatus.utils;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Interstitial shown before each gated move. The callers poll the two flags: Load false means move
 * on at once; Load true means wait until close turns true when the ad is dismissed.
 */
public class FB_Google_Intertitial {
    public static boolean Load = false;
    public static boolean close = false;
    private static InterstitialAd interstitialAd;

    /**
     * Shows the interstitial that has finished loading, if any, and starts loading the next one.
     */
    public static void Show_Intertitial_Ad(Activity activity) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            Load = true;
            interstitialAd.show();
        } else {
            Load = false;
        }
        interstitialAd = new InterstitialAd(activity, Utils.FB_Inter);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                close = true;
            }
        }).build());
    }
}
