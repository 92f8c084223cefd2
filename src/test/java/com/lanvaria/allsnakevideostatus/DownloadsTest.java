/*
 * Tests the downloads screen and the saved-video player over files in the emptied Download/U Video
 * Status folder that Device.storage returns. A ContentProvider registered under the "media"
 * authority holds MediaStore rows as a map from _id to file path; save creates a file together
 * with its row, and mediaStoreRows counts a file's rows. The tests drive the screens through
 * clicks and dialogs. They then check the grid, the started intents, the multi-select title and
 * what deletion removes from the folder and from the rows.
 */
package com.lanvaria.allsnakevideostatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.allsnakevideostatus.downloadgallery.S_T_A_R_Downloadedvideoactivity;
import com.lanvaria.allsnakevideostatus.downloadgallery.player_SavedVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The downloads screen and the saved-video player over files in Download/U Video Status.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    File folder;

    /**
     * JUnit makes a new test instance for each test, so every test starts with no rows.
     */
    MediaStoreRows mediaStore = new MediaStoreRows();

    @Before
    public void layOutStorage() {
        folder = Device.storage();
        // Queries and deletes that the app sends to the media authority reach this map instead of
        // the device's MediaStore.
        ShadowContentResolver.registerProviderInternal("media", mediaStore);
    }

    /**
     * The device's MediaStore video rows (_id and _data) of the saved files.
     */
    static class MediaStoreRows extends ContentProvider {
        /**
         * Key is the _id, value the file's absolute path.
         */
        final Map<Long, String> rows = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Uri, projection and selection text are ignored; every row whose path equals the
            // first selection argument is returned as an _ID-only row.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            for (Map.Entry<Long, String> row : rows.entrySet()) {
                if (row.getValue().equals(selectionArgs[0])) {
                    cursor.addRow(new Object[]{row.getKey()});
                }
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // The id is taken from the end of the uri; 1 is returned when a row was removed, 0
            // when none had that id.
            return rows.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    File save(String name) throws Exception {
        File file = new File(folder, name);
        file.createNewFile();
        // Ids follow save order, so the third saved file gets id 3.
        mediaStore.rows.put((long) mediaStore.rows.size() + 1, file.getAbsolutePath());
        return file;
    }

    int mediaStoreRows(File file) {
        // 1 while the file's row exists, 0 once the app has deleted it.
        return Collections.frequency(mediaStore.rows.values(), file.getAbsolutePath());
    }

    @Test
    public void folderEmptiedWhileAwayShowsTheEmptyStateOnReturn() throws Exception {
        File video = save("a.mp4");
        ActivityController<S_T_A_R_Downloadedvideoactivity> controller = Robolectric.buildActivity(S_T_A_R_Downloadedvideoactivity.class).setup();
        Activity activity = controller.get();
        // With videos present the empty-state view is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.nodata_tools).getVisibility());
        // The file is removed outside the app; pausing and resuming must make the screen reread
        // the folder.
        video.delete();
        controller.pause().resume();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.video_list_tools)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodata_tools).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noImg_tools).getVisibility());
    }

    @Test
    public void savedVideosOpenShareAndAreDeletedInMultiSelect() throws Exception {
        // The names contain a literal "%20", which later checks against the percent-encoded share
        // URI.
        File[] videos = {save("King%20Cobra.mp4"), save("Desert%20Rattle.mp4"), save("Green%20Mamba.mp4")};
        // A non-mp4 file that must not appear, so the grid holds 3 items.
        save("notes.txt");
        Activity activity = Robolectric.buildActivity(S_T_A_R_Downloadedvideoactivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.video_list_tools);
        // Lets the posted list work run before the item count is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.nodata_tools).getVisibility());

        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // Which file sits at position 1 depends on listing order, so the test records its path as
        // kept.
        grid.getChildAt(1).performClick();
        Device.until(() -> application.peekNextStartedActivity() != null);
        Intent play = application.getNextStartedActivity();
        assertEquals(player_SavedVideoPlayer.class.getName(), play.getComponent().getClassName());
        String kept = play.getStringExtra("Vplay");
        assertTrue(kept.endsWith(".mp4"));

        grid.getChildAt(1).findViewById(R.id.shareID).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream URI is the FileProvider path with the file name passed through Uri.encode.
        assertEquals("content://com.lanvaria.allsnakevideostatus.provider/u_video_status/" + Uri.encode(new File(kept).getName()),
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // A long click starts multi-select with item 0; later clicks toggle items: adding 1 gives
        // 2, removing 1 gives 1, adding 2 gives 2. This leaves items 0 and 2 selected and the kept
        // file unselected.
        grid.getChildAt(0).performLongClick();
        grid.getChildAt(1).performClick();
        TextView title = activity.findViewById(androidx.appcompat.R.id.action_bar_title);
        assertEquals("2 Selected", title.getText().toString());
        grid.getChildAt(1).performClick();
        assertEquals("1 Selected", title.getText().toString());
        grid.getChildAt(2).performClick();
        assertEquals("2 Selected", title.getText().toString());

        activity.findViewById(R.id.action_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation title carries the selected count.
        assertEquals("Delete 2 Video?", ((TextView) confirm.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, grid.getAdapter().getItemCount());
        for (File video : videos) {
            // Only the kept file still has its MediaStore row; the two deleted files have none.
            assertEquals(video.getAbsolutePath().equals(kept) ? 1 : 0, mediaStoreRows(video));
        }
        grid.getChildAt(0).performClick();
        Device.until(() -> application.peekNextStartedActivity() != null);
        // The one remaining item, now at position 0, is the kept file.
        assertEquals(kept, application.getNextStartedActivity().getStringExtra("Vplay"));
    }

    @Test
    public void aVideoWithNoMediaStoreRowIsDeletedFromTheFolderToo() throws Exception {
        // Created without a MediaStore row, so deletion cannot rely on the row and must remove the
        // file itself.
        File video = new File(folder, "Cobra.mp4");
        video.createNewFile();
        Activity activity = Robolectric.buildActivity(S_T_A_R_Downloadedvideoactivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.video_list_tools);
        shadowOf(getMainLooper()).idle();
        grid.getChildAt(0).performLongClick();
        activity.findViewById(R.id.action_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, grid.getAdapter().getItemCount());
        assertFalse(video.exists());
    }

    @Test
    public void savedPlayerPlaysSharesDeletesAndGoesBack() throws Exception {
        File file = save("King%20Cobra.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), player_SavedVideoPlayer.class)
                .putExtra("Vplay", file.getAbsolutePath()).putExtra("position", 0);
        player_SavedVideoPlayer player = Robolectric.buildActivity(player_SavedVideoPlayer.class, intent).setup().get();
        ShadowVideoView video = shadowOf((android.widget.VideoView) player.findViewById(R.id.myvideoview_tools));
        assertEquals(file.getAbsolutePath(), video.getVideoPath());
        // START means the player has called start on the VideoView.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        player.findViewById(R.id.share_tools).performClick();
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Uri.encode turns the literal "%20" in the name into "%2520".
        assertEquals(Uri.parse("content://com.lanvaria.allsnakevideostatus.provider/u_video_status/King%2520Cobra.mp4"), share.getParcelableExtra(Intent.EXTRA_STREAM));

        player.findViewById(R.id.delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Confirming removes the file and its row, finishes the player and shows the toast.
        assertFalse(file.exists());
        assertEquals(0, mediaStoreRows(file));
        assertTrue(player.isFinishing());
        assertEquals("Video Deleted Successfully....", ShadowToast.getTextOfLatestToast());

        // A second player on the same intent, whose file is already gone, must still finish on
        // back.
        player_SavedVideoPlayer second = Robolectric.buildActivity(player_SavedVideoPlayer.class, intent).setup().get();
        second.onBackPressed();
        Device.until(second::isFinishing);
    }
}
