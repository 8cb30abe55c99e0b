package app.world;

import app.debug.VisualizationException;

/**
 * Object that can update itself.
 */
public interface Updatable {
  /**
   * WorldObject registers every instance for updates; a failure is reported as a
   * VisualizationException.
   */
  void update() throws VisualizationException;
}
