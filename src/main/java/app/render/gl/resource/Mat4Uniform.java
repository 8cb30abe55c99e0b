/*
 * A 4x4 matrix uniform uploaded column-major with transpose false.
 */
package app.render.gl.resource;

import android.opengl.GLES20;

import app.debug.VisualizationException;

public class Mat4Uniform extends Uniform {
	private final int size = 4 * 4;
	private float[] matrix, buffer;
	
	public Mat4Uniform(String name ) {
		super(name);
		matrix = new float[size];
		buffer = new float[size];
	}

	
	@Override
	void apply(int location) {
		GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
	}


	/**
	 * Copies all 16 values into the uniform's own array, so later changes to the caller's array do
	 * not reach it. Any other length throws and leaves the stored matrix unchanged.
	 */
	public void setMatrix(float[] values) throws VisualizationException {
		if (values.length != size) {
			throw new VisualizationException("Incorrect args");
		}
		for (int i = 0; i < size; i++) {
			matrix[i] = values[i];
		}
	}


}
