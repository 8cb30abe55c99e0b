/*
 * Base class for per-pixel filters. Pipeline calls applyInRegion for each pixel. That method
 * returns early when the pixel lies outside the chosen region and otherwise calls the subclass's
 * apply on the shared PixelColor.
 */
package com.ellaren.filter;

import com.ellaren.color.ColorException;
import com.ellaren.color.PixelColor;

public abstract class ColorOperation {
	// Defines in which region of the image the operation will perform
	private Region region = Region.Full;

	/**
	 * Returns this for chaining, and the region defaults to Full.
	 */
	public ColorOperation setRegion(Region requestedRegion) {
		region = requestedRegion;
		return this;
	}

	protected abstract void apply(PixelColor c, int width, int height, int x, int y) throws ColorException;

	final void applyInRegion(PixelColor c, int width, int height, int x, int y) throws ColorException {
		switch (region) {
			case Full:
				break;
			case LeftHalf:
				// The half tests are strict, so a pixel exactly on the midline passes both halves:
				// with width 10, x=5 is in both LeftHalf and RightHalf.
				if (x > (float) width / 2.0f) {
					return;
				}
				break;
			case RightHalf:
				if (x < (float) width / 2.0f) {
					return;
				}
				break;
			case UpperHalf:
				if (y > (float) height / 2.0f) {
					return;
				}
				break;
			case LowerHalf:
				if (y < (float) height / 2.0f) {
					return;
				}
				break;
			case UpperRightTriangle:
				// The triangles split along y = height / width * x or its mirror y = height -
				// height / width * x. A pixel exactly on the line passes both sides.
				if (y > (float) height / (float) width * x) {
					return;
				}
				break;
			case UpperLeftTriangle:
				if (y > (float) height - (float) height / (float) width * x) {
					return;
				}
				break;
			case LowerRightTriangle:
				if (y < (float) height - (float) height / (float) width * x) {
					return;
				}
				break;
			case LowerLeftTriangle:
				if (y < (float) height / (float) width * x) {
					return;
				}
				break;
		}
		apply(c, width, height, x, y);
	}

}
