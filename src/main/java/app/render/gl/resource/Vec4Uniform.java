/*
 * A four-float uniform uploaded with glUniform4f; all components are zero until setValue is
 * called.
 */
package app.render.gl.resource;

import android.opengl.GLES20;

public class Vec4Uniform extends Uniform {

	private float x = 0, y = 0, z = 0, w = 0;
	
	public Vec4Uniform(String name) {
		super(name);
	}
	
	
	@Override
	void apply(int location) {
		GLES20.glUniform4f(location, x, y, z, w);
	};

	/**
	 * Copies the first four elements. Extra elements are ignored, and a shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setValue(float[] value) {
		x = value[0];
		y = value[1];
		z = value[2];
		w = value[3];
		
	}

}
