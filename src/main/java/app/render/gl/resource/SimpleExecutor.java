/*
 * A shader executor with no program of its own. execute skips texture loading and program linking,
 * only applies the current transition, and always returns true. Every frame hook and setMatrix do
 * nothing.
 */
package app.render.gl.resource;

import android.content.Context;

import app.debug.VisualizationException;
import app.pool.PoolConfig;

public class SimpleExecutor extends ShaderExecutor {


    public SimpleExecutor(ProgramCatalog catalog,PoolConfig config) {
        super(null, false, catalog, config.isValidatingPrograms());
    }

    @Override
    public void setMatrix(float[] m4x4) {
    }


    @Override
    public boolean execute(ShaderExecutor from, Context context) throws VisualizationException {
        transition.apply(this, from);
        return true;
    }


    @Override
    public void onEnter(ShaderExecutor from) {
    }

    @Override
    public boolean hasPendingFrames() {
        return false;
    }

    @Override
    public boolean needsUniformRefresh() {
        return false;
    }

    @Override
    public boolean needsAttributeRefresh() {
        return false;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onRelease() {

    }
}
