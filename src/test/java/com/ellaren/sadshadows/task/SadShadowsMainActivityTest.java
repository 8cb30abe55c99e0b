/*
 * Drives SadShadowsMainActivity under Robolectric through its chain of results. A pick request is
 * answered with a photo through SystemPicker. The activity then starts ProcessImageActivity with
 * the photo path as "srcPath". After RESULT_OK it takes one of three endings, chosen by which
 * wallpaper action the package manager can resolve, or it stops if MainWalpaperService already
 * runs. setUp hands out the import service's binder and turns on strict activity checking, so that
 * only registered intents can start. importPhoto is the shared first half that each ending test
 * continues from.
 */
package com.ellaren.sadshadows.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Looper;

import com.ellaren.sadshadows.MainWalpaperService;
import com.ellaren.sadshadows.Photos;
import com.ellaren.sadshadows.SystemPicker;

import java.io.File;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 1: the launcher picks a photo, runs the import screen and asks the system to set the wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class SadShadowsMainActivityTest {
    private Application app;
    private File photo;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SystemPicker.install(app);
        // Binding to the import service hands out its binder, as the system does.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ImageImportService.class),
                Robolectric.buildService(ImageImportService.class).create().get().onBind(null));
        // Only what the device can start may be started.
        shadowOf(app).checkActivities(true);
        // Its absolute path is the value the pick hands back, and the import must carry it as
        // srcPath.
        photo = Photos.write(app.getCacheDir(), "photo.jpg", Color.rgb(200, 30, 30), 32, 32);
    }

    /**
     * Registers one resolvable activity for the bare action. Under checkActivities(true), that
     * action can then start and unregistered ones cannot. Each test registers at most one action,
     * and that choice selects the ending.
     */
    private void canStart(String action) {
        final ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.wallpaper";
        info.activityInfo.name = "com.android.wallpaper." + action;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }

    /** Picks the photo and returns from the progress screen with RESULT_OK. */
    private ActivityController<SadShadowsMainActivity> importPhoto() {
        final ActivityController<SadShadowsMainActivity> controller =
                Robolectric.buildActivity(SadShadowsMainActivity.class).setup();
        final ShadowActivity shadow = shadowOf(controller.get());
        // setup() has already run the activity up to onResume, so the pick request is the first
        // intent started for a result.
        final Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Pausing before receiveResult and resuming after follows the system order, where a result
        // reaches the activity before it resumes.
        controller.pause();
        shadow.receiveResult(pick, Activity.RESULT_OK, SystemPicker.pick(photo.getAbsolutePath()));
        controller.resume();

        final Intent process = shadow.getNextStartedActivityForResult().intent;
        assertEquals(new ComponentName(app, ProcessImageActivity.class), process.getComponent());
        assertEquals(photo.getAbsolutePath(), process.getStringExtra("srcPath"));
        controller.pause();
        // No result data is given, so RESULT_OK alone must count as a finished import.
        shadow.receiveResult(process, Activity.RESULT_OK, null);
        // The system resumes no activity that finished.
        if (!controller.get().isFinishing()) {
            controller.resume();
        }
        return controller;
    }

    @Test
    public void pickedPhotoIsImportedThenTheSystemIsAskedToSetTheWallpaper() {
        // Only the direct change request resolves, so it must be the one started, naming the
        // wallpaper service as its component extra.
        canStart(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        final Activity activity = importPhoto().get();

        final Intent change = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, change.getAction());
        assertEquals(new ComponentName("com.ellaren.sadshadows", MainWalpaperService.class.getName()),
                change.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void withoutTheDirectRequestTheGenericChooserIsOpened() {
        // Only the generic chooser resolves, so the activity must fall back to it.
        canStart(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        final Activity activity = importPhoto().get();

        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void withNeitherTheManualStepsAreShownUntilClosed() {
        // No wallpaper action resolves here, so the activity must show a dialog and stay open
        // until its positive button is pressed.
        final Activity activity = importPhoto().get();
        final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();

        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted; only after that is the activity
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRunningWallpaperEndsTheFlowAfterTheImport() {
        // MainWalpaperService is reported as already running. The activity must then finish after
        // the import without starting any wallpaper intent, and no action is registered in this
        // test.
        final ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, MainWalpaperService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        final Activity activity = importPhoto().get();

        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aPickThatTheProviderCannotResolveGoesOnWithoutAPath() {
        final ActivityController<SadShadowsMainActivity> controller =
                Robolectric.buildActivity(SadShadowsMainActivity.class).setup();
        final ShadowActivity shadow = shadowOf(controller.get());
        controller.pause();
        // The pick carries a null path. The import screen must still be started, with no srcPath
        // extra.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, SystemPicker.pick(null));
        controller.resume();

        assertNull(shadow.getNextStartedActivityForResult().intent.getStringExtra("srcPath"));
    }

    @Test
    public void cancellingThePickerEndsTheFlow() {
        final ActivityController<SadShadowsMainActivity> controller =
                Robolectric.buildActivity(SadShadowsMainActivity.class).setup();
        final ShadowActivity shadow = shadowOf(controller.get());
        // The canceled result alone must leave the activity finishing, with no pause or resume
        // needed.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        assertTrue(controller.get().isFinishing());
    }
}
