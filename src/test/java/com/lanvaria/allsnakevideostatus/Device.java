package com.lanvaria.allsnakevideostatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * What the device does around the app in the tests.
 */
final class Device {
    /**
     * Lets the main looper and the app's background threads run until a condition holds (5 s at
     * most).
     */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Mounted external storage with Download under it, one folder for the whole run (FileProvider
     * keeps the roots it first resolved); returns Download/U Video Status, emptied.
     */
    static File storage() {
        Path storage = Paths.get("target", "external-storage").toAbsolutePath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(storage.toFile(), "Download/U Video Status");
        folder.mkdirs();
        for (File file : folder.listFiles()) {
            file.delete();
        }
        return folder;
    }
}
