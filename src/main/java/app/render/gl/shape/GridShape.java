/*
 * Builds a square grid of vertices as one zigzag strip, with three floats per vertex and z always
 * 0, and serves it through Shape. The constructor picks the grid side from a requested vertex
 * budget, sizes the array and fills it once. flipVertically later changes the stored array in
 * place.
 */
package app.render.gl.shape;

import app.debug.DebugFlags;
import app.debug.VisualizationException;

public class GridShape  implements Shape{
	public final float width;
	public final float height;
	public final int columns;
	public final int rows;
	public final int vertexCount;
	public float filledVertices;

	private final float[] vertices;

	public final boolean flipped;

	public GridShape(float width, float height, int grid, boolean flipped) throws VisualizationException {
		if (width <= 0 || height <= 0) {
			throw new VisualizationException("xLength OR yLength is in (-inf;0]");
		}
		this.width = width;
		this.height = height;
		// Finds the largest side n whose strip fits in grid vertices by solving 2(n-1)^2 + (n-1) +
		// 1 <= grid. For example, grid 25 gives floor((13.89 + 3) / 4) = 4, which uses 22
		// vertices. Any grid below 4 gives a side under 2 and throws; this includes negatives,
		// whose NaN square root casts to 0.
		int sqrt = (int) Math.floor((Math.sqrt(8.0 * grid - 7) + 3) / 4);
		if (sqrt < 2) {
			throw new VisualizationException("xVertices OR yVertices is in (-inf;2)");
		}
		this.columns = sqrt;
		this.rows = columns;
		// One shared first vertex, then n-1 strips of 2(n-1)+1 vertices each.
		this.vertexCount = (2 * (rows - 1) + 1) * (columns - 1) + 1;

		vertices = new float[3 * vertexCount];
		this.flipped = flipped;
		generateVertices();
		DebugFlags.getInstance().glFlag.log(toString());
	}

	@Override
	public float[] getVertices() {
		// Returns the internal array, so writes by callers change this shape.
		return vertices;
	}

	@Override
	public int getVertexCount() {
		return vertexCount;
	}

	/**
	 * The first coordinate starts at height/2 and moves by height/(n-1), reversing direction after
	 * each strip. The second coordinate starts at -width/2 (width/2 when flipped) and advances by
	 * width/(n-1), negated when flipped. Each inner step emits the next point along the second
	 * coordinate, then steps back and moves along the first. For n = 2 and width = height = 2, the
	 * vertices are (1,-1), (1,1), (-1,-1), (-1,1).
	 */
	public void generateVertices() {
		float dx = width / (columns - 1);
		float dy = -(height / (rows - 1));
		if (flipped) {
			dx = -dx;
		}
		float x = height / 2, y = flipped ? width / 2 : -width / 2;
		int index = 0;
		vertices[index++] = x;
		vertices[index++] = y;
		vertices[index++] = 0f;
		for (int row = 0; row < columns - 1; row++) {
			for (int col = 0; col < rows - 1; col++) {
				y += dx;
				vertices[index++] = x;
				vertices[index++] = y;
				vertices[index++] = 0f;
				y -= dx;
				x += dy;
				vertices[index++] = x;
				vertices[index++] = y;
				vertices[index++] = 0f;
			}
			y += dx;
			vertices[index++] = x;
			vertices[index++] = y;
			vertices[index++] = 0f;
			dy = -dy;
		}
		filledVertices = index / 3F;
	}

	/**
	 * Replaces each vertex's second coordinate y with 1 - y, mirroring it about 0.5; calling this
	 * twice restores the original values.
	 */
	public void flipVertically() {
		for (int i = 1; i < vertices.length; i = i + 3) {
			vertices[i] = 1 - vertices[i];
		}
	}

	@Override
	public String toString() {
		String result = "\nPlane (" + columns + "x" + rows + ") with " + vertexCount + " vertices on Points:";
		result = result + "(vertices filled really: " + filledVertices + ")\n";
		return super.toString() + result;
	}
}
