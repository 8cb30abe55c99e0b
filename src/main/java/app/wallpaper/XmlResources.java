/*
 * Holds integer resource ids for XML resources. preferences is passed to setDefaultValues and
 * addPreferencesFromResource.
 */
package app.wallpaper;

public final class XmlResources
{
	public static final int
		preferences = 2131034113,
		hexagon_wallpaper = 2131034112;
}
