/*
 * Base class for objects in a world. The constructor stores the world, copies the name and adds
 * the object to the world's object list. It then fills the model, shape, behavior, mechanics and
 * force set from factories and getInstance calls. Subclasses swap these through the protected
 * setters: CameraObject replaces the shape, and PhysicsWorldObject replaces the behavior. getName
 * returns a fresh copy, and isVisible is false unless overridden.
 */
package app.world;

import app.debug.VisualizationException;
import app.geom.BaseShape;
import app.geom.ShapeFactory;
import app.mechanics.LoadMechanics;
import app.mechanics.MechanicsFactory;
import app.model.ModelBase;
import app.model.ModelFactory;
import app.physics.ForceSet;
import app.physics.Scene;
import app.visual.PassthroughVisualizer;
import app.visual.VisualizerBase;

/**
 * Object in a "world".
 */
public abstract class WorldObject implements Updatable {
  private final World world;
  
  /** name of the object */
  private String name;
  
  private ModelBase model;
  private BaseShape shape;
  private VisualizerBase behavior;
  private LoadMechanics mechanics;
  private ForceSet forceSet;
  
  /** 
   * Build world object with default components.
   * 
   * @param world
   * @throws VisualizationException
   */
  public WorldObject(World world, String name) throws VisualizationException {
    // Set before registering, because the registration goes through getWorld(), which reads this
    // field.
    this.world = world;
    // Copies the name, so the stored string is a separate object from the argument.
    this.name = new String(name);
    
    // register for updates
    getWorld().getObjects().getWorldObjects().add(this);
    
    // create default components
    model = ModelFactory.create();
    shape = ShapeFactory.create();
    behavior = PassthroughVisualizer.getInstance();
    mechanics = MechanicsFactory.create();
    forceSet = Scene.getInstance();
  }
  
  public World getWorld() {
    return world;
  }
  protected void setShape(BaseShape shape) {
    this.shape = shape;
  }
  protected void setMechanics(LoadMechanics mechanics) {
    this.mechanics = mechanics;
  }
  protected void setForceSet(ForceSet forceSet) {
    this.forceSet = forceSet;
  }
  protected void setBehavior(VisualizerBase behavior) {
    this.behavior = behavior;
  }
  // GETTERS
  public String getName() {
    // Returns a copy each call, so callers never receive the stored string object.
    return new String(name);
  }
  public boolean isVisible() {
    // False for every object unless a subclass overrides it.
    return false;
  }
  public ModelBase getModel() {
    return model;
  }
  public BaseShape getShape() {
    return shape;
  }
  public VisualizerBase getBehavior() {
    return behavior;
  }
  public LoadMechanics getMechanics() {
    return mechanics;
  }
  public ForceSet getForceSet() {
    return forceSet;
  }
  
  @Override public String toString() {
    // Appends the name to Object's default class-and-hash text.
    return new String(super.toString() + " :" + name);
  }
}
