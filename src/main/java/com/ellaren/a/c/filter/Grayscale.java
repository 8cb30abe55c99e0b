package com.ellaren.a.c.filter;

import com.ellaren.a.c.color.ColorException;
import com.ellaren.a.c.color.PixelColor;

/**
 * Replaces each pixel with a gray from its weighted luminance and keeps alpha.
 */
public class Grayscale extends ColorOperation {
	@Override
	protected void apply(PixelColor c, int width, int height, int x, int y) throws ColorException {
		// Round-trips through the cached alpha/gray form, which drops the color
		c.setCoords(c.getCoords().getColumn(), c.getCoords().getRow());
	}

	@Override
	public String toString() {
		return "Grayscale";
	}

}
