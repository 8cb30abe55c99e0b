/*
 * Stretches the span low..high to 0..1, either on the HSV value alone or on each RGB channel.
 * Alpha is kept, and in value mode hue and saturation are kept too.
 */
package com.ellaren.filter;

import com.ellaren.color.ColorException;
import com.ellaren.color.PixelColor;

public class DynamicRangeCollapse extends ColorOperation {
	public final float low;
	public final float high;
	private final boolean valueChannelOnly;

	public DynamicRangeCollapse(float low, float high, boolean valueChannelOnly) {
		this.low = low;
		this.high = high;
		this.valueChannelOnly = valueChannelOnly;
	}

	/**
	 * Maps lo to 0 and hi to 1. With lo 0.2 and hi 0.6, 0.4 becomes 0.5 and 0.1 becomes -0.25,
	 * which the setter clamps to 0.
	 */
	private static float normalize(float a, float lo, float hi) {
		return (a - lo) / (hi - lo);
	}

	@Override
	protected void apply(PixelColor c, int width, int height, int x, int y) throws ColorException {
		if (valueChannelOnly) {
			c.setHsva(c.getHsva().getAlpha(), c.getHsva().getHue(), c.getHsva().getSaturation(), normalize(c.getHsva().getValue(), low, high));
		} else {
			c.setRgba(c.getRgba().getAlpha(), normalize(c.getRgba().getRed(), low, high), normalize(c.getRgba().getGreen(), low, high), normalize(c.getRgba().getBlue(), low, high));
		}
	}

	@Override
	public String toString() {
		return "DynamicRangeCollapse";
	}

}
