package com.ellaren.filter;

import com.ellaren.color.ColorException;
import com.ellaren.color.PixelColor;

/**
 * Replaces each pixel with a gray from its weighted luminance and keeps alpha.
 */
public class Grayscale extends ColorOperation {
	@Override
	protected void apply(PixelColor c, int width, int height, int x, int y) throws ColorException {
		// Round-trips through the cached alpha/gray form, which drops the color
		c.setCoords(c.getCoords().getAlpha(), c.getCoords().getGray());
	}

	@Override
	public String toString() {
		return "Grayscale";
	}

}
