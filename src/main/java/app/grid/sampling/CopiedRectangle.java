/*
 * A SizedRectangle that holds its own centre, so setCenter works and intersect and alignTo can
 * reshape it. The constructor copies the source's centre, height and width as they are at that
 * moment.
 */
package app.grid.sampling;

import app.debug.VisualizationException;

public class CopiedRectangle extends SizedRectangle {

    private float centerX;
    private float centerY;

    public CopiedRectangle(Rectangle source) throws VisualizationException {
        super();
        this.setBounds(source.centerX(),source.centerY(),
                source.getHeight(),source.getWidth());
    }

    @Override
    public float centerX() {
        return centerX;
    }

    @Override
    public void setCenter(float newCenterX, float newCenterY) {
        centerX=newCenterX;
        centerY=newCenterY;
    }
    @Override
    public float centerY() {
        return centerY;
    }
}
