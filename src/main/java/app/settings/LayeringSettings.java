/*
 * Holds a single layer count, 4 by default, which the Context constructor parses from a string
 * preference.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LayeringSettings {
    public final int count;

    public LayeringSettings() {
        count = 4;
    }

    public LayeringSettings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // parseInt throws NumberFormatException if the stored string is not a whole number.
        count = Integer.parseInt(prefs.getString("pref_list_layer_count_name", "4"));
    }

    @Override
    public String toString() {
        final String terminator = "\n";
        return "\tLayeringSettings " + terminator +
                "\t\tcount=" + count + terminator;
    }
}
