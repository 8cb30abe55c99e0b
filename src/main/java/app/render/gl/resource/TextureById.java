/*
 * A texture that always loads its GL object from an Android resource id; unlike FileTexture's
 * fallback case, its isInvalid always returns false.
 */
package app.render.gl.resource;

import android.content.Context;

import app.debug.DebugFlags;
import app.debug.VisualizationException;

public class TextureById extends Texture {
	private final int resourceId;

	public TextureById(int resourceId) {
		this.resourceId = resourceId;
	}

	@Override
	protected int createTexture(Context context) throws VisualizationException {
		DebugFlags.getInstance().flowFlag.log("Loading texture <" + getClass() + "> by id.");
		return TextureLoader.loadResource(context, resourceId);
	}

	@Override
	protected boolean isInvalid() {
		return false;
	}
}
