/*
 * On click, builds a plain-text ACTION_SEND with subject and body from resources and opens it
 * through a chooser titled with share_app_via. It then reports the share with the current import
 * count and disables the button with a thanks text.
 */
package com.ellaren.sadshadows.task;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.ellaren.sadshadows.AppPreferences;
import com.ellaren.sadshadows.R;
import com.ellaren.sadshadows.analytics.AdsTracker;

class ShareClickListener implements View.OnClickListener
{
    //----------------------------------------------------------------------
    // Fields 
    //----------------------------------------------------------------------
    final ShareButton shareButton;

    //----------------------------------------------------------------------
    // Constructor 
    //----------------------------------------------------------------------
    ShareClickListener(ShareButton shareButton) {
        this.shareButton = shareButton;
    }

    //----------------------------------------------------------------------
    // Methods 
    //----------------------------------------------------------------------
    @Override
    public void onClick(final View v) {
        final Resources r = shareButton.activity.getResources();
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        final String message = r.getString(R.string.share_app_text_body);
        intent.putExtra(Intent.EXTRA_SUBJECT, r.getString(R.string.share_app_text_subject));
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // createChooser shows the app list every time, even when the user has a default share
        // target.
        shareButton.activity.startActivity(Intent.createChooser(intent, r.getString(R.string.share_app_via)));
        new AdsTracker(shareButton.activity).trackShareApp(AppPreferences.getImportCount(shareButton.activity));
        // Disabled to stop repeated shares; unlike rating, nothing is written to preferences, so
        // the share button returns on the next import.
        shareButton.button.setEnabled(false);
        shareButton.button.setText(R.string.process_screen_share_button_thanks);
    }
}
