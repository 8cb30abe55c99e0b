/*
 * Wallpaper engine that reports visibility to analytics. On becoming visible it starts a timer,
 * logs a screen hit and resets the frame timer; on being hidden it stops the timer and sends the
 * visible duration and the frame rate.
 */
package com.ellaren.sadshadows;

import app.wallpaper.WallpaperEngine;

import com.ellaren.sadshadows.analytics.AdsTracker;
import com.ellaren.sadshadows.task.ProcessStatistics;

public class GalaxyEngine extends WallpaperEngine
{
    private final ProcessStatistics timer = new ProcessStatistics();
    private AdsTracker tracker;
    final MainWalpaperService wallpaperService;

    public GalaxyEngine(MainWalpaperService service)
    {
        super(service);
        wallpaperService = service;
        tracker = new AdsTracker(service);
    }

    @Override
    public void onVisibilityChanged(final boolean visible)
    {
        super.onVisibilityChanged(visible);
        if (visible)
        {
            timer.start();
            // If the engine is already running, the screen hit starts a new analytics session;
            // otherwise a plain screen view is logged.
            if (isRunning())
                tracker.trackWallpaperScreen();
            else
                tracker.trackWallpaperScreenView();
            getFrameTimer().reset();
        }
        else
        {
            timer.stop();
            tracker.trackWallpaperVisibleTime(timer.getDuration());
            tracker.trackFps(getFrameTimer().getFps());
        }
    }
}
