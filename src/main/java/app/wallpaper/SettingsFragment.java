/*
 * Shows the preference screen and keeps a static cache of UserSettings together with a last-change
 * timestamp. Any preference edit, or a markChanged call from elsewhere, sets that timestamp to the
 * current time. loadSettings rebuilds the cache only when it was created before that time, and
 * isStale lets holders of an older UserSettings detect the change. The static methods are
 * synchronized on the class, so the cache and timestamp are read and written together.
 */
package app.wallpaper;

import app.debug.DebugFlags;
import app.settings.UserSettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

public class SettingsFragment extends PreferenceFragment
	implements SharedPreferences.OnSharedPreferenceChangeListener
{
	private static long lastChangeMillis = 0;
	private static UserSettings cachedSettings = null;

	synchronized static UserSettings loadSettings(Context context)
	{
		// Example: settings created at 1000 ms and a change marked at 1500 ms give 1000 < 1500, so
		// a new UserSettings replaces the cache. Equal times count as fresh.
		if (cachedSettings != null)
		{
			// Check if outdated
			if (cachedSettings.getCreationTime() < lastChangeMillis)
			{
				// Replace stale settings
				cachedSettings = new UserSettings(context);
			}
		} else
		{ cachedSettings = new UserSettings(context); }
		
		return cachedSettings;
	}

	public synchronized static void markChanged()
	{ lastChangeMillis = System.currentTimeMillis(); }

	public synchronized static boolean isStale(UserSettings currentSettings)
	{ return (currentSettings.getCreationTime() < lastChangeMillis); }

	@Override
	public synchronized void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);

		// Load preference file
		addPreferencesFromResource(XmlResources.preferences);
		
		// Customise image path preference
		Preference imagePathPreference = findPreference(
				"pref_image_path");
		// The summary shows the stored image path, or "none" before an image has been picked.
		imagePathPreference.setSummary(
				PreferenceManager.getDefaultSharedPreferences(getActivity()).
				getString("pref_image_path_value", "none")
				);
		imagePathPreference.setOnPreferenceClickListener(
				new PickerClickListener(this));
	}

	/* (non-Javadoc)
	 * @see android.app.Fragment#onPause()
	 */
	@Override
	public synchronized void onPause()
	{
		super.onPause();
		// The listener is active only between onResume and onPause. ImagePickerActivity's edit
		// happens while this screen is covered, so it depends on its own markChanged call.
		getPreferenceScreen().getSharedPreferences().
		unregisterOnSharedPreferenceChangeListener(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Fragment#onResume()
	 */
	@Override
	public synchronized void onResume()
	{
		super.onResume();
		getPreferenceScreen().getSharedPreferences().
		registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public synchronized void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key)
	{
		// Only pref_random_drops gets its summary updated, to "true" or "false". Every key still
		// marks the settings as changed.
		if (key.equals("pref_random_drops"))
		{
			Preference connectionPref = findPreference(key);
			DebugFlags.getInstance().flowFlag
					.log("onSharedPreferenceChanged");

			// Set summary to be the user-description for the selected value
			connectionPref.setSummary(Boolean.toString(
					sharedPreferences.getBoolean(key, false)));
		}
		
		SettingsFragment.markChanged();
	}
}
