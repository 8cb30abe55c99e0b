/*
 * Counts, over a stream of sampled pixels, how many pixels each validator accepts, and reports
 * each count as a share of all samples.
 */
package com.ellaren.histogram;

import com.ellaren.color.ColorException;
import com.ellaren.color.PixelColor;

public class ColorStatistics 
{
  private int sampleCount=0;
  private final int[] matchCounts;
  private final ColorValidator[] validators;
  
  public ColorStatistics(ColorValidator... matchers) throws ColorException
  {
    if (matchers.length<=0)
    {
      throw new ColorException("Empty color validators list");
    }
    matchCounts=new int[matchers.length];
    for (int i=0;i<matchCounts.length;i++)
    {
      matchCounts[i]=0;
    }
    this.validators=matchers;
  }
  
  /**
   * Validators are found by reference identity, so the caller must pass the very instance given to
   * the constructor; any other instance throws. Before any sample the ratio is 0/0, which is NaN.
   */
  public double getMatchRatio(ColorValidator matcher) throws ColorException
  {
    for (int i=0;i<validators.length;i++)
    {
      if (validators[i]==matcher)
      {
        return matchCounts[i]/(double)sampleCount;
      }
    }
    throw new ColorException("No such ColorValidator");
  }
  
  public void addSample(PixelColor pixel) throws ColorException
  {
    // Every validator is tested, so one pixel can raise several counts and the ratios need not sum
    // to 1.
    for (int i=0;i<validators.length;i++)
    {
      if (validators[i].matches(pixel))
      {
        matchCounts[i]++;
      }
    }
    sampleCount++;
  }

  
}
