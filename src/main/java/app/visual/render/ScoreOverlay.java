/*
 * Visualizer for a TrafficController owner that keeps two ScoreBalancers in step with its score
 * and speed, and every five seconds writes a text summary to the score metrics log. The score
 * balancer spans from a tenth of the max weight below zero up to the max weight. The speed
 * balancer works on speed above the rate controller's min weight, with the same proportions of max
 * minus min. render draws nothing itself and returns the executor cache's plain renderer.
 */
package app.visual.render;

import app.debug.DebugFlags;
import app.debug.VisualizationException;
import app.pool.Components;
import app.render.gl.Vec4;
import app.render.gl.resource.ShaderExecutor;
import app.visual.VisualizerBase;
import app.world.WorldObject;
import sim.engine.TrafficController;

public class ScoreOverlay extends VisualizerBase  {
	private final float scale;
	private final ScoreBalancer scoreBalancer;
	private final float maxScore;
	private final float baseSpeed; 
	private final ScoreBalancer speedBalancer;
	private long lastLogTime = 0; 
	
	public ScoreOverlay(WorldObject owner) throws VisualizationException {
		super(owner);
		this.scale = 1.0f;
		// The owner is cast without a check, so an owner that is not a TrafficController fails
		// here with ClassCastException before render's own check.
		float winScore =((TrafficController)getOwner()).getWeightTracker().getMaxWeight(); 
		// Example: a max weight of 50 gives a range of [-5, 50]; a max weight of zero or less
		// makes ScoreBalancer throw.
		this.scoreBalancer = new ScoreBalancer(
				new Vec4(1.0f, 0.0f, 0.0f, 1.0f),
				new Vec4(1.0f, 1.0f, 0.0f, 1.0f),
				new Vec4(0.0f, 1.0f, 0.0f, 1.0f),
				new Vec4(0.5f, 0.5f, 0.5f, 1.0f),
				new Vec4(0.5f, 0.5f, 0.5f, 1.0f),
				winScore,
				- (winScore / 10.0f));
		
		this.maxScore =((TrafficController)getOwner()).getRateController().getMaxWeight();   
		this.baseSpeed =((TrafficController)getOwner()).getRateController().getMinWeight(); 
		// Speed is shifted by baseSpeed. Example: min 1 and max 11 give a range of [-1, 10], and a
		// speed of 6 is passed as 5.
		this.speedBalancer =  new ScoreBalancer(
				new Vec4(1.0f, 0.0f, 0.0f, 1.0f),
				new Vec4(1.0f, 1.0f, 0.0f, 1.0f),
				new Vec4(0.0f, 1.0f, 0.0f, 1.0f),
				new Vec4(0.5f, 0.5f, 0.5f, 1.0f),
				new Vec4(0.5f, 0.5f, 0.5f, 1.0f),
				maxScore - this.baseSpeed,
				- ((this.maxScore - this.baseSpeed) / 10.0f)); 
	}
	
	@Override
	public ShaderExecutor render(Components components) throws VisualizationException {
		if(!(getOwner() instanceof TrafficController))
		{
			throw new VisualizationException("Not a Rule object associated with the ScoreVisualizerWin");
		}	 
		// lastLogTime starts at 0, so the first render logs; later renders log only after more
		// than 5000 ms.
		if((System.currentTimeMillis() - this.lastLogTime) > 5000) {  
		String[] texts = global();
		for(int i = 0; i < texts.length; i++) {
			DebugFlags.getInstance().scoreMetricsFlag.log(texts[i]);
		}
		this.lastLogTime = System.currentTimeMillis();
		}
		float score = ((TrafficController)getOwner()).getWeightTracker().getWeight();
		// A weight outside the balancer's range throws here and ends this render before the speed
		// update.
		scoreBalancer.setScore(score);
		float speed = ((TrafficController)getOwner()).getRateController().getWeight(); 
		speedBalancer.setScore(speed - this.baseSpeed);
		// Draws nothing itself and returns an executor from the executor cache.
		return  components.getExecutorCache().getRenderer(); 
	}
	
	/**
	 * Six lines read fresh from the owner on each call; the last two are "-" placeholders.
	 */
	private String[] global() {
		return new String[]  {
			"Score: " + Float.toString(((TrafficController)getOwner()).getWeightTracker().getWeight()) + "/" + Float.toString(((TrafficController)getOwner()).getWeightTracker().getMaxWeight()),
			"Speed: " + Float.toString(((TrafficController)getOwner()).getRateController().getWeight()) + "/" + Float.toString(((TrafficController)getOwner()).getRateController().getMaxWeight()),
			"Tokens:" + Integer.toString(((TrafficController)getOwner()).getRateController().getLoadCount()) + "/" + Integer.toString(((TrafficController)getOwner()).getRateController().getCapacity()),
		
			"Lost:  " + Integer.toString(((TrafficController)getOwner()).getWeightTracker().getCount()) + "/" + Integer.toString(((TrafficController)getOwner()).getWeightTracker().getTotal()),
		
			"-",
			"-"
		}; 

	}
	
}
