/*
 * Wallpaper service that builds a GalaxyScene and creates a new GalaxyEngine for each engine
 * request. A static helper reports whether this service is currently running.
 */
package com.ellaren.sadshadows;

import android.app.ActivityManager;
import android.content.Context;
import android.service.wallpaper.WallpaperService;

import app.debug.DebugFlags;
import app.debug.VisualizationException;
import app.pool.Components;
import app.world.World;
import app.wallpaper.HexagonWallpaperService;
import app.settings.UserSettings;

public class MainWalpaperService extends HexagonWallpaperService {

    @Override
    protected World createGame(UserSettings config, Components components)
            throws VisualizationException {
        // Passing false as isVisible sets the GalaxyLayer's peak watermark alpha to 0.
        return new GalaxyScene("<galaxy1>", components, config, false);
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        DebugFlags.getInstance().flowFlag.log("MainWalpaperService onCreateEngine");
        return new GalaxyEngine(this);
    }


    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        // Scans every running service, with no limit on the count, and matches on this service's
        // fully qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
            if (MainWalpaperService.class.getName().equals(service.service.getClassName()))
                return true;
        return false;
    }

}
