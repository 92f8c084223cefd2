/*
 * Hosts the category video screen: onCreate sets the layout, requests a native banner ad when
 * online, wires the toolbar and the download button, clears App.isDownloaded and places
 * S_T_A_R_FragmentCategoryVideo into flFragment. Nativebanner starts an asynchronous load, and its
 * onAdLoaded callback hands the ad to inflateAdnativesmall, which fills the banner container. The
 * download button and the back press both call FB_Google_Intertitial.Show_Intertitial_Ad and then
 * poll that class's static Load and close flags on a Timer. Once the flags allow, the task resets
 * both flags to false and then opens the downloaded video screen or finishes.
 */
package com.lanvaria.allsnakevideostatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.lanvaria.allsnakevideostatus.common.S_T_A_R_CommonClass;
import com.lanvaria.allsnakevideostatus.downloadgallery.S_T_A_R_Downloadedvideoactivity;
import com.lanvaria.allsnakevideostatus.localad.App;
import com.lanvaria.allsnakevideostatus.utils.FB_Google_Intertitial;
import com.lanvaria.allsnakevideostatus.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class S_T_A_R_Activity_ActWatchStatusVideo extends AppCompatActivity {
    /**
     * Tapping opendownload leads to S_T_A_R_Downloadedvideoactivity after the interstitial polling
     * in onCreate.
     */
    RelativeLayout opendownload;
    LinearLayout helodownload, helomain;
    /**
     * Assigned in onCreate and passed to S_T_A_R_CommonClass.toolbar in onPostResume, so it must
     * be set before the first resume.
     */
    public Activity activity;
    private NativeAdLayout nativeAdLayout,nativeBannerAdLayout;
    private LinearLayout adView,bannerAdView;
    /**
     * nativeBannerAd holds the ad from the latest Nativebanner call, and onAdLoaded compares the
     * callback's ad against it by identity.
     */
    private NativeAd nativeAd, nativeBannerAd;



    /**
     * Creates a new NativeAd with placement id Utils.FB_Native and starts its load; nothing is
     * shown until onAdLoaded runs later on the listener.
     */
    public void Nativebanner() {
        nativeBannerAd = new NativeAd(S_T_A_R_Activity_ActWatchStatusVideo.this, Utils.FB_Native);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // Left empty, so a failed load leaves the banner container empty and no retry is made.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the one this activity holds now, for
                // example a request left over after nativeBannerAd was replaced.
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
     * unregisterView first detaches the ad from any views registered earlier, so it can be
     * registered again on the freshly inflated layout at the end of this method.
     */
    private void inflateAdnativesmall(NativeAd nativeBannerAd) {

        nativeBannerAd.unregisterView();
        //Add ad into native ad container
        nativeBannerAdLayout = findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(S_T_A_R_Activity_ActWatchStatusVideo.this);
        // Inflate the Ad view.
        bannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, nativeBannerAdLayout, false);
        nativeBannerAdLayout.addView(bannerAdView);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(S_T_A_R_Activity_ActWatchStatusVideo.this, nativeBannerAd, nativeBannerAdLayout);
        // Clearing before adding keeps a single options view in this container if the method runs
        // more than once.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
        // ad has no call to action.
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



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.star_act_watch_video);

        activity = S_T_A_R_Activity_ActWatchStatusVideo.this;


        // The ad request starts only when Utils.isOnline reports a connection; offline, the banner
        // container stays empty.
        if (Utils.isOnline(S_T_A_R_Activity_ActWatchStatusVideo.this)) {
            Nativebanner();

        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView textViewTitle = toolbar.findViewById(R.id.tvTitle);
        textViewTitle.setText("Category Video");
        opendownload=findViewById(R.id.opendownload);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        opendownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FB_Google_Intertitial.Show_Intertitial_Ad(S_T_A_R_Activity_ActWatchStatusVideo.this);
                // Every 3 ms from the Timer's background thread, starting at once, the task checks
                // the static flags. If Load is false it moves on at once. If Load is true it waits
                // until close is true, logging on each pass. Either way it resets both flags and
                // cancels the timer before starting S_T_A_R_Downloadedvideoactivity, so the next
                // screen that shows an ad starts from false.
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
                                startActivity(new Intent(S_T_A_R_Activity_ActWatchStatusVideo.this, S_T_A_R_Downloadedvideoactivity.class));
                            }else {
                                Log.d("jjjjj",""+FB_Google_Intertitial.close);
                            }
                        }else {
                            FB_Google_Intertitial.close=false;
                            FB_Google_Intertitial.Load=false;
                            timer.cancel();
                            startActivity(new Intent(S_T_A_R_Activity_ActWatchStatusVideo.this, S_T_A_R_Downloadedvideoactivity.class));
                        }
                    }
                },0,3);
            }
        });




        // Cleared each time this screen is created, before the fragment is attached.
        App.isDownloaded = false;
        // savedInstanceState is not checked, so every onCreate, including one after recreation,
        // puts a new S_T_A_R_FragmentCategoryVideo into flFragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flFragment, new S_T_A_R_FragmentCategoryVideo())
                .commit();
    }

    public void freeAppClick(View view) {
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs on every return to the foreground, so the toolbar setup from S_T_A_R_CommonClass is
        // applied again each time.
        S_T_A_R_CommonClass.toolbar(activity, "U Video Status", true);
    }

    /**
     * super is not called; the activity closes only through finish in the timer task, which uses
     * the same Load/close polling as the download button.
     */
    @Override
    public void onBackPressed() {
        FB_Google_Intertitial.Show_Intertitial_Ad(S_T_A_R_Activity_ActWatchStatusVideo.this);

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
