/*
 * Checks that the engine swaps in a new World, and with it loads a newly imported image, either
 * when the recreate broadcast arrives or when a touch finds the settings marked changed. setUp
 * gives every test a created, visible host with two frames drawn, and each test destroys the host
 * at its end. Rebuilds join the old logic thread, so they run under WallpaperHost.whileClockRuns.
 */
package com.ellaren.sadshadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import app.wallpaper.SettingsFragment;
import app.world.World;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the engine rebuilds its game on the broadcast, and on a touch once the settings went stale. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceWallpaperManager.class, DeviceGles20.class, DeviceGles20.Utils.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperRebuildTest {
    private Application app;
    private WallpaperHost host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = new WallpaperHost().create();
        host.engine.onVisibilityChanged(true);
        host.frames(2);
    }

    // Writes a 32 x 32 photo, stores its path and marks the settings changed. The 2 ms sleep
    // places the mark later than the settings the running game holds. Clearing the textures leaves
    // only the uploads from the rebuilt game.
    private void importImage(int color) throws Exception {
        final File image = Photos.write(app.getCacheDir(), "imported.jpg", color, 32, 32);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_image_path_value", image.getAbsolutePath()).commit();
        Thread.sleep(2);
        SettingsFragment.markChanged();
        DeviceGles20.textures.clear();
    }

    @Test
    public void recreateBroadcastRebuildsTheGameWithTheNewImage() throws Exception {
        final World before = host.world();
        importImage(Color.rgb(20, 200, 30));

        // The broadcast is handled on the main looper, so idling it runs the receiver while the
        // clock lets the old logic thread's join time out.
        app.sendBroadcast(new Intent("com.ellaren.hexagonwavecore.RECREATE_WALLPAPER"));
        WallpaperHost.whileClockRuns(() -> shadowOf(Looper.getMainLooper()).idle());

        // A different World object shows that the game was rebuilt.
        assertNotSame(before, host.world());
        host.frames(4);
        // After the clear, the first texture is the new green image.
        final int green = DeviceGles20.textures.get(0);
        assertTrue(Color.green(green) > 150 && Color.red(green) < 100);
        host.destroy();
    }

    @Test
    public void touchOnStaleSettingsRebuildsTheGameWithTheRefreshToast() throws Exception {
        final World before = host.world();
        // A touch before any change keeps the same world, which shows that the later rebuild comes
        // from the stale settings and not from touching alone.
        host.touch(MotionEvent.ACTION_DOWN, 100, 100);
        assertSame(before, host.world());

        importImage(Color.rgb(20, 30, 200));
        // The stale touch rebuilds the game, which joins the logic thread, so it runs while the
        // clock moves.
        WallpaperHost.whileClockRuns(() -> host.touch(MotionEvent.ACTION_DOWN, 100, 100));

        assertNotSame(before, host.world());
        // The rebuild tells the user with the refresh toast.
        assertEquals(app.getString(R.string.refresh_lwp_service_text), ShadowToast.getTextOfLatestToast());
        host.destroy();
    }
}
