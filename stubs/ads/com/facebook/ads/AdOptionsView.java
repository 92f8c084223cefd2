/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves.
 * It holds only the members that the app calls; every load is filled with a plain test ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * The small AdChoices mark beside an ad.
 */
public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        setText("AdChoices");
        setTextSize(10);
    }
}
