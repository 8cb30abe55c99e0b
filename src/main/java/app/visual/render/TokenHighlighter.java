/*
 * Visualizer for a Load owner. Each render first moves the load's TokenPosition to where the load
 * currently is, so the position is updated even when no sprite is drawn. When sprites are drawn,
 * render writes that position into the cached Particles executor as a single point and returns it.
 * Otherwise it returns the plain renderer.
 */
package app.visual.render;

import app.debug.VisualizationException;
import app.pool.Components;
import app.render.effects.Particles;
import app.render.gl.resource.ShaderExecutor;
import app.render.gl.resource.SwitchTransition;
import app.visual.TokenPosition;
import app.visual.VisualizerBase;
import app.world.WorldObject;
import sim.topology.Load;

public class TokenHighlighter  extends VisualizerBase  {
	Particles sprite;
	
	  private final int positionSize = 3;
	  private final int textureSize = 2;
	  private final int colorSize = 1;
	  private final float[] positionData = new float[positionSize];
	  private final float[] textureData = new float[textureSize];
	  private final float[] colorData = new float[colorSize];

	public TokenHighlighter(WorldObject owner) throws VisualizationException {
		super(owner);
		// The texture coordinate and size values never change, so they are set once here; only
		// positionData changes per render.
		textureData[0] = 0.5f; 
		textureData[1] = 0.5f; 
		colorData[0] = 1.0f;
	}
	
	@Override
	public ShaderExecutor render(Components components) throws VisualizationException { 
		// The owner is cast to Load without a check, and the shape's first point must be a
		// TokenPosition or render throws.
		Point2 token = ((Load)getOwner()).getShape().pointAt(0);
		ShaderExecutor ret;
		if (!(token instanceof TokenPosition)) {
			throw new VisualizationException("Trying to visualize unsupported token position");
		}
		((TokenPosition)token).updatePosition(); 
		// Without GPU no sprite is filled; the executor cache's plain executor is returned.
		if(!components.getConfig().isDrawingSprites()) {
			ret =components.getExecutorCache().getRenderer();
		} else {
			// Fetched from the cache by class on each call; its buffers are overwritten with this
			// token's data before it is returned.
			sprite =(Particles) components.getExecutorCache().get(Particles.class);
		    positionData[0] = token.getX(); 
		    positionData[1] = token.getY();
		    positionData[2] = 0.0f;
		    // One vertex of three floats with z fixed at 0; the texture coordinate is the centre
		    // (0.5, 0.5).
		    sprite.positions.setValues(positionData, 1, 3);
		    sprite.texCoords.setValues(textureData, 1, 2);
		    // colorData, holding 1.0, is what is written into the sizes buffer.
		    sprite.sizes.setValues(colorData, 1, 1);
		    sprite.maxPointSize.setValue(25.0f); 
			sprite.setTransition(SwitchTransition.getInstance());
			ret = sprite;
		}
		return ret;
	}
	 
}
