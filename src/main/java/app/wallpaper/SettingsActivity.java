/*
 * Puts a SettingsFragment into the window's content view when the activity is first created.
 */
package app.wallpaper;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts SettingsFragment; the live wallpaper's meta-data names it as its settings activity.
 */
public class SettingsActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// On recreation the framework restores the fragment it already holds, so adding one again
		// here would stack a second copy.
		if (savedInstanceState == null)
		{
			getFragmentManager().beginTransaction()
					.replace(android.R.id.content, new SettingsFragment()).commit();
		}
	}
}
