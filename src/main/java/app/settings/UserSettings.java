/*
 * Groups the six settings objects and records when they were built. The no-argument constructor
 * builds each part from hard-coded defaults and sets creationTime to 0. The Context constructor
 * reads each part from default shared preferences and stamps creationTime with
 * System.currentTimeMillis. A parse failure in any part fails the whole construction.
 */
package app.settings;

import android.content.Context;

public class UserSettings {
    public final GridSettings gridSettings;
    public final GridNodeSettings gridNodeSettings;
    public final MacroTextureSettings macroTextureSettings;
    public final LayeringSettings layeringSettings;
    public final RandomDropsSettings randomDropsSettings;
    public final TouchSettings touchSettings;

    /**
     * 0 for a defaults-only instance; otherwise milliseconds since the epoch at construction.
     */
    private final long creationTime;

    public long getCreationTime() {
        return creationTime;
    }

    public UserSettings() {
        gridSettings = new GridSettings();
        gridNodeSettings = new GridNodeSettings();
        macroTextureSettings = new MacroTextureSettings();
        layeringSettings = new LayeringSettings();
        randomDropsSettings = new RandomDropsSettings();
        touchSettings = new TouchSettings();

        creationTime = 0L;
    }

    public UserSettings(Context context) {
        gridSettings = new GridSettings(context);
        gridNodeSettings = new GridNodeSettings(context);
        macroTextureSettings = new MacroTextureSettings(context);
        layeringSettings = new LayeringSettings(context);
        randomDropsSettings = new RandomDropsSettings(context);
        touchSettings = new TouchSettings(context);

        creationTime = System.currentTimeMillis();
    }

    @Override
    public String toString(){
        // Each part's toString brings its own tab indentation and trailing newline, and the header
        // is followed directly by the first part's text.
        StringBuilder sb = new StringBuilder();
        sb.append("UserSettings");
        sb.append(gridSettings);
        sb.append(gridNodeSettings);
        sb.append(macroTextureSettings);
        sb.append(layeringSettings);
        sb.append(randomDropsSettings);
        sb.append(touchSettings);
        return sb.toString();
    }
}
