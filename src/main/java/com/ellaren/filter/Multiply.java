/*
 * Scales red, green and blue by a fixed factor, keeping alpha.
 */
package com.ellaren.filter;

import com.ellaren.color.ColorException;
import com.ellaren.color.PixelColor;

public class Multiply extends ColorOperation {
	protected final float factor;

	public Multiply(float factor) {
		this.factor = factor;
	}

	@Override
	protected void apply(PixelColor c, int width, int height, int x, int y) throws ColorException {
		// setRgba clamps the results, so factor 2 takes red 0.6 to 1.0, and a negative factor
		// gives black.
		c.setRgba(
				c.getRgba().getAlpha(),
				c.getRgba().getRed() * factor,
				c.getRgba().getGreen() * factor,
				c.getRgba().getBlue() * factor);
	}

	@Override
	public String toString() {
		return "Multiply";
	}

}
