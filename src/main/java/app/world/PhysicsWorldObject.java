package app.world;

import app.debug.VisualizationException;
import app.visual.render.StatsOverlay;

/**
 * Object storing the current physics of a world.
 * 
 * NOTE: only a single one per world.
 */
public class PhysicsWorldObject extends WorldObject {
  private final StatsOverlay physics;

  /**
   * Every World constructor creates one of these first, so in each world it takes geometry counter
   * 0.
   */
  public PhysicsWorldObject(World world) throws VisualizationException {
    super(world, world.getNameGenerator().nextGeometryName());
    
    physics = new StatsOverlay(this);
    // Replaces the default PassthroughVisualizer behavior with the stats overlay.
    setBehavior(physics);
  }

  @Override
  public void update() {
  }
}
