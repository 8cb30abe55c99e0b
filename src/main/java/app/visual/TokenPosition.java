package app.visual;

import app.debug.VisualizationException;
import app.visual.render.Point2;
import app.world.WorldObject;
import sim.topology.LinkLoad;
import sim.topology.Load;
import sim.topology.NetNode;

public class TokenPosition extends Point2 {
	private final Load rule; 
	 

	public TokenPosition(Load rule) { 
		super(0, 0);
		this.rule = rule;
	}
	  
	/**
	 * Places the token along a link by its progress or onto a node; any other material throws.
	 */
	public void updatePosition() throws VisualizationException { 
		
		WorldObject material  = this.rule.getPosition().getOwner();
		if(material instanceof LinkLoad) {
			LinkLoad compositeOfRuleObject = (LinkLoad)material;
			// Example: from (0,0), to (10,4), progress 0.25 gives (2.5,1).
			Point2 from;
			Point2 to;
			// The identity check picks the direction; otherwise the walk runs from the to-node
			// back.
			if(this.rule.getPosition() == compositeOfRuleObject.getFrom()) {
				from = compositeOfRuleObject.getFromNode().getListener().getPoint(); 
			    to = compositeOfRuleObject.getToNode().getListener().getPoint();
			} else {
				from = compositeOfRuleObject.getToNode().getListener().getPoint();
				to = compositeOfRuleObject.getFromNode().getListener().getPoint(); 
			}
			// interpolate along the link by the token's progress
			this.set(from.getX() + (float)((to.getX() - from.getX()) * this.rule.getProgress()), 
				     from.getY() + (float)((to.getY() - from.getY()) * this.rule.getProgress()));
		}
		else if(material instanceof NetNode) {
			
			NetNode node = (NetNode)material;
			// instanceof is also false for null, so a node without a point throws.
			if(node.getListener().getPoint() instanceof Point2) {
			   Point2 piv = node.getListener().getPoint();
			   this.set(piv.getX(), piv.getY());
			}else{
				throw new VisualizationException("Position is not windows!");
			}		
		}else{
			throw new VisualizationException("Trying to visualize unsupported token position");
		}
	}

}
