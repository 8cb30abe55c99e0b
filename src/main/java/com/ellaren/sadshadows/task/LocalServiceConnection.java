/*
 * Keeps the ImageImportService handed over by a bound service. Until a binding arrives, it lazily
 * supplies a LocalImageImportService.
 */
package com.ellaren.sadshadows.task;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.debug.DebugFlags;

class LocalServiceConnection implements ServiceConnection {
    private ImageImportService service = null;
    private boolean connected;

    public LocalServiceConnection() {
    }

    public ImageImportService getService() {
        if (this.service == null) {
            this.service = new LocalImageImportService();
        }
        return this.service;
    }

    @Override
    public void onServiceConnected(ComponentName componentname,
            IBinder ibinder) {
        DebugFlags.getInstance().processingFlag
                .log("LocalServiceConnection onServiceConnected");
        // The binder must be a ServiceBinder, or this cast throws ClassCastException. The bound
        // service replaces any local fallback created earlier.
        service = ((ServiceBinder) ibinder).getService();
        connected = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname) {
        DebugFlags.getInstance().processingFlag
                .log("LocalServiceConnection onServiceDisconnected");
        // Only the flag changes; the last service reference is kept, so getService still returns
        // it after a disconnect.
        connected = false;
    }
}
