package app.world;

import app.debug.VisualizationException;
import app.geom.BaseShape;
import app.geom.MaterialFactory;
import app.mechanics.LoadMechanics;
import app.mechanics.ShadingFactory;
import app.model.ModelBase;
import app.model.StageFactory;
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
  
  private ModelBase stage;
  private BaseShape material;
  private VisualizerBase behavior;
  private LoadMechanics shading;
  private ForceSet transform;
  
  /** 
   * Build world object with default components.
   * 
   * @param world
   * @throws VisualizationException
   */
  public WorldObject(World world, String name) throws VisualizationException {
    // world must be non-null, because the constructor calls getWorld().getObjects() right away.
    this.world = world;
    // The name is copied; a null name throws NullPointerException.
    this.name = new String(name);
    
    // register for updates
    getWorld().getObjects().getEvents().add(this);
    
    // create default components
    stage = StageFactory.create();
    material = MaterialFactory.create();
    behavior = PassthroughVisualizer.getInstance();
    shading = ShadingFactory.create();
    transform = Scene.getInstance();
  }
  
  public World getWorld() {
    return world;
  }
  /**
   * The setters do no null checks, and the getters return whatever was set last.
   */
  protected void setMaterial(BaseShape shape) {
    material = shape;
  }
  protected void setShading(LoadMechanics colorSet) {
    shading = colorSet;
  }
  protected void setTransform(ForceSet match) {
    this.transform = match;
  }
  protected void setBehavior(VisualizerBase effectSet) {
    behavior = effectSet;
  }
  // GETTERS
  public String getName() {
    // Returns a copy, so callers cannot share the stored string.
    return new String(name);
  }
  public boolean isVisible() {
    // Always false unless a subclass overrides it.
    return false;
  }
  public ModelBase getStage() {
    return stage;
  }
  public BaseShape getMaterial() {
    return material;
  }
  public VisualizerBase getBehavior() {
    return behavior;
  }
  public LoadMechanics getShading() {
    return shading;
  }
  public ForceSet getTransform() {
    return transform;
  }
  
  @Override public String toString() {
    return new String(super.toString() + " :" + name);
  }
}
