/*
 * Multiplies each pixel's HSV saturation by a non-negative factor, keeping hue, value and alpha.
 */
package com.ellaren.filter;

import com.ellaren.color.ColorException;
import com.ellaren.color.PixelColor;

public class Saturation extends ColorOperation {
	private final float factor;

	public Saturation(float saturation) throws ColorException {
		if (saturation < 0.0f) throw new ColorException("saturation<0");
		this.factor = saturation;
	}

	@Override
	protected void apply(PixelColor c, int width, int height, int x, int y) throws ColorException {
		// setHsva clamps the result to 1, so factor 2 on saturation 0.6 gives 1.0, and factor 0
		// makes the pixel gray.
		float saturation = c.getHsva().getSaturation() * factor;
		c.setHsva(c.getHsva().getAlpha(), c.getHsva().getHue(), saturation, c.getHsva().getValue());
	}

	@Override
	public String toString() {
		return "Saturate/Desaturate";
	}

}
