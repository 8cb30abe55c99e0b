/*
 * TimerTask that fires on the Timer's background thread, so run does no view work itself and only
 * posts a ProgressRunnable to a Handler. The bar and the two text views are looked up once at
 * construction and then read by each runnable through the package-visible fields.
 */
package com.ellaren.sadshadows.task;

import android.app.Activity;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellaren.sadshadows.R;

import java.util.TimerTask;

class ProgressUpdater extends TimerTask
{
    //----------------------------------------------------------------------
    // Fields 
    //----------------------------------------------------------------------
    final ProgressBar progressBar;
    final TextView progressText;
    final TextView supplementaryText;
    final LocalServiceConnection connection;
    private final Handler handler;
    final Activity activity;

    //----------------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------------
    public ProgressUpdater(final Activity activity, final LocalServiceConnection connection) {
        this.progressBar = (ProgressBar) activity.findViewById(R.id.process_screen_bar);
        this.progressText = (TextView) activity.findViewById(R.id.process_screen_progress_text);
        this.supplementaryText = (TextView) activity.findViewById(R.id.process_screen_supplementary_text);
        this.connection = connection;
        // new Handler() binds to the constructing thread's looper. The updater is built in
        // onResume on the main thread, so posted runnables update views there.
        this.handler = new Handler();
        this.activity = activity;
    }

    //----------------------------------------------------------------------
    // Methods
    //----------------------------------------------------------------------
    @Override
    public void run() {
        handler.post(new ProgressRunnable(this));
    }
}
