/*
 * Visualizer that every five seconds logs how many models, shapes, visualizers, mechanics and
 * world objects the owner's world holds, under the logic metrics switch, and returns the executor
 * cache's plain renderer.
 */
package app.visual.render;

import android.graphics.Paint;
import app.debug.DebugFlags;
import app.debug.VisualizationException;
import app.pool.Components;
import app.render.gl.resource.ShaderExecutor;
import app.visual.VisualizerBase;
import app.world.WorldObject;

public class StatsOverlay extends VisualizerBase {

	private final float[] sizes;
	private final float[] offsets;
	long lastLogTime = 0; 
	
	public StatsOverlay(WorldObject owner) throws VisualizationException {
		super(owner);
		this.sizes = new float[] {
				 30.0f,
				 30.0f,
		         30.0f,
		         30.0f,
		         30.0f,
		         30.0f,
		         30.0f};
		this.offsets = new float[] {
				30.0f,  
				60.0f,         
				90.0f, 
				120.0f, 
				150.0f, 
				180.0f, 
				210.0f};
		
		 
		this.paint = new Paint();
		// 0xff00ff00 is opaque green in Android's ARGB packing.
		paint.setColor(0xff00ff00);
	}
	private final Paint paint; 

	@Override
	public ShaderExecutor render(Components components) throws VisualizationException { 
		// lastLogTime starts at 0, so the first render logs; later renders wait until more than
		// 5000 ms have passed since the last log.
		if((System.currentTimeMillis() - this.lastLogTime) > 5000) {  
		String[] texts = global();
		for(int i = 0; i < texts.length; i++) {
			DebugFlags.getInstance().logicMetricsFlag.log(texts[i]);
		}
		this.lastLogTime = System.currentTimeMillis();
		}
		// Draws nothing itself and returns an executor from the executor cache.
		return components.getExecutorCache().getRenderer();
	}
	
	private String[] global() {
		// Rebuilt on each logging pass, so the counts reflect the world at that moment; the
		// world's collections are only read for their size.
		return new String[]  {
			"topologies  :" + Integer.toString(getOwner().getWorld().getObjects().getModels().size()),
			"geometries  :" + Integer.toString(getOwner().getWorld().getObjects().getShapes().size()),
			"visualities :" + Integer.toString(getOwner().getWorld().getObjects().getVisualizers().size()),
			"mechanics   :" + Integer.toString(getOwner().getWorld().getObjects().getMechanics().size()),
			"world objs  :" + Integer.toString(getOwner().getWorld().getObjects().getWorldObjects().size()),
		}; 

	}

}
