package com.ellaren.color;

/**
 * Gray form: row is the gray level and column the alpha, each clamped to 0..255 by
 * PixelColor.setCoords.
 */
public class Coordinates {
	// package-private for direct access from the conversion routines
	int column;
	int row;

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}

}
