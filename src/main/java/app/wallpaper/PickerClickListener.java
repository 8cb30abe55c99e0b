/*
 * When the image path preference is clicked, opens ImagePickerActivity from the settings screen
 * and returns true so the click counts as handled.
 */
package app.wallpaper;

import android.content.Intent;
import android.preference.Preference;

class PickerClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;

	PickerClickListener(SettingsFragment fragment)
	{ this.fragment = fragment; }

	@Override
	public boolean onPreferenceClick(Preference arg0)
	{
		Intent i = new Intent(
				fragment.getActivity(), ImagePickerActivity.class);

		fragment.startActivity(i);
		return true;
	}
}
