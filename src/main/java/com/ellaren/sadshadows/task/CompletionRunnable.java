/*
 * Runs on the thread that owns the ProcessProgressTask handler once progress reaches 100. It
 * records a successful image change, shows the owner's path in a toast, and broadcasts the
 * completion action. The import count is incremented only while the wallpaper service is running.
 */
package com.ellaren.sadshadows.task;

import android.content.Intent;
import android.widget.Toast;

import com.ellaren.sadshadows.AppPreferences;
import com.ellaren.sadshadows.MainWalpaperService;
import com.ellaren.sadshadows.analytics.AdsTracker;

class CompletionRunnable implements Runnable {
    final ProcessProgressTask owner;

    CompletionRunnable(ProcessProgressTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdsTracker tracker = new AdsTracker(owner.context);
        tracker.trackImageChangeSuccess();

        Toast.makeText(owner.context, owner.path, Toast.LENGTH_LONG).show();

        // The intent carries only the action, so receivers get no extras.
        owner.context.sendBroadcast(new Intent(owner.completionAction));

        if (MainWalpaperService.isServiceRunning(owner.context)) {
            AppPreferences.incrementImportCount(owner.context);
        }

    }

}
