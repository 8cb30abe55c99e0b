/*
 * Contract for an axis-aligned rectangle: its centre, width and height, its edges, whether it is
 * empty, and the mapping of x and y into local coordinates. Implementations may throw from
 * setCenter or from the conversions.
 */
package app.grid.sampling;

import app.debug.VisualizationException;

public abstract class Rectangle {

    public abstract float centerX();
    public abstract float xToLocal(float x) throws VisualizationException;
    public abstract void setCenter(float newCenterX,float newCenterY) throws VisualizationException;
    public abstract float centerY();
    public abstract float yToLocal(float y) throws VisualizationException;
    public abstract float getHeight();
    public abstract float getWidth();
    public abstract float getLeft();
    public abstract float getRight();
    public abstract float getTop();
    public abstract float getBottom();
    public abstract boolean isEmpty();
}
