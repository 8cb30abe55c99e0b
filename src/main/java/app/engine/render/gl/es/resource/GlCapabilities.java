/*
 * Asks the activity manager for the device configuration to tell whether OpenGL ES 2.0 is
 * available.
 */
package app.engine.render.gl.es.resource;

import android.app.ActivityManager;
import android.content.Context;

/**
 * What the device's OpenGL ES reports.
 */
public class GlCapabilities
{
	/**
	 * True when the device's configuration reports OpenGL ES 2.0 or more.
	 */
	public static boolean isEs2Supported(Context context)
	{
		final ActivityManager activityManager =
				(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// The major version sits in the upper 16 bits of reqGlEsVersion, so 0x20000 is 2.0 and
		// every later version passes.
		return activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
	}
}
