/*
 * Turns the button with the given id into a rate-the-app button: red background, rate text, and a
 * RateClickListener that reaches back through the activity and button fields. All the work happens
 * in the constructor.
 */
package com.ellaren.sadshadows.task;

import android.app.Activity;
import android.widget.Button;

import com.ellaren.sadshadows.R;

public class RateButton
{
    //----------------------------------------------------------------------
    // Fields 
    //----------------------------------------------------------------------
    final Activity activity;
    final Button button; 

    //----------------------------------------------------------------------
    // Constructor 
    //----------------------------------------------------------------------
    public RateButton(final Activity activity, final int id) {
        this.activity = activity;
        this.button = (Button) this.activity.findViewById(id);
        button.setOnClickListener(new RateClickListener(this));
        button.setBackgroundColor(activity.getResources().getColor(R.color.red));
        button.setText(R.string.process_screen_rate_button);
    }

}
