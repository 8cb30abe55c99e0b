/*
 * Turns the button with the given id into a share-the-app button: green background, share text,
 * and a ShareClickListener that reaches back through the activity and button fields. All the work
 * happens in the constructor.
 */
package com.ellaren.sadshadows.task;

import android.app.Activity;
import android.widget.Button;

import com.ellaren.sadshadows.R;

public class ShareButton
{
    //----------------------------------------------------------------------
    // Fields 
    //----------------------------------------------------------------------
     final Activity activity;
     final Button button; 

    //----------------------------------------------------------------------
    // Constructor 
    //----------------------------------------------------------------------
    public ShareButton(final Activity activity, final int id) {
        this.activity = activity;
        this.button = (Button) this.activity.findViewById(id);
        button.setOnClickListener(new ShareClickListener(this));
        button.setBackgroundColor(activity.getResources().getColor(R.color.green));
        button.setText(R.string.process_screen_share_button);
    }

}
