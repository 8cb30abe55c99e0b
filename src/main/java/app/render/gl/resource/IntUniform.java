/*
 * An integer shader uniform that stores a value, 0 until set, and uploads it with glUniform1i in
 * apply.
 */
package app.render.gl.resource;

import android.opengl.GLES20;

import app.debug.VisualizationException;

public class IntUniform extends Uniform {
	private int value = 0;
	
	public IntUniform(String name) {
		super(name);
	}

	public int getValue() {
		return value;
	}
	
	@Override
	void apply(int location) throws VisualizationException {
		GLES20.glUniform1i(location, this.value);
	}

	/**
	 * Declared to throw so a subclass can refuse direct values, as TextureUniform does.
	 */
	public void setValue(int value) throws VisualizationException {
		this.value = value;
	}
}
