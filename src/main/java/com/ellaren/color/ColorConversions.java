/*
 * Converts between HSV and RGB and computes a weighted brightness. PixelColor uses these
 * conversions for its HSVA, byte and gray forms. hsvToRgbInt takes unit floats and returns a
 * 24-bit RGB int with no alpha byte. rgbToHsv takes 0..255 channels and returns unit floats.
 */
package com.ellaren.color;

public class ColorConversions {
	// Static utility functions for color conversions
	public static int hsvToRgbInt(float h, float s, float v) {
		// Zero saturation means gray, so all three bytes take the rounded value and the hue is
		// ignored.
		if (s == 0.0f) {
			int v2 = (int) ((v * 255.0f) + 0.5f);
			return (v2 << 16) | (v2 << 8) | (v2 << 0);
		} else {
			// Hue wraps into [0,1) and is scaled to [0,6). Its integer part picks the sector, and
			// f is the position inside that sector. For h=0.5, s=1, v=1 this gives sector 3, f=0,
			// p=0 and q=1, so the result is 0x00FFFF.
			h = (h - (float) Math.floor(h)) * 6.0f;
			float f = h - (float) Math.floor(h);
			float p = v * (1.0f - s);
			float q = v * (1.0f - s * f);
			float t = v * (1.0f - (s * (1.0f - f)));
			int v2 = (int) ((v * 255.0f) + 0.5f);
			int p2 = (int) ((p * 255.0f) + 0.5f);
			int q2 = (int) ((q * 255.0f) + 0.5f);
			int t2 = (int) ((t * 255.0f) + 0.5f);
			switch ((int) h) {
				case 0:
					return (v2 << 16) | (t2 << 8) | (p2 << 0);
				case 1:
					return (q2 << 16) | (v2 << 8) | (p2 << 0);
				case 2:
					return (p2 << 16) | (v2 << 8) | (t2 << 0);
				case 3:
					return (p2 << 16) | (q2 << 8) | (v2 << 0);
				case 4:
					return (t2 << 16) | (p2 << 8) | (v2 << 0);
				case 5:
					return (v2 << 16) | (p2 << 8) | (q2 << 0);
			}
		}
		// Reached only when the sector falls outside 0..5, and then it returns black.
		return 0;
	}

	/**
	 * A null hsv gets a new array; otherwise the given array is filled and returned. For 0..255
	 * inputs, hue ends in [0,1) and saturation and value end in [0,1].
	 */
	static float[] rgbToHsv(int r, int g, int b, float[] hsv) {
		float h, s;

		if (hsv == null) {
			hsv = new float[3];
		}

		int rgbMax = (r > g ? r : g);
		if (b > rgbMax) {
			rgbMax = b;
		}
		int rgbMin = (r < g ? r : g);
		if (b < rgbMin) {
			rgbMin = b;
		}

		float v = (float) rgbMax / 255.0f;
		if (rgbMax != 0) {
			s = (float) (rgbMax - rgbMin) / (float) rgbMax;
		} else {
			s = 0;
		}
		if (s == 0) {
			h = 0;
		} else {
			float rc = (float) (rgbMax - r) / (float) (rgbMax - rgbMin);
			float gc = (float) (rgbMax - g) / (float) (rgbMax - rgbMin);
			float bc = (float) (rgbMax - b) / (float) (rgbMax - rgbMin);
			if (r == rgbMax) {
				h = bc - gc;
			} else if (g == rgbMax) {
				h = 2.0f + rc - bc;
			} else {
				h = 4.0f + gc - rc;
			}
			h = (h / 6.0f);
			// Hue is negative when red is the largest channel and blue is larger than green. (255,
			// 0, 128) gives about -0.084, which shifts to 0.916.
			if (h < 0.0f) {
				h += 1.0f;
			}
		}
		hsv[0] = h;
		hsv[1] = s;
		hsv[2] = v;
		return hsv;
	}

	static float luminance(float r, float g, float b) {
		final float R_WEIGHT = 0.2126f;
		final float G_WEIGHT = 0.7152f;
		final float B_WEIGHT = 0.0722f;

		return r * R_WEIGHT + g * G_WEIGHT + b * B_WEIGHT;
	}

}
