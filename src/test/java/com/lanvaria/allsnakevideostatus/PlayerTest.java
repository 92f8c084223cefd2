/*
 * Drives the video player activity under Robolectric with one item made of a title, a thumbnail
 * URL and VIDEO, and checks what the screen shows and does. The checks cover playback and its
 * loading dialog, back, the download request and the replies to completion broadcasts, and sharing
 * a video already saved. start builds the activity with the item in the Data extra; open does the
 * same when the controller isn't needed. saved creates an empty file at the path the player is
 * expected to use, so a test can put it there before opening a player or before a completion
 * broadcast.
 */
package com.lanvaria.allsnakevideostatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.lanvaria.allsnakevideostatus.Model.S_T_A_R_VideoDataItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * start passes this URL in every item, so the tests can compare it with both the VideoView's
     * URI and the download request's URI.
     */
    static final String VIDEO = "http://www.videostatus.example/media/clip.mp4";

    @Before
    public void layOutStorage() {
        // Runs ahead of every test, so it comes before any file that saved creates under the
        // Downloads directory.
        Device.storage();
    }

    /**
     * setup() runs create, start, resume and visible, so views exist and the activity's startup
     * work is done before a test reads them. The controller is returned so a test can destroy the
     * activity later.
     */
    static ActivityController<S_T_A_R_Activity_ActVideoPlayer> start(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), S_T_A_R_Activity_ActVideoPlayer.class);
        intent.putExtra(S_T_A_R_Activity_ActVideoPlayer.Data, new S_T_A_R_VideoDataItem(name, "http://www.videostatus.example/media/thumb_cobra.png", VIDEO));
        return Robolectric.buildActivity(S_T_A_R_Activity_ActVideoPlayer.class, intent).setup();
    }

    static S_T_A_R_Activity_ActVideoPlayer open(String name) {
        return start(name).get();
    }

    static File saved(String name) throws Exception {
        // For example, "Cobra Rest" gives "U Video Status/Cobra Rest.mp4" in the public Downloads
        // directory, the same path the download test expects as the request's destination.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "U Video Status/" + name + ".mp4");
        // mkdirs is needed because createNewFile fails when the parent folder is missing.
        // createNewFile just returns false for a file that already exists, so calling saved twice
        // does no harm.
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Test
    public void playsTheItemWithTheDialogUntilPreparedAndBackPausesAndCloses() {
        ActivityController<S_T_A_R_Activity_ActVideoPlayer> controller = start("King%20Cobra");
        S_T_A_R_Activity_ActVideoPlayer player = controller.get();
        // The title is shown exactly as given, so "%20" is not decoded into a space.
        assertEquals("King%20Cobra", ((TextView) player.findViewById(R.id.tvTitle)).getText().toString());
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals(VIDEO, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Robolectric's VideoView never prepares on its own, so the test calls the activity's
        // listener directly. Passing null means the listener must not need the MediaPlayer.
        video.getOnPreparedListener().onPrepared(null);
        assertFalse(dialog.isShowing());

        player.onBackPressed();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertTrue(player.isFinishing());
        controller.destroy();
        // After destroy, no receiver for download completion is left registered on the
        // application.
        assertFalse(shadowOf(player.getApplication()).hasReceiverForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));
    }

    @Test
    public void downloadIsEnqueuedAndOnlyItsCompletionShowsTheShareMenu() throws Exception {
        S_T_A_R_Activity_ActVideoPlayer player = open("Cobra Rest");
        // With no saved file for this name, the share menu stays hidden.
        assertEquals(View.GONE, player.fabMenu.getVisibility());
        // This is the loading dialog. Nothing prepares the video in this test, so it must still be
        // showing at the end.
        Dialog videoDialog = ShadowDialog.getLatestDialog();
        player.llDownload.performClick();
        assertEquals(View.GONE, player.llDownload.getVisibility());
        Dialog downloadDialog = ShadowDialog.getLatestDialog();
        assertTrue(downloadDialog.isShowing());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE));
        // The request count is checked through Device.until rather than asserted straight after
        // the click. The assertions that follow read player.lastDownload as that request's id.
        Device.until(() -> downloads.getRequestCount() == 1);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "U Video Status/Cobra Rest.mp4");
        assertEquals(file, new File(shadowOf(downloads.getRequest(player.lastDownload)).getDestination().getPath()));
        assertEquals(Uri.parse(VIDEO), shadowOf(downloads.getRequest(player.lastDownload)).getUri());

        // A completion for any other id must be ignored: the menu stays hidden and the download
        // dialog stays open.
        player.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, player.lastDownload + 1));
        // Broadcasts are delivered on the main looper, so it is idled before each check.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, player.fabMenu.getVisibility());
        assertTrue(downloadDialog.isShowing());

        // A failed or cancelled download is broadcast too, and leaves no file: the button comes back.
        player.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, player.lastDownload));
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, player.fabMenu.getVisibility());
        assertFalse(downloadDialog.isShowing());
        assertEquals("Download Failed.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, player.llDownload.getVisibility());
        // Clicking again must enqueue a second request, and lastDownload then holds the new id.
        player.llDownload.performClick();
        downloadDialog = ShadowDialog.getLatestDialog();
        Device.until(() -> downloads.getRequestCount() == 2);

        // The device's part: the file arrives and the completion is broadcast.
        saved("Cobra Rest");
        player.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, player.lastDownload));
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, player.fabMenu.getVisibility());
        assertFalse(downloadDialog.isShowing());
        // Only the download dialog is dismissed by the completion; the loading dialog is left
        // alone.
        assertTrue(videoDialog.isShowing());
        assertEquals("Download Completed.", ShadowToast.getTextOfLatestToast());

        // A fresh player finds the saved file at startup, so it shows the menu and hides the
        // download button at once.
        S_T_A_R_Activity_ActVideoPlayer again = open("Cobra Rest");
        assertEquals(View.VISIBLE, again.fabMenu.getVisibility());
        assertEquals(View.GONE, again.llDownload.getVisibility());
    }

    @Test
    public void shareSendsTheSavedFileToAnInstalledAppOrAsksForIt() throws Exception {
        saved("Cobra Rest");
        S_T_A_R_Activity_ActVideoPlayer player = open("Cobra Rest");
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Only this package is installed, so Facebook counts as missing below.
        shadowOf(player.getPackageManager()).installPackage(whatsapp);
        // This is the URI the test expects: the package name plus ".provider", the u_video_status
        // folder, and the file name with its space encoded.
        Uri content = Uri.parse("content://com.lanvaria.allsnakevideostatus.provider/u_video_status/Cobra%20Rest.mp4");

        player.fabWhatsapp.performClick();
        Intent sent = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("video/*", sent.getType());
        assertEquals(content, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        player.fabFacebook.performClick();
        // getNextStartedActivity takes the intents in order, so the chooser found next also proves
        // that this click started nothing.
        assertEquals("Please install Facebook.", ShadowToast.getTextOfLatestToast());

        player.fabMore.performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(content, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
