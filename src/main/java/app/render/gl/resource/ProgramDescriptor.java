/*
 * Tracks one linked program for an executor class: its locations, any shared buffer objects, and
 * two flags. loaded means GL objects exist; stale means they must be rebuilt. setLoaded accepts
 * new data only after unload and while stale, and isLoaded requires loaded and not stale. isStale
 * also asks GL whether the program and its shaders still exist.
 */
package app.render.gl.resource;

import app.debug.VisualizationException;

public class ProgramDescriptor {

    private Locations locations = null;
    private VertexBuffer.BufferObject abos[] = null;
    private boolean loaded = false;
    private boolean stale = true;


    synchronized void setLoaded(Locations params, VertexBuffer.BufferObject []abos) throws VisualizationException{
        // Throws if called again without unload in between, or while the descriptor is not stale.
        if (loaded || !stale) {
            throw new VisualizationException(
                    "Trying to setLoadedSPParams new locations without erasing SPDescriptor");
        }
        this.locations = params;
        this.abos = abos;
        this.loaded = true;
        stale = false;
    }


    synchronized VertexBuffer.BufferObject[] getAbos()throws VisualizationException{
        if(!isLoaded()){
            throw new VisualizationException("Trying to getAbos on not loaded SPDescriptor.");
        }
        return abos;
    }

    synchronized Locations getLocations() throws VisualizationException{
        if(!isLoaded()){
            throw new VisualizationException("Trying to getLocations on not loaded SPDescriptor.");
        }
        return locations;
    }

    synchronized public void markToReload() {
        this.stale = true;
    }

    /**
     * Stale stays true until the next setLoaded; the GL check here can only set it, never clear
     * it.
     */
    synchronized public boolean isStale() {
        if (loaded && (locations != null)) {
            boolean valid = ShaderProgram.isValid(locations.getProgramId());
            if (!valid) {
                    stale = true;
            }
        }else{
            stale = true;
        }
        return stale;
    }

    synchronized public boolean isLoaded(){
        boolean result = false;
        result = loaded && !stale ? true : false;
        return result;
    }

    /**
     * Deletes the program with its shaders and every buffer object. stale is left unchanged, so a
     * following setLoaded succeeds only if the descriptor was already stale.
     */
    synchronized void unload(){
        if(loaded){
            ShaderProgram.delete(locations.getProgramId());
            locations = null;
            if (abos != null) {
                for (int i = 0; i < abos.length; i++) {
                    VertexBuffer.deleteBuffer(abos[i].id);
                }
            }
            abos = null;
            loaded = false;
        }
    }

}
