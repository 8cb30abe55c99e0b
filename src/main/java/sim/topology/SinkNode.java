package sim.topology;

/**
 * Marker type: a load reaching one is finished, and Simulator never spawns there.
 */
public class SinkNode extends NetNode {


}
