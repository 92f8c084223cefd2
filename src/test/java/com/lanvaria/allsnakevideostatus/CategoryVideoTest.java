/*
 * Tests the category screen against a local server started once per class on a free port, with the
 * http proxy system properties pointing the app's HttpURLConnection requests at it. Before each
 * test the screen is opened and the test waits until the three categories are laid out. One test
 * checks the toolbar, category names, banner ad, downloads button and up arrow; one checks paging
 * and the player intent; one makes a request fail and checks the toast and the unchanged lists.
 */
package com.lanvaria.allsnakevideostatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.lanvaria.allsnakevideostatus.Model.S_T_A_R_VideoDataItem;
import com.lanvaria.allsnakevideostatus.downloadgallery.S_T_A_R_Downloadedvideoactivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import videostatus.VideoStatusServer;

/**
 * The category screen against the API server stand-in, reached through the JVM's proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryVideoTest {
    static int port;
    S_T_A_R_Activity_ActWatchStatusVideo activity;
    RecyclerView categories;
    RecyclerView videos;

    @BeforeClass
    public static void startServer() throws Exception {
        port = freePort();
        VideoStatusServer.main(new String[]{String.valueOf(port)});
    }

    static int freePort() throws Exception {
        // Port 0 makes the OS pick a free port; try-with-resources closes the socket so the port
        // can be bound again.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Before
    public void openCategoryScreen() throws Exception {
        // Set again before each test, because the failure test points proxyPort elsewhere and
        // later tests need the server back.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        activity = Robolectric.buildActivity(S_T_A_R_Activity_ActWatchStatusVideo.class).setup().get();
        categories = activity.findViewById(R.id.rvCategory);
        videos = activity.findViewById(R.id.rvVideo);
        // GetCategories finishes asynchronously, so the test waits until all three category rows
        // are laid out.
        Device.until(() -> categories.getChildCount() == 3);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void screenShowsToolbarBannerCategoriesAndGatedButtons() throws Exception {
        assertEquals("U Video Status", text(activity.findViewById(R.id.toolbar), R.id.tvTitle));
        assertEquals("Cobra", text(categories.getChildAt(0), R.id.tvName));
        assertEquals("Viper", text(categories.getChildAt(2), R.id.tvName));
        NativeAdLayout banner = activity.findViewById(R.id.native_ad_containerbanner);
        // The banner ad loads asynchronously; one child means it has been filled.
        Device.until(() -> banner.getChildCount() == 1);

        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        activity.findViewById(R.id.opendownload).performClick();
        // The downloads button starts its activity some time after the click, so the test polls
        // for it.
        Device.until(() -> application.peekNextStartedActivity() != null);
        assertEquals(S_T_A_R_Downloadedvideoactivity.class.getName(), application.getNextStartedActivity().getComponent().getClassName());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The up arrow is an ImageButton child of the toolbar; clicking it goes through
        // onBackPressed and finishes the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Device.until(activity::isFinishing);
    }

    @Test
    public void categoryTapFillsTheGridPageByPageAndVideoTapOpensThePlayer() throws Exception {
        categories.getChildAt(0).performClick();
        // Waits for both the data (page 1 has 4 videos) and the layout, since getChildAt needs
        // laid-out rows.
        Device.until(() -> videos.getAdapter().getItemCount() == 4 && videos.getChildCount() > 0);
        assertEquals(2, ((GridLayoutManager) videos.getLayoutManager()).getSpanCount());
        assertEquals("King Cobra", text(videos.getChildAt(0), R.id.tvVideoName));

        // A large downward scroll reaches the last item with dy > 0, so page 2 is requested and
        // its 2 videos make 6.
        videos.scrollBy(0, 10000);
        Device.until(() -> videos.getAdapter().getItemCount() == 6);

        // Position 5 must be laid out before findViewByPosition can return its view.
        videos.scrollToPosition(5);
        shadowOf(getMainLooper()).idle();
        View last = videos.getLayoutManager().findViewByPosition(5);
        // The thumb's tag is 5, so onClick passes videoList.get(5) to the player.
        last.findViewById(R.id.imgVideoThumb).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(S_T_A_R_Activity_ActVideoPlayer.class.getName(), started.getComponent().getClassName());
        S_T_A_R_VideoDataItem item = (S_T_A_R_VideoDataItem) started.getSerializableExtra(S_T_A_R_Activity_ActVideoPlayer.Data);
        assertEquals("Cobra Rest", item.getName());
        assertEquals("http://www.videostatus.example/media/clip.mp4", item.getVideo());
    }

    @Test
    public void failedRequestLeavesTheListsAndSaysSo() throws Exception {
        categories.getChildAt(1).performClick();
        // The second category's page 1 has two videos, which must survive the failed request
        // below.
        Device.until(() -> videos.getChildCount() == 2);
        // freePort closed its socket, so nothing listens on this port and the next request fails
        // to connect.
        System.setProperty("http.proxyPort", String.valueOf(freePort()));

        categories.getChildAt(2).performClick();
        Device.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Could not load videos. Please try again.", ShadowToast.getTextOfLatestToast());
        // On failure GetVideos.onPostExecute returns before clearing, so the previous category's
        // two videos stay.
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals("Python Climb", text(videos.getChildAt(0), R.id.tvVideoName));
        assertEquals(3, categories.getAdapter().getItemCount());
    }
}
