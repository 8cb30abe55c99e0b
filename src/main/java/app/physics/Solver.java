package app.physics;

import app.debug.VisualizationException;
import app.grid.sampling.Exporter;
import app.world.WorldObject;

/**
 * World object that drives three particle systems on every update.
 */
public class Solver extends WorldObject {
    @Override
    public void update() throws VisualizationException {
        // Stage time serves as dt both for respawning in step and for integration in solve.
        particlesX.step(getWorld().getStage().getTime());
        particlesY.step(getWorld().getStage().getTime());
        particlesZ.step(getWorld().getStage().getTime());

        integrator.solve(particlesX, particlesY, particlesZ, params, getWorld().getStage().getTime());
    }

    protected Solver() {
        super(null, null);
    }

    Integrator integrator;
    private ParticleSystem particlesX;
    private ParticleSystem particlesY;
    private ParticleSystem particlesZ;
    private Exporter params;
}
