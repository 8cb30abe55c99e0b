/*
 * Plain holder of four floats, set directly by code in the same package and read through getters.
 */
package com.ellaren.color;

/**
 * One color as alpha, hue, saturation and value, each a float on the 0..1 scale.
 */
public class FloatHsva {
	// package-private for direct access from the conversion routines
	float alpha;
	float hue;
	float saturation;
	float value;

	public float getAlpha() {
		return alpha;
	}

	public float getHue() {
		return hue;
	}

	public float getSaturation() {
		return saturation;
	}

	public float getValue() {
		return value;
	}

}
