/*
 * Leaves pixels inside a preset hue range alone. Outside the range, skin-tone pixels lose
 * saturation as their hue moves away from the range. Other pixels lose saturation in proportion to
 * their value.
 */
package com.ellaren.filter;

import com.ellaren.color.ColorException;
import com.ellaren.color.ColorPreset;
import com.ellaren.color.PixelColor;
import com.ellaren.histogram.ColorRangeValidator;
import com.ellaren.histogram.ColorValidator;

public class PassColorRange extends ColorOperation {
	private final ColorRangeValidator rangeSelector;
	private final float tolerance;

	public PassColorRange(ColorPreset range) throws ColorException {
		rangeSelector = new ColorRangeValidator(range);
		float start = rangeSelector.getStartHue();
		float end = rangeSelector.getEndHue();
		// rangeLen is the length of the hue arc from end back round to start. Start 0.2 and end
		// 0.4 give 0.8 and a tolerance of 0.048.
		float rangeLen = (end - start > 0.0f ? 1.0f - (end - start) : start - end);
		tolerance = rangeLen * 0.06f;
	}

	@Override
	protected void apply(PixelColor c, int width, int height, int x, int y) throws ColorException {
		if (!rangeSelector.isInRange(c)) {
			if (!ColorValidator.isSkinTone(c)) {
				// Saturation is scaled by 1 - value while the value itself is kept, so a pixel
				// with value 0.8 keeps a fifth of its saturation.
				float newV = 1.0f - c.getHsva().getValue();
				c.setHsva(c.getHsva().getAlpha(), c.getHsva().getHue(), newV * c.getHsva().getSaturation(), c.getHsva().getValue());
			} else {
				float h = c.getHsva().getHue();
				float start = rangeSelector.getStartHue();
				float end = rangeSelector.getEndHue();
				// Takes the shorter distance to the nearer range edge, wrapping across hue 0.
				// Start 0.2, end 0.4 and hue 0.5 give 0.1.
				float dist = (h <= start && h >= end) ? (start - h > h - end ? (h - end) : (start - h)) :
							 (h <= start ? (start - h > h + 1.0f - end ? (h + 1.0f - end) : (start - h)) :
							 (h - end > 1.0f - h + start ? (1.0f - h + start) : (h - end)));
				double coef = Math.max(0.0f, 1.0f - dist / tolerance);
				c.setHsva(c.getHsva().getAlpha(), c.getHsva().getHue(), (float) (coef * c.getHsva().getSaturation()), c.getHsva().getValue());
			}
		}
	}

	@Override
	public String toString() {
		return "Pass color range";
	}

}
