package sim.topology;

import app.grid.sampling.Sampler;
import app.pool.PoolConfig;
import app.world.World;

public class NetBuilder {

    private final Sampler builder;
    private final World context;
    private final PoolConfig factory;

    public NetBuilder(World world, Sampler builder, PoolConfig factory) {
        this.builder = builder;
        this.context = world;
        this.factory = factory;
    }

    /**
     * Each call returns a new, empty Net for the world.
     */
    public Net createNet() {
        return new Net(context);
    }
}
