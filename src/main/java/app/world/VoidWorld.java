/*
 * A world holding only a camera at (0.5, 0.5). Attaching a renderer adds just the camera's shape,
 * the lighting and texture hooks do nothing, and the scene and collision simulation are both null.
 * The World constructor runs first, so its physics object gets the first geometry name before the
 * camera.
 */
package app.world;

import app.debug.VisualizationException;
import app.geom.Transform;
import app.pool.Components;
import app.touch.EventSource;
import app.touch.TouchEvent;
import app.visual.render.Point2;
import sim.engine.SimulationRunner;
import sim.topology.Net;

public class VoidWorld extends World {
  private final CameraObject camera;

  public VoidWorld (String name, Components engine) throws VisualizationException {
    // The name becomes the NameGenerator prefix, so generated names start with "W<Void world>".
    super("<Void world>" + name, engine);
    
    camera = new CameraObject(this, 0.5f, 0.5f);
  }

  public Point2 getCamera() {
    return camera.getPosition();
  }

  @Override
  public void attachRenderer(Transform renderTransform) throws VisualizationException {
    // Only the camera's shape is added to the transform.
    renderTransform.transformAll(camera.getShape());
  }

  @Override
  public void attachLighting(EventSource surfaceAdapter) {
  }

  @Override
  public void attachTextureSet(TouchEvent surfaceAdapter) {
  }

  @Override
  public Net getScene() {
    // World documents a null scene as allowed.
    return null;
  }

  @Override
  public SimulationRunner getCollisions() {
    return null;
  }
  
}
