/*
 * A 2x2 matrix uniform holding a rotation; it is all zeros until setRotation is called.
 */
package app.render.gl.resource;

import android.opengl.GLES20;

public class Mat2Uniform extends Uniform {
	private final int size = 4;
	private float[] matrix;
	
	public Mat2Uniform(String name ) {
		super(name);
		matrix = new float[size];
	}

	/**
	 * The angle is in radians. The values are stored column-major, as glUniformMatrix2fv reads
	 * them with transpose false, so the matrix is [cos -sin; sin cos]. For example, π/2 stores 0,
	 * 1, -1, 0 and turns (1, 0) into (0, 1).
	 */
	public void setRotation(double angle) {
		matrix[0] = (float) Math.cos(angle);
		matrix[1] = (float) Math.sin(angle);
		matrix[2] = (float) -Math.sin(angle);
		matrix[3] = (float) Math.cos(angle);
	}
	
	@Override
	void apply(int location) {
		GLES20.glUniformMatrix2fv(location, 1, false, matrix, 0);
	}
}
