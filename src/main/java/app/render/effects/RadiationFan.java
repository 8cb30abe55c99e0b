/*
 * Draws a radiation fan mesh with its own shader and the same texture and time uniform layout as
 * GalaxyRadiation. Positions carry four components and texture coordinates three, and both are
 * sized by the configured maximum fan vertex count. onEnter turns off depth writes and picks alpha
 * or additive blending from the config. onPrepare checks that both attributes hold equal counts,
 * then issues one draw with drawMode. onRelease restores blending and depth writes, and all three
 * flag overrides return false.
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

public class RadiationFan extends ShaderExecutor {
  public final Attribute positions;
  public final Attribute texCoords;
  public final TextureUniform radiationTexture;
  public final TextureUniform fadingTexture;
  public final TextureUniform cloudNoiseTexture;
  public final TextureUniform normalNoiseTexture;
  public final FloatUniform time;
  
  /**
   * Public so callers can change the primitive; a triangle strip by default, passed unchanged to
   * glDrawArrays.
   */
  public int drawMode = GLES20.GL_TRIANGLE_STRIP;
  
  private final ProgramCatalog catalog;
  private final PoolConfig config;
  
  public RadiationFan (final ProgramCatalog catalog, final PoolConfig config) throws VisualizationException {
    super(new ViewportSize(ShaderIds.eye_galaxy_radiation_fan_vertex_shader, ShaderIds.eye_galaxy_radiation_fan_fragment_shader), false, catalog, config.isValidatingPrograms());
    this.catalog = catalog;
    this.config = config;
    
    // Both attributes get their capacity from getMaxFanVertexCount(), so they can hold equal counts.
    positions = new Attribute("a_v3_Position", config.getMaxFanVertexCount(), 4);
    texCoords = new Attribute("a_v3_TexCoord", config.getMaxFanVertexCount(), 3);
    
    // Units 0, 1, 3 and 4 are taken, as in GalaxyRadiation; unit 2 is left free.
    radiationTexture = new TextureUniform("radiation", 0);
    fadingTexture = new TextureUniform("fading", 1);
    cloudNoiseTexture = new TextureUniform("noise2DCloud", 3);
    normalNoiseTexture = new TextureUniform("noise2DNormal", 4);
    // The name must match the fan shader's uniform, which differs from the name GalaxyRadiation
    // uses.
    time = new FloatUniform("u_f_Time");

    setParameters(new ParameterList(
        new Attribute[] {
            positions,
            texCoords},
        new Uniform[] {
            matrixUniform,
            radiationTexture,
            fadingTexture,
            cloudNoiseTexture,
            normalNoiseTexture,
            time}));
  }

  @Override
  protected void onEnter(ShaderExecutor previous) {
    GLES20.glDepthMask(false);
    GLES20.glEnable(GLES20.GL_BLEND);
    if (config.isAdvancedBlending()) {
      // Alpha blending: a source of 1.0 with alpha 0.5 over 0.2 gives 0.5 + 0.1 = 0.6.
      GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA); //advanced blend
    } else {
      // Additive blending: colours add up and source alpha is ignored.
      GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE); // simple blend
    }
  }

  @Override
  protected void onPrepare() throws VisualizationException {
    
    // Throws before drawing, because the draw count comes from positions alone.
    if (positions.getPointCount() != texCoords.getPointCount()) {
      throw new VisualizationException("Count of coordinates and texture coordinates elements are not equal");
    }
    
    // Draws positions.getPointCount() vertices from index 0 with the chosen primitive.
    GLES20.glDrawArrays(drawMode, 0, positions.getPointCount());
  }

  @Override
  protected void onRelease() {
    // Restores the state onEnter changed.
    GLES20.glDisable(GLES20.GL_BLEND);
    GLES20.glDepthMask(true);
  }

  @Override
  protected boolean hasPendingFrames() {
    // The whole fan is drawn in one call.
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
