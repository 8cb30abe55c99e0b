/*
 * Describes a float range by its bounds, plus a containment test against given bounds.
 */
package app.physics;

public interface Interval {
    public float getMin();

    public float getMax();

    public boolean contains(float value, float min, float max);
}
