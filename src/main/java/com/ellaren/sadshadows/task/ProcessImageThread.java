/*
 * Worker thread that turns a stored wallpaper into a filtered image. It loads the bitmap at
 * sourcePath and makes a mutable ARGB_8888 copy. It builds a pipeline with ColorFilters.autoFilter
 * and runs it, reporting through the reporter. On success it writes the image under outputName and
 * saves that file's absolute path in the default shared preferences. Other threads steer the work
 * through stopProcessing, pauseProcessing and resumeProcessing, which act on the pipeline's
 * PauseControl. The volatile processor, processing and completed fields carry state between the
 * threads.
 */
package com.ellaren.sadshadows.task;

import android.app.Service;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.ellaren.colorfilter.ColorFilters;
import com.ellaren.color.ColorException;
import com.ellaren.filter.PauseControl;
import com.ellaren.filter.Pipeline;
import com.ellaren.progress.ProgressReporter;
import com.ellaren.sadshadows.image.BitmapPixels;
import app.debug.DebugFlags;
import app.debug.VisualizationException;
import app.image.WallpaperBitmaps;
import app.wallpaper.SettingsFragment;

import java.io.FileNotFoundException;

/**
 * Runs image processing and stores the result as the wallpaper image.
 * 
 */
public class ProcessImageThread extends Thread {
    private final String sourcePath;

    private final String outputName;

    protected final Service service;

    protected final ProgressReporter reporter;

    /**
     * Null until run builds the pipeline. It is volatile so control calls from other threads see
     * the assignment.
     */
    protected volatile Pipeline processor = null;

    /**
     * Set only after the image is written and its path stored. It stays false after a failure or a
     * false result from process.
     */
    protected volatile boolean completed = false;

    /**
     * True while run is between its first line and its finally block. stopProcessing clears it
     * early so run can cancel a pipeline created after the stop.
     */
    protected volatile boolean processing = false;

    public ProcessImageThread(Service service, String sourcePath,
            String outputName, ProgressReporter reporter) {
        super();
        this.sourcePath = sourcePath;
        this.outputName = outputName;
        this.service = service;
        this.reporter = reporter;
    }

    public ProcessImageThread(Service service, String sourcePath,
            String outputName, String message, String completionAction,
            ProcessStatistics statistics) {
        super();
        this.sourcePath = sourcePath;
        this.outputName = outputName;
        this.service = service;
        // A size-1 ProcessProgressTask whose progress reaching 100 stops the statistics and posts
        // the completion notice.
        this.reporter = new ProcessProgressTask(service, 1, message,
                completionAction, statistics);
    }

    /**
     * Before run assigns processor, each call returns a new, unstored PauseControl. A pause or
     * resume issued then never reaches the later pipeline; a stop does, since run cancels the
     * pipeline when processing was cleared meanwhile.
     */
    private PauseControl getPauseControl() {
        if (processor != null) {
            return processor.getControl();
        }
        return new PauseControl();
    }

    public ProgressReporter getReporter() {
        return reporter;
    }

    public synchronized boolean isProcessing() {
        return processing;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void stopProcessing() {
        DebugFlags.getInstance().processingFlag
                .log("ProcessImageThread stopProcessing");
        // Cancels the live pipeline if one exists. Either way, processing is cleared so run
        // cancels a pipeline it assigns later.
        getPauseControl().cancel();
        processing = false;
    }

    public void pauseProcessing() {
        DebugFlags.getInstance().processingFlag
                .log("ProcessImageThread pauseProcessing");
        getPauseControl().pause();
    }

    public void resumeProcessing() {
        DebugFlags.getInstance().processingFlag
                .log("ProcessImageThread resumeProcessing");
        getPauseControl().resume(500L);
    }

    @Override
    public void run() {
        processing = true;

        DebugFlags.getInstance().processingFlag.log("Hello bar");
        Bitmap source = null;
        Bitmap destination = null;

        try {
            try {
                source = WallpaperBitmaps.loadWallpaper(service, sourcePath);
                // The mutable copy is the bitmap the pipeline edits through BitmapPixels; the
                // loaded source is recycled right after.
                destination = source.copy(Bitmap.Config.ARGB_8888, true);
            } finally {
                // the loaded bitmap is only needed to make the mutable copy
                if (source != null) {
                    source.recycle();
                }
            }

            BitmapPixels bitmapPixels = new BitmapPixels(destination);

            // Assigned before process runs, so stopProcessing and pauseProcessing reach this
            // pipeline's control while it works. A stop during loading has cleared processing.
            processor = ColorFilters.autoFilter(bitmapPixels, reporter);
            if (!processing) processor.getControl().cancel();
            // When process returns false, nothing is written and completed stays false.
            if (processor.process(bitmapPixels, reporter)) {
                // Writes the same bitmap the pipeline edited, under outputName in the app's
                // private files.
                WallpaperBitmaps.writeBitmap(
                        (Bitmap) bitmapPixels.getSource(), service, outputName);
                // getFileStreamPath resolves outputName inside the app's files directory. commit
                // writes the preference before returning.
                PreferenceManager.getDefaultSharedPreferences(service).edit()
                        .putString("pref_image_path_value",
                                service.getFileStreamPath(outputName).getAbsolutePath()).commit();
                SettingsFragment.markChanged();
                completed = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (VisualizationException e) {
            e.printStackTrace();
        } catch (ColorException e) {
            e.printStackTrace();
        } finally {
            // destination is recycled in every case, including after a successful write, so
            // nothing may keep using it after run returns.
            if (destination != null) {
                destination.recycle();
            }
            processing = false;
        }
    }
}
