/*
 * Bundles a program's attributes and uniforms and derives sizes from the attributes. maxElements
 * is fixed at construction from each attribute's maxComponents. totalComponents sums the current
 * component counts, so its value changes after setValues.
 */
package app.render.gl.resource;

import app.debug.VisualizationException;

public class ParameterList {
	private final Uniform[] parameters;
	private final Attribute[] attributes;

	private final int maxElements;

	public ParameterList(Attribute attributes[], Uniform parameters[]) {
		this.parameters = parameters;
		this.attributes = attributes;
		int max = 0;
		for (int i = 0; i < attributes.length; i++) {
			// Example: attributes with maxComponents 3 and 4 give 7.
			max += attributes[i].maxComponents;
		}
		this.maxElements = max;
	}

	public int getMaxElements() {
		return maxElements;
	}

	public int totalComponents() {
		int total = 0;
		for (int i = 0; i < attributes.length; i++) {
			total += attributes[i].getComponentCount();
		}
		return total;
	}

	/**
	 * Requires every attribute to share maxPoints and returns that value, or 0 when there are no
	 * attributes; a mismatch throws.
	 */
	public int commonMaxElements() throws VisualizationException {
		int max = 0;
		if (attributes.length > 0) {
			max = attributes[0].getMaxPoints();
		}
		for (int i = 0; i < attributes.length; i++) {
			if (max != attributes[i].getMaxPoints()) {
				throw new VisualizationException("Diffrent max elements in attributes");
			}
		}
		return max;
	}

	/**
	 * Same check as commonMaxElements, applied to the current point counts.
	 */
	public int commonPointCount() throws VisualizationException {
		int max = 0;
		if (attributes.length > 0) {
			max = attributes[0].getPointCount();
		}
		for (int i = 0; i < attributes.length; i++) {
			if (max != attributes[i].getPointCount()) {
				throw new VisualizationException("Diffrent max elements in attributes");
			}
		}
		return max;
	}

	public Attribute[] getAttributes() {
		return attributes;
	}

	public Uniform[] getParameters() {
		return parameters;
	}
}
