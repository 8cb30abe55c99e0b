/*
 * A texture whose GL object comes from a file path when that path differs from the default and
 * exists as an asset, and otherwise from a resource id. isInvalid reports whether the fallback to
 * the id was taken.
 */
package app.render.gl.resource;

import android.content.Context;

import app.debug.DebugFlags;
import app.debug.VisualizationException;
import app.image.AssetChecker;

public class FileTexture extends Texture {
	private boolean loadedById = false;
	private final String path;
	private final String defaultPath;
	private final int resourceId;

	public FileTexture(String path, String defaultPath, int resourceId) throws VisualizationException {
		// Only the two paths are checked; resourceId is taken as given.
		if ((path == null) || (defaultPath == null)) {
			throw new VisualizationException("Creating file texture with null file");
		}
		this.resourceId = resourceId;
		this.path = path;
		this.defaultPath = defaultPath;
	}

	@Override
	protected int createTexture(Context context) throws VisualizationException {
		// Paths compare case-insensitively. A path equal to the default is loaded by id without
		// counting as a fallback.
		if (!path.equalsIgnoreCase(defaultPath)) {
			if (AssetChecker.exists(context, path)) {
				loadedById = false;
				DebugFlags.getInstance().flowFlag.log("Loading alternated texture <" + getClass() + "> by path="
						+ path + ">");
				return TextureLoader.loadFile(path);
			} else {
				// Only this branch sets loadedById, which isInvalid returns, so a requested path
				// missing from the assets is the only case reported as invalid.
				loadedById = true;
				DebugFlags.getInstance().flowFlag.log("Loading alternated texture incorrectly <" + getClass()
						+ "> by id.");
				return TextureLoader.loadResource(context, resourceId);
			}
		} else {
			loadedById = false;
			DebugFlags.getInstance().flowFlag.log("Loading alternated texture <" + getClass() + "> by id.");
			return TextureLoader.loadResource(context, resourceId);
		}
	}

	@Override
	protected boolean isInvalid() {
		return loadedById;
	}
}
