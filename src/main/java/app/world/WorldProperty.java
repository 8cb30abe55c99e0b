/*
 * Base for properties owned by a world object. The public constructor rejects a null owner and
 * registers the property with that owner's world objects, while the protected one leaves owner
 * null.
 */
package app.world;

import app.debug.VisualizationException;

/**
 * Abstract attribute of a world object.
 */
public abstract class WorldProperty {
  private final WorldObject owner;
  
  protected WorldProperty() {
    owner = null;
  }
  
  public WorldProperty(final WorldObject owner) throws VisualizationException {
    this.owner = owner;
    
    if (owner != null) {
      // Registration happens only when an owner exists; otherwise the constructor throws.
      owner.getWorld().getObjects().add(this);
    } else {
      throw new VisualizationException("Property with no object!");
    }
  }

  public WorldObject getOwner() {
    return owner;
  }
}
