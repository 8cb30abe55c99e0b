package com.ellaren.color;

/**
 * One color as a 32-bit int: alpha in the top byte, then red, green and blue.
 */
public class PackedColor {
	// package-private for direct access from the conversion routines
	int argb;

	public int getArgb() {
		return argb;
	}

}
