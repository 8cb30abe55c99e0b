/*
 * Base live wallpaper service. Each onCreateEngine call returns a new WallpaperEngine bound to
 * this service. Subclasses supply the World through createGame, which the engine calls with
 * freshly loaded settings whenever it builds or rebuilds a game session.
 */
package app.wallpaper;

import app.debug.DebugFlags;
import app.debug.VisualizationException;
import app.pool.Components;
import app.world.World;
import app.settings.UserSettings;

import android.service.wallpaper.WallpaperService;

public abstract class HexagonWallpaperService extends WallpaperService
{
	protected abstract World createGame(UserSettings userSettings,
			Components components) throws VisualizationException;

	/**
	 * Returns a new Engine instance for the wallpaper service.
	 */
	@Override
	public Engine onCreateEngine()
	{
		DebugFlags.getInstance().flowFlag
				.log("HexagonWaveWalpaperService onCreateEngine");
		return new WallpaperEngine(this);
	}

}
