/*
 * Holds touch sensitivity and a start phase. The no-argument constructor uses 0.2 and pi, while
 * the Context constructor parses string preferences that fall back to 1 for both.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class TouchSettings {
    public final float sensitivity;
    public final float startPhase;

    public TouchSettings() {
        sensitivity = 0.2f;
        startPhase = (float) Math.PI;
    }

    public TouchSettings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // parseFloat throws NumberFormatException for a non-numeric stored string.
        sensitivity = Float.parseFloat(prefs.getString("pref_list_touch_sencetivity", "1"));
        startPhase = Float.parseFloat(prefs.getString("pref_list_start_phase", "1"));
    }

    @Override
    public String toString() {
        final String terminator = "\n";
        return "\tTouchSettigns " + terminator +
                "\t\tsensetivity=" + sensitivity + terminator +
                "\t\tstartPhase=" + startPhase + terminator;
    }
}
