/*
 * Fixed-bin histogram over a numeric range that counts values and answers frequency and percentile
 * queries. Bins are widened so that rangeMax itself lands in the last bin.
 */
package com.ellaren.histogram;

import com.ellaren.color.ColorException;

public class Histogram implements Distribution
{
  private int sampleCount=0;
  private final int binCount;
  private final double rangeMin;
  private final double rangeMax;
  private final double range;
  private final int[] counts;
  
  public Histogram(int binCount, double rangeMin, double rangeMax) throws ColorException
  {
    if (rangeMax<=rangeMin) throw new ColorException("rangeMax<=rangeMin");
    if (binCount<=0)    throw new ColorException("detalization<=0");
    this.binCount=binCount;
    this.rangeMin=rangeMin;
    this.rangeMax=rangeMax;
    this.range=this.rangeMax-this.rangeMin;
    this.counts=new int[binCount];
    for (int i=0;i<counts.length;i++)
    {
      counts[i]=0;
    }
  }
  
  public double binLowerEdge(int bin)
  {
    // Uses the same widened bin width as binIndex, so edges and indices stay consistent.
    return rangeMin+bin*((range+range/binCount)/binCount);
  }
  
  /**
   * Values below rangeMin, or far enough above rangeMax, give an index outside counts, and add
   * then throws ArrayIndexOutOfBoundsException.
   */
  public int binIndex(double value)
  {
    // The bin width is (range + range/binCount)/binCount, slightly wider than range/binCount. With
    // range 1 and 256 bins, the value 1.0 maps to floor(256·256/257) = 255, the last bin, instead
    // of index 256.
    return (int) Math.floor((value-rangeMin)/(range+range/binCount)*binCount);
  }
  

  
  public double getFrequency(int bin)
  {
    // NaN when nothing has been added.
    return (double) counts[bin]/sampleCount;
  }
  
  public void add(double value)
  {
    sampleCount++;
    counts[binIndex(value)]++;
  }
  
  /**
   * Returns the lower edge of the first bin whose frequency pushes the running sum above percent.
   * For frequencies 0.3, 0.4 and 0.3 with percent 0.5, bin 1 raises the sum to 0.7, so bin 1's
   * edge is returned. With no samples the sum becomes NaN, the loop stops after bin 0, and
   * rangeMin is returned.
   */
  @Override
  public double getPercentile(double percent) throws ColorException
  {
    double result=0;
    if ((percent>1)||(percent<0)) throw new ColorException("(part>1||part<0)");
    
    double curSum=0;
    for (int i=0;(i<binCount)&&(curSum<=percent);i++)
    {
      result=binLowerEdge(i);
      curSum+=getFrequency(i);
    }
    return result;
  }
  
  @Override
  public String toString()
  {
    String result="Histogramm (detalization="+binCount+", samples="+sampleCount+")\n";
    for (int i=0;i<binCount;i++)
    {
      result+="#"+i+"("+binLowerEdge(i)+") "+ getFrequency(i)+"("+counts[i]+")\n";
    }
    
    // The bin listing is prefixed with Object's identity string.
    return super.toString()+result;
  }
  
}
