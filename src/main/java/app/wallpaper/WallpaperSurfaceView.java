package app.wallpaper;

import app.debug.DebugFlags;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

/**
 * This view is never attached to a window. Overriding getHolder makes GLSurfaceView render onto
 * the wallpaper engine's surface instead.
 */
class WallpaperSurfaceView extends GLSurfaceView
{
	final WallpaperEngine engine;

	WallpaperSurfaceView(WallpaperEngine engine, Context context)
	{
		super(context);
		this.engine = engine;

		DebugFlags.getInstance().flowFlag.log("WallpaperGLSurfaceView constructor");
	}
	
	@Override
	public SurfaceHolder getHolder()
	{
		DebugFlags.getInstance().flowFlag.log("WallpaperGLSurfaceView getHolder");
		return engine.getSurfaceHolder();
	}
}
