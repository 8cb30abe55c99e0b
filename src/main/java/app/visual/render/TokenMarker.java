/*
 * Visualizer that, when sprites are drawn, puts a single Particles point at the first point of its
 * owner's shape; otherwise it returns the executor cache's plain renderer. It accepts any owner
 * and does not update the point before reading it. The width and height arguments are not stored.
 */
package app.visual.render;

import app.debug.VisualizationException;
import app.pool.Components;
import app.render.effects.Particles;
import app.render.gl.resource.ShaderExecutor;
import app.render.gl.resource.SwitchTransition;
import app.visual.VisualizerBase;
import app.world.WorldObject;

public class TokenMarker extends VisualizerBase {
	Particles sprite;
	 private final float[] positionData;
	 private final int positionSize = 3;
	 private final int textureSize = 2;
	 private final int colorSize = 1;
	 private final float[] textureData = new float[textureSize];
	 private final float[] colorData = new float[colorSize];

	
	public TokenMarker(WorldObject owner, float width, float maxWidth, float height, float maxHeight) throws VisualizationException {
		super(owner);
		// Filled anew on every sprite render; the texture and size values below are fixed at
		// construction.
		positionData= new float[positionSize];
		textureData[0] = 0.5f; 
		textureData[1] = 0.5f; 
		colorData[0] = 1.0f;
	}
	
	@Override
	public ShaderExecutor render(Components components) throws VisualizationException { 
		ShaderExecutor ret;
		// Without GPU the owner's shape is never read.
		if(!components.getConfig().isDrawingSprites()) {
			ret =components.getExecutorCache().getRenderer();
		} else {
			// Only the first shape point is marked.
			Point2 token = getOwner().getShape().pointAt(0);
			// Fetched from the cache by class each time, then overwritten with one vertex: x and y
			// from the shape, z 0, texture centre (0.5, 0.5) and a size value of 1.0.
			sprite =(Particles) components.getExecutorCache().get(Particles.class);
		    positionData[0] = token.getX(); 
		    positionData[1] = token.getY();
		    positionData[2] = 0.0f;
		    sprite.positions.setValues(positionData, 1, 3);
		    sprite.texCoords.setValues(textureData, 1, 2);
		    sprite.sizes.setValues(colorData, 1, 1);
		    sprite.maxPointSize.setValue(25.0f); 
			// The executor is returned already configured, so the caller runs it with this point's
			// data.
			sprite.setTransition(SwitchTransition.getInstance());
			ret = sprite;
		}
		return ret;
	}


}
