/*
 * Holds a world, sampler and pool config; each createNet call returns a new empty Net for the
 * stored world.
 */
package sim.topology;

import app.grid.sampling.Sampler;
import app.pool.PoolConfig;
import app.world.World;

public class NetBuilder {

    private final Sampler sampler;
    private final World world;
    private final PoolConfig config;

    public NetBuilder(World world, Sampler sampler, PoolConfig config) {
        this.sampler = sampler;
        this.world = world;
        this.config = config;
    }

    public Net createNet() {
        return new Net(world);
    }
}
