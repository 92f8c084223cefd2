/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves.
 * It holds only the members that the app calls; every load is filled with a plain test ad.
 */
package com.facebook.ads;

/**
 * The builder and the built config of one load: it carries the listener to loadAd.
 */
public class LoadAdConfig<L> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
