/*
 * Forwards every broadcast it receives to the engine's restartGame; WallpaperEngine sets the
 * filter that decides which broadcasts arrive.
 */
package app.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RecreateReceiver extends BroadcastReceiver
{
	private final WallpaperEngine engine;

	public RecreateReceiver(WallpaperEngine engine)
	{ this.engine = engine; }

	@Override
	public void onReceive(Context context, Intent intent)
	{ engine.restartGame(); }
}
