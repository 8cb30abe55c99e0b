/*
 * A progress reporter based on LogForwarder with a preparation title and message. The first time
 * progress is set to exactly 100, it stops the statistics timer and records the full and pure
 * import times. It then posts a CompletionRunnable to its handler. CompletionRunnable reads the
 * context, path and completion action fields, so they stay package-visible.
 */
package com.ellaren.sadshadows.task;

import android.content.Context;
import android.os.Handler;

import com.ellaren.sadshadows.R;
import com.ellaren.sadshadows.analytics.AdsTracker;
import com.ellaren.sadshadows.image.LogForwarder;

/**
 * Reports progress and, once done, notifies about the completed task on the UI thread.
 * 
 */
public class ProcessProgressTask extends LogForwarder {
    final Context context;

    final String path;

    private final Handler handler;

    final String completionAction;

    private final ProcessStatistics statistics;

    public ProcessProgressTask(Context context, int size, String path,
            String completionAction, ProcessStatistics statistics) {
        super(size);
        this.path = path;
        this.context = context;
        // The no-argument Handler binds to the constructing thread's Looper. The completion runs
        // on that thread, so this must be created on a thread with a Looper.
        this.handler = new Handler();
        this.completionAction = completionAction;
        this.statistics = statistics;

        setTitle(context.getResources().getString(
                R.string.process_screen_preparing_statistics));
        setMessage(context.getResources().getString(
                R.string.process_screen_preparing_list_of_operations));
    }

    @Override
    public synchronized void setProgress(int value) {
        super.setProgress(value);

        // Only the exact value 100 triggers completion; each further call with 100 posts another
        // CompletionRunnable.
        if (value == 100) {
            AdsTracker tracker = new AdsTracker(context);
            // Stopping first fixes the numbers. After stop, getDuration returns the total wall
            // time and getElapsedTime returns that total minus the paused time.
            statistics.stop();
            tracker.trackFullImportTime(statistics.getDuration());
            tracker.trackPureImportTime(statistics.getElapsedTime());

            handler.post(new CompletionRunnable(this));
        }
    }

}
