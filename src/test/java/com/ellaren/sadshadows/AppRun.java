/*
 * Plays one whole app run under Robolectric and prints each step with say instead of asserting.
 * The launcher asks the picker for a photo; without -Dphoto the pick is cancelled and the run
 * stops. With a photo, the launcher starts the progress screen, the import service's worker is
 * joined, and the result is reported either as a failed import, closed with Back, or as a written
 * wallpaper file. After that the launcher receives the screen's result, and a WallpaperHost
 * creates, shows, draws five frames of and destroys the live wallpaper, reading the counts from
 * DeviceGles20.
 */
package com.ellaren.sadshadows;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ellaren.sadshadows.task.ImageImportService;
import com.ellaren.sadshadows.task.ProcessImageActivity;
import com.ellaren.sadshadows.task.SadShadowsMainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app in Robolectric as Android would, on the photo that -Dphoto names, and prints what
 * happens: the launcher gets the photo from the picker, the import runs, then the system creates,
 * shows and draws the live wallpaper. Kept out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceWallpaperManager.class, DeviceGles20.class, DeviceGles20.Utils.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    private final Application app = RuntimeEnvironment.getApplication();
    private ImageImportService service;

    private static void say(String what) {
        System.out.println("[app] " + what);
    }

    // Robolectric records startService calls instead of delivering them, so each recorded intent
    // is handed to the one service instance by hand until none is left.
    private void deliverServiceIntents() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.onStartCommand(intent, 0, 1);
        }
    }

    // Returns the intent the activity last started for a result, or null if it started none, and
    // prints it.
    private static Intent started(ShadowActivity activity) {
        final ShadowActivity.IntentForResult next = activity.getNextStartedActivityForResult();
        final Intent intent = next == null ? null : next.intent;
        say("started: " + intent);
        return intent;
    }

    @Test
    public void run() throws Exception {
        DeviceWallpaperManager.size = 256;
        SystemPicker.install(app);
        service = Robolectric.buildService(ImageImportService.class).create().get();
        // Makes bindService for ImageImportService connect to this same instance, so binding
        // activities and the intents delivered below meet one service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ImageImportService.class), service.onBind(null));

        final ActivityController<SadShadowsMainActivity> launcher =
                Robolectric.buildActivity(SadShadowsMainActivity.class).setup();
        final ShadowActivity launcherShadow = shadowOf(launcher.get());
        // Setting up the launcher starts the picker; its request is kept so the result can be sent
        // back to it.
        final Intent pick = started(launcherShadow);
        final String photo = System.getProperty("photo", "");
        // The launcher is paused while the picker is on top and resumed after the result, in the
        // order Android uses.
        launcher.pause();
        if (photo.isEmpty()) {
            say("no photo given (-Dphoto=/path/to/photo): the picker is cancelled");
            launcherShadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
            say("launcher finishing: " + launcher.get().isFinishing());
            return;
        }
        // A missing file is still passed on, so the run shows how the app handles it.
        say("picked: " + photo + (new File(photo).isFile() ? "" : " (no such file)"));
        launcherShadow.receiveResult(pick, Activity.RESULT_OK, SystemPicker.pick(photo));
        launcher.resume();
        // On a good pick the launcher starts the progress screen; its intent is used to build that
        // activity.
        final Intent process = started(launcherShadow);

        final ActivityController<ProcessImageActivity> screen = Robolectric.buildActivity(ProcessImageActivity.class, process).setup();
        deliverServiceIntents();
        // Joins the service's private worker thread, found by reflection, so the import is over
        // before its outcome is read.
        ReflectionHelpers.<Thread>getField(service, "worker").join();
        Thread.sleep(800);
        // Waits 800 ms, then idles the main looper so what was posted to it runs before the
        // screen's text is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Newlines become bars so the chain prints on one line.
        say("filter chain: " + String.valueOf(service.getMessage()).replace("\n", " | "));
        say("progress: " + ((TextView) screen.get().findViewById(R.id.process_screen_progress_text)).getText());
        if (!service.isFinished()) {
            say("import ended without a file: the progress screen stays until Back");
            // Back leaves the screen; the intents it causes are then delivered to the service.
            screen.get().onBackPressed();
            say("toast: " + ShadowToast.getTextOfLatestToast());
            deliverServiceIntents();
            return;
        }
        final File written = app.getFileStreamPath("current_wallpaper.jpg");
        say("written: " + written + " (" + written.length() + " bytes)");
        say("toast: " + ShadowToast.getTextOfLatestToast());
        say("broadcast: " + shadowOf(app).getBroadcastIntents());
        // The result code is printed as a bare number, so the note tells how to read it.
        say("progress screen result: " + shadowOf(screen.get()).getResultCode() + " (RESULT_OK is -1)");
        screen.pause();
        // Pausing the screen may start service intents, which are delivered before the launcher
        // resumes.
        deliverServiceIntents();

        launcher.pause();
        // Hands the screen's result back to the launcher, as when the screen finishes, and prints
        // what the launcher starts next.
        launcherShadow.receiveResult(process, shadowOf(screen.get()).getResultCode(), null);
        launcher.resume();
        started(launcherShadow);

        final WallpaperHost host = new WallpaperHost().create();
        host.engine.onVisibilityChanged(true);
        host.frames(5);
        // Each draw call is one entry in draws, so the count of five matches five frames only if
        // each frame draws once.
        say("frames drawn by the wallpaper: " + DeviceGles20.draws.size() + " of 5");
        say("textures uploaded (top left pixel): " + DeviceGles20.textures.stream()
                .map(color -> String.format("#%08X", color)).toList());
        host.engine.onVisibilityChanged(false);
        host.destroy();
        // The run ends by printing every log line under the Analytics tag.
        ShadowLog.getLogsForTag("Analytics").forEach(log -> say("analytics " + log.msg));
    }
}
