/*
 * Mutable float holder that lets objects share one value, as ParticleSystem does for damping.
 */
package app.physics;

public class Scalar {
    public float value;
}
