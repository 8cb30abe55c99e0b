/*
 * Places a marker at a fixed point in the world. The marker does nothing on update and becomes
 * visible only after 3000 units of the world clock have passed since it was constructed.
 */
package app.scene;

import app.debug.VisualizationException;
import app.geom.PointShape;
import app.visual.render.Point2;
import app.visual.render.TokenMarker;
import app.world.World;
import app.world.WorldObject;

public class FreeObjectTask extends WorldObject 
{
  /**
   * Set by the field initializer, which runs right after the WorldObject constructor returns, and
   * never changed afterwards.
   */
  private final long startTime = getWorld().getClock().getCurrentTime();
  
  public FreeObjectTask(World parent, Point2 position)throws VisualizationException 
  {
    super(parent, "Free object");
    setBehavior(new TokenMarker(this, 0,1,0,1));
    setShape(new PointShape(this,position));
  }

  @Override
  public void update() 
  {
    // nothing to update
  }

  @Override
  public boolean isVisible()
  {
    return startTime + 3000 <= getWorld().getClock().getCurrentTime();
  }

}
