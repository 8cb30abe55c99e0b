/*
 * Keeps one Texture per resource id and one per path, creating each on first lookup, and lets the
 * whole set be invalidated or refreshed at once; ExecutorRenderer calls releaseUnused on each new
 * surface.
 */
package app.render.gl.resource;

import android.util.SparseArray;

import app.debug.DebugFlags;
import app.debug.VisualizationException;

import java.util.HashMap;
import java.util.Map;

public class TextureCatalog {
	private final SparseArray texturesById;
	private final Map texturesByPath;

	public TextureCatalog() {
		texturesById = new SparseArray(10);
		texturesByPath = new HashMap(10);
	}

	public Texture getById(int id) {
		Texture texture = (Texture) texturesById.get(id);
		if (texture == null) {
			texture = new TextureById(id);
			texturesById.put(id, texture);
		}
		return texture;
	}

	/**
	 * Keyed by path alone: a later call with the same path but a different defaultPath or
	 * defaultResource gets the first FileTexture, built with the first call's defaults.
	 */
	public Texture getByPath(String path, String defaultPath, int defaultResource) throws VisualizationException {
		Texture texture = (Texture) texturesByPath.get(path);
		if (texture == null) {
			texture = new FileTexture(path, defaultPath, defaultResource);
			texturesByPath.put(path, texture);
		}
		return texture;
	}

	public synchronized void markAllToReload() {
		DebugFlags.getInstance().flowFlag.log("SPTextureCatalog markAllToReload textures");
		// The SparseArray is walked by index with valueAt, from 0 to size() - 1.
		for (int i = 0; i < texturesById.size(); i++) {
			((Texture) texturesById.valueAt(i)).invalidate();
		}
		for (Object o : texturesByPath.values()) {
			Texture t = (Texture) o;
			t.invalidate();
		}
	}

	public synchronized void releaseUnused() {
		DebugFlags.getInstance().flowFlag.log("SPTextureCatalog markAllToReload textures");
		for (int i = 0; i < texturesById.size(); i++) {
			// refresh is called on every texture, but a false result is logged only for id
			// textures.
			if (!((Texture) texturesById.valueAt(i)).refresh()) {
				DebugFlags.getInstance().glFlag.log("Texture is preserved!");
			}
		}
		for (Object o : texturesByPath.values()) {
			Texture t = (Texture) o;
			t.refresh();
		}
	}
}
