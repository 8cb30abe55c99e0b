/*
 * Creates OpenGL ES 2.0 texture objects from bitmaps decoded from a resource or a file, and checks
 * or deletes them by name. Like every GLES20 call, these need a current GL context on the calling
 * thread.
 */
package app.render.gl.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.debug.VisualizationException;
import app.image.BitmapLoader;

public class TextureLoader {
	private static int uploadBitmap(Bitmap bitmap) throws VisualizationException {
		final int[] textureHandle = new int[1];
		// 0 is never a generated texture name, so a 0 handle throws before anything is bound.
		GLES20.glGenTextures(1, textureHandle, 0);
		if (textureHandle[0] == 0) {
			throw new VisualizationException("Could not generate a new OpenGL texture object.");
		}
		// Bind to the texture in OpenGL
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);
		// Set filtering
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		// Linear filtering is used for both minification and magnification and no mipmaps are
		// generated, so level 0 below is the only level.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		// Recycle the bitmap, since its data has been loaded into OpenGL.
		bitmap.recycle();
		// Unbinds the 2D target so later texture calls on the active unit cannot change this
		// texture.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		return textureHandle[0];
	}

	public static int loadResource(Context context, int resourceId) throws VisualizationException {
		Bitmap bitmap = BitmapLoader.loadResource(context, resourceId);
		int textureHandle = uploadBitmap(bitmap);
		bitmap.recycle();
		return textureHandle;
	}

	public static int loadFile(String path) throws VisualizationException {
		Bitmap bitmap = BitmapLoader.loadFile(path);
		int textureHandle = uploadBitmap(bitmap);
		bitmap.recycle();
		return textureHandle;
	}

	public static boolean isTexture(int textureId) {
		// glIsTexture is true only for a name that has been bound and not deleted.
		return GLES20.glIsTexture(textureId);
	}

	public static void deleteTexture(int textureId) {
		int[] t = { textureId };
		// Binds 0 on the active unit before deleting the single name.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		GLES20.glDeleteTextures(1, t, 0);
	}
}
