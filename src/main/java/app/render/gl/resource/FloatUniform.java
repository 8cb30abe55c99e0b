/*
 * A float shader uniform: setValue stores the value, 0 until set, and apply uploads it with
 * glUniform1f at the given location.
 */
package app.render.gl.resource;

import android.opengl.GLES20;

public class FloatUniform extends Uniform {
	private float value = 0;
	
	public FloatUniform(String name) {
		super(name);
	}
	
	public void setValue(float value) {
		this.value = value;
	};
	
	@Override
	void apply(int location) {
		GLES20.glUniform1f(location, value);
	}
}
