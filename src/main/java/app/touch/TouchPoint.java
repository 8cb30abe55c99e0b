/*
 * Immutable value set once by the constructor, holding a position, an action code and a pointer
 * id; only the coordinates have getters.
 */
package app.touch;

/**
 * One pointer of a touch event, already mapped into destination space.
 */
public class TouchPoint {
    public TouchPoint(float x, float y, int action, int id) {
        super();

        this.x = x;
        this.y = y;
        this.action = action;
        this.id = id;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    private final float x;
    private final float y;
    private final int action;
    private final int id;
}
