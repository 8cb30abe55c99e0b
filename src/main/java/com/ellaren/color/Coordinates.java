package com.ellaren.color;

/**
 * Gray form: a gray level and an alpha, each clamped to 0..255 by PixelColor.setCoords.
 */
public class Coordinates {
	// package-private for direct access from the conversion routines
	int alpha;
	int gray;

	public int getAlpha() {
		return alpha;
	}

	public int getGray() {
		return gray;
	}

}
