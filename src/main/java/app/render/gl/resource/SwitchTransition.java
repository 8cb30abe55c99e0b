/*
 * A lazily created singleton Transition that hands over to the target executor by calling its
 * switchTo with the previous executor; reset clears the static instance, so getInstance builds a
 * new one afterwards.
 */
package app.render.gl.resource;

import app.debug.VisualizationException;
import app.pool.Resettable;

public class SwitchTransition extends Resettable implements Transition {

    private static SwitchTransition instance = null;

    private SwitchTransition() {
    }

    @Override
    public void apply(ShaderExecutor to, ShaderExecutor from) throws VisualizationException {
        to.switchTo(from);
    }


    public static SwitchTransition getInstance() {
        instance = instance == null ? new SwitchTransition() : instance;
        return instance;
    }

    @Override
    protected void reset() {
        instance = null;
    }

}
