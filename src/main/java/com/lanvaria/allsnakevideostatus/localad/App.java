package com.lanvaria.allsnakevideostatus.localad;

import android.app.Application;

/**
 * The application named in the manifest.
 */
public class App extends Application {
    /**
     * Cleared when the category screen opens; the player reads it when it is destroyed.
     */
    public static boolean isDownloaded;
}
