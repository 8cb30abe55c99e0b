/*
 * Draws a layered wave effect over a grid mesh. The constructor builds two grid meshes, fills
 * arrays from them with an offset of 0.5, 0.5, 0, and loads those once into the position and
 * texture coordinate attributes. Callers set the public uniforms and call setLayers. Each
 * onPrepare then draws once with drawMode, lowers layerCount and writes it to the layer uniform,
 * and hasPendingFrames and needsUniformRefresh stay true while layers remain. With setLayers(3)
 * the draws see layer values 3, 2 and 1. onEnter skips GL state setup after another HexagonWave,
 * and onRelease restores nothing.
 */
package app.render.effects;

import app.debug.VisualizationException;
import app.gameloop.ShaderIds;
import app.pool.PoolConfig;
import app.render.gl.resource.Attribute;
import app.render.gl.resource.FloatUniform;
import app.render.gl.resource.Mat4Uniform;
import app.render.gl.resource.ParameterList;
import app.render.gl.resource.ProgramCatalog;
import app.render.gl.resource.ShaderExecutor;
import app.render.gl.resource.TextureUniform;
import app.render.gl.resource.Uniform;
import app.render.gl.resource.ViewportSize;
import app.render.gl.shape.GridShape;
import app.render.gl.shape.Shape;
import app.render.gl.shape.VertexTranslator;

import android.opengl.GLES20;

public class HexagonWave extends ShaderExecutor {
  public final Mat4Uniform impactTime;
  public final FloatUniform textureTime;
  public final Mat4Uniform impactPoint;
  public final FloatUniform maxImpactRadius;
  public final FloatUniform waveSpeed;
  public final FloatUniform spatialWaveLength;
  public final Mat4Uniform impactCompression;
  public final FloatUniform impactZAmplitude;
  public final FloatUniform gridTextureCompressor;
  public final FloatUniform cloudTextureCompressor;
  public final FloatUniform layerTimeShift;
  public final FloatUniform layerZShift;
  public final Attribute positions;
  public final Attribute texCoords;
  public final TextureUniform imageMap;
  public final TextureUniform watermarkMap;
  public final FloatUniform watermarkVisibility;
  
  /**
   * Public so callers can choose another primitive; onPrepare hands it unchanged to glDrawArrays.
   */
  public int drawMode = GLES20.GL_TRIANGLE_STRIP;
  /**
   * Draws still to make; stays 0 until setLayers is called, and onPrepare throws while it is 0.
   */
  private int layerCount = 0;
  private final int gridRows = 3;
  private final int gridColumns = 3;
  private final FloatUniform layerUniform;
  private final Shape gridMesh;
  private final Shape cloudMesh;
  private final float[] gridVertices;
  private final float[] cloudVertices;
  private final ProgramCatalog catalog;
  private final PoolConfig config;
  
  public HexagonWave (final ProgramCatalog catalog, final PoolConfig config) throws VisualizationException {
    super(new ViewportSize(ShaderIds.hexagon_wave_vertex_shader, ShaderIds.hexagon_wave_fragment_shader), true, catalog, config.isValidatingPrograms());
    this.catalog = catalog;
    this.config = config;
    
    impactTime = new Mat4Uniform("u_m4_8f_ImpactTime");
    textureTime = new FloatUniform("u_f_TextureTime");
    impactPoint = new Mat4Uniform("u_mat4_4xv2_ImpactPoint");
    maxImpactRadius = new FloatUniform("u_f_maxImpactRadius");
    waveSpeed = new FloatUniform("u_f_waveSpeed");
    spatialWaveLength = new FloatUniform("u_f_SpatialWaveLengtn");
    impactCompression = new Mat4Uniform("u_m4_8f_ImpactCompressionAmplitude");
    impactZAmplitude = new FloatUniform("u_f_ImpactZAmplitude");
    gridTextureCompressor = new FloatUniform("u_f_gridTextureCoordCompressor");
    cloudTextureCompressor = new FloatUniform("u_f_cloudTextureCoordCompressor");
    layerTimeShift = new FloatUniform("u_f_LayerTimeShift");
    layerZShift = new FloatUniform("u_f_LayerZShift");
    layerUniform = new FloatUniform("u_f_Layer");
    
    // Three components per vertex, matching the stride of 3 passed to setValues below.
    positions = new Attribute("a_v3_Position", config.getMaxVertexCount(), 3);
    texCoords = new Attribute("a_v3_TexCoord", config.getMaxVertexCount(), 3);
    
    imageMap = new TextureUniform("u_tu_imageMap", 0);
    watermarkMap = new TextureUniform("u_tu_watermarkMap", 1);
    watermarkVisibility = new FloatUniform("u_f_watermarkVisibility");
    
    setParameters(new ParameterList(
        new Attribute[] {
            positions,
            texCoords
        },
        new Uniform[] {
            matrixUniform,
            impactTime,
            textureTime,
            impactPoint,
            maxImpactRadius,
            waveSpeed,
            spatialWaveLength,
            impactCompression,
            impactZAmplitude,
            gridTextureCompressor,
            cloudTextureCompressor,
            layerTimeShift,
            layerZShift,
            layerUniform,
            imageMap,
            watermarkMap,
            watermarkVisibility
        }));
    
    final int vertexCount = config.getMaxVertexCount();
    if (vertexCount > config.getMaxVertexCount()) {
      throw new VisualizationException("Too many vertices for EyeGalaxy");
    }
    
    // Both meshes get identical arguments; positions and texCoords are loaded from them and must
    // end with equal point counts, or onPrepare throws.
    gridMesh = new GridShape(1, 1, vertexCount, false);
    cloudMesh = new GridShape(1, 1, vertexCount, false);
    // The mesh must fit the capacity both attributes got from getMaxVertexCount().
    if (gridMesh.getVertexCount() > config.getMaxVertexCount()) {
      throw new VisualizationException("Too many vertices for EyeGalaxy");
    }
    
    // Each array is sized to its mesh's vertex array so the translated copy fits exactly.
    gridVertices = new float[gridMesh.getVertices().length];
    cloudVertices = new float[cloudMesh.getVertices().length];
    
    // VertexTranslator fills the arrays from the meshes with offsets 0.5 in x, 0.5 in y and 0 in
    // z.
    VertexTranslator.translate(gridMesh, gridVertices, 0.5f, 0.5f, 0);
    VertexTranslator.translate(cloudMesh, cloudVertices, 0.5f, 0.5f, 0);
    
    // The count is the mesh vertex count and 3 is the components per vertex.
    positions.setValues(gridVertices, gridMesh.getVertexCount(), 3);
    texCoords.setValues(cloudVertices, cloudMesh.getVertexCount(), 3);
  }

  /**
   * Rejects zero or negative counts. It sets both the counter and the uniform, so the first draw
   * sees the full count, e.g. 3, and later draws see 2 and then 1.
   */
  public void setLayers(final int layers) throws VisualizationException {
    if (layers <= 0) {
      throw new VisualizationException("Too few layers to draw.");
    }
    
    layerCount = layers;
    layerUniform.setValue(layers);
  }
  
  @Override
  protected void onEnter(ShaderExecutor previous) {
    // consecutive hexagon waves share the blend state
    if(previous instanceof HexagonWave) {
      // Returning here also skips glDepthMask, so depth writes stay off as the earlier wave left
      // them.
      return;
    }
    
    GLES20.glDepthMask(false);
    GLES20.glEnable(GLES20.GL_BLEND);
    if (config.isAdvancedBlending()) {
      GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA); //advanced blend
    } else {
      GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE); // simple blend
    }
  }

  @Override
  protected void onPrepare() throws VisualizationException {
    // Guards against drawing before setLayers or after every layer has been drawn.
    if (layerCount <= 0) {
      throw new VisualizationException("Trying to draw zero layer Hexagon wave.");
    }
    
    if (positions.getPointCount() != texCoords.getPointCount()) {
      throw new VisualizationException("Count of coordinates and texture coordinates elements are not equal");
    }
    
    GLES20.glDrawArrays(drawMode, 0, positions.getPointCount());
    
    // The counter drops after the draw, so the uniform refresh that follows gives the next layer a
    // value one lower; after the last draw it is 0.
    --layerCount;
    layerUniform.setValue(layerCount);
  }

  /**
   * Leaves blending on and depth writes off; nothing here turns them back.
   */
  @Override
  protected void onRelease() {
  }

  @Override
  protected boolean hasPendingFrames() {
    // After setLayers(2) this is true after the first draw (1 left) and false after the second (0
    // left).
    return layerCount >= 1;
  }

  @Override
  protected boolean needsUniformRefresh() {
    // Uniforms are refreshed between layers, so each draw gets the lowered layer index.
    return layerCount >= 1;
  }

  @Override
  protected boolean needsAttributeRefresh() {
    // Vertex data is fixed in the constructor, so no refresh is requested between layers.
    return false;
  }

}
