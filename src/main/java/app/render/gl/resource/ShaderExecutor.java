/*
 * Base for pooled objects that run one shader program per executor class. execute first loads
 * every texture uniform and returns false while any texture is still unavailable; it then links
 * the program through the class's shared ProgramDescriptor if that is not loaded, and hands
 * control to the current Transition. A switching transition calls switchTo, which activates the
 * program, sets uniforms and attributes, and repeats onPrepare while the subclass reports pending
 * frames. setParameters must be called before execute, because loading reads the parameter list
 * for locations and buffer sizes.
 */
package app.render.gl.resource;

import android.content.Context;
import android.opengl.GLES20;

import app.debug.DebugFlags;
import app.debug.VisualizationException;
import app.pool.PoolObject;

public abstract class ShaderExecutor extends PoolObject {


    public static final long frameBudget = 1000 / 40;


    private static final int maxTextures = 10;
    /**
     * Raw resource ids of the vertex and fragment sources.
     */
    private final ViewportSize shaderSources;
    private final ProgramCatalog catalog;
    private final ProgramDescriptor descriptor;
    private final boolean validateAfterLink;

    private ParameterList parameters = null;


    protected Transition transition;
    protected final Mat4Uniform matrixUniform = new Mat4Uniform("u_m4_Matrix");
    /**
     * When true, attribute data is uploaded once into GL buffer objects at program load; when
     * false, it is sent again from client memory each time attributes are applied.
     */
    private final boolean shared;

    protected ShaderExecutor(ViewportSize sources, boolean shared, ProgramCatalog catalog, boolean validateAfterLink) {
        this.shared = shared;
        this.shaderSources = sources;
        this.catalog = catalog;
        // Every instance of the same concrete class gets the same descriptor, and so the same
        // program.
        this.descriptor = catalog.descriptorFor(this.getClass());
        transition = IdleTransition.getInstance();
        this.validateAfterLink = validateAfterLink;
    }

    /**
     * Unloads any earlier GL objects first, then compiles and links from the raw resources and
     * queries one location per attribute and per uniform, in list order. Shared executors also
     * upload the attribute data into a buffer object. ensureLoader runs last, with maxPoints times
     * the summed maxComponents; example: maxPoints 100 and components 3 and 4 give 700 floats.
     */
    private void loadProgram(Context context) throws VisualizationException {
        DebugFlags.getInstance().flowFlag.log("Loading SPExecutor<" + this.getClass() + ">");
        descriptor.unload();
        int attributeLocations[] = new int[parameters.getAttributes().length];
        int parameterLocations[] = new int[parameters.getParameters().length];
        int id = ShaderProgram.create(
                ResourceReader.readRawResource(context, shaderSources.vertexShaderId),
                ResourceReader.readRawResource(context, shaderSources.fragmentShaderId),validateAfterLink);
        for (int i = 0; i < attributeLocations.length; i++) {
            attributeLocations[i] = parameters.getAttributes()[i].getLocation(id);
        }
        for (int i = 0; i < parameterLocations.length; i++) {
        	parameterLocations[i] = parameters.getParameters()[i].getLocation(id);
        }
        VertexBuffer.BufferObject abos[] = null;
        if(shared){
            abos = catalog.getVertexBuffer().loadAttributes(parameters.getAttributes(), 
            		parameters.totalComponents(), parameters.commonPointCount());
        }
        Locations locations = new BufferLocations(id, attributeLocations, parameterLocations);
        descriptor.setLoaded(locations, abos);
        catalog.ensureLoader(getBufferSize());
    }


    private int getBufferSize() throws VisualizationException {
        return parameters.commonMaxElements() * parameters.getMaxElements();
    }

    private void applyUniforms() throws VisualizationException {
    	// Uniform i uses location i, as queried by loadProgram; unnamed uniforms are skipped.
    	Uniform parameters[] = this.parameters.getParameters();
        int[] uniformLocation = descriptor.getLocations().getUniformLocations();
        for (int i = 0; i < parameters.length; i++) {
        	if(parameters[i].hasName()){
        		parameters[i].apply(uniformLocation[i]);
        	}
        }
    }

    /**
     * Non-shared executors copy the current values to the catalog's loader on every call, so
     * changes made through setValues take effect. Shared executors only rebind the buffer objects
     * made at load time, which hold the values from that moment.
     */
    private void applyAttributes() throws VisualizationException {
        if(!shared){
            int[] attribLocations = descriptor.getLocations().getAttributeLocations();
            catalog.getLoader().loadRegularAttributes(parameters.getAttributes(),attribLocations,
            		parameters.totalComponents());
        }else{
            for (int i = 0; i < descriptor.getAbos().length; i++) {
                VertexBuffer.enableAttribute(descriptor.getLocations().getAttributeLocations()[i],
                        descriptor.getAbos()[i]);
            }
        }
    }

    protected abstract boolean hasPendingFrames();

    protected abstract boolean needsUniformRefresh();

    protected abstract boolean needsAttributeRefresh();

    protected abstract void onPrepare() throws VisualizationException;

    protected abstract void onRelease();

    private void useProgram() throws VisualizationException {
        GLES20.glUseProgram(descriptor.getLocations().getProgramId());
    }

    public void setTransition(Transition transition) throws VisualizationException {
        this.transition = transition;
    }

    protected abstract void onEnter(ShaderExecutor from);

    /**
     * The program must be in use before uniforms are applied, because glUniform calls act on the
     * current program. Attributes are skipped only when a shared executor follows another instance
     * of its own class, which uses the same descriptor and so the same buffer objects. A null from
     * means nothing was bound before. The loop then lets the subclass produce several frames,
     * refreshing uniforms or attributes when it asks, before onRelease.
     */
    void switchTo(ShaderExecutor from) throws VisualizationException {
        useProgram();
        onEnter(from);
        applyUniforms();
        if (from == null) {
            applyAttributes();
        } else {
            if (shared) {
                if (from.getClass() == this.getClass()) {
                    // same executor class: shared buffers are already bound
                } else {
                    applyAttributes();
                }
            } else {
                applyAttributes();
            }
        }
        onPrepare();
        while (hasPendingFrames()) {
            if (this.needsUniformRefresh()) {
                applyUniforms();
            }
            if (this.needsAttributeRefresh()) {
                applyAttributes();
            }
            onPrepare();
        }
        this.onRelease();
    }

	protected void setParameters(ParameterList parameters) throws VisualizationException{
		// Throws on a second call, so the list stays fixed for the executor's life.
		if(this.parameters != null){
			throw new VisualizationException("The second time parameter list is installed");
		}
		this.parameters = parameters;
	}

    public void setMatrix(float[] m4x4) throws VisualizationException {
        matrixUniform.setMatrix(m4x4);
    }

    /**
     * Every texture is loaded first. If any texture then still needs loading, because it is
     * invalid or not loaded, execution is skipped and false is returned.
     */
    public boolean execute(ShaderExecutor from, Context context) throws VisualizationException {
        boolean result = false;
        Uniform parameters[] = this.parameters.getParameters();
        for (int i = 0; i < parameters.length; i++) {
            if (parameters[i] instanceof TextureUniform) {
                ((TextureUniform) parameters[i]).getTexture().load(context);
                if(((TextureUniform) parameters[i]).getTexture().needsLoading()){
                    DebugFlags.getInstance().glFlag.log("Not all textures are available");
                    return result;
                }
            }
        }
        // isLoaded is false both before the first load and after the descriptor is marked stale,
        // so either case links the program again here.
        if(!descriptor.isLoaded()) {
            loadProgram(context);
        }
        // With the idle transition nothing is drawn; a switching transition calls switchTo on this
        // executor.
        transition.apply(this, from);
        return true;
    }
}
