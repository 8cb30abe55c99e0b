/*
 * Runs one image import on a worker thread and drives it through a "command" int extra on start
 * intents. pauseIntent, stopIntent and resumeIntent build those intents. An intent without a
 * command but with srcPath starts a new ProcessImageThread, unless one is already processing. The
 * clock is shared with that thread and is paused, resumed and stopped alongside it; stopping a run
 * that is still processing reports both clock readings to the tracker. Bound clients get this
 * instance through the binder and poll state, progress, messages and elapsed time from the current
 * worker.
 */
package com.ellaren.sadshadows.task;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.debug.DebugFlags;

import com.ellaren.sadshadows.R;
import com.ellaren.sadshadows.analytics.AdsTracker;

public class ImageImportService extends Service {
    //----------------------------------------------------------------------
    // Constants
    //----------------------------------------------------------------------
    private static final int COMMAND_PAUSE = 1;
    private static final int COMMAND_STOP = 2;
    private static final int COMMAND_RESUME = 3;

    //----------------------------------------------------------------------
    // Fields
    //----------------------------------------------------------------------
    private final ProcessStatistics clock = new ProcessStatistics();
    /**
     * Returned from every onBind; it hands this service instance to clients.
     */
    private final IBinder binder;
    private AdsTracker tracker;
    /**
     * Begins as a StandaloneProcessImageThread so that getState and the other getters have a
     * thread to query before any import has been started.
     */
    protected ProcessImageThread worker;

    //----------------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------------
    public ImageImportService() {
        this.worker = new StandaloneProcessImageThread();
        this.binder = new ServiceBinder(this);
    }

    //----------------------------------------------------------------------
    // Methods
    //----------------------------------------------------------------------
    public static Intent pauseIntent(final Context context) {
        final Intent intent = new Intent(context, ImageImportService.class);
        intent.putExtra("command", COMMAND_PAUSE);
        return intent;
    }

    public static Intent stopIntent(final Context context) {
        final Intent intent = new Intent(context, ImageImportService.class);
        intent.putExtra("command", COMMAND_STOP);
        return intent;
    }

    public static Intent resumeIntent(final Context context) {
        final Intent intent = new Intent(context, ImageImportService.class);
        intent.putExtra("command", COMMAND_RESUME);
        return intent;
    }

    public long getElapsed() {
        return clock.getDuration();
    }

    /**
     * The state comes only from the worker, not from the clock.
     */
    public ProcessingState getState() {
        return worker.isProcessing() ? ProcessingState.Processing : ProcessingState.Idle;
    }

    public String getMessage() {
        return worker.getReporter().getMessage();
    }

    /**
     * The reporter's title serves as the sub-message, and its message as the main message.
     */
    public String getSubMessage() {
        return worker.getReporter().getTitle();
    }

    public int getProgress() {
        return worker.getReporter().getProgress();
    }

    public boolean isFinished() {
        return worker.isCompleted();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        DebugFlags.getInstance().processingFlag.log("ImageImportService onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Resources are there only once the service is attached, so the tracker is made here.
        this.tracker = new AdsTracker(this);
        DebugFlags.getInstance().processingFlag.log("ImageImportService onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugFlags.getInstance().processingFlag.log("ImageImportService onDestroy");
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        DebugFlags.getInstance().processingFlag.log("ImageImportService onStartCommand");
        if (intent != null) {
            // A missing extra reads as -1 and falls to the default case, which is the
            // start-an-import path.
            switch (intent.getIntExtra("command", -1)) {
                case COMMAND_PAUSE:
                    DebugFlags.getInstance().processingFlag.log("ImageImportService COMMAND_PAUSE");
                    worker.pauseProcessing();
                    clock.pause();
                    break;
                case COMMAND_STOP:
                    DebugFlags.getInstance().processingFlag.log("ImageImportService COMMAND_STOP");
                    // The clock is stopped first so that the durations reported below are final.
                    clock.stop();
                    // Times are reported only when the worker was still processing, which means
                    // the run was cut short.
                    if (worker.isProcessing()) {
                        tracker.trackFullAbortTime(clock.getDuration());
                        tracker.trackPureAbortTime(clock.getElapsedTime());
                    }
                    worker.stopProcessing();
                    break;
                case COMMAND_RESUME:
                    DebugFlags.getInstance().processingFlag.log("ImageImportService COMMAND_RESUME");
                    worker.resumeProcessing();
                    clock.resume();
                    break;
                // Starting is refused while a worker is processing or when srcPath is absent; a
                // missing dstPath arrives as null.
                default:
                    DebugFlags.getInstance().processingFlag.log("ImageImportService NO COMMAND");
                    if (worker.isProcessing()) {
                        DebugFlags.getInstance().processingFlag.log("ImageImportService thread.isInProgress command ignored");
                        break;
                    }
                    if (intent.getStringExtra("srcPath") == null) {
                        DebugFlags.getInstance().processingFlag.log("ImageImportService no parameterNameSrcPath command ignored");
                        break;
                    }
                    DebugFlags.getInstance().processingFlag.log("ImageImportService command is started");
                    worker = new ProcessImageThread(this,
                            intent.getStringExtra("srcPath"),
                            intent.getStringExtra("dstPath"),
                            getResources().getString(R.string.on_successfull_import),
                            "com.ellaren.hexagonwavecore.RECREATE_WALLPAPER", clock);
                    // The worker is started before the clock, and the clock it shares measures
                    // this run.
                    worker.start();
                    clock.start();
                    break;
            }

        } else {
            DebugFlags.getInstance().processingFlag.log("ImageImportService NULL intent");
        }

        // START_NOT_STICKY means the system does not recreate the service with a null intent after
        // killing it.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        DebugFlags.getInstance().processingFlag.log("ImageImportService onUnBind");
        return super.onUnbind(intent);
    }

}
