package app.world;

import app.debug.VisualizationException;
import app.geom.Transform;
import app.pipe.Writer;
import app.pool.Components;
import app.pool.Metrics;
import app.touch.EventSource;
import app.touch.TouchEvent;
import app.visual.VisualizerBase;
import sim.engine.SimulationRunner;
import sim.topology.Net;

import java.util.ArrayList;

/**
 * Scene "container", has no geometric properties.
 */
public abstract class World { 
  private final Metrics objects;
  private final NameGenerator nameGenerator;
  private final WorldClock clock;
  
  /**
   * A world starts active; World only stores the flag and never reads it.
   */
  private boolean active = true;
  protected final Components engine;
  
  public World (String name, Components engine) throws VisualizationException {
    // Must be set before the physics object below, whose constructor takes a name from
    // nameGenerator and registers with objects.
    this.objects = new Metrics();
    this.nameGenerator = new NameGenerator(name);
    
    // always add a world state object
    new PhysicsWorldObject(this);
    // The clock is created, and engine assigned, only after the physics object, so neither is set
    // while that object is being built.
    clock = new WorldClock();
    
    this.engine = engine;
  }

  /**
   * Writes the objects into output pipe.
   * 
   * @param output pipe
   */
  public void renderTo(Writer output) throws VisualizationException {
    // The cast is unchecked: an item that is not a VisualizerBase throws ClassCastException here.
    // Output order follows the item list.
    for(VisualizerBase object : (ArrayList<VisualizerBase>) objects.getVisualizers().getItems()) {
      output.write(object.render(engine));
    }
  }
  
  /**
   * Adds transform listener to all appropriate objects.
   */
  public abstract void attachRenderer(Transform engineRenderer) throws VisualizationException;
  
  /**
   * Adds lighting listener to all appropriate objects.
   */
  public abstract void attachLighting(EventSource uiLight) throws VisualizationException;
  
  /**
   * Adds texture listener to all appropriate objects.
   */
  public abstract void attachTextureSet(TouchEvent uiTextureSet);
  
  /**
   *  Turns world activity on/off, e.g. used to pause world processing.
   */
  public void setActive(boolean isActive) {
    this.active = isActive;
  }
  
  /**
   * @return the scene, can be null
   */
  public abstract Net getScene();
  
  /**
   * @return collisions simulation, can be null
   */
  public abstract SimulationRunner getCollisions();
  
  // GETTERS
  public boolean isActive() {
    return active;
  }
  public WorldClock getClock() {
    return clock;
  }
  public NameGenerator getNameGenerator() {
    return nameGenerator;
  }
  public Metrics getObjects() {
    return objects;
  }
}
