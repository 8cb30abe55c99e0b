/*
 * Runs ImageImportService on real JPEGs, with the wallpaper manager shadow fixing the target size.
 * It then checks the written file, the stored path, the toast, the broadcast and the reported
 * state. start builds and starts the service with source and destination extras. finish waits for
 * the worker thread and then idles the main looper, so the results it posted run. Pause, resume
 * and stop reach the service as further start commands. setUp restores the static
 * DeviceWallpaperManager.size, so that a larger size set by one test does not reach the next.
 */
package com.ellaren.sadshadows.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.settings.UserSettings;
import app.wallpaper.SettingsFragment;

import com.ellaren.sadshadows.DeviceWallpaperManager;
import com.ellaren.sadshadows.Photos;
import com.ellaren.sadshadows.R;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the import service turns a photo into the filtered wallpaper image. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWallpaperManager.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageImportServiceTest {
    private Application app;
    /**
     * The destination in the app's files directory, the name that the dstPath extra carries.
     */
    private File output;

    @Before
    public void setUp() {
        DeviceWallpaperManager.size = DeviceWallpaperManager.SIZE;
        app = RuntimeEnvironment.getApplication();
        output = app.getFileStreamPath("current_wallpaper.jpg");
    }

    private ImageImportService start(File photo) {
        final Intent intent = new Intent(app, ImageImportService.class)
                .putExtra("srcPath", photo.getAbsolutePath())
                .putExtra("dstPath", "current_wallpaper.jpg");
        final ServiceController<ImageImportService> controller =
                Robolectric.buildService(ImageImportService.class, intent).create();
        controller.startCommand(0, 1);
        // The controller hands back the started service, so tests can reach its worker and state.
        return controller.get();
    }

    private static void finish(ImageImportService service) throws InterruptedException {
        // Waits up to a minute for the worker to end, then runs what is queued on the main looper.
        service.worker.join(60000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void importWritesTheFilteredImageStoresItAndAnnouncesIt() throws Exception {
        // Settings are read before the import, and the 2 ms sleep follows, so that isStale can
        // compare against a change made strictly later.
        final UserSettings before = new UserSettings(app);
        Thread.sleep(2);
        final File photo = Photos.write(app.getCacheDir(), "red.jpg", Color.rgb(200, 30, 30), 96, 80);
        final ImageImportService service = start(photo);
        finish(service);

        assertTrue(service.isFinished());
        assertEquals(100, service.getProgress());
        assertTrue(output.exists());
        final Bitmap written = BitmapFactory.decodeFile(output.getAbsolutePath());
        // The output is the shadow's 64 x 64 although the photo is 96 x 80, so the import resizes
        // to the desired size.
        assertEquals(DeviceWallpaperManager.SIZE, written.getWidth());
        assertEquals(DeviceWallpaperManager.SIZE, written.getHeight());
        final Bitmap source = BitmapFactory.decodeFile(photo.getAbsolutePath());
        // The filter must change the image: the output's centre pixel differs from a pixel near
        // the source's centre.
        assertNotEquals(source.getPixel(40, 40), written.getPixel(32, 32));
        assertEquals(output.getAbsolutePath(), PreferenceManager.getDefaultSharedPreferences(app)
                .getString("pref_image_path_value", "none"));
        // The import marked the settings changed after before was read.
        assertTrue(SettingsFragment.isStale(before));
        assertEquals(app.getString(R.string.on_successfull_import), ShadowToast.getTextOfLatestToast());
        // The first broadcast sent must be the recreate action that the wallpaper engine listens
        // for.
        assertEquals("com.ellaren.hexagonwavecore.RECREATE_WALLPAPER",
                shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void redAndGrayPhotosTakeDifferentChains() throws Exception {
        final ImageImportService red = start(Photos.write(app.getCacheDir(), "red.jpg", Color.rgb(200, 30, 30), 64, 64));
        finish(red);
        final ImageImportService gray = start(Photos.write(app.getCacheDir(), "gray.jpg", Color.rgb(128, 128, 128), 64, 64));
        finish(gray);

        // The service's message names the filter chain it chose, and a strongly coloured photo and
        // a gray one get different chains.
        assertTrue(red.getMessage().contains("Pass color"));
        assertTrue(gray.getMessage().contains("Grayscale"));
    }

    @Test
    public void pauseHoldsTheProgressAndStopLeavesNoFileAndNoBroadcast() throws Exception {
        // A target of 256 makes processing run long enough to pause it midway.
        DeviceWallpaperManager.size = 256;
        final ImageImportService service = start(Photos.write(app.getCacheDir(), "blue.jpg", Color.rgb(30, 30, 200), 64, 64));
        // Spins until the worker has a processor, so the pause lands while processing runs.
        while (service.worker.processor == null) {
            Thread.sleep(1);
        }
        service.onStartCommand(ImageImportService.pauseIntent(app), 0, 2);
        // After 100 ms for the pause to take hold, progress must stay the same over a further 300
        // ms and remain below 100.
        Thread.sleep(100);
        final int held = service.getProgress();
        Thread.sleep(300);
        assertEquals(held, service.getProgress());
        assertTrue(held < 100);
        service.onStartCommand(ImageImportService.stopIntent(app), 0, 3);
        // A stop ends a paused import without a resume.
        service.worker.join(5000);
        assertFalse(service.worker.isAlive());
        // A resume after the stop must not restart the import: there is no file, no finished flag
        // and no broadcast.
        service.onStartCommand(ImageImportService.resumeIntent(app), 0, 4);
        finish(service);

        assertFalse(service.isFinished());
        assertFalse(output.exists());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void aStopWhileThePhotoLoadsLeavesNoFile() throws Exception {
        // A 1024 x 1024 photo and target keep the service in the Processing state long enough to
        // stop it while the photo loads.
        DeviceWallpaperManager.size = 1024;
        final ImageImportService service = start(Photos.write(app.getCacheDir(), "large.jpg", Color.rgb(30, 30, 200), 1024, 1024));
        while (service.getState() != ProcessingState.Processing) {
            Thread.sleep(1);
        }
        service.onStartCommand(ImageImportService.stopIntent(app), 0, 2);
        finish(service);

        assertFalse(service.isFinished());
        assertFalse(output.exists());
    }

    @Test
    public void aFileThatIsNotAnImageEndsTheImportWithoutAFile() throws Exception {
        // A text file with a .jpg name cannot be decoded, so the service returns to Idle without
        // writing any output.
        final File text = new File(app.getCacheDir(), "notes.jpg");
        try (FileWriter writer = new FileWriter(text)) {
            writer.write("not an image");
        }
        final ImageImportService service = start(text);
        finish(service);

        assertFalse(service.isFinished());
        assertFalse(output.exists());
        assertEquals(ProcessingState.Idle, service.getState());
    }
}
