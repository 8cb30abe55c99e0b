/*
 * Drives the live wallpaper through WallpaperHost with the GL and wallpaper-manager shadows
 * installed, then checks what the shadowed GL calls recorded: shader source, uploaded textures and
 * per-frame uniforms. Each test creates a host, shows the engine and renders frames by calling the
 * renderer directly. Visibility changes pause and resume the game logic, and touches go through
 * the engine. Every test must destroy its host and then wait for the logic thread to end, so that
 * no thread carries into the next test.
 */
package com.ellaren.sadshadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import app.render.gl.resource.ResourceReader;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Job 5, the live wallpaper draws and animates, and job 6, it answers touch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceWallpaperManager.class, DeviceGles20.class, DeviceGles20.Utils.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    // Finds the game logic thread by name among all live threads, or returns null when none runs;
    // it is used both to check that the thread started and to wait for it to end.
    private static Thread logicThread() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("TokenescapeGameLogicLoop") && t.isAlive())
                .findFirst().orElse(null);
    }

    @Test
    public void wallpaperDrawsTheImportedImageInMovingWavesAndPausesWhileHidden() throws Exception {
        // A 64 x 64 mostly red photo whose path is stored under the preference key the wallpaper
        // reads. It is stored before the host is created, so the first game session loads it.
        final File image = Photos.write(app.getCacheDir(), "imported.jpg", Color.rgb(200, 30, 30), 64, 64);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_image_path_value", image.getAbsolutePath()).commit();
        final WallpaperHost host = new WallpaperHost().create();
        assertTrue(logicThread() != null);

        host.engine.onVisibilityChanged(true);
        // Four frames give at least two frames of uniforms to compare below.
        host.frames(4);
        final List<Integer> draws = DeviceGles20.draws;
        assertFalse(draws.isEmpty());
        // The first draw's program is checked: its vertex shader source must equal the raw
        // resource, and the shadow's set of declared names must equal the set that was asked for.
        final int program = draws.get(0);
        assertEquals(ResourceReader.readRawResource(app, R.raw.sad_shadows_vertex_shader), DeviceGles20.source(program, 0));
        assertEquals(DeviceGles20.declared(program), DeviceGles20.asked(program));
        // The first uploaded texture is the imported photo. The bounds of red above 150 and blue
        // below 100 allow for the noise and JPEG loss around rgb(200, 30, 30), whose red ranges
        // from 180 to 219.
        final int red = DeviceGles20.textures.get(0);
        assertTrue(Color.red(red) > 150 && Color.blue(red) < 100);
        assertEquals(3, DeviceGles20.textures.size());

        // This assumes every frame sets the same number of uniforms, so the last two frames are
        // the last two slices of that size. For example, 4 draws and 40 recorded uniforms give
        // slices of 10. Slices that differ show that the waves moved between frames.
        final int uniformsPerFrame = DeviceGles20.uniforms.size() / draws.size();
        final List<String> last = DeviceGles20.uniforms.subList(DeviceGles20.uniforms.size() - uniformsPerFrame, DeviceGles20.uniforms.size());
        final List<String> before = DeviceGles20.uniforms.subList(DeviceGles20.uniforms.size() - 2 * uniformsPerFrame, DeviceGles20.uniforms.size() - uniformsPerFrame);
        assertNotEquals(before, last);

        host.engine.onVisibilityChanged(false);
        // Reaches through engine.game.gameLogic to the paused flag, which hiding the wallpaper
        // must set.
        assertTrue(ReflectionHelpers.<Boolean>getField(ReflectionHelpers.getField(ReflectionHelpers.getField(host.engine, "game"), "gameLogic"), "paused"));
        // Hiding also logs the time and frame-rate hits under the Analytics tag; the set holds
        // their message texts.
        final Set<String> hits = ShadowLog.getLogsForTag("Analytics").stream().map(log -> log.msg).collect(Collectors.toSet());
        assertTrue(hits.stream().anyMatch(hit -> hit.contains("category=Time Wallpaper")));
        assertTrue(hits.stream().anyMatch(hit -> hit.contains("category=FPS Wallpaper")));

        host.engine.onVisibilityChanged(true);
        // New draws after showing the wallpaper again prove that the pause lifted.
        final int drawn = draws.size();
        host.frames(3);
        assertTrue(draws.size() > drawn);

        // The GL thread is read before destroy, so that the code can then wait up to five seconds
        // for it to end.
        final Thread glThread = ReflectionHelpers.getField(ReflectionHelpers.getField(host.engine, "surfaceView"), "mGLThread");
        host.destroy();
        logicThreadEnds();
        glThread.join(5000);
        assertFalse(glThread.isAlive());
    }

    // Waits up to five seconds for the logic thread and fails if it still runs; when no thread is
    // found, it counts as already ended.
    private static void logicThreadEnds() throws InterruptedException {
        final Thread thread = logicThread();
        if (thread != null) {
            thread.join(5000);
            assertFalse(thread.isAlive());
        }
    }

    @Test
    public void withoutAnImportTheDefaultImageIsDrawn() throws Exception {
        final WallpaperHost host = new WallpaperHost().create();
        host.engine.onVisibilityChanged(true);
        host.frames(3);
        // With no image path stored, the first texture is the default image, whose colour is
        // compared exactly.
        assertEquals(Color.rgb(0x3F, 0x51, 0xB5), (int) DeviceGles20.textures.get(0));
        host.destroy();
        logicThreadEnds();
    }

    @Test
    public void dragMovesTheWavesAndATouchLeavesAMarkerForThreeSeconds() throws Exception {
        final WallpaperHost host = new WallpaperHost().create();
        host.engine.onVisibilityChanged(true);
        host.frames(2);
        // Reaches the wave generator's tracker through the world's hexagon scene, so that the
        // offset the drag builds can be read.
        final Object tracker = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(
                ((HexagonWaveScene) ReflectionHelpers.getField(host.world(), "hexagonScene")).getBehavior(),
                "waveGenerator"), "getTracker");

        // A down at (500, 900) is followed by four moves 100 pixels apart, ending at x 900.
        // Between moves a frame renders, 40 ms of real time passes and the shadowed clock moves 40
        // ms, so the touch handling sees spaced events.
        host.touch(MotionEvent.ACTION_DOWN, 500, 900);
        for (int i = 1; i <= 4; i++) {
            host.frames(1);
            Thread.sleep(40);
            WallpaperHost.advance(40);
            host.touch(MotionEvent.ACTION_MOVE, 500 + 100 * i, 900);
        }
        host.frames(3);

        // The drag must leave a nonzero horizontal offset.
        assertNotEquals(0f, (float) ReflectionHelpers.callInstanceMethod(tracker, "getX"), 0f);
        final sim.topology.Net net = (sim.topology.Net) host.world().getScene();
        // The touch left exactly one pending marker in the scene's net.
        assertEquals(1, net.getPending().size());
        // Eleven steps of 300 ms move the clock 3.3 s, past the marker's three seconds. The short
        // sleeps give the logic thread real time to run.
        for (int step = 0; step < 11; step++) {
            WallpaperHost.advance(300);
            Thread.sleep(5);
        }
        host.frames(2);
        assertTrue(net.getPending().isEmpty());

        host.destroy();
        logicThreadEnds();
    }
}
