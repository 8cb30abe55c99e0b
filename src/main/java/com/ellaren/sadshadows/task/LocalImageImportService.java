/*
 * An in-process ImageImportService that always reports Idle. On a start with an intent, it
 * replaces a worker that is not processing with a StandaloneProcessImageThread. START_NOT_STICKY
 * means the system does not recreate it after it is killed.
 */
package com.ellaren.sadshadows.task;

import android.app.Service;
import android.content.Intent;

import app.debug.DebugFlags;

public class LocalImageImportService extends ImageImportService {
    @Override
    public ProcessingState getState() {
        return ProcessingState.Idle;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugFlags.getInstance().processingFlag.log("onStartCommand");

        // A null intent or a worker still processing leaves the current worker running untouched.
        if ((intent != null) && !worker.isProcessing()) {
            worker = new StandaloneProcessImageThread();
            worker.start();
        }

        return Service.START_NOT_STICKY;
    }
}
