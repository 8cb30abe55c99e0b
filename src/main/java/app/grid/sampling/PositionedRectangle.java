package app.grid.sampling;

import app.debug.VisualizationException;
import app.visual.render.Point2;

/**
 * Square whose centre is read from the given Point2 on every call, so it follows that point.
 * setCenter throws, so intersect and alignTo can't be used on it; Accumulator.addTo only reshapes
 * CopiedRectangle copies.
 */
public class PositionedRectangle extends SizedRectangle {
    private Point2 source;

    public PositionedRectangle(Point2 source,float size) {
        super();
        setSize(size,size);
        this.source=source;
    }

    @Override
    public float centerX() {
        return source.getX();
    }

    @Override
    public void setCenter(float newCenterX, float newCenterY) throws VisualizationException {
        throw new VisualizationException("Trying to set X and Y on Positioned Rectangle");
    }
    @Override
    public float centerY() {
        return source.getY();
    }
}
