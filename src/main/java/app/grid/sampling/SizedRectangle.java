/*
 * Rectangle that stores its width and height and leaves the centre to subclasses; its edges come
 * from centre and size, with top above bottom. It converts positions into local unit coordinates
 * and offers in-place intersect and alignTo. Both of these move the centre through setCenter, so
 * they need a subclass whose setCenter works.
 */
package app.grid.sampling;

import app.debug.VisualizationException;

public abstract class SizedRectangle extends Rectangle {
    private float width;
    private float height;

    @Override
    public float xToLocal(float x) {
        // Maps the left edge to 0 and the right edge to 1. With centre 2 and width 4 the left edge
        // is 0, so x 3 maps to 0.75. A zero width yields infinity or NaN.
        return (x - getLeft())/getWidth();
    }

    public void setBounds(float newCenterX,float newCenterY,float newHeight,float newWidth)
            throws VisualizationException {
        this.setCenter(newCenterX, newCenterY);
        this.height=newHeight;
        this.width=newWidth;
    }

    public void intersect(Rectangle other) throws VisualizationException {
        if (other.isEmpty()) {
            throw new VisualizationException("Intersection with an empty rectangle.");
        }

        // The overlap takes the larger low edge and the smaller high edge on each axis. Spans
        // [0,2] and [1,3] give centre 1.5 and width 1. Spans that don't meet give a zero or
        // negative size, which isEmpty reports.
        float newLeft = Math.max(
                this.getLeft(),
                other.getLeft()
        );
        float newRight = Math.min(
                this.getRight(),
                other.getRight()
        );
        float newBottom=Math.max(
                this.getBottom(),
                other.getBottom()
        );
        float newTop = Math.min(
                this.getTop(),
                other.getTop()
        );

        this.setCenter(
                (newLeft+newRight)/2,
                (newTop+newBottom)/2
        );
        width = newRight-newLeft;
        height = newTop - newBottom;
    }

    @Override
    public float yToLocal(float y) {
        return (y -this.getBottom())/getHeight();
    }

    public void setSize(float newWidth,float newHeight) {
        width=newWidth;
        height=newHeight;
    }

    public void alignTo(Rectangle other) throws VisualizationException {
        // The centre in the other rectangle's local coordinates.
        setCenter(
                other.xToLocal(this.centerX()),
                other.yToLocal(this.centerY())
        );
        // For example, another rectangle centred at 0 with width 2, and this one centred at 0.5
        // with width 1, give centre 0.75 and width 0.5 in the other rectangle's unit square.
        setSize(getWidth()/other.getWidth(),getHeight()/other.getHeight());
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getLeft() {
        return this.centerX()-width/2;
    }

    @Override
    public float getRight() {
        return this.centerX()+width/2;
    }

    @Override
    public float getTop() {
        return this.centerY()+height/2;
    }

    @Override
    public float getBottom() {
        return this.centerY()-height/2;
    }

    @Override
    public boolean isEmpty() {
        return (width<=0 || height<=0);
    }
}
