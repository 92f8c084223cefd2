/*
 * Shows the home screen with two entry points and two native ads. When online, onCreate starts
 * Native and Nativebanner, which each create a NativeAd with the same placement id. Native's
 * listener passes its loaded ad to inflateAd, which fills native_ad_container; Nativebanner's
 * listener passes its ad to inflateAdnativesmall, which fills native_ad_containerbanner. Taps on
 * helomain and helodownload and the back press each call
 * FB_Google_Intertitial.Show_Intertitial_Ad, then poll its static Load and close flags on a Timer.
 * Once the flags allow, the task opens S_T_A_R_Activity_ActWatchStatusVideo or
 * S_T_A_R_Downloadedvideoactivity, or finishes the activity.
 */
package com.lanvaria.allsnakevideostatus;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.lanvaria.allsnakevideostatus.downloadgallery.S_T_A_R_Downloadedvideoactivity;
import com.lanvaria.allsnakevideostatus.utils.FB_Google_Intertitial;
import com.lanvaria.allsnakevideostatus.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class S_T_A_R_Activity_H_Video_MainActivity extends AppCompatActivity {
    /**
     * The two tappable entries, bound in onCreate after the ad requests have started.
     */
    LinearLayout helodownload, helomain;
    /**
     * nativeAdLayout and adView belong to the large ad, and nativeBannerAdLayout and bannerAdView
     * to the banner; each pair is reassigned on every inflate.
     */
    private NativeAdLayout nativeAdLayout, nativeBannerAdLayout;
    private LinearLayout adView, bannerAdView;
    /**
     * Two separate ad objects let each listener tell its own ad apart by identity, even though
     * both load with Utils.FB_Native.
     */
    private NativeAd nativeAd, nativeBannerAd;

    /**
     * Stores a new NativeAd in nativeBannerAd and starts its load; the result arrives later
     * through the listener below.
     */
    public void Nativebanner() {
        nativeBannerAd = new NativeAd(S_T_A_R_Activity_H_Video_MainActivity.this, Utils.FB_Native);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // Empty, so a failed banner load leaves its container blank with no retry.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for an ad that is no longer the current nativeBannerAd.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAdnativesmall(nativeBannerAd);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // load the ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }


    /**
     * Each ad builder clears and refills the ad_choices_container of its own inflated ad view, so
     * both ads keep their options view.
     */
    private void inflateAdnativesmall(NativeAd nativeBannerAd) {

        // Detaches the ad from any views registered earlier so it can be registered on the new
        // layout built below.
        nativeBannerAd.unregisterView();
        //Add ad into native ad container
        nativeBannerAdLayout = findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(S_T_A_R_Activity_H_Video_MainActivity.this);
        // Inflate the Ad view.
        bannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, nativeBannerAdLayout, false);
        nativeBannerAdLayout.addView(bannerAdView);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = bannerAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(S_T_A_R_Activity_H_Video_MainActivity.this, nativeBannerAd, nativeBannerAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = bannerAdView.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = bannerAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the row when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                bannerAdView, nativeAdIcon, clickableViews);

    }















    /**
     * Same load pattern as Nativebanner, but it stores the ad in nativeAd and leads to inflateAd;
     * the two requests run independently and may complete in either order.
     */
    public void Native() {
        nativeAd = new NativeAd(S_T_A_R_Activity_H_Video_MainActivity.this, Utils.FB_Native);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Compares against nativeAd, not nativeBannerAd, so this listener never builds the
                // banner's ad.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // load the ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the large ad from R.layout.nativeads, which has media, icon, body and title views,
     * and attaches it to native_ad_container.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Clears any earlier view registration so registerViewForInteraction at the end can bind
        // this ad to the new layout.
        nativeAd.unregisterView();
        //Add ad into native ad container
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(S_T_A_R_Activity_H_Video_MainActivity.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.nativeads, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(S_T_A_R_Activity_H_Video_MainActivity.this, nativeAd, nativeAdLayout);
        // Clearing first keeps one options view in this ad's own container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // When hasCallToAction is false the button stays INVISIBLE and keeps its space; its text
        // is still set on the next line.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.star_activity_helo_status_main);

        // Both ad requests start only when Utils.isOnline reports a connection; offline, both ad
        // containers stay empty.
        if (Utils.isOnline(S_T_A_R_Activity_H_Video_MainActivity.this)) {
            Native();
            Nativebanner();
        }

        helomain = findViewById(R.id.helomain);
        helodownload = findViewById(R.id.helodownload);
        helomain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FB_Google_Intertitial.Show_Intertitial_Ad(S_T_A_R_Activity_H_Video_MainActivity.this);
                // Every 3 ms from the Timer's background thread, starting at once, the task checks
                // FB_Google_Intertitial's static flags. If Load is false it continues at once. If
                // Load is true and close is false it only logs and keeps polling, so the screen
                // waits as long as close stays false. When it continues, it resets both flags and
                // cancels the timer before starting S_T_A_R_Activity_ActWatchStatusVideo.
                final Timer timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (FB_Google_Intertitial.Load) {
                            if (FB_Google_Intertitial.close) {
                                Log.d("jjjjj", "" + FB_Google_Intertitial.close);
                                FB_Google_Intertitial.close = false;
                                FB_Google_Intertitial.Load = false;
                                timer.cancel();
                                startActivity(new Intent(S_T_A_R_Activity_H_Video_MainActivity.this, S_T_A_R_Activity_ActWatchStatusVideo.class));
                            } else {
                                Log.d("jjjjj", "" + FB_Google_Intertitial.close);
                            }
                        } else {
                            FB_Google_Intertitial.close = false;
                            FB_Google_Intertitial.Load = false;
                            timer.cancel();
                            startActivity(new Intent(S_T_A_R_Activity_H_Video_MainActivity.this, S_T_A_R_Activity_ActWatchStatusVideo.class));
                        }
                    }
                }, 0, 3);
            }
        });

        helodownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FB_Google_Intertitial.Show_Intertitial_Ad(S_T_A_R_Activity_H_Video_MainActivity.this);
                // Same polling as helomain, but once the flags allow, it opens
                // S_T_A_R_Downloadedvideoactivity.
                final Timer timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (FB_Google_Intertitial.Load) {
                            if (FB_Google_Intertitial.close) {
                                Log.d("jjjjj", "" + FB_Google_Intertitial.close);
                                FB_Google_Intertitial.close = false;
                                FB_Google_Intertitial.Load = false;
                                timer.cancel();
                                startActivity(new Intent(S_T_A_R_Activity_H_Video_MainActivity.this, S_T_A_R_Downloadedvideoactivity.class));
                            } else {
                                Log.d("jjjjj", "" + FB_Google_Intertitial.close);
                            }
                        } else {
                            FB_Google_Intertitial.close = false;
                            FB_Google_Intertitial.Load = false;
                            timer.cancel();
                            startActivity(new Intent(S_T_A_R_Activity_H_Video_MainActivity.this, S_T_A_R_Downloadedvideoactivity.class));
                        }
                    }
                }, 0, 3);
            }
        });
    }
    /**
     * super is not called, so the activity closes only through finish in the timer task after the
     * same Load/close checks.
     */
    @Override
    public void onBackPressed() {
        FB_Google_Intertitial.Show_Intertitial_Ad(S_T_A_R_Activity_H_Video_MainActivity.this);

        final Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (FB_Google_Intertitial.Load){
                    if (FB_Google_Intertitial.close){
                        Log.d("jjjjj",""+FB_Google_Intertitial.close);
                        FB_Google_Intertitial.close=false;
                        FB_Google_Intertitial.Load=false;
                        timer.cancel();
                        finish();
                    }else {
                        Log.d("jjjjj",""+FB_Google_Intertitial.close);
                    }
                }else {
                    FB_Google_Intertitial.close=false;
                    FB_Google_Intertitial.Load=false;
                    timer.cancel();
                    finish();
                }
            }
        },0,3);

    }



}
