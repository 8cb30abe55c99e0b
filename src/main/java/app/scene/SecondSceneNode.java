/*
 * Wraps a network element as a NodeAgent whose force set is the sampler's second state, built from
 * this node and its shape's first point.
 */
package app.scene;

import app.debug.VisualizationException;
import app.grid.sampling.Sampler;
import sim.topology.NetElement;
import sim.topology.NodeAgent;

public class SecondSceneNode extends NodeAgent
{
  public SecondSceneNode(NetElement netElement, Sampler sampler) throws VisualizationException 
  {
    super(netElement);
    
    setForceSet(sampler.buildSecondState(this, getShape().pointAt(0)));
  }

}
