/*
 * Tests the home screen: with a network both native ads are filled, and offline none is requested.
 * A third test covers the interstitial gate, where the static FB_Google_Intertitial flags decide
 * whether a move starts at once or after the ad is dismissed, then checks back press.
 */
package com.lanvaria.allsnakevideostatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.lanvaria.allsnakevideostatus.downloadgallery.S_T_A_R_Downloadedvideoactivity;
import com.lanvaria.allsnakevideostatus.utils.FB_Google_Intertitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void onlineHomeShowsBothAds() throws Exception {
        S_T_A_R_Activity_H_Video_MainActivity activity = Robolectric.buildActivity(S_T_A_R_Activity_H_Video_MainActivity.class).setup().get();
        NativeAdLayout full = activity.findViewById(R.id.native_ad_container);
        NativeAdLayout banner = activity.findViewById(R.id.native_ad_containerbanner);
        // The ads load asynchronously; one child in each container means each has been filled.
        Device.until(() -> full.getChildCount() == 1 && banner.getChildCount() == 1);
        assertEquals("Test Ad", ((TextView) full.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("This is a test ad.", ((TextView) full.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Test Ad", ((TextView) banner.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void offlineHomeRequestsNoAd() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network Utils.isOnline returns false, so the screen requests no ad and
        // both containers stay empty.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        S_T_A_R_Activity_H_Video_MainActivity activity = Robolectric.buildActivity(S_T_A_R_Activity_H_Video_MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, ((NativeAdLayout) activity.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(0, ((NativeAdLayout) activity.findViewById(R.id.native_ad_containerbanner)).getChildCount());
    }

    @Test
    public void gatedMoveWaitsForTheDismissalOfAReadyAd() throws Exception {
        S_T_A_R_Activity_H_Video_MainActivity activity = Robolectric.buildActivity(S_T_A_R_Activity_H_Video_MainActivity.class).setup().get();
        // The gated moves start activities from the timer's thread, which the application records.
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        // The test's own calls: the first lets an interstitial load (showing any that an earlier
        // test left ready), the second shows it; running only its dismissal leaves the next one
        // still loading, so none is ready for the first move.
        FB_Google_Intertitial.Show_Intertitial_Ad(activity);
        shadowOf(getMainLooper()).idle();
        FB_Google_Intertitial.Show_Intertitial_Ad(activity);
        shadowOf(getMainLooper()).runOneTask();
        // The flags are static and outlive the calls above, so they are reset to a known state
        // before the first move.
        FB_Google_Intertitial.Load = false;
        FB_Google_Intertitial.close = false;

        // No interstitial is ready, so Load stays false and the move starts without waiting.
        activity.findViewById(R.id.helomain).performClick();
        assertFalse(FB_Google_Intertitial.Load);
        Device.until(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(S_T_A_R_Activity_ActWatchStatusVideo.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The looper lets the next interstitial load: this move waits for its dismissal.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.helodownload).performClick();
        // An ad was ready, so Load is true and the move waits until close turns true.
        assertTrue(FB_Google_Intertitial.Load);
        Thread.sleep(100);
        // After 100 ms nothing has started, because the ad has not been dismissed yet.
        assertNull(shadow.getNextStartedActivity());
        Device.until(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(S_T_A_R_Downloadedvideoactivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Both flags read false again once the gated move has started.
        assertFalse(FB_Google_Intertitial.Load);
        assertFalse(FB_Google_Intertitial.close);

        activity.onBackPressed();
        Device.until(activity::isFinishing);
    }
}
