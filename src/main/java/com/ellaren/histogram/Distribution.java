/*
 * Lets filters read a percentile, given as a 0..1 fraction, from a value distribution.
 */
package com.ellaren.histogram;

import com.ellaren.color.ColorException;

public interface Distribution
{
  public  double getPercentile(double percent) throws ColorException;
}
