/*
 * Opens ProcessImageActivity on a photo with the import service bound as the system would bind it.
 * It then checks the progress views, the activity's result and the rate or share button. setUp
 * creates one service and hands out its binder for binds. The app's startService calls are only
 * recorded, so deliverServiceIntents passes each of them on to the service. Every opened screen is
 * tracked so that tearDown can pause it and then deliver the intents those pauses produce. The
 * button offers sharing with the default preferences, and offers rating once the stored count of
 * successful imports is 3 and the app is unrated.
 */
package com.ellaren.sadshadows.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellaren.sadshadows.AppPreferences;
import com.ellaren.sadshadows.DeviceWallpaperManager;
import com.ellaren.sadshadows.Photos;
import com.ellaren.sadshadows.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Job 3, the progress screen, and job 4, its rate or share button. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWallpaperManager.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProcessImageActivityTest {
    private Application app;
    private ImageImportService service;
    /**
     * Screens still to be paused in tearDown; a test that pauses a screen itself removes it from
     * this list.
     */
    private final List<ActivityController<ProcessImageActivity>> resumed = new ArrayList<>();

    @Before
    public void setUp() {
        DeviceWallpaperManager.size = DeviceWallpaperManager.SIZE;
        app = RuntimeEnvironment.getApplication();
        // The system's part: the import service runs, and binding to it hands out its binder.
        service = Robolectric.buildService(ImageImportService.class).create().get();
        // Binds to ImageImportService get this service's binder, so the screen and the test share
        // one service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ImageImportService.class), service.onBind(null));
    }

    /** Hands every intent the app started for the service on to it, as the system does. */
    private void deliverServiceIntents() {
        Intent intent;
        // Drains every recorded start in order until none is left, and each is given start id 1.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.onStartCommand(intent, 0, 1);
        }
    }

    private ActivityController<ProcessImageActivity> open(File photo) {
        final Intent intent = new Intent(app, ProcessImageActivity.class)
                .putExtra("srcPath", photo.getAbsolutePath());
        final ActivityController<ProcessImageActivity> controller =
                Robolectric.buildActivity(ProcessImageActivity.class, intent).setup();
        deliverServiceIntents();
        resumed.add(controller);
        return controller;
    }

    /** Hides the screens still shown, which stops their progress timers, as leaving them does. */
    @After
    public void tearDown() throws Exception {
        for (ActivityController<ProcessImageActivity> controller : resumed) {
            controller.pause();
        }
        // Delivers the intents produced by the pauses, then waits briefly and idles the looper, so
        // the service and the main thread finish what the pauses started.
        deliverServiceIntents();
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenShowsTheImportAndClosesWithResultOkWhenItIsDone() throws Exception {
        final ActivityController<ProcessImageActivity> controller =
                open(Photos.write(app.getCacheDir(), "red.jpg", Color.rgb(200, 30, 30), 64, 64));
        final Activity activity = controller.get();
        // Waits for the import, then gives the screen's progress timer real time to post its
        // update, which idling then runs.
        service.worker.join(60000);
        Thread.sleep(900);
        shadowOf(Looper.getMainLooper()).idle();

        // The screen must show full progress, the service's sub-message and the list of
        // operations.
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.process_screen_bar)).getProgress());
        assertEquals(service.getSubMessage(),
                ((TextView) activity.findViewById(R.id.process_screen_progress_text)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.process_screen_supplementary_text)).getText()
                .toString().startsWith("List of operations"));
        // A finished import closes the screen with RESULT_OK and logs a View hit under the
        // Analytics tag.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.contains("action=View")));
    }

    @Test
    public void backStopsTheImportAndClosesWithoutResultOk() throws Exception {
        // A target of 256 keeps the import running long enough for back to stop it midway.
        DeviceWallpaperManager.size = 256;
        final ActivityController<ProcessImageActivity> controller =
                open(Photos.write(app.getCacheDir(), "blue.jpg", Color.rgb(30, 30, 200), 64, 64));
        while (service.worker.processor == null) {
            Thread.sleep(1);
        }
        // Back and then pause send the stop. The screen leaves the list because it is paused here,
        // and delivering the intents brings the stop to the service.
        controller.get().onBackPressed();
        controller.pause();
        resumed.remove(controller);
        deliverServiceIntents();
        // A resume afterwards must not restart the stopped import, as the missing file and the
        // unfinished flag confirm.
        service.onStartCommand(ImageImportService.resumeIntent(app), 0, 1);
        service.worker.join(60000);

        assertEquals(app.getString(R.string.on_abort_button_clicked), ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
        assertFalse(service.isFinished());
        assertFalse(app.getFileStreamPath("current_wallpaper.jpg").exists());
    }

    @Test
    public void firstImportsOfferSharingThroughAChooser() throws Exception {
        // With the default preferences, the button offers sharing.
        final Activity activity = open(Photos.write(app.getCacheDir(), "gray.jpg", Color.GRAY, 64, 64)).get();
        final Button button = activity.findViewById(R.id.process_screen_button);
        assertEquals(app.getString(R.string.process_screen_share_button), button.getText().toString());

        button.performClick();

        // The click starts a chooser that wraps an ACTION_SEND carrying the share text.
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.share_app_text_body), share.getStringExtra(Intent.EXTRA_TEXT));
        assertThanks(button);
        // Waits for the import, so its worker has ended before tearDown runs.
        service.worker.join(60000);
    }

    @Test
    public void fromTheThirdImportUntilRatedTheButtonRates() throws Exception {
        // A stored count of 3 makes the button offer rating.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("pref_statistics_number_of_successfull_image_imports", 3).commit();
        final Activity activity = open(Photos.write(app.getCacheDir(), "gray.jpg", Color.GRAY, 64, 64)).get();
        final Button button = activity.findViewById(R.id.process_screen_button);
        assertEquals(app.getString(R.string.process_screen_rate_button), button.getText().toString());

        button.performClick();

        // The rate click opens the app's market details URI and records the app as rated.
        assertEquals(Uri.parse("market://details?id=com.ellaren.sadshadows"),
                shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(AppPreferences.isRated(app));
        assertThanks(button);
        service.worker.join(60000);

        // Once the app is rated, the next screen offers sharing again.
        final Button next = open(Photos.write(app.getCacheDir(), "gray.jpg", Color.GRAY, 64, 64)).get()
                .findViewById(R.id.process_screen_button);
        assertEquals(app.getString(R.string.process_screen_share_button), next.getText().toString());
        service.worker.join(60000);
    }

    /**
     * After either click, the button is disabled and shows the thanks text.
     */
    private void assertThanks(Button button) {
        assertFalse(button.isEnabled());
        assertEquals(app.getString(R.string.process_screen_share_button_thanks), button.getText().toString());
    }
}
