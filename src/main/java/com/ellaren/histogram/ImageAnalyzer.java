package com.ellaren.histogram;

import com.ellaren.color.ColorException;
import com.ellaren.color.PixelColor;
import com.ellaren.progress.PixelSource;

public class ImageAnalyzer
{
  private  Histogram secondChannel=null;
  private  Histogram thirdChannel=null;
  private  Histogram fourthChannel=null;
  private  Histogram firstChannel=null;
  private  Histogram hueHistogram=null;
  /**
   * One PixelColor is reused for every sample, so validators must not keep a reference to it.
   */
  private final PixelColor pixel=new PixelColor();
  private final int skipLines;
  private final int binCount;
  private final ColorStatistics stats;
  
  /**
   * All sampling happens here. Histograms are built only for the flags set, each over 0..1 with
   * detalization bins. stats may be null.
   */
  public ImageAnalyzer(PixelSource imageSource,
                       int detalization,
                       boolean calcFirst,
                       boolean calcSecond,
                       boolean calcThird,
                       boolean calcFourth,
                       boolean calcHueHist,
                       ColorStatistics stats,
                       int skipLines) throws ColorException
  {
    if (skipLines<0) throw new ColorException("skipLines<0");
    this.skipLines=skipLines;
    this.binCount=detalization;
    this.stats=stats;
    
    analyze(imageSource, calcFirst, calcSecond, calcThird, calcFourth, calcHueHist);
  }
  
  private void analyze(PixelSource imageSource,
              boolean calcFirst,
              boolean calcSecond,
              boolean calcThird,
              boolean calcFourth,
              boolean calcHueHist) throws ColorException
  {
    if (calcFirst==true) 
    {
      firstChannel=new Histogram(binCount, 0, 1);
    }

    if (calcSecond==true) 
    {
      secondChannel=new Histogram(binCount, 0, 1);
    }

    if (calcThird==true) 
    {
      thirdChannel=new Histogram(binCount, 0, 1);
    }

    if (calcFourth==true) 
    {
      fourthChannel=new Histogram(binCount, 0, 1);
    }

    if (calcHueHist==true) 
    {
      hueHistogram=new Histogram(binCount, 0, 1);
    }
    
    
    // Steps by skipLines+1 in both directions, so skipLines 2 reads every third column and row,
    // about one pixel in nine. Columns are the outer loop, rows the inner.
    for (int x=0;x<imageSource.getWidth2();x+=skipLines+1)
    {
      for (int y=0;y<imageSource.getHeight2();y+=skipLines+1)
      {
        pixel.setPacked(imageSource.getPixel2(x, y));
        
        if (calcFirst==true)
        {
          // Channel values must lie in 0..1, or Histogram.add throws.
          firstChannel.add(pixel.getRgba().getRed());
        }
        if (calcSecond==true)
        {
          secondChannel.add(pixel.getRgba().getGreen());
        }
        if (calcThird==true)
        {
          thirdChannel.add(pixel.getRgba().getBlue());
        }
        if (calcFourth==true)
        {
          fourthChannel.add(pixel.getRgba().getAlpha());
        }
        if (calcHueHist==true)
        {
          hueHistogram.add(PixelColor.byteToUnit(pixel.getCoords().getRow()));
        }
        if (stats!=null)
        {
          stats.addSample(pixel);
        }
      }
    }
  }

  /**
   * Throws unless the analyzer was built with calcHueHist true.
   */
  public Distribution getHueHistogram() throws ColorException
  {
    if (hueHistogram!=null) 
    {
      return hueHistogram;
    }
    else
    {
      throw new ColorException("Asked hist is not calculated");
    }
  }

  /**
   * Throws when no ColorStatistics was given.
   */
  public ColorStatistics getStatistics() throws ColorException
  {
    if (stats!=null) 
    {
      return stats;
    }
    else
    {
      throw new ColorException("Asked hist is not calculated");
    }
  }

}
