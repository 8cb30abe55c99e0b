/*
 * Groups child executors into a composite. execute runs each child in order and reports true if
 * any child did, and releaseToPool returns every child before itself. It never draws on its own,
 * so its frame hooks are empty and it keeps the idle transition, which setTransition refuses to
 * change. setChildren must be called before execute or releaseToPool, because the child array
 * starts unset.
 */
package app.render.gl.resource;

import android.content.Context;

import app.debug.VisualizationException;
import app.pool.PoolConfig;

public class ComplexExecutor extends ShaderExecutor {
    private ShaderExecutor[] executors;

    public ComplexExecutor(ProgramCatalog catalog, PoolConfig config) throws VisualizationException {
        // Passes null shader sources and false for shared.
        super(null, false, catalog, config.isValidatingPrograms());
        // Goes through super.setTransition because this class's override throws.
        super.setTransition(IdleTransition.getInstance());
    }


    @Override
    public void setTransition(Transition transition) throws VisualizationException {
        throw new VisualizationException("Trying to set command on Complex executor");
    }


    public void setChildren(ShaderExecutor apply[]) {
        executors = new ShaderExecutor[apply.length];
        for (int i = 0; i < apply.length; i++) {
            executors[i] = apply[i];
        }
    }

    @Override
    public boolean execute(ShaderExecutor from, Context context) throws VisualizationException {
        boolean result = false;
        for (int i = 0; i < executors.length; i++) {
            // |= runs every child even after one has returned true.
            result |= executors[i].execute(from,context);
        }
        return result;
    }

    @Override
    public void onEnter(ShaderExecutor from) {
        //Do nothing
    }

    @Override
    public void releaseToPool() throws VisualizationException {
        for (int i = 0; i < executors.length; i++) {
            executors[i].releaseToPool();
        }
        super.releaseToPool();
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
