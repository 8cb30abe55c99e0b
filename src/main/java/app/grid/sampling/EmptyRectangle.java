/*
 * A single rectangle, created on the first getInstance call, whose centre, size and edges are all
 * zero and which always reports itself empty. Accumulator.addTo returns before converting
 * coordinates for an empty region, and SizedRectangle.intersect throws on one. The
 * local-coordinate conversions here throw rather than divide by a zero size. setCenter is ignored,
 * so the centre stays zero.
 */
package app.grid.sampling;

import app.debug.VisualizationException;

public class EmptyRectangle extends Rectangle {
    //singleton pattern
    private static EmptyRectangle instance = null;
    //use private constructor to make sure no other class can create one of these
    private EmptyRectangle() {
    }

    public static EmptyRectangle getInstance() {
        if(instance == null) {
            instance = new EmptyRectangle();
        }
        return instance;
    }

    @Override
    public float centerX() {
        return 0;
    }
    @Override
    public float xToLocal(float x) throws VisualizationException {
        throw new VisualizationException("xToThisOrigin on Rectangle Null");
    }
    @Override
    public void setCenter(float newCenterX, float newCenterY) {
    }
    @Override
    public float centerY() {
        return 0;
    }
    @Override
    public float yToLocal(float y) throws VisualizationException {
        throw new VisualizationException("yToThisOrigin on Rectangle Null");
    }

    @Override
    public float getHeight() {
        return 0;
    }
    @Override
    public float getWidth() {
        return 0;
    }
    @Override
    public float getLeft() {
        return 0;
    }
    @Override
    public float getRight() {
        return 0;
    }
    @Override
    public float getTop() {
        return 0;
    }
    @Override
    public float getBottom() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }
}
