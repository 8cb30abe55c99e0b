/*
 * Point whose coordinates follow a Load. updatePosition reads where the load sits and writes that
 * spot into this point, and renderers then read it through getX and getY. A load on a link is
 * placed between the link's end nodes by its progress, a load on a node sits on that node's point,
 * and any other owner throws.
 */
package app.visual;

import app.debug.VisualizationException;
import app.visual.render.Point2;
import app.world.WorldObject;
import sim.topology.LinkLoad;
import sim.topology.Load;
import sim.topology.NetNode;

public class TokenPosition extends Point2 {
	private final Load load; 
	 

	public TokenPosition(Load load) { 
		// Stays at the origin until updatePosition first runs.
		super(0, 0);
		this.load = load;
	}
	  
	/**
	 * Places the token along a link by its progress or onto a node; any other owner throws.
	 */
	public void updatePosition() throws VisualizationException { 
		
		WorldObject owner = this.load.getPosition().getOwner();
		if(owner instanceof LinkLoad) {
			LinkLoad link = (LinkLoad)owner;
			Point2 from;
			Point2 to;
			// Identity comparison: a load at the link's from end moves from the from node toward
			// the to node; otherwise the direction is reversed.
			if(this.load.getPosition() == link.getFrom()) {
				from = link.getFromNode().getPointShape().getPoint(); 
			    to = link.getToNode().getPointShape().getPoint();
			} else {
				from = link.getToNode().getPointShape().getPoint();
				to = link.getFromNode().getPointShape().getPoint(); 
			}
			// interpolate along the link by the token's progress
			this.set(from.getX() + (float)((to.getX() - from.getX()) * this.load.getProgress()), 
				     from.getY() + (float)((to.getY() - from.getY()) * this.load.getProgress()));
		}
		else if(owner instanceof NetNode) {
			
			NetNode node = (NetNode)owner;
			// getPoint is assigned to a Point2 without a cast, so this check fails only when it
			// returns null.
			if(node.getPointShape().getPoint() instanceof Point2) {
			   Point2 point = node.getPointShape().getPoint();
			   this.set(point.getX(), point.getY());
			}else{
				throw new VisualizationException("Position is not windows!");
			}		
		}else{
			throw new VisualizationException("Trying to visualize unsupported token position");
		}
	}

}
