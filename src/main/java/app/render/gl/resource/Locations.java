/*
 * Read access to a linked program's id and its attribute and uniform locations.
 */
package app.render.gl.resource;

public interface Locations {

	int[] getAttributeLocations();

	abstract int[] getUniformLocations();

	int getProgramId();

}
