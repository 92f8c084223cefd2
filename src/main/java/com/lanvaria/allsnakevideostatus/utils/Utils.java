package com.lanvaria.allsnakevideostatus.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Ad placement ids and the network check that every screen makes before it requests an ad.
 */
public class Utils {

    public static String FB_Native = "YOUR_NATIVE_PLACEMENT_ID";
    public static String FB_Inter = "YOUR_INTERSTITIAL_PLACEMENT_ID";

    /**
     * True when the device has a connected network.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
