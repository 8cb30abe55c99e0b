/*
 * Describes the macro texture source as a TextureType, a drawable resource ID and an image path,
 * with "none" as the path when none is stored.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MacroTextureSettings {
    public final TextureType type;
    public final int textureResourceId;
    public final String imagePath;

    public MacroTextureSettings() {
        type = TextureType.DynamicImage;
        textureResourceId = 0;
        imagePath = "none";
    }

    public MacroTextureSettings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // getIdentifier returns 0 when the stored drawable name has no match in this package.
        textureResourceId = context.getResources().getIdentifier(prefs.getString("pref_list_macro_texture_resource_name", "circular_cold_small128"), "drawable", context.getPackageName());
        // valueOf needs an exact TextureType constant name, otherwise it throws
        // IllegalArgumentException; the fallback is DynamicImage's own name.
        type = TextureType.valueOf(prefs.getString("pref_list_macro_texture_type", TextureType.DynamicImage.name()));
        imagePath = prefs.getString("pref_image_path_value", "none");
    }

    @Override
    public String toString() {
        final String terminator = "\n";
        return "\tMacroTextureSettings" + terminator +
                "\t\ttextureResourceId=" + textureResourceId + terminator +
                "\t\ttype=" + type + terminator;
    }
}
