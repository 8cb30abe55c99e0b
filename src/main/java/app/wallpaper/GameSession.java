/*
 * Builds and owns one run of the game. The constructor loads the user settings, stores an asset
 * checker in the shared components' config, builds a camera rotation from a fresh origin
 * VoidWorld, requires OpenGL ES 2.0, and wraps the supplied world, rotation, swap buffer and touch
 * queue in a GameLogicLoop. start runs that loop on a new thread, and pause and resume pass
 * straight through to it. stop asks the loop to end and blocks until the thread has died, and
 * release resets pooled objects. start must run before stop, because stop joins the thread that
 * start created.
 */
package app.wallpaper;

import app.gameloop.GameLogicLoop;
import app.debug.DebugFlags;
import app.debug.VisualizationException;
import app.geom.Rotation;
import app.geom.Transform;
import app.image.AssetChecker;
import app.pipe.SwapBuffer;
import app.pool.Components;
import app.pool.Resettable;
import app.engine.render.gl.es.resource.GlCapabilities;
import app.touch.TouchQueue;
import app.world.VoidWorld;
import app.world.World;
import app.settings.UserSettings;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class GameSession
{

	/**
	 * The world the game logic loop simulates, passed in by the caller.
	 */
	private World gameWorld = null;

	/**
	 * Used here only to supply the camera that the rotation transform is built on, and for
	 * logging.
	 */
	private VoidWorld world = null;

	private Transform transformation = null;

	private GameLogicLoop gameLogic = null;

	private Thread gameLogicThread = null;

	// Resource managers
	private AssetChecker assetChecker = null;

	Components components;

	private final UserSettings settings;

	public GameSession(Context context, // Android Context
			Components components, // Components
			SwapBuffer doubleBuffer, // Double buffer for exchanging game states
			TouchQueue inputHandler, // Touch input handler
			World gameWorld) throws VisualizationException
	{
		this.components = components;

		// Retrieve persistent user settings
		PreferenceManager.setDefaultValues(context, XmlResources.preferences,
				false);
		// Get settings
		this.settings = SettingsFragment.loadSettings(context);
		DebugFlags.getInstance().settingsFlag.log(settings.toString());
		DebugFlags.getInstance().startupFlag
				.log("!!!!!!!!!! Game creation");

		// Initialise asset manager
		assetChecker = new AssetChecker(context.getAssets());
		// The same components object is later handed to the GameLogicLoop, so the loop can reach
		// this checker through its config.
		components.getConfig().setAssetChecker(assetChecker);

		DebugFlags.getInstance().startupFlag
				.log("Generating double buffer...");

		DebugFlags.getInstance().startupFlag
				.log("Double buffer generated.");

		DebugFlags.getInstance().startupFlag.log("Generating Worlds...");
		this.gameWorld = gameWorld;
		world = new VoidWorld("<origin>", components);

		DebugFlags.getInstance().startupFlag.log("Worlds generated:");
		DebugFlags.getInstance().startupFlag
				.log(this.gameWorld.toString());
		DebugFlags.getInstance().startupFlag.log(world.toString());

		DebugFlags.getInstance().startupFlag
				.log("Initialising transformation...");
		// The rotation starts at angle 0.0 and uses the step count taken from the shared config.
		transformation = Rotation.create(world.getCamera(), 0.0,
				components.getConfig().getRotationSteps());
		DebugFlags.getInstance().startupFlag
				.log("Transformation generated:");
		DebugFlags.getInstance().startupFlag
				.log(transformation.toString());

		DebugFlags.getInstance().startupFlag
				.log("Initialising Graphics...");
		// Check if the system supports OpenGL ES 2.0.
		final boolean supportsEs2 = GlCapabilities
				.isEs2Supported(context);

		if (supportsEs2)
		{

		} else
		{
			// Without ES 2.0 the user sees a toast and construction throws, so no GameLogicLoop is
			// created for this session.
			Toast.makeText(context, "This device does not support OpenGL ES 2.0.",
					Toast.LENGTH_LONG).show();
			throw new VisualizationException(
					"This device does not support OpenGL ES 2.0."
					);
		}

		// Create game logic loop
		gameLogic = new GameLogicLoop(this.gameWorld, transformation,
				doubleBuffer, inputHandler, components);
	}

	public UserSettings getSettings()
	{
		return this.settings;
}
	public void stop()
	{
		// Join game logic thread
		gameLogic.requestStop();

		// join is repeated because an interrupt ends it early; looping on isAlive means stop
		// returns only once the logic thread has really finished.
		do
		{
			try
			{
				gameLogicThread.join();
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		while (gameLogicThread.isAlive());

		DebugFlags.getInstance().flowFlag.log("Game joined with gameLogicThread");
	}

	public void release()
	{
		// In WallpaperEngine this runs after stop, when the logic thread no longer touches pooled
		// objects.
		Resettable.resetAll();
	}

	public void pause()
	{
		gameLogic.pause();
	}

	public void resume()
	{
		gameLogic.resume();
	}

	public void start()
	{
		DebugFlags.getInstance().startupFlag
				.log("Initialising threads...");
		// A new Thread is made on every start because a Java Thread can be started only once.
		gameLogicThread = new Thread(gameLogic, "TokenescapeGameLogicLoop");
		// Clears any earlier stop request so the loop does not end as soon as the new thread
		// begins.
		gameLogic.cancelStop();
		gameLogicThread.start();
		DebugFlags.getInstance().startupFlag
				.log("============Logic thread started===========");
		DebugFlags.getInstance().startupFlag
				.log("Textures reloaded");
	}

}
