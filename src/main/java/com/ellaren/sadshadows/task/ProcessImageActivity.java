/*
 * Progress screen for one import. onCreate starts ImageImportService with the picked srcPath and a
 * fixed destination name, loads the ad banner and shows either a rate button or a share button.
 * While the screen is visible, onResume binds to the service, sends resume and polls progress
 * every 700 ms with a Timer. onPause sends pause, unbinds and cancels that timer. Pressing Back
 * sends stop and finishes without setting a result, and the main activity treats that as a failed
 * import.
 */
package com.ellaren.sadshadows.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.debug.DebugFlags;

import com.ellaren.sadshadows.AppPreferences;
import com.ellaren.sadshadows.R;
import com.ellaren.sadshadows.analytics.AdsTracker;
import com.google.android.gms.ads.AdView;

import java.util.Timer;

public class ProcessImageActivity extends Activity
{
    //----------------------------------------------------------------------
    // Fields 
    //----------------------------------------------------------------------
    private AdsTracker tracker;
    private Intent importIntent;
    private LocalServiceConnection connection;
    private Timer timer;

    //----------------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------------
    public ProcessImageActivity() {
        DebugFlags.getInstance().processingFlag.log("ProcessImageActivity new ");
    }

    @Override
    public void onBackPressed() {
        DebugFlags.getInstance().processingFlag.log("ProcessImageActivity onBackPressed");

        // Back counts as a failed import: a toast is shown and the stop command is sent before the
        // screen closes.
        tracker.trackImageChangeFailedImport();
        Toast.makeText(this, getResources().getString(R.string.on_abort_button_clicked), Toast.LENGTH_LONG).show();
        startService(ImageImportService.stopIntent(this));
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugFlags.getInstance().processingFlag.log("ProcessImageActivity onCreate");
        setContentView(R.layout.process_screen);
        tracker = new AdsTracker(this);
        connection = new LocalServiceConnection();

        AdsTracker.loadAd(
                (AdView) findViewById(R.id.process_screen_ad_banner), this, new AdLeftApplicationListener(
                        this,
                        tracker,
                        connection));

        String srcPath = getIntent().getStringExtra("srcPath");
        this.importIntent = new Intent(ProcessImageActivity.this, ImageImportService.class);
        this.importIntent.putExtra("srcPath", srcPath);
        // The destination name is fixed, so each import targets the same file name.
        this.importIntent.putExtra("dstPath", "current_wallpaper.jpg");
        startService(this.importIntent);

        // The rate button appears only for users who have not rated yet and have at least 3
        // imports; everyone else gets the share button.
        if (!AppPreferences.isRated(this) && AppPreferences.getImportCount(this) >= 3) {
            new RateButton(this, R.id.process_screen_button);
        }
        else {
            new ShareButton(this, R.id.process_screen_button);
        }


    }

    @Override
    protected void onDestroy() {
        DebugFlags.getInstance().processingFlag.log("ProcessImageActivity onDestroy");
        super.onDestroy();
    }

    @Override 
    protected void onPause() {
        DebugFlags.getInstance().processingFlag.log("ProcessImageActivity onPause");

        // Pause goes out while the service is still bound. The timer cancelled here is the one
        // created in the matching onResume.
        this.startService(ImageImportService.pauseIntent(this));
        unbindService(connection);
        timer.cancel();
        timer.purge();

        super.onPause();
    }

    @Override 
    protected void onResume() {
        super.onResume();
        DebugFlags.getInstance().processingFlag.log("ProcessImageActivity onResume");

        // Flags 0 bind without creating the service; onCreate has already started it.
        bindService(new Intent(ProcessImageActivity.this, ImageImportService.class), connection, 0);
        this.startService(ImageImportService.resumeIntent(this));

        timer = new Timer();
        // Delay 0 gives an immediate first update, followed by one every 700 ms.
        timer.scheduleAtFixedRate(new ProgressUpdater(ProcessImageActivity.this, connection), 0L, 700L);
        tracker.trackProcessingScreen();
    }

    @Override
    protected void onStart() {
        super.onStart();
        DebugFlags.getInstance().processingFlag.log("ProcessImageActivity onStart");
    }

    @Override
    protected void onStop() {
        DebugFlags.getInstance().processingFlag.log("ProcessImageActivity onStop");
        super.onStop();
    }

}
