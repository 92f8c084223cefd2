/*
 * Shows the .mp4 files found in a fixed Download subfolder of external storage as a two-column
 * grid. It shows an empty-state layout when there are none, and loads a native ad into a banner
 * container when online. onCreate resolves the folder into mainfile, then savedvideoLayoutView
 * rescans it through savedVidGetData and builds a fresh StatusVideoAdapter. onResume repeats that
 * rescan, so files added or removed elsewhere appear on return. Nativebanner requests the ad, and
 * inflateAdnativesmall fills and registers its views once the ad loads.
 */
package com.lanvaria.allsnakevideostatus.downloadgallery;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.lanvaria.allsnakevideostatus.R;
import com.lanvaria.allsnakevideostatus.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class S_T_A_R_Downloadedvideoactivity extends AppCompatActivity {
    LinearLayout helomain, helodownload;
    private LinearLayout adView,bannerAdView;
    private NativeAdLayout nativeAdLayout,nativeBannerAdLayout;
    ImageView noImg_tools;
    private NativeAd nativeAd,nativeBannerAd;
    /**
     * Replaced by a new list on every scan; once the adapter is built, its static savedVideoList
     * refers to this same list, so deletes there shrink this one too.
     */
    ArrayList<Tools_str> savedvideo_list;
    RecyclerView video_list_tools;
    RelativeLayout nodata_tools;

    StatusVideoAdapter statusVideoAdapter;
    File videoFolder;
    File[] videoFiles;
    /**
     * Resolved once in onCreate and read by savedVidGetData, so it has to be set before
     * savedvideoLayoutView first runs.
     */
    File mainfile;

    public void freeAppClick(View v) {
    }


    /**
     * Starts an asynchronous native ad request with the id in Utils.FB_Native; only a successful
     * load does anything, handing the ad to inflateAdnativesmall, while errors, clicks and
     * impressions are ignored.
     */
    public void Nativebanner() {

        nativeBannerAd = new NativeAd(this, Utils.FB_Native);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the one currently held in nativeBannerAd.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                inflateAdnativesmall(nativeBannerAd);
            }


            @Override
            public void onAdClicked(Ad ad) {

            }


            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // Returns before any callback runs; the listener fires later, once the request completes.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Inflates an ad row into the banner container, adds the AdChoices view, copies advertiser
     * name, social context, call-to-action and sponsored label into the row, then registers it
     * with the ad.
     */
    private void inflateAdnativesmall(NativeAd nativeBannerAd) {
        // Detaches any views this ad was registered to before, so it can be bound to the new row.
        nativeBannerAd.unregisterView();



        nativeBannerAdLayout=
                findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(this);
        bannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron,
                nativeBannerAdLayout, false);
        // Adds rather than replaces, so each call puts one more row into the container.
        nativeBannerAdLayout.addView(bannerAdView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeBannerAdLayout);
        // Clearing first keeps exactly one AdOptionsView in the container even if this method runs
        // again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = bannerAdView.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = bannerAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so the button keeps its space in the row when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());

        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the button react to clicks; the icon view is passed separately as the
        // ad's icon media view.
        nativeBannerAd.registerViewForInteraction(
                bannerAdView,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.star_activity_downloadedvideoactivity);


        // Offline, no ad request is made and the banner container stays empty.
        if (Utils.isOnline(this)) {
            Nativebanner();
        }
        video_list_tools = findViewById(R.id.video_list_tools);
        nodata_tools = findViewById(R.id.nodata_tools);
        noImg_tools = findViewById(R.id.noImg_tools);
        // Built by string concatenation onto the external storage root, giving <root>/Download/U
        // Video Status/.
        String aDirectorytoDownload = Environment.getExternalStorageDirectory() + "/Download/U Video Status/";
        mainfile = new File(aDirectorytoDownload);
        //----------------Image Saved Layout-------------
        savedvideoLayoutView();

    }

    //---------SavedVideo Init---------------//
    private void savedvideoLayoutView() {
        // Scans before the adapter is created, so the adapter receives the freshly built list.
        savedVidGetData();
        video_list_tools = findViewById(R.id.video_list_tools);
        video_list_tools.setLayoutManager(new GridLayoutManager(S_T_A_R_Downloadedvideoactivity.this, 2));
        video_list_tools.setHasFixedSize(true);
        // A new adapter on every call also drops any selection or action-mode state held by the
        // previous one.
        statusVideoAdapter = new StatusVideoAdapter(S_T_A_R_Downloadedvideoactivity.this, savedvideo_list);
        video_list_tools.setAdapter(statusVideoAdapter);
        statusVideoAdapter.notifyDataSetChanged();

        // The constructor has just pointed the static list at savedvideo_list, so this count
        // equals the number of .mp4 matches found by the scan.
        int itemCount = StatusVideoAdapter.savedVideoList.size();
        // With items, the empty-state layout is hidden; with none, it and its image are shown.
        if (itemCount > 0) {
            nodata_tools.setVisibility(View.INVISIBLE);
        } else {
            nodata_tools.setVisibility(View.VISIBLE);
            noImg_tools.setVisibility(View.VISIBLE);
        }
        Log.i("VIDEO----=====>", "setRecyclerView: +" + itemCount);

    }

    /**
     * Rebuilds savedvideo_list from the folder's direct entries, with no recursion into
     * subfolders, and keeps each entry whose absolute path contains ".mp4".
     */
    private void savedVidGetData() {


        // When storage is not mounted, videoFolder keeps whatever value it had before; on the first
        // call that is null, so the list stays empty.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The trailing separator is dropped by File's path normalization, so this names the
            // same folder as mainfile.
            videoFolder = new File(mainfile + File.separator);
            Log.e("file location", videoFolder.toString());
        } else {
            Toast.makeText(this, "Error! No SDCARD Found!",
                    Toast.LENGTH_LONG).show();
        }
        savedvideo_list = new ArrayList<Tools_str>();
        // A missing folder, or a path that is a plain file, leaves the list empty instead of
        // raising an error.
        if (videoFolder != null && videoFolder.isDirectory()) {
            // listFiles gives null on an I/O error, which also leaves the list empty; entry order
            // is whatever the file system returns.
            videoFiles = videoFolder.listFiles();
            if (videoFiles != null) {
                Log.e("file length", videoFiles.length + "");
                for (int i = 0; i < videoFiles.length; i++) {
                    String File_Path_incoming = videoFiles[i].getAbsolutePath();
                    // A case-sensitive substring test: "a.mp4" and "a.mp4.tmp" both match, but
                    // "a.MP4" does not.
                    if (File_Path_incoming.contains(".mp4")) {
                        Tools_str save_tools = new Tools_str();
                        save_tools.mFolder = File_Path_incoming;
                        // Every entry starts with the flag false; the adapter only logs it.
                        save_tools.mboolean = false;
                        savedvideo_list.add(save_tools);

                    }
                    Log.e("file path string ", File_Path_incoming);
                }

            }
        }

    }

    @Override
    public  void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the folder is scanned twice on first launch
        // and again on every return to this screen.
        savedvideoLayoutView();
    }
}
