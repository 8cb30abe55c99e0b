/*
 * Darkens a pixel's HSV value with an integer burn formula on 0..255 levels, keeping hue,
 * saturation and alpha.
 */
package com.ellaren.filter;

import com.ellaren.color.ColorException;
import com.ellaren.color.PixelColor;

public class Burn extends ColorOperation {
	protected final float[] scratch = new float[3];
	protected final float amount;

	public Burn(float amount) {
		this.amount = amount;
	}


	/**
	 * Computes new = 255 - (255 - b) * 256 / (a + 1), then byteToUnit clamps it. With a=127 and
	 * b=200, 55*256/128 = 110, giving 145; with a=255 the value is unchanged.
	 */
	protected static void applyBurn(PixelColor c, float amount) throws ColorException {
		float v = c.getHsva().getValue();
		int a = PixelColor.unitToByte(amount);
		int b = PixelColor.unitToByte(v);
		float newV = PixelColor.byteToUnit(255 - ((255 - b) * 256 / (a + 1)));
		c.setHsva(c.getHsva().getAlpha(), c.getHsva().getHue(), c.getHsva().getSaturation(), newV);
	}

	@Override
	protected void apply(PixelColor c, int width, int height, int x, int y) throws ColorException {
		// Passes 1 - amount, so amount 0 leaves pixels unchanged and larger amounts darken more.
		applyBurn(c, 1.0f - amount);
	}

	@Override
	public String toString() {
		return "Burn";
	}

}
