/*
 * Holds whether random drops are on and their interval in seconds. The no-argument constructor
 * uses 2 seconds, but a missing preference in the Context constructor gives 0.5.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RandomDropsSettings {
    public final boolean on;
    public final float timeIntervalSec;

    public RandomDropsSettings() {
        on = true;
        timeIntervalSec = 2;
    }

    public RandomDropsSettings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        on = prefs.getBoolean("pref_random_drops_on", true);
        // parseFloat throws NumberFormatException for a non-numeric stored string.
        timeIntervalSec = Float.parseFloat(prefs.getString("pref_list_random_drops_interval", "0.5"));
    }

    @Override
    public String toString() {
        final String terminator = "\n";
        return "\tRandomDropsSettings " + terminator +
                "\t\ton=" + on + terminator +
                "\t\ttimeIntervalSec=" + timeIntervalSec + terminator;
    }
}
