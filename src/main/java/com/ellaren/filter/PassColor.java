/*
 * Keeps saturation for hues near a target hue, fading it linearly as the hue moves away. Hue,
 * value and alpha are kept.
 */
package com.ellaren.filter;

import com.ellaren.color.ColorException;
import com.ellaren.color.PixelColor;

public class PassColor extends ColorOperation {
	private final float targetHue;
	private final float hueWidth;

	public PassColor(PixelColor color, float hueWidth) throws ColorException {
		this.targetHue = color.getHsva().getHue();
		this.hueWidth = hueWidth;
	}

	@Override
	protected void apply(PixelColor c, int width, int height, int x, int y) throws ColorException {
		float hue = c.getHsva().getHue();
		double dist = Math.abs(targetHue - hue);
		// Distance wraps around the hue circle, and saturation reaches zero at half the width.
		// Target 0.95, hue 0.05 and width 0.4 give distance 0.1 and factor 0.5.
		double coef = Math.max(0.0, 1.0 - (dist > 0.5 ? 1.0 - dist : dist) * 2.0 / hueWidth);
		c.setHsva(c.getHsva().getAlpha(), c.getHsva().getHue(), (float) (coef * c.getHsva().getSaturation()), c.getHsva().getValue());
	}

	@Override
	public String toString() {
		return "Pass color";
	}

}
