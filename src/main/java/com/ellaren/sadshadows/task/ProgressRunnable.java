/*
 * Runs on the handler's thread and copies the service's progress, title and message into the
 * updater's views. Once the service reports finished, it sets RESULT_OK and finishes the activity,
 * and the main activity receives that as a successful REQUEST_IMAGE_IMPORT.
 */
package com.ellaren.sadshadows.task;

import android.app.Activity;

import app.debug.DebugFlags;

class ProgressRunnable implements Runnable
{
    //----------------------------------------------------------------------
    // Fields 
    //----------------------------------------------------------------------
    final ProgressUpdater updater;

    //----------------------------------------------------------------------
    // Constructor 
    //----------------------------------------------------------------------
    ProgressRunnable(ProgressUpdater updater) {
        this.updater = updater;
    }

    //----------------------------------------------------------------------
    // Methods 
    //----------------------------------------------------------------------
    @Override
    public void run() {
        // The bar takes the raw progress value, the progress text shows the reporter title, and
        // the supplementary text shows the reporter message.
        updater.progressBar.setProgress(updater.connection.getService().getProgress());
        updater.progressText.setText(updater.connection.getService().getSubMessage());
        updater.supplementaryText.setText(updater.connection.getService().getMessage());

        if (updater.connection.getService().isFinished()) {
            updater.activity.setResult(Activity.RESULT_OK);
            updater.activity.finish();
            DebugFlags.getInstance().processingFlag.log("BarUpdater finishes activity");
        }
    }

}
