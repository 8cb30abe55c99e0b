/*
 * Builds the wallpaper service and engine as the system would, then stands in for GLSurfaceView's
 * thread by calling the renderer's surface and frame callbacks on the test thread. The constructor
 * clears the GL shadow's recordings and the cached settings, and create must run before frames.
 * touch, advance and world let tests drive and inspect the engine. destroy should end every test
 * so that the engine's threads can stop.
 */
package com.ellaren.sadshadows;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import app.wallpaper.SettingsFragment;
import app.world.World;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the system for the live wallpaper: a device with OpenGL ES 2.0 creates the service and its
 * engine, and drives the renderer as GLSurfaceView's thread would.
 */
public class WallpaperHost {
    public final MainWalpaperService service;
    public final WallpaperService.Engine engine;
    /**
     * Read from the engine's GL view in create; it stays null until then, so frames called before
     * create throws.
     */
    private GLSurfaceView.Renderer renderer;

    public WallpaperHost() {
        // Clears the calls recorded by an earlier host, so the shadow's lists hold only this
        // host's calls.
        DeviceGles20.reset();
        // A fresh process: no settings cached by an earlier run.
        ReflectionHelpers.setStaticField(SettingsFragment.class, "cachedSettings", null);
        final Context app = RuntimeEnvironment.getApplication();
        final ConfigurationInfo info = new ConfigurationInfo();
        // The major version sits in the high 16 bits, so 0x20000 reports version 2.0.
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        service = Robolectric.buildService(MainWalpaperService.class).create().get();
        // onCreateEngine gives an engine that has not yet had onCreate; create runs that step.
        engine = service.onCreateEngine();
    }

    /** The engine's onCreate, then the surface that its GL view renders to. */
    public WallpaperHost create() {
        engine.onCreate(engine.getSurfaceHolder());
        // Takes the renderer from GLSurfaceView's private field, so the test thread can call it
        // directly instead of relying on mGLThread.
        renderer = ReflectionHelpers.getField(ReflectionHelpers.getField(engine, "surfaceView"), "mRenderer");
        renderer.onSurfaceCreated(null, null);
        // A 1080 x 1920 portrait surface; the tests' touch coordinates fall inside it.
        renderer.onSurfaceChanged(null, 1080, 1920);
        return this;
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            renderer.onDrawFrame(null);
        }
    }

    public void touch(int action, float x, float y) {
        // Both the down time and the event time are the current time of the shadowed clock, so
        // advance shifts the times of later events.
        engine.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Moves the clocks that the world and the touch filter read. */
    public static void advance(long millis) {
        // Moves Robolectric's shadowed system clock only; real time does not move.
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
    }

    /** The world that the engine's current game session runs. */
    public World world() {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(engine, "game"), "gameWorld");
    }

    /**
     * Runs what joins the logic thread while the clock moves, so that the thread's swap wait times
     * out as it does on a device.
     */
    public static void whileClockRuns(Runnable action) {
        // The one-element array gives the lambda a flag that the outer method can set. Once the
        // action returns, even by throwing, the finally sets the flag and the clock thread leaves
        // its loop at a later check.
        final boolean[] done = {false};
        final Thread clock = new Thread(() -> {
            while (!done[0]) {
                // Each 50 ms of real time moves the clock by 300 ms, so waits measured on the
                // shadowed clock run out quickly.
                advance(300);
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // As a daemon, the clock thread does not keep the JVM alive if it is still running.
        clock.setDaemon(true);
        clock.start();
        try {
            action.run();
        } finally {
            done[0] = true;
        }
    }

    public void destroy() {
        // onDestroy joins the logic thread, so it runs while the clock moves.
        whileClockRuns(engine::onDestroy);
    }
}
