package com.ellaren.color;

/**
 * Each channel is an int meant to hold 0..255; nothing here enforces the range.
 */
public class RgbaBytes {
	// package-private for direct access from the conversion routines
	int alpha;
	int red;
	int green;
	int blue;
}
