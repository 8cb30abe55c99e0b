/*
 * Runs the image-change flow as a small state machine split between onActivityResult and onResume.
 * First the gallery picker runs (REQUEST_IMAGE_GET), then ProcessImageActivity
 * (REQUEST_IMAGE_IMPORT), then the system live wallpaper chooser (REQUEST_WALLPAPER_CHOOSER) if
 * the wallpaper service is not running. onActivityResult only sets the pendingImport and
 * needsWallpaperChooser flags and the srcPath extra. Android calls onResume right after a result
 * is delivered, and onResume reads those flags to launch the next screen. Each resume also starts
 * and binds ImageImportService, so an import already running sends the user back to the progress
 * screen instead of the picker.
 */
package com.ellaren.sadshadows.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import app.debug.DebugFlags;

import com.ellaren.sadshadows.MainWalpaperService;
import com.ellaren.sadshadows.analytics.AdsTracker;

public class SadShadowsMainActivity extends Activity 
{
    //----------------------------------------------------------------------
    // Constants
    //----------------------------------------------------------------------
    private static final int REQUEST_IMAGE_GET = 1;
    private static final int REQUEST_IMAGE_IMPORT = 2;
    private static final int REQUEST_WALLPAPER_CHOOSER = 3;

    //----------------------------------------------------------------------
    // Fields
    //----------------------------------------------------------------------
    private Intent pickIntent = null;
    private Intent processIntent = null;
    /**
     * Set after a successful import when the wallpaper service is not running; the next onResume
     * opens the chooser instead of the pick/import steps.
     */
    private boolean needsWallpaperChooser = false;
    /**
     * True after a successful pick, or when the service is found processing; cleared by a failed
     * import so that the next resume reopens the picker.
     */
    private boolean pendingImport = false;
    private LocalServiceConnection connection;
    private AdsTracker tracker;

    //----------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------
    public SadShadowsMainActivity() {
        DebugFlags.getInstance().processingFlag.log("PickAnImageActivity new");
    }

    //----------------------------------------------------------------------
    // Methods
    //----------------------------------------------------------------------
    @SuppressWarnings("deprecation")
    private String getImagePath(Intent data) {
        // Resolves the picked content URI to a file path through the MediaStore DATA column. With
        // no cursor, no row or no such column the path is null.
        final Uri targetUri = data.getData();
        final String[] filePathColumn = {
            MediaStore.Images.Media.DATA
        };
        final Cursor cursor = getContentResolver().query(targetUri, filePathColumn, null, null, null);
        if (cursor == null) return null;
        try {
            final int column = cursor.getColumnIndex(filePathColumn[0]);
            return cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE_GET) {
            if (resultCode == RESULT_OK) {
                DebugFlags.getInstance().processingFlag.log("GET RESULT_OK");
                final String imagePath = getImagePath(data);
                DebugFlags.getInstance().flowFlag.log("Image path=<" + imagePath + ">");
                // The path may be null. It is still forwarded, and ImageImportService then ignores
                // the start because srcPath is absent.
                processIntent.putExtra("srcPath", imagePath);
                this.pendingImport = true;
            }
            else {
                // A cancelled pick ends the whole flow.
                tracker.trackImageChangeFailedPick();
                DebugFlags.getInstance().processingFlag.log("GET RESULT_notOK");
                finish();
            }
        }
        else if (requestCode == REQUEST_IMAGE_IMPORT) {
            if (resultCode == RESULT_OK) {
                DebugFlags.getInstance().processingFlag.log("IMPORT RESULT_OK");
                // Wallpaper service not running - ask the user to set it
                if (!MainWalpaperService.isServiceRunning(this)) {
                    tracker.trackWallpaperNotSet();
                    needsWallpaperChooser = true;
                }
                else {
                    // The wallpaper is already running and shows the new image, so nothing else is
                    // needed.
                    needsWallpaperChooser = false;
                    finish();
                }
            }
            else {
                DebugFlags.getInstance().processingFlag.log("IMPORT RESULT_notOK");
                // A cancelled import (for example, Back on the progress screen) sends the next
                // resume to the picker.
                this.pendingImport = false;
            }
        }
        else if (requestCode == REQUEST_WALLPAPER_CHOOSER) {
            // Any result from the chooser, including a cancel, ends the flow.
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugFlags.getInstance().processingFlag.log("PickAnImageActivity onCreate");

        this.pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // finish only schedules the close, so the rest of onCreate still runs and the fields are
        // set.
        if (this.pickIntent.resolveActivity(getPackageManager()) == null) {
            finish();
        }
        this.processIntent = new Intent(SadShadowsMainActivity.this, ProcessImageActivity.class);
        connection = new LocalServiceConnection();
        tracker = new AdsTracker(this);

    }

    @Override
    protected void onDestroy() {
        DebugFlags.getInstance().processingFlag.log("PickAnImageActivity onDestroy");
        super.onDestroy();
    }

    @Override 
    protected void onPause() {
        DebugFlags.getInstance().processingFlag.log("PickAnImageActivity onPause");
        // Balances the bind made in every onResume.
        unbindService(connection);
        super.onPause();
    }

    @SuppressWarnings("deprecation")
    @Override 
    protected void onResume() {
        super.onResume();
        DebugFlags.getInstance().processingFlag.log("PickAnImageActivity onResume");

        // With no command extra, this reaches the service's default branch and starts no import;
        // it only makes sure the service exists so that the flags-0 bind can connect.
        startService(new Intent(this, ImageImportService.class));
        bindService(new Intent(SadShadowsMainActivity.this, ImageImportService.class), connection, 0);

        if (needsWallpaperChooser) {
            DebugFlags.getInstance().processingFlag.log("PickAnImageActivity ACTION_LIVE_WALLPAPER_CHOOSER starts");
            tracker.trackLwpConfirmScreen();
            try {
                // Names the app's own live wallpaper service so the system preview opens on it
                // directly.
                final ComponentName component = new ComponentName(
                        MainWalpaperService.class.getPackage().getName(),
                        MainWalpaperService.class.getName());
                final Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
                intent.putExtra("SET_LOCKSCREEN_WALLPAPER", true);
                this.startActivityForResult(intent, REQUEST_WALLPAPER_CHOOSER);
            }
            catch (ActivityNotFoundException e) {
                tracker.trackLwpConfirmError();
                DebugFlags.getInstance().processingFlag.log("PickAnImageActivity exception in ACTION_CHANGE_LIVE_WALLPAPER");
                // Fallback to the generic live wallpaper list when the direct preview cannot be
                // shown.
                try {
                    this.startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), REQUEST_WALLPAPER_CHOOSER);
                }
                catch (ActivityNotFoundException e1) {
                    tracker.trackLwpChooseError();
                    DebugFlags.getInstance().processingFlag.log("PickAnImageActivity exception in ACTION_LIVE_WALLPAPER_CHOOSER");
                    // Last resort when neither chooser exists: manual instructions in a dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Problem occured!");
                    builder.setMessage(
                            "Please, set Sad Shadows Live Wallpaper manually: \n" +
                                    "1) Long press on the screen \n" +
                                    "2) Choose \"Live wallpaper\" for \"Home and lock screen\" \n" +
                                    "3) Choose \"Sad Shadows Live Wallpaper\" \n" +
                                    "4)Press \"Set as wallpaper\". \n" +
                                    "5) Launch again \n" + "Thanks!");
                    // The flow ends once the user has read the steps and closed the dialog.
                    builder.setPositiveButton(android.R.string.yes, (dialog, which) -> finish());
                    // Not cancelable, so Back cannot dismiss the dialog without going through the
                    // button that ends the flow.
                    builder.setCancelable(false);
                    builder.create();
                    builder.show();
                }

            }
        }
        else {
            // A service that is still processing makes the import pending, so returning to the app
            // reopens the progress screen rather than the picker.
            if (connection.getService().getState() == ProcessingState.Processing) {
                this.pendingImport = true;
            }
            if (this.pendingImport) {
                DebugFlags.getInstance().processingFlag.log("PickAnImageActivity " + "startActivityForResult(imageProcess, REQUEST_IMAGE_IMPORT)");
                this.startActivityForResult(processIntent, REQUEST_IMAGE_IMPORT);
            }
            else {
                DebugFlags.getInstance().processingFlag.log("PickAnImageActivity " + "startActivityForResult(imagePick, REQUEST_IMAGE_GET)");
                tracker.trackImagePickScreen();
                this.startActivityForResult(this.pickIntent, REQUEST_IMAGE_GET);
            }
        }
    }

    @Override
    protected void onStart() {
        DebugFlags.getInstance().processingFlag.log("PickAnImageActivity onStart");
        // Every start of this screen, including returns from child screens, is reported as an
        // initiation.
        tracker.trackImageChangeInitiated();
        super.onStart();
    }

    @Override
    protected void onStop() {
        DebugFlags.getInstance().processingFlag.log("PickAnImageActivity onStop");
        super.onStop();
    }
}
