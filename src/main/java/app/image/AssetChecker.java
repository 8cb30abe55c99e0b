/*
 * Holds an AssetManager, but exists answers only by asking the file system whether the absolute
 * path names an existing file.
 */
package app.image;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;

/**
 * Tells whether an image that the settings name (an absolute file path) is there to load.
 */
public class AssetChecker
{
	private final AssetManager assets;

	public AssetChecker(AssetManager assets)
	{
		this.assets = assets;
	}

	public static boolean exists(Context context, String path)
	{
		return new File(path).exists();
	}
}
