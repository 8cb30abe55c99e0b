/*
 * Abstract controller holding a mutable Vector3 state, with subclasses supplying a level and an
 * acceptance test for values.
 */
package app.physics;

import app.physics2.Vector3;

public abstract class Controller {
    public Vector3 getState() {
        return state;
    }

    public void setState(Vector3 state) {
        this.state = state;
    }

    public abstract float getLevel();

    public abstract boolean accepts(float value);

    private Vector3 state;
}
