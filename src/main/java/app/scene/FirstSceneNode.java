/*
 * Wraps a network element as a BalancedLoad node whose force set is the sampler's first state,
 * built from this node and its shape's first point.
 */
package app.scene;

import app.debug.VisualizationException;
import app.grid.sampling.Sampler;
import sim.topology.BalancedLoad;
import sim.topology.NetElement;

public class FirstSceneNode extends BalancedLoad
{
  public FirstSceneNode(NetElement netElement, Sampler sampler) throws VisualizationException 
  {
    super(netElement);
    setForceSet(sampler.buildFirstState(this, getShape().pointAt(0)));
  }

}
