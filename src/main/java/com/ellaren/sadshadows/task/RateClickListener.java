/*
 * Opens the app's store listing on click, trying the market URI first and falling back to the web
 * listing when no activity handles it. It then records the rating in preferences, reports it with
 * the current import count, and disables the button with a thanks text.
 */
package com.ellaren.sadshadows.task;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ellaren.sadshadows.AppPreferences;
import com.ellaren.sadshadows.R;
import com.ellaren.sadshadows.analytics.AdsTracker;

class RateClickListener implements View.OnClickListener
{
    //----------------------------------------------------------------------
    // Fields 
    //----------------------------------------------------------------------
    final RateButton rateButton;

    //----------------------------------------------------------------------
    // Constructor 
    //----------------------------------------------------------------------
    RateClickListener(RateButton rateButton) {
        this.rateButton = rateButton;
    }

    //----------------------------------------------------------------------
    // Methods 
    //----------------------------------------------------------------------
    @Override
    public void onClick(final View v) {
        // The package name identifies the listing in both URIs.
        Uri uri = Uri.parse("market://details?id=" + rateButton.activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            rateButton.activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            rateButton.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + rateButton.activity.getPackageName())));
        }
        // The app is marked as rated as soon as the store is opened, so ProcessImageActivity shows
        // the share button from then on.
        AppPreferences.markRated(rateButton.activity);
        new AdsTracker(rateButton.activity).trackRateApp(AppPreferences.getImportCount(rateButton.activity));
        // The button is disabled so that a second tap cannot repeat the store launch or the
        // report.
        rateButton.button.setEnabled(false);
        rateButton.button.setText(R.string.process_screen_share_button_thanks);
    }
}
