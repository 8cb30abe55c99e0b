/*
 * Draws a set of galaxies as GL points with a radiation shader. Each point has four position
 * components and one size value, and both attributes are sized by the configured maximum galaxy
 * count. Callers fill the public attributes, textures and time uniform. onEnter turns off depth
 * writes and turns on blending, and onPrepare checks that the two attributes hold equal counts
 * before one point draw. onRelease restores blending and depth writes, and the three flag
 * overrides return false, so no extra pass or refresh is requested.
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

public class GalaxyRadiation extends ShaderExecutor {
  public final Attribute positions;
  public final Attribute galaxySizes;
  public final TextureUniform radiationTexture;
  public final TextureUniform fadingTexture;
  public final TextureUniform cloudNoiseTexture;
  public final TextureUniform normalNoiseTexture;
  public final FloatUniform time;
  
  private final ProgramCatalog catalog;
  private final PoolConfig config;
  
  public GalaxyRadiation (final ProgramCatalog catalog, final PoolConfig config) throws VisualizationException {
    // The shader id pair and config.isValidatingPrograms() go to the base class, with false as the
    // second argument; HexagonWave passes true there.
    super(new ViewportSize(ShaderIds.eye_galaxy_radiation_vertex_shader, ShaderIds.eye_galaxy_radiation_fragment_shader), false, catalog, config.isValidatingPrograms());
    this.catalog = catalog;
    this.config = config;
    
    // Both attributes get their capacity from getMaxGalaxyCount(), so they can hold equal counts.
    positions = new Attribute("a_Position", config.getMaxGalaxyCount(), 4);
    galaxySizes = new Attribute("a_GalaxySize", config.getMaxGalaxyCount(), 1);
    
    // Texture units 0, 1, 3 and 4 are taken; unit 2 is not bound by this executor.
    radiationTexture = new TextureUniform("radiation", 0);
    fadingTexture = new TextureUniform("fading", 1);
    cloudNoiseTexture = new TextureUniform("noise2DCloud", 3);
    normalNoiseTexture = new TextureUniform("noise2DNormal", 4);
    time = new FloatUniform("u_fTime");

    // Registers the attributes and uniforms with the base class; matrixUniform is inherited from
    // ShaderExecutor and listed beside the ones declared here.
    setParameters(new ParameterList(
        new Attribute[] {
            positions,
            galaxySizes},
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
    // Blended points write no depth, so later translucent draws are not hidden by them; onRelease
    // turns depth writes back on.
    GLES20.glDepthMask(false);
    GLES20.glEnable(GLES20.GL_BLEND);
    if (config.isAdvancedBlending()) {
      // Standard alpha blending: result = src * a + dst * (1 - a), e.g. a source of 1.0 with alpha
      // 0.25 over 0.4 gives 0.25 + 0.3 = 0.55.
      GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA); //advanced blend
    } else {
      // Additive blending: colours add up and source alpha is ignored.
      GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE); // simple blend
    }
  }

  @Override
  protected void onPrepare() throws VisualizationException {
    // The draw count comes from positions alone, so the check throws before any draw when the size
    // attribute holds a different count.
    if (positions.getPointCount() != galaxySizes.getPointCount()) {
      throw new VisualizationException("Count of coordinates and colors elements are not equal");
    }
    
    // Draws getPointCount() points from vertex 0; a count of zero draws nothing.
    GLES20.glDrawArrays(GLES20.GL_POINTS, 0, positions.getPointCount());
  }

  @Override
  protected void onRelease() {
    // Undoes both state changes made in onEnter.
    GLES20.glDisable(GLES20.GL_BLEND);
    GLES20.glDepthMask(true);
  }

  @Override
  protected boolean hasPendingFrames() {
    // One draw covers every galaxy, so no further pass is reported.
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
