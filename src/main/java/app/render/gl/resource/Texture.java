/*
 * Base for a GL texture created on demand by the subclass's createTexture. load creates it when it
 * was never loaded, was invalidated, or the subclass reports isInvalid, and deletes the old GL
 * texture first only when it is still marked loaded. invalidate only clears the flag, so the next
 * load creates a new texture without deleting the old id.
 */
package app.render.gl.resource;

import android.content.Context;

import app.debug.VisualizationException;

public abstract class Texture {

    private int textureId = 0;
    private boolean loaded = false;

    private void deleteTexture() {
        TextureLoader.deleteTexture(textureId);
        textureId = 0;
    }

    /**
     * Throws unless a texture is loaded and still valid by the subclass's test.
     */
    synchronized int getId() throws VisualizationException {
        if (!(loaded) || isInvalid()) {
            throw new VisualizationException("Trying to get id on not laded texture.");
        }
        return textureId;
    }

    synchronized public void load(Context context) throws VisualizationException {
        if (isInvalid()||!loaded) {
            if (loaded) {
                deleteTexture();
                loaded = false;
            }
            textureId = createTexture(context);
            loaded = true;
        }
    }

    protected abstract boolean isInvalid();

    protected abstract int createTexture(Context context) throws VisualizationException ;

    synchronized public void invalidate() {
        this.loaded = false;
    }

    /**
     * Clears loaded when GL no longer recognises the id, and returns true exactly when loaded is
     * false; isInvalid is not consulted here.
     */
    synchronized public boolean refresh() {
        boolean result =false;
        if (loaded) {
            if(TextureLoader.isTexture(textureId)){
            }else{
                loaded = false;
            }
        } else {
            loaded = false;
        }
        return !loaded;
    }

    synchronized public boolean needsLoading() {
        return (isInvalid()||!loaded);
    }

}
