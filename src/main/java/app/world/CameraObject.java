package app.world;

import app.debug.VisualizationException;
import app.geom.PointShape;
import app.visual.render.Point2;

/**
 * Typical camera, whose "focus" is the point its shape has.
 */
public class CameraObject extends WorldObject {
  private final PointShape model;

  public CameraObject(World world, final float x, final float y) throws VisualizationException {
    // Takes the world's next geometry name; in a new world that is counter 1, because the physics
    // object already took 0.
    super(world, world.getNameGenerator().nextGeometryName());
    
    model = new PointShape(this, new Point2(x, y));
    // Replaces the default shape, so getShape() returns this point shape.
    setShape(model);
  }
  
  public Point2 getPosition() {
    return model.getPoint();
  }

  @Override
  public void update() {
  }
}
