/*
 * Base for shader parameters that may have a name: a null name is allowed, hasName tests for it,
 * and getName throws instead of returning null.
 */
package app.render.gl.resource;

import app.debug.VisualizationException;

public abstract class NamedObject {

    private final String name;

    public NamedObject(String name) {
        this.name = name;
    }

    public boolean hasName(){
        return name != null;
    }

    public String getName() throws VisualizationException {
        if (name != null) {
            return name;
        } else {
            throw new VisualizationException("Asking name in no name parameter");
        }
    }
}
