/*
 * Base for named shader uniforms: getLocation looks the name up in a program, and apply sets the
 * value at that location.
 */
package app.render.gl.resource;

import android.opengl.GLES20;

import app.debug.VisualizationException;

public abstract class Uniform extends NamedObject {
	public Uniform(String name) {
		super(name);
	}

	public int getLocation(int program) throws VisualizationException {
		// Queried on every call; glGetUniformLocation returns -1 for a name that is not an active
		// uniform.
		return GLES20.glGetUniformLocation(program, getName());
	}

	abstract void apply(int location) throws VisualizationException;
}
