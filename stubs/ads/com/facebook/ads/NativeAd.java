/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves.
 * It holds only the members that the app calls; every load is filled with a plain test ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad: loadAd reports the test ad loaded on the main thread, and its texts say that it is
 * a test ad.
 */
public class NativeAd implements Ad {
    private NativeAdListener listener;
    private final List<View> registeredViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
    }

    public LoadAdConfig<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public String getAdvertiserName() {
        return "Test Ad";
    }

    public String getAdSocialContext() {
        return "Shown by the ads stand-in";
    }

    public String getAdBodyText() {
        return "This is a test ad.";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        mediaView.setBackgroundColor(Color.rgb(100, 140, 200));
        registerViewForInteraction(view, adIconView, clickableViews);
    }

    public void registerViewForInteraction(View view, MediaView adIconView, List<View> clickableViews) {
        adIconView.setBackgroundColor(Color.rgb(60, 90, 160));
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
        }
        registeredViews.addAll(clickableViews);
        listener.onLoggingImpression(this);
    }

    public void unregisterView() {
        for (View clickable : registeredViews) {
            clickable.setOnClickListener(null);
        }
        registeredViews.clear();
    }
}
