/*
 * A DynamicRangeCollapse whose low and high are the values at two quantiles of a Distribution, so
 * the inherited apply maps that span to 0..1.
 */
package com.ellaren.filter;

import com.ellaren.color.ColorException;
import com.ellaren.histogram.Distribution;

public class QuantileCompress extends DynamicRangeCollapse {
	private final double qDown, qUp, vDown, vUp;
	private final Distribution quantiles;

	public QuantileCompress(Distribution quantiles, double qDown, double qUp, boolean valueChannelOnly) throws ColorException {
		super((float) quantiles.getPercentile(qDown), (float) quantiles.getPercentile(qUp), valueChannelOnly);
		// Checked after super has already queried both percentiles; equal or reversed quantiles
		// are rejected.
		if (qDown >= qUp) throw new ColorException("qDown>=qUp");
		this.qDown = qDown;
		this.qUp = qUp;
		vDown = quantiles.getPercentile(qDown);
		vUp = quantiles.getPercentile(qUp);
		this.quantiles = quantiles;
	}

	@Override
	public String toString() {
		return "Compress dynamic range by quantiles";
	}

}
