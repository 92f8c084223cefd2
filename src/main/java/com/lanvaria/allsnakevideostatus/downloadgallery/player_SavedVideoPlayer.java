/*
 * Plays one saved video whose file path arrives in the "Vplay" intent extra, and offers share and
 * delete actions from a floating action menu. onCreate wires both menu buttons to the activity's
 * own onClick and starts playback. It requests a native ad only when Utils.isOnline reports a
 * connection, and the ad's load callback passes it to inflateAdnativesmall, which fills the banner
 * container. Delete asks for confirmation, removes the file from disk, then removes its MediaStore
 * row through myDeletedata, then finishes. Back navigation shows an interstitial through
 * FB_Google_Intertitial and finishes only after polling that class's static Load and close flags
 * from a Timer thread.
 */
package com.lanvaria.allsnakevideostatus.downloadgallery;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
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
import com.lanvaria.allsnakevideostatus.R;
import com.lanvaria.allsnakevideostatus.utils.FB_Google_Intertitial;
import com.lanvaria.allsnakevideostatus.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for both menu buttons, so onClick tells them apart by view id.
 */
public class player_SavedVideoPlayer extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so every instance shares one list and it outlives the activity; onCreate clears it
     * and adds the current file name, so right after creation it holds only that entry.
     */
    static ArrayList<String> saveVideoList = new ArrayList<>();
    private LinearLayout adView;
    private LinearLayout bannerAdView;
    FloatingActionButton delete;
    FloatingActionMenu floatingActionMenu;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private NativeAdLayout nativeBannerAdLayout;
    private NativeAd nativeBannerAd;
    int pos;
    FloatingActionButton share_tools;
    int type;
    /**
     * Final path segment of the Vplay path: "/a/b/clip.mp4" gives "clip.mp4", and a path with no
     * "/" is kept whole because lastIndexOf returns -1 and substring then starts at 0.
     */
    String videoIndex;
    VideoView videoView;
    /**
     * Full file path read from the Vplay extra; both the share and the delete actions resolve the
     * file from it.
     */
    String videopath;


    /**
     * Replaces nativeBannerAd with a fresh ad object and loads it asynchronously; only onAdLoaded
     * does any work, so on an error the banner container simply stays empty.
     */
    public void Nativebanner() {

        this.nativeBannerAd = new NativeAd(this, Utils.FB_Native);
        this.nativeBannerAd.loadAd(this.nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            public void onAdClicked(Ad ad) {

            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one currently held in
                // nativeBannerAd, for example after Nativebanner() has run again and replaced it.
                if (player_SavedVideoPlayer.this.nativeBannerAd != null && player_SavedVideoPlayer.this.nativeBannerAd == ad) {
                    player_SavedVideoPlayer.this.inflateAdnativesmall(player_SavedVideoPlayer.this.nativeBannerAd);
                }
            }

            public void onLoggingImpression(Ad ad) {

            }

            public void onMediaDownloaded(Ad ad) {

            }
        }).build());
    }

    /**
     * Builds the banner view for a loaded ad and binds it; it looks its containers up in the
     * activity layout, so it relies on setContentView having run.
     */
    private void inflateAdnativesmall(NativeAd ad) {
        // Detaches the ad from any view it was bound to earlier, so it can be registered against
        // the new layout below.
        ad.unregisterView();
        this.nativeBannerAdLayout = findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the container supplies layout parameters, while the
        // view itself is added explicitly on the next line.
        this.bannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, this.nativeBannerAdLayout, false);
        this.nativeBannerAdLayout.addView(this.bannerAdView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, this.nativeBannerAdLayout);
        // Clearing first keeps a second load from stacking another AdOptionsView into the same
        // container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = this.bannerAdView.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = this.bannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = this.bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = this.bannerAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = this.bannerAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE, so a missing call-to-action keeps its space in the layout instead of
        // collapsing it.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button react to taps; the icon view is passed in
        // as the ad's media view.
        ad.registerViewForInteraction(this.bannerAdView, nativeAdIcon, clickableViews);
    }

    static void onVideoDeleted(player_SavedVideoPlayer player) {
    }

    // Removes the deleted file's entry from the MediaStore video table
    static void myDeletedata(player_SavedVideoPlayer player, File file) {
        String[] selectionArgs = {file.getAbsolutePath()};
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = player.getContentResolver();
        String[] projection = {MediaStore.MediaColumns._ID};
        // Looks up rows whose "_data" column equals the file's absolute path; only the first match
        // is deleted, by appending its _ID to the video content URI.
        Cursor cursor = contentResolver.query(uri, projection, "_data = ?", selectionArgs, null);
        if (cursor.moveToFirst()) {
            contentResolver.delete(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))), null, null);
        }
        cursor.close();
    }

    public void onClick(View view) {
        int id = view.getId();
        // Any view id other than delete and share_tools falls through and does nothing.
        if (id != R.id.delete) {
            if (id == R.id.share_tools) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The authority string must match a FileProvider declared for this app, and the
                // file must lie under that provider's configured paths, otherwise getUriForFile
                // throws IllegalArgumentException.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.lanvaria.allsnakevideostatus.provider", new File(this.videopath)));
                intent.setType("video/*");
                startActivity(Intent.createChooser(intent, "Share Image"));
            }

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Are you sure to delete the Video?");
            DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int i) {
                    Uri parse = Uri.parse(player_SavedVideoPlayer.this.videopath);
                    File file = new File(player_SavedVideoPlayer.this.videopath);
                    // A missing file closes the dialog with no change and no message.
                    if (file.exists()) {
                        if (file.delete()) {
                            // The MediaStore row is removed only after the disk delete has
                            // succeeded, so a failed delete leaves both in place.
                            player_SavedVideoPlayer.myDeletedata(player_SavedVideoPlayer.this, new File(player_SavedVideoPlayer.this.videopath));
                            player_SavedVideoPlayer.onVideoDeleted(player_SavedVideoPlayer.this);
                            player_SavedVideoPlayer.this.finish();
                            Toast.makeText(player_SavedVideoPlayer.this, "Video Deleted Successfully....", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // On failure the activity stays open and only standard output records the
                        // path.
                        System.out.println("file not Deleted :" + parse.getPath());
                    }
                }
            };
            builder.setPositiveButton("YES", yesListener);
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            builder.create().show();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.star_wht_saved_video_player);
        // Offline, no ad is requested and the banner container is never filled.
        if (Utils.isOnline(this)) {
            Nativebanner();
        }
        this.floatingActionMenu = findViewById(R.id.material_design_android_floating_action_menu);
        this.share_tools = findViewById(R.id.share_tools);
        this.delete = findViewById(R.id.delete);
        this.floatingActionMenu.setMenuButtonColorNormalResId(R.color.colorPrimaryDark);
        this.floatingActionMenu.setMenuButtonColorPressedResId(R.color.colorPrimaryDark);
        this.floatingActionMenu.setMenuButtonColorRippleResId(R.color.colorPrimaryDark);
        this.share_tools.setColorNormalResId(R.color.colorPrimaryDark);
        this.share_tools.setColorPressedResId(R.color.colorPrimaryDark);
        this.share_tools.setColorRippleResId(R.color.colorPrimaryDark);
        this.delete.setColorNormalResId(R.color.colorPrimaryDark);
        this.delete.setColorPressedResId(R.color.colorPrimaryDark);
        this.delete.setColorRippleResId(R.color.colorPrimaryDark);
        this.share_tools.setOnClickListener(this);
        this.delete.setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.videopath = extras.getString("Vplay");
            this.pos = extras.getInt("position");
        }
        this.videoView = findViewById(R.id.myvideoview_tools);
        saveVideoList.clear();
        String string = getIntent().getExtras().getString("Vplay");
        this.videoIndex = string.substring(string.lastIndexOf("/") + 1);
        saveVideoList.add(this.videoIndex);
        this.videoView.setVideoPath(getIntent().getExtras().getString("Vplay"));
        this.videoView.requestFocus();
        this.videoView.start();
        this.videoView.setMediaController(new MediaController(this));
        this.type = getIntent().getExtras().getInt("type");
        this.floatingActionMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // Tapping the menu shows its main button again, animated, if it had been hidden.
                if (player_SavedVideoPlayer.this.floatingActionMenu.isMenuButtonHidden()) {
                    player_SavedVideoPlayer.this.floatingActionMenu.showMenuButton(true);
                }
            }
        });
    }

    /**
     * Does not call super, so the activity closes only when the polling task below calls finish().
     */
    public void onBackPressed() {
        FB_Google_Intertitial.Show_Intertitial_Ad(this);
        // The task runs on the Timer's own background thread with no initial delay and a 3 ms
        // period, so finish() is called from that thread.
        Timer timer = new Timer();
        // Polls the interstitial state and finishes once the ad is closed or was not loaded
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                // Load false means no interstitial was loaded, so the first tick finishes at once;
                // when Load is true, each tick returns early until close turns true.
                if (FB_Google_Intertitial.Load) {
                    if (FB_Google_Intertitial.close) {
                        Log.d("jjjjj", "" + FB_Google_Intertitial.close);
                        // Both flags are set back to false before finishing, so the next screen's
                        // interstitial starts with neither flag set.
                        FB_Google_Intertitial.close = false;
                        FB_Google_Intertitial.Load = false;
                        timer.cancel();
                        player_SavedVideoPlayer.this.finish();
                        return;
                    }
                    Log.d("jjjjj", "" + FB_Google_Intertitial.close);
                    return;
                }
                FB_Google_Intertitial.close = false;
                FB_Google_Intertitial.Load = false;
                timer.cancel();
                player_SavedVideoPlayer.this.finish();
            }
        }, 0, 3);
    }
}
