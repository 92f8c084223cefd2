/*
 * Plays one video that the launching Intent passes as a serialized S_T_A_R_VideoDataItem under the
 * Data key, lets the user save it through the system DownloadManager, and shares the saved file to
 * WhatsApp, Facebook, Instagram or an app chooser. onCreate streams the video URL into a VideoView
 * and checks whether the file already exists, which decides whether the download button or the
 * share menu is shown. It also registers a completion receiver. Tapping download runs
 * DownloadVideo, whose background step calls downloadFile to enqueue the request and keep its ID
 * in lastDownload. The receiver matches completion broadcasts against that ID to swap the button
 * for the menu, and onDestroy unregisters it. A native ad is requested only when the device is
 * online and is laid out into the banner container once it loads.
 */
package com.lanvaria.allsnakevideostatus;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.lanvaria.allsnakevideostatus.Model.S_T_A_R_VideoDataItem;
import com.lanvaria.allsnakevideostatus.common.S_T_A_R_CommonClass;
import com.lanvaria.allsnakevideostatus.localad.App;
import com.lanvaria.allsnakevideostatus.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class S_T_A_R_Activity_ActVideoPlayer extends AppCompatActivity implements View.OnClickListener {
    /**
     * Intent extra key under which callers must put the S_T_A_R_VideoDataItem; onCreate reads it
     * back with getSerializableExtra.
     */
    public static String Data = "data";
    public String videoUrl;
    public String videoName;
    public String videoExtension;
    public Activity activity;
    public VideoView videoView;
    public RelativeLayout llDownload;
    public FloatingActionMenu fabMenu;
    public FloatingActionButton fabWhatsapp;
    public FloatingActionButton fabFacebook;
    public FloatingActionButton fabInstagram;
    public FloatingActionButton fabMore;

    /**
     * Used both as the share subject and as the folder name in the download destination and in
     * every existence check, so changing it changes where saved videos are looked for.
     */
    private String subject = "U Video Status";
    private String text;
    S_T_A_R_VideoDataItem videoDataItem;
    DownloadManager downloadManager;
    /**
     * DownloadManager ID of the request that downloadFile enqueued; it stays -1 until then.
     */
    public long lastDownload = -1L;
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // Every download that finishes on the device sends this broadcast, failed and cancelled
            // ones too. Only the ID enqueued by downloadFile closes the download dialog; the share
            // menu is revealed when the file is there, else the download button comes back.
            if (lastDownload == intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1))
            {
                // Success is judged by the file being present at the same path that onCreate and
                // the share buttons use, not by the status DownloadManager reports.
                boolean saved = new File(S_T_A_R_CommonClass.getDirectory() + File.separator + subject + File.separator + videoName + videoExtension).exists();
                fabMenu.setVisibility(saved ? View.VISIBLE : View.GONE);
                llDownload.setVisibility(saved ? View.GONE : View.VISIBLE);
                // Closes the dialog that DownloadVideo.onPreExecute opened.
                S_T_A_R_CommonClass.progressDialogDismiss1();

              Toast.makeText(activity,saved ? "Download Completed." : "Download Failed.", Toast.LENGTH_SHORT).show();
            }
        }
    };
    private LinearLayout adView;
    private NativeAdLayout nativeAdLayout;
    private NativeAd nativeAd;
    public Handler handler;
    public Runnable runnable;
    ImageView downloadbg;
    private NativeAdLayout nativeBannerAdLayout;
    private NativeAd nativeBannerAd;
    private LinearLayout bannerAdView;

    /**
     * Builds a native ad with the Utils.FB_Native placement ID and loads it asynchronously. Only
     * onAdLoaded acts, so when loading fails the banner container stays empty.
     */
    public void Nativebanner(){

        nativeBannerAd = new NativeAd(this,Utils.FB_Native);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the one currently held in
                // nativeBannerAd.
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
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    private void inflateAdnativesmall(NativeAd ads) {
        // Releases any views this ad was registered with before, so it can be registered again
        // with the newly inflated layout below.
        ads.unregisterView();
        nativeBannerAdLayout = findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(this);
        bannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, nativeBannerAdLayout, false);
        // The view is inflated with attachToRoot false and then added explicitly, so it is added
        // exactly once.
        nativeBannerAdLayout.addView(bannerAdView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ads, nativeBannerAdLayout);
        // The container is cleared first, so a repeated load leaves only one AdChoices view, at
        // index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = bannerAdView.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = bannerAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);


        nativeAdTitle.setText(ads.getAdvertiserName());
        nativeAdSocialContext.setText(ads.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(ads.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ads.getAdCallToAction());
        sponsoredLabel.setText(ads.getSponsoredTranslation());

        // Only the title and the call-to-action button respond to taps; the icon is passed
        // separately as the ad's media view.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        ads.registerViewForInteraction(
                bannerAdView, nativeAdIcon, clickableViews);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.star_act_video_player);

        activity = this;

        // The ad is requested only when Utils.isOnline reports a connection; offline, the banner
        // container is left as inflated.
        if (Utils.isOnline(this)){
            Nativebanner();
        }

        Intent intent = getIntent();
        if (intent != null) {
            // The launching Intent must carry the item under Data, because the lines below read
            // from videoDataItem unconditionally.
            videoDataItem = (S_T_A_R_VideoDataItem) intent.getSerializableExtra(Data);
        }
        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregistering a receiver that was never registered throws.
        registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        videoUrl = videoDataItem.getVideo();
        videoName = videoDataItem.getName();
        // The extension is fixed to .mp4, matching the file name downloadFile gives the
        // destination.
        videoExtension = ".mp4";

        S_T_A_R_CommonClass.toolbar(activity, videoName, true);

        videoView = findViewById(R.id.videoView);
        llDownload = findViewById(R.id.llDownload);
        fabMenu = findViewById(R.id.fabMenu);
        fabWhatsapp = findViewById(R.id.fabWhatsapp);
        fabFacebook = findViewById(R.id.fabFacebook);
        fabInstagram = findViewById(R.id.fabInstagram);
        fabMore = findViewById(R.id.fabMore);
        downloadbg=findViewById(R.id.downloadbg);

        llDownload.setOnClickListener(this);
        fabWhatsapp.setOnClickListener(this);
        fabFacebook.setOnClickListener(this);
        fabInstagram.setOnClickListener(this);
        fabMore.setOnClickListener(this);

        fabMenu.setMenuButtonColorNormalResId(R.color.colorPrimary);
        fabMenu.setMenuButtonColorPressedResId(R.color.colorPrimary);
        fabMenu.setMenuButtonColorRippleResId(R.color.colorPrimary);
        MediaController vidControl = new MediaController(this);
        vidControl.setAnchorView(videoView);
        videoView.setMediaController(vidControl);
        videoView.setVideoURI(Uri.parse(videoUrl));
        // start is called before the video is prepared; VideoView begins playback once preparation
        // finishes. The progress dialog shown next stays up until onPrepared dismisses it.
        videoView.start();
        S_T_A_R_CommonClass.progressDialogShow(activity);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                S_T_A_R_CommonClass.progressDialogDismiss();
            }
        });
        // Exactly one of the two controls is visible: the share menu if the video was saved
        // before, otherwise the download button.
        File file = new File(S_T_A_R_CommonClass.getDirectory() + File.separator + subject + File.separator + videoName + videoExtension);
        if (file.exists()) {
            llDownload.setVisibility(View.GONE);
            fabMenu.setVisibility(View.VISIBLE);
        } else {
            llDownload.setVisibility(View.VISIBLE);
            fabMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pausing here stops playback once the screen is no longer visible. Nothing resumes it,
        // since onPostResume only calls super.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onBackPressed() {
        try {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending runnable is cancelled only when App.isDownloaded is false and a handler has
        // been set.
        if (!App.isDownloaded) {
            if (handler != null) {

                handler.removeCallbacks(runnable);
            }
        }

        onDownloadComplete.clearAbortBroadcast();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(onDownloadComplete);
    }

    @Override
    public void onClick(View view) {
        // The Play Store listing URL for this package, sent as EXTRA_TEXT with every share.
        text = "https://play.google.com/store/apps/details?id=" + getPackageName();
        switch (view.getId()) {
            case R.id.fabWhatsapp:
                if (isPackageExisted("com.whatsapp")) {
                    // The authority is the package name plus ".provider", which must match the
                    // FileProvider declared for the app. getUriForFile throws
                    // IllegalArgumentException if the file lies outside that provider's configured
                    // paths.
                    Uri videoURI = FileProvider.getUriForFile(
                            this,
                            getApplicationContext()
                                    .getPackageName() + ".provider",
                            new File(S_T_A_R_CommonClass.getDirectory() + File.separator + subject + File.separator + videoName + videoExtension));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    // setPackage limits the share to WhatsApp. isPackageExisted is checked first
                    // because startActivity throws ActivityNotFoundException when no app can take
                    // an explicit package intent.
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    // Grants the receiving app temporary read access to the content URI, so it can
                    // open the file without storage permission of its own.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                    activity.startActivity(shareIntent);
                } else {
                    Toast.makeText(activity, "Please install Whatsapp.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fabFacebook:
                if (isPackageExisted("com.facebook.katana")) {
                    // Same flow as the WhatsApp share, aimed at the Facebook app.
                    Uri videoURI = FileProvider.getUriForFile(
                            this,
                            getApplicationContext()
                                    .getPackageName() + ".provider",
                            new File(S_T_A_R_CommonClass.getDirectory() + File.separator + subject + File.separator + videoName + videoExtension));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.setPackage("com.facebook.katana");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                    activity.startActivity(shareIntent);
                } else {
                    Toast.makeText(activity, "Please install Facebook.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fabInstagram:
                if (isPackageExisted("com.instagram.android")) {
                    // Same flow as the WhatsApp share, aimed at the Instagram app.
                    Uri videoURI = FileProvider.getUriForFile(
                            this,
                            getApplicationContext()
                                    .getPackageName() + ".provider",
                            new File(S_T_A_R_CommonClass.getDirectory() + File.separator + subject + File.separator + videoName + videoExtension));

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.setPackage("com.instagram.android");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                    activity.startActivity(shareIntent);
                } else {
                    Toast.makeText(activity, "Please install Instagram.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fabMore:
                Uri videoURI = FileProvider.getUriForFile(
                        this,
                        getApplicationContext()
                                .getPackageName() + ".provider",
                        new File(S_T_A_R_CommonClass.getDirectory() + File.separator + subject + File.separator + videoName + videoExtension));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                activity.startActivity(Intent.createChooser(shareIntent, "Share Video"));
                break;
            case R.id.llDownload:
                // DownloadVideo shows the progress dialog and enqueues the request off the UI
                // thread. The button is hidden at once so it can't be tapped twice; the completion
                // receiver shows it again if the file did not arrive.
                DownloadVideo downloadVideo = new DownloadVideo();
                downloadVideo.execute();
                llDownload.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Hands the transfer to the system DownloadManager, which runs it outside this activity. The
     * returned ID is stored in lastDownload so the completion receiver can tell this download from
     * others. Here it is called from DownloadVideo.doInBackground.
     */
    public void downloadFile() {
        try {
            Uri download_uri = Uri.parse(videoDataItem.getVideo());
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(download_uri);

//Restrict the types of networks over which this download may proceed.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
//Set whether this download may occur when the device is on roaming data.
            request.setAllowedOverRoaming(false);
            request.setTitle(videoDataItem.getName());

            // The file is saved as Downloads/<subject>/<video name>.mp4 in public external
            // storage, named after the same item fields the existence checks use.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/" + subject + "/" + videoDataItem.getName() + ".mp4");
            lastDownload = downloadManager.enqueue(request);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the package manager has info for packageName and false when getPackageInfo
     * throws NameNotFoundException.
     */
    public boolean isPackageExisted(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Runs downloadFile on a background thread. onPreExecute, on the UI thread, opens the download
     * dialog first, and the completion receiver closes it when the broadcast for this ID arrives.
     */
    private class DownloadVideo extends AsyncTask<String, Integer, Integer> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            S_T_A_R_CommonClass.progressDialogShow1(S_T_A_R_Activity_ActVideoPlayer.this);
        }

        @Override
        public  void onProgressUpdate(Integer... progress){
            super.onProgressUpdate(progress);
        }

        public  void onPostExecute(String result) {
            S_T_A_R_CommonClass.progressDialogDismiss1();
        }

        @Override
        public Integer doInBackground(String... path) {
            downloadFile();
            return null;
        }
    }
}
