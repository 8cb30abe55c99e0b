package app.wallpaper;

import app.debug.DebugFlags;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

/**
 * This view is never attached to a window. Overriding getHolder makes GLSurfaceView render onto
 * the wallpaper engine's surface instead, once the engine is known.
 */
class WallpaperSurfaceView extends GLSurfaceView
{
	final WallpaperEngine engine;

	WallpaperSurfaceView(WallpaperEngine engine, Context context)
	{
		super(context);
		this.engine = engine;
		// GLSurfaceView's constructor registered on getHolder() before engine was set.
		engine.getSurfaceHolder().addCallback(this);

		DebugFlags.getInstance().flowFlag.log("WallpaperGLSurfaceView constructor");
	}
	
	@Override
	public SurfaceHolder getHolder()
	{
		DebugFlags.getInstance().flowFlag.log("WallpaperGLSurfaceView getHolder");
		return engine == null ? super.getHolder() : engine.getSurfaceHolder();
	}

	/**
	 * The view is never attached, so the engine's destroy stands in for the window's detach.
	 */
	void onDestroy()
	{
		super.onDetachedFromWindow();
	}
}
