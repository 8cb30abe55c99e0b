/*
 * Hue ranges held as a start color and an end color, each opaque, fully saturated and at full
 * value. Each factory call returns a new instance.
 */
package com.ellaren.color;

public class ColorPreset {
	private final PixelColor startColor = new PixelColor();
	private final PixelColor endColor = new PixelColor();

	/**
	 * When start is greater than end, as in ofRedWrap, ofRedOrange and ofRed, the range crosses
	 * hue 0.
	 */
	private ColorPreset(float start, float end) {
		this.startColor.setHsva(1.0f, start, 1.0f, 1.0f);
		this.endColor.setHsva(1.0f, end, 1.0f, 1.0f);
	}

	public static ColorPreset ofBlueRange() {
		return new ColorPreset(0.48333332f, 0.8361111f);
	}

	public static ColorPreset ofRedWrap() {
		return new ColorPreset(0.9111111f, 0.03888889f);
	}

	public static ColorPreset ofGreenRange() {
		return new ColorPreset(0.21111111f, 0.43611112f);
	}

	public static ColorPreset ofRedOrange() {
		return new ColorPreset(0.9722222f, 0.1388889f);
	}

	public static ColorPreset ofRed() {
		return new ColorPreset(0.9111111f, 0.1388889f);
	}

	/**
	 * Returns the stored object itself, so calling its setters changes this preset.
	 */
	public PixelColor getStartColor() {
		return startColor;
	}

	public PixelColor getEndColor() {
		return endColor;
	}

}
