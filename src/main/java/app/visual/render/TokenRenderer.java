/*
 * Visualizer for a Load owner that refreshes the load's TokenPosition on every render and, when
 * sprites are drawn, returns the cached Particles executor loaded with that one point; otherwise
 * it returns the plain renderer. The position update happens before the sprite check, so it runs
 * in both cases.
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

public class TokenRenderer extends VisualizerBase {
	Particles sprite;
	
	  private final int positionSize = 3;
	  private final int textureSize = 2;
	  private final int colorSize = 1;
	  private final float[] positionData = new float[positionSize];
	  private final float[] textureData = new float[textureSize];
	  private final float[] colorData = new float[colorSize];

	public TokenRenderer(WorldObject owner) throws VisualizationException {
		super(owner);
		// The texture coordinate (0.5, 0.5) and the size value 1.0 are constant, so only
		// positionData is rewritten per render.
		textureData[0] = 0.5f; 
		textureData[1] = 0.5f; 
		colorData[0] = 1.0f;
	}
	
	@Override
	public ShaderExecutor render(Components components) throws VisualizationException { 
		// The owner is cast to Load without a check; a first shape point that is not a
		// TokenPosition throws before anything is updated.
		Point2 token = ((Load)getOwner()).getShape().pointAt(0);
		ShaderExecutor ret;
		if (!(token instanceof TokenPosition)) {
			throw new VisualizationException("Trying to visualize unsupported token position");
		}
		((TokenPosition)token).updatePosition(); 
		// Without sprite drawing the plain renderer is returned, with the token position already
		// updated.
		if(!components.getConfig().isDrawingSprites()) {
			ret =components.getExecutorCache().getRenderer();
		} else {
			sprite =(Particles) components.getExecutorCache().get(Particles.class);
		    positionData[0] = token.getX(); 
		    positionData[1] = token.getY();
		    positionData[2] = 0.0f;
		    // One vertex of three floats with z fixed at 0, then two texture floats and one size
		    // value.
		    sprite.positions.setValues(positionData, 1, 3);
		    sprite.texCoords.setValues(textureData, 1, 2);
		    sprite.sizes.setValues(colorData, 1, 1);
		    sprite.maxPointSize.setValue(25.0f); 
			sprite.setTransition(SwitchTransition.getInstance());
			ret = sprite;
		}
		return ret;
	}
	
}
