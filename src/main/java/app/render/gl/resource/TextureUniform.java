/*
 * A sampler uniform whose integer value is a fixed texture unit set at construction; apply binds
 * the assigned Texture on that unit and then uploads the unit number.
 */
package app.render.gl.resource;

import android.opengl.GLES20;

import app.debug.VisualizationException;

public class TextureUniform extends IntUniform {
	private Texture texture;
	
	public TextureUniform(String name, int unit) throws VisualizationException {
		super(name);
		// Calls the parent's setValue because this class's override always throws.
		super.setValue(unit);
	}

	@Override
	void apply(int location) throws VisualizationException {
		// Unit 2 activates GL_TEXTURE2, binds the texture there, switches back to GL_TEXTURE0 and
		// uploads 2. setTexture must have been called first, because texture starts null.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + super.getValue());
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getId());
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		super.apply(location);
	}
	
	public void setTexture(Texture texture){
		this.texture = texture;
	}
	
	public Texture getTexture(){
		return texture;
	}
	

	
	@Override
	public void setValue(int value) throws VisualizationException {
		throw new VisualizationException("Use setTexture instead");
	}
	
}
