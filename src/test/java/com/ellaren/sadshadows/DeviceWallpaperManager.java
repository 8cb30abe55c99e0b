/*
 * Stands in for WallpaperManager in Robolectric runs, so the app's desired-size queries get the
 * static size field for both width and height. Since size is static, a test that changes it
 * carries that value into later tests unless they reset it.
 */
package com.ellaren.sadshadows;

import android.app.WallpaperManager;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Plays the device's WallpaperManager: Robolectric's own shadow of it fails to load on SDK 35, so
 * a run names this one in its config. It reports a small desired wallpaper size.
 */
@Implements(WallpaperManager.class)
public class DeviceWallpaperManager {
    /**
     * The default that the import tests restore in setUp before each run.
     */
    public static final int SIZE = 64;

    /** The size it reports; a run that needs a longer import sets it larger. */
    public static int size = SIZE;

    @Implementation
    protected static WallpaperManager getInstance(Context context) {
        // Returns a new instance on every call rather than one shared manager; each is backed by
        // this shadow, so its size getters return size.
        return Shadow.newInstanceOf(WallpaperManager.class);
    }

    @Implementation
    protected int getDesiredMinimumWidth() {
        return size;
    }

    @Implementation
    protected int getDesiredMinimumHeight() {
        return size;
    }
}
