/*
 * A lazily created singleton Transition whose apply does nothing; reset clears the static
 * instance, so the next getInstance builds a new one.
 */
package app.render.gl.resource;

import app.pool.Resettable;

public class IdleTransition extends Resettable implements Transition {

    private static IdleTransition instance = null;

    private IdleTransition() {
    }


    @Override
    public void apply(ShaderExecutor to, ShaderExecutor from) {
    }


    public static IdleTransition getInstance() {
        instance = instance == null ? new IdleTransition() : instance;
        return instance;
    }

    @Override
    protected void reset() {
        instance = null;
    }

}
