/*
 * A four-float vector with an in-place linear blend.
 */
package app.render.gl;

import app.debug.VisualizationException;

public class Vec4 {
	
	public float x, y, z, w;
	
	public Vec4(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	/**
	 * mixture weights v1: 1 gives v1, 0 gives v2, and 0.25 with x values 4 and 0 gives 1. Values
	 * outside [0, 1] throw before any field changes.
	 */
	public void lerp(Vec4 v1, Vec4 v2, float mixture) throws VisualizationException {
		if ((mixture > 1) || (mixture < 0)) {
			throw new VisualizationException("Incorrect mixing ratio.");
		}
		x = v1.x * mixture + (1 - mixture) * v2.x;
		y = v1.y * mixture + (1 - mixture) * v2.y;
		z = v1.z * mixture + (1 - mixture) * v2.z;
		w = v1.w * mixture + (1 - mixture) * v2.w;
	}
}
