/*
 * Runs one live wallpaper instance. The constructor makes the components, the touch queue and a
 * SwapBuffer, all shared by the renderer and each game session. onCreate points a GL surface view
 * at the wallpaper surface, installs an ExecutorRenderer, starts a GameSession and registers a
 * receiver that calls restartGame. Visibility changes pause or resume both rendering and game
 * logic. When preferences have changed since the session loaded its settings, a visibility or
 * touch event rebuilds the session first. onDestroy unregisters the receiver, stops and releases
 * the game and ends the GL thread.
 */
package app.wallpaper;

import app.debug.DebugFlags;
import app.debug.VisualizationException;
import app.pipe.SwapBuffer;
import app.pool.Components;
import app.render.gl.ExecutorRenderer;
import app.render.gl.FrameTimer;
import app.touch.TouchQueue;

import android.content.IntentFilter;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

public class WallpaperEngine extends WallpaperService.Engine
{
	private WallpaperSurfaceView surfaceView;

	private GameSession game;

	private RecreateReceiver recreateReceiver = new RecreateReceiver(this);

	protected FrameTimer frameTimer = null;
	
	private boolean running = true;
	
	final HexagonWallpaperService service;
	
	private TouchQueue inputHandler;
	
	private Components components;
	
	private SwapBuffer doubleBuffer;
	
	
	public WallpaperEngine(HexagonWallpaperService service)
	{
		// service.super() calls the inner Engine class's constructor with the given service as its
		// enclosing instance.
		service.super();
		this.service = service;
		try
		{
			components = new Components();
			inputHandler = new TouchQueue(components.getConfig().getTouchInterval());
			doubleBuffer = new SwapBuffer(100);
		} catch (VisualizationException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Stops the current session and waits for its logic thread before building a replacement from
	 * freshly loaded settings and a new world, so the old and new loops do not run at the same
	 * time.
	 */
	private void recreateGame() throws VisualizationException
	{
		DebugFlags.getInstance().flowFlag
				.log("TokenescapeActivity recreate");

		game.stop();
		game = new GameSession(
				service,
				components,
				doubleBuffer,
				inputHandler,
				service.createGame(
						SettingsFragment.loadSettings(service),
						components)
				);

		game.start();

	}

	public boolean isRunning()
	{ return running; }
	
	/**
	 * Rendering and the old game are paused before the rebuild. The later game.resume acts on the
	 * new session, because recreateGame has replaced game by then.
	 */
	void restartGame()
	{
		running = true;
		surfaceView.onPause();
		game.pause();
		try { recreateGame(); }
		catch (VisualizationException ex) { ex.printStackTrace(); }
		surfaceView.onResume();
		game.resume();
	}

	protected FrameTimer getFrameTimer()
	{ return this.frameTimer; }

	@Override
	public void onCreate(SurfaceHolder surfaceHolder)
	{
		DebugFlags.getInstance().flowFlag
				.log("GLWallpaperEngine onCreate");
		super.onCreate(surfaceHolder);

		try
		{
			surfaceView = new WallpaperSurfaceView(this, service);
			// Requests an ES 2.0 context, matching the check in GameSession, and asks
			// GLSurfaceView to keep the EGL context while paused.
			surfaceView.setEGLContextClientVersion(2);
			surfaceView.setPreserveEGLContextOnPause(true);
			ExecutorRenderer renderer
				= new ExecutorRenderer(
					doubleBuffer,
					service,
					inputHandler,
					components);

			// Kept so getFrameTimer can return it.
			this.frameTimer = renderer.getFrameTimer();

			surfaceView.setRenderer(renderer);

			// Enable incoming event handling
			setTouchEventsEnabled(true);

			// The renderer and the game share doubleBuffer, inputHandler and components; this is
			// how states produced by the logic thread reach the renderer.
			game = new GameSession(
					service,
					components,
					doubleBuffer,
					inputHandler,
					service.createGame(
						SettingsFragment.loadSettings(service),
						components)
					);
			game.start();

			// Register recreate receiver
			IntentFilter filter =
					new IntentFilter("com.ellaren.hexagonwavecore.RECREATE_WALLPAPER");
			// Broadcasts with this action reach restartGame through RecreateReceiver.
			service.registerReceiver(recreateReceiver, filter);
		} catch (VisualizationException ex)
		{
			ex.printStackTrace();
		}
	};

	@Override
	public void onDestroy()
	{
		DebugFlags.getInstance().flowFlag
				.log("GLWallpaperEngine onDestroy");
		super.onDestroy();

		// Unregister recreateReceiver
		service.unregisterReceiver(recreateReceiver);
		// Game release
		game.stop();
		game.release();
		// Ends the GL thread, which no window detach would end.
		surfaceView.onDestroy();
	}

	@Override
	public void onTouchEvent(MotionEvent event)
	{
			// Checked on every touch. If preferences changed since this session's settings were
			// loaded, a toast shows refresh_lwp_service_text and the session is rebuilt before the
			// event is queued.
			if (SettingsFragment.isStale(game.getSettings()))
			{
				Toast.makeText(service,
						service.getResources().getString(
								StringResources.refresh_lwp_service_text),
						Toast.LENGTH_LONG).show();

				surfaceView.onPause();
				game.pause();
				
				try { recreateGame(); }
				catch(VisualizationException ex) { ex.printStackTrace(); }
				
				surfaceView.onResume();
				game.resume();
				
			}
			
			super.onTouchEvent(event);
			// The event goes into the touch queue that the renderer and the game logic loop also
			// receive.
			try { inputHandler.offer(event); }
			catch (VisualizationException ex) { ex.printStackTrace(); }
	}

	@Override
	public void onVisibilityChanged(boolean visible)
	{
		DebugFlags.getInstance().flowFlag
				.log("GLWallpaperEngine onVisibilityChanged: visible="
						+ visible);
		super.onVisibilityChanged(visible);
		if (visible)
		{
			// Check for user settings changes to avoid restarting the service
			// when not needed
			if (SettingsFragment.isStale(game.getSettings()))
			{
				// Unlike restartGame, no pause comes before this rebuild. The resume below then
				// applies to the new session.
				running = true;
				try
				{
					recreateGame();
				} catch (VisualizationException ex)
				{
					ex.printStackTrace(); }
			}
				
			// Restart or resume gl rendering
			surfaceView.onResume();
			game.resume();
		} else
		{
			// Hiding pauses both the GL thread and the game logic, so neither one works while the
			// wallpaper is not shown.
			surfaceView.onPause();
			game.pause();
		}
	};
}
