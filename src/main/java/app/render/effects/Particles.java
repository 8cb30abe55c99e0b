/*
 * Draws textured point particles with additive blending. Position, texture coordinate and size
 * attributes are passed 1 as their second argument, unlike the other executors, which pass a
 * configured maximum. The config is read only for the validation flag and is not stored. onEnter
 * turns off depth writes and sets additive blending, onPrepare checks that positions and texCoords
 * hold equal counts and draws points, and onRelease restores the GL state. No extra pass or
 * refresh is requested.
 */
package app.render.effects;

import app.debug.VisualizationException;
import app.gameloop.ShaderIds;
import app.pool.PoolConfig;
import app.render.gl.resource.Attribute;
import app.render.gl.resource.FloatUniform;
import app.render.gl.resource.ParameterList;
import app.render.gl.resource.ProgramCatalog;
import app.render.gl.resource.ShaderExecutor;
import app.render.gl.resource.TextureUniform;
import app.render.gl.resource.Uniform;
import app.render.gl.resource.ViewportSize;

import android.opengl.GLES20;

public class Particles extends ShaderExecutor {
  /**
   * Field initializers run after the super call returns and before the constructor body, so all of
   * these exist when setParameters lists them.
   */
  public final Attribute positions = new Attribute("a_Position", 1, 4);
  public final Attribute texCoords = new Attribute("a_TextureMapCoordinates", 1, 2);
  public final Attribute sizes = new Attribute("a_ParticleSize", 1, 1);
  public final TextureUniform textureUnitMask = new TextureUniform("u_TextureUnitMask", 0);
  public final TextureUniform textureUnitMap = new TextureUniform("u_TextureUnitMap", 1);
  public final FloatUniform maxPointSize = new FloatUniform("u_MaxPointSize");

  public Particles (final ProgramCatalog catalog, final PoolConfig config) throws VisualizationException {
    // The config is used only here and no reference to it is kept.
    super(new ViewportSize(ShaderIds.particle_vertex_shader, ShaderIds.particle_fragment_shader), false, catalog, config.isValidatingPrograms());
    
    setParameters(new ParameterList(
        new Attribute[] {
            positions,
            texCoords,
            sizes},
        new Uniform[] {
            matrixUniform,
            textureUnitMask,
            textureUnitMap,
            maxPointSize}));
  }

  @Override
  protected void onEnter(ShaderExecutor previous) {
    // Depth writes stay off while blended particles draw and are turned back on in onRelease.
    GLES20.glDepthMask(false);
    GLES20.glEnable(GLES20.GL_BLEND);
    // Always additive blending here, whatever config.isAdvancedBlending() returns.
    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
  }

  @Override
  protected void onPrepare() throws VisualizationException {
    // Only positions and texCoords are compared; the draw count is taken from positions.
    if (positions.getPointCount() != texCoords.getPointCount()) {
      throw new VisualizationException("Count of coordinates and colors elements are not equal");
    }
    
    // A zero point count draws nothing.
    GLES20.glDrawArrays(GLES20.GL_POINTS, 0, positions.getPointCount());
  }

  @Override
  protected void onRelease() {
    // Undoes the blend and depth-write changes made in onEnter.
    GLES20.glDisable(GLES20.GL_BLEND);
    GLES20.glDepthMask(true);
  }

  @Override
  protected boolean hasPendingFrames() {
    // All particles go out in one draw, so no further pass is reported.
    return false;
  }

  @Override
  protected boolean needsUniformRefresh() {
    return false;
  }

  @Override
  protected boolean needsAttributeRefresh() {
    return false;
  }
  

}
