/*
 * Keeps a linked program id with the attribute and uniform locations queried from it, in the same
 * order as the parameter list that produced them; the arrays are stored as given, not copied.
 */
package app.render.gl.resource;

public class BufferLocations implements Locations{
	private final int [] attributeLocations;
	private final int [] uniformLocations;
	private final int programId;
	
	public BufferLocations(int programId, int [] attributeLocations, int [] uniformLocations) {
		this.attributeLocations = attributeLocations;
		this.uniformLocations = uniformLocations;
		this.programId = programId;
	}
	
	public int[] getAttributeLocations() {
		return attributeLocations;
	}

	public int[] getUniformLocations() {
		return uniformLocations;
	}

	public int getProgramId() {
		return programId;
	}

}
