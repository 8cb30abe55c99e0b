/*
 * Plain holder of four floats, set directly by code in the same package and read through getters.
 */
package com.ellaren.color;

/**
 * One color as alpha, red, green and blue, each a float on the 0..1 scale.
 */
public class FloatRgba {
	// package-private for direct access from the conversion routines
	float alpha;
	float red;
	float green;
	float blue;

	public float getAlpha() {
		return alpha;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}

	public float getBlue() {
		return blue;
	}

}
