/*
 * Holds two grid node flags, on and dynamicColor. The no-argument constructor sets both to true,
 * and the Context constructor reads them from default shared preferences, falling back to true for
 * missing keys.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GridNodeSettings {
    public final boolean on;
    public final boolean dynamicColor;

    public GridNodeSettings() {
        on = true;
        dynamicColor = true;
    }

    public GridNodeSettings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        on = prefs.getBoolean("pref_grid_node_on", true);
        dynamicColor = prefs.getBoolean("pref_grid_node_dynamic_color", true);
    }

    @Override
    public String toString() {
        // Each line is tab-indented so this block nests under the UserSettings.toString header.
        final String terminator = "\n";
        return "\tGridNodeSettings" + terminator +
                "\t\ton=" + on + terminator +
                "\t\tdynamicColor=" + dynamicColor + terminator;
    }
}
