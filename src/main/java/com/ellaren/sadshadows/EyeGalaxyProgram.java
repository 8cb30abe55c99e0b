/*
 * Sets up a shader program that draws one grid textured from three samplers: the user image, a
 * shadow map and a watermark. The constructor declares the uniforms and attributes and registers
 * them with the base executor as one parameter list. It then fills the two vertex attributes once,
 * from a grid and a vertically flipped copy of it, each translated by (0.5, 0.5, 0). Per-frame
 * values such as rotations, shifts, textures and watermark visibility are written by the caller
 * through the public fields. onEnter sets the depth and blend state when the previous executor was
 * a different program, and onPrepare issues the draw call.
 */
package com.ellaren.sadshadows;

import android.opengl.GLES20;

import app.debug.VisualizationException;
import app.pool.PoolConfig;
import app.render.gl.resource.Attribute;
import app.render.gl.resource.FloatUniform;
import app.render.gl.resource.Mat2Uniform;
import app.render.gl.resource.ParameterList;
import app.render.gl.resource.ProgramCatalog;
import app.render.gl.resource.ShaderExecutor;
import app.render.gl.resource.TextureUniform;
import app.render.gl.resource.Uniform;
import app.render.gl.resource.Vec4Uniform;
import app.render.gl.resource.ViewportSize;
import app.render.gl.shape.GridShape;
import app.render.gl.shape.Shape;
import app.render.gl.shape.VertexTranslator;

public class EyeGalaxyProgram extends ShaderExecutor
{
    /**
     * Four 2x2 rotation matrices, one per wave; GalaxyLayer sets each of them every frame from the
     * matching wave value.
     */
    public final Mat2Uniform textureRotation1;
    public final Mat2Uniform textureRotation2;
    public final Mat2Uniform textureRotation3;
    public final Mat2Uniform textureRotation4;
    /**
     * Per-wave texture offsets packed as vec4s: component i holds wave i's shift along that axis.
     */
    public final Vec4Uniform textureShiftX;
    public final Vec4Uniform textureShiftY;
    public final Attribute positionAttribute;
    public final Attribute texCoordAttribute;
    public final TextureUniform imageSampler;
    public final TextureUniform shadowSampler;
    public final TextureUniform watermarkSampler;
    public final FloatUniform watermarkVisibility;

    /**
     * Both attributes carry three floats per vertex, matching the three offsets that
     * VertexTranslator applies to each grid vertex.
     */
    private final int positionSize = 3;
    private final int texCoordSize = 3;

    private final ProgramCatalog catalog;
    private final PoolConfig config;
    private final Shape positionGenerator;
    private final Shape texCoordGenerator;
    /**
     * Public so the caller can choose the primitive type; onPrepare passes it straight to
     * glDrawArrays.
     */
    public int drawMode = GLES20.GL_TRIANGLE_STRIP;
    private final float[] positionArray;
    private final float[] texCoordArray;

    public EyeGalaxyProgram(ProgramCatalog catalog, PoolConfig config)
            throws VisualizationException
    {
        // The vertex and fragment shader resource ids are wrapped in ViewportSize and handed to
        // the base executor together with the config's program-validation setting.
        super(new ViewportSize(R.raw.sad_shadows_vertex_shader, R.raw.sad_shadows_fragment_shader),
                true, catalog, config.isValidatingPrograms());
        this.catalog = catalog;
        this.config = config;

        textureRotation1 = new Mat2Uniform("u_m2_textureRotation1");
        textureRotation2 = new Mat2Uniform("u_m2_textureRotation2");
        textureRotation3 = new Mat2Uniform("u_m2_textureRotation3");
        textureRotation4 = new Mat2Uniform("u_m2_textureRotation4");

        textureShiftX = new Vec4Uniform("u_4f_TextureShiftX");
        textureShiftY = new Vec4Uniform("u_4f_TextureShiftY");

        // Attribute capacity is the maximum vertex count; the vertex count check below keeps the
        // grid within it.
        positionAttribute = new Attribute("a_v3_Position", config.getMaxVertexCount(), positionSize);
        texCoordAttribute = new Attribute("a_v3_TexCoord", config.getMaxVertexCount(), texCoordSize);

        // Texture units 0, 1 and 2 go to the image, shadow and watermark samplers, so each sampler
        // reads from its own unit.
        imageSampler = new TextureUniform("u_tu_imageMap", 0);
        shadowSampler = new TextureUniform("u_tu_shadowMap", 1);
        watermarkSampler = new TextureUniform("u_tu_watermarkMap", 2);

        watermarkVisibility = new FloatUniform("u_f_watermarkVisibility");
        // Registers both attributes and every uniform declared above, plus the inherited
        // matrixUniform, as this program's parameter list.
        this.setParameters(new ParameterList(new Attribute[] {
                        positionAttribute, texCoordAttribute},
                new Uniform[] {matrixUniform, textureRotation1, textureRotation2, textureRotation3, textureRotation4,
                        textureShiftX, textureShiftY, imageSampler, shadowSampler, watermarkSampler, watermarkVisibility }));

        int divisions = config.getMaxVertexCount();
        if(divisions > config.getMaxVertexCount())
        {
            throw new VisualizationException("Too many vertices for EyeGalaxy");
        }


        // Positions and texture coordinates come from two grids built with identical arguments, so
        // both have the same vertex count and order. Only the texture grid is flipped vertically.
        positionGenerator = new GridShape(1.0f, 1.0f, divisions, false);
        GridShape flippedGrid = new GridShape(1.0f, 1.0f, divisions, false);
        flippedGrid.flipVertically();
        texCoordGenerator = flippedGrid;
        int vertexCount = positionGenerator.getVertexCount();

        if (vertexCount > config.getMaxVertexCount())
        {
            throw new VisualizationException("Too many vertices for EyeGalaxy");
        } else
        {
            // Each array is sized from its grid's vertex data and then filled by VertexTranslator
            // with the grid offset by (0.5, 0.5, 0).
            positionArray = new float[positionGenerator.getVertices().length];
            texCoordArray = new float[texCoordGenerator.getVertices().length];

            VertexTranslator.translate(positionGenerator, positionArray, 0.5f, 0.5f, 0);
            VertexTranslator.translate(texCoordGenerator, texCoordArray, 0.5f, 0.5f, 0);

            // Attribute data is set only here; no code in this class changes it afterwards.
            positionAttribute.setValues(positionArray, positionGenerator.getVertexCount(), positionSize);
            texCoordAttribute.setValues(texCoordArray, texCoordGenerator.getVertexCount(), texCoordSize);

            return;
        }
    }

    /**
     * This hook and the two that follow all return false: no pending frames, no uniform refresh
     * and no attribute refresh.
     */
    @Override
    protected boolean hasPendingFrames()
    {
        return false;
    }

    @Override
    protected boolean needsUniformRefresh()
    {
        return false;
    }

    @Override
    protected boolean needsAttributeRefresh()
    {
        return false;
    }

    @Override
    protected void onEnter(ShaderExecutor executor)
    {
        // When the previous executor was also an EyeGalaxyProgram, the GL state it set up is kept.
        // The depth mask and blend setup run only when switching in from another program type.
        if (executor instanceof EyeGalaxyProgram){
            return;
        }

        GLES20.glDepthMask(false);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Advanced blending uses standard alpha blending. Otherwise source and destination colours
        // are added, so overlapping bright areas saturate.
        if(config.isAdvancedBlending()) {
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }
        else
        {
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
        }

    }

    @Override
    protected void onPrepare()
            throws VisualizationException
    {
        // Every vertex needs both a position and a texture coordinate. The constructor gives both
        // attributes equal counts, and this check fails the draw if they ever differ; otherwise
        // all points are drawn, starting from index 0.
        if (positionAttribute.getPointCount() != texCoordAttribute.getPointCount())
            throw new VisualizationException("Count of coordinates and texture coordinates elements are not equal");
        GLES20.glDrawArrays(drawMode, 0, positionAttribute.getPointCount());
    }

    @Override
    protected void onRelease() {}
}
