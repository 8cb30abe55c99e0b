/*
 * A float array that other data is written into as strided rows.
 */
package app.render.gl.resource;

import app.debug.VisualizationException;

public class VertexData {
	public final float[] data;

	public VertexData(int vertices) {
		data = new float[vertices];
	}

	/**
	 * Copies rows of row_len packed values into data, starting at offset with rows total_len
	 * apart. For example, offset 3, row_len 2, total_len 5 and two rows put values 0-1 at 3-4 and
	 * values 2-3 at 8-9.
	 */
	public void writeRegion(float[] values, int offset, int row_len, int rows, int total_len)
			throws VisualizationException {
		if (total_len * rows > data.length) {
			throw new VisualizationException("Incorrect size of array");
		}
		for (int row = 0; row < rows; row++) {
			for (int i = 0; i < row_len; i++) {
				data[offset + i + row * total_len] = values[i + row * row_len];
			}
		}
	}
}
