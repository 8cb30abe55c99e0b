/*
 * Holds grid appearance settings: a drawable resource ID for the shape texture, whether that
 * texture is inverted, and an element size ratio. The no-argument defaults are resource 0, no
 * inversion and 36.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GridSettings {
    public final int shapeTextureResourceId;
    public final boolean shapeTextureInversion;
    public final float elementSizeRatio;

    public GridSettings() {
        shapeTextureResourceId = 0;
        shapeTextureInversion = false;
        elementSizeRatio = 36;
    }

    public GridSettings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // getIdentifier looks up the stored drawable name in this package and returns 0 when no
        // such drawable exists.
        shapeTextureResourceId = context.getResources().getIdentifier(prefs.getString("pref_list_shape_texture_resource_name", "hexagon_cell_866to128small128"), "drawable", context.getPackageName());
        shapeTextureInversion = prefs.getBoolean("pref_shape_texture_inversion", false);
        // The ratio is stored as a string preference, so a non-numeric value makes parseFloat
        // throw NumberFormatException.
        elementSizeRatio = Float.parseFloat(prefs.getString("pref_list_elemant_size", "36"));
    }

    @Override
    public String toString() {
        final String terminator = "\n";
        return "\tGridSettings" + terminator +
                "\t\tshapeTextureResourceId=" + shapeTextureResourceId + terminator +
                "\t\tshapeTextureINversion=" + shapeTextureInversion + terminator +
                "\t\telemetSizeRatio=" + elementSizeRatio + terminator;
    }
}
