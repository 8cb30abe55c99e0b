/*
 * Describes a shape by position, radius and state vector, with a containment test for a given
 * size.
 */
package app.physics;

import app.physics2.Vector3;

public interface Shape {
    public Vector3 getState();

    public boolean contains(float sizex, float sizey);

    public float getX();

    public float getY();

    public float getRadius();
}
