/*
 * Routes each message the LoggingProgressReporter base logs into the processing debug flag's log.
 */
package com.ellaren.sadshadows.image;

import app.debug.DebugFlags;

import com.ellaren.progress.LoggingProgressReporter;

public class LogForwarder extends LoggingProgressReporter {
    public LogForwarder(int maxProgress) {
        super(maxProgress);
    }

    @Override
    protected void log(String message) {
        DebugFlags.getInstance().processingFlag.log(message);
    }
}
