/*
 * Copies a shape's vertices into another array, adding a fixed offset to each coordinate.
 */
package app.render.gl.shape;

import app.debug.VisualizationException;

public class VertexTranslator {
	public static void translate(Shape original, float[] dst, float xOffset, float yOffset, float zOffset) throws VisualizationException {
		// Only dst is size-checked. Just the first 3 * vertexCount entries are written and the
		// rest keep their values. Because each index is read before it is written, dst may be the
		// shape's own array.
		if (dst.length < original.getVertexCount() * 3) {
			throw new VisualizationException("Too small destination for traansform");
		}
		float[] originalVertices = original.getVertices();
		for (int i = 0; i < original.getVertexCount(); i++) {
			dst[i * 3 + 0] = originalVertices[i * 3 + 0] + xOffset;
			dst[i * 3 + 1] = originalVertices[i * 3 + 1] + yOffset;
			dst[i * 3 + 2] = originalVertices[i * 3 + 2] + zOffset;
		}
	}
}
