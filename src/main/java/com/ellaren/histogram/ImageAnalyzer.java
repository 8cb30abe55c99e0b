/*
 * Samples an image on a regular grid and, in a single pass, builds the requested channel and
 * brightness histograms plus optional color statistics. All the work runs in the constructor, so
 * the getters only return finished results. A histogram that was not requested stays null, and the
 * brightness getter then throws, as does the statistics getter when no statistics were given. Each
 * sampled pixel is decoded into one reused PixelColor, which the histograms and the statistics
 * read in turn.
 */
package com.ellaren.histogram;

import com.ellaren.color.ColorException;
import com.ellaren.color.PixelColor;
import com.ellaren.progress.PixelSource;

public class ImageAnalyzer
{
  private  Histogram greenHistogram=null;
  private  Histogram blueHistogram=null;
  private  Histogram alphaHistogram=null;
  private  Histogram redHistogram=null;
  private  Histogram brightnessHistogram=null;
  /**
   * Reused for every sample, so the statistics and validators see it only during addSample and
   * must not hold on to it.
   */
  private final PixelColor pixel=new PixelColor();
  /**
   * Number of pixels skipped between samples along each axis; 0 samples every pixel.
   */
  private final int skipLines;
  private final int binCount;
  private final ColorStatistics stats;
  
  /**
   * All sampling happens here. Histograms are built only for the flags set, each over 0..1 with
   * binCount bins. stats may be null.
   */
  public ImageAnalyzer(PixelSource imageSource,
                       int binCount,
                       boolean calcRed,
                       boolean calcGreen,
                       boolean calcBlue,
                       boolean calcAlpha,
                       boolean calcBrightnessHist,
                       ColorStatistics stats,
                       int skipLines) throws ColorException
  {
    if (skipLines<0) throw new ColorException("skipLines<0");
    this.skipLines=skipLines;
    // binCount is not checked here. Histogram's constructor rejects values <= 0, but only for the
    // histograms that are requested.
    this.binCount=binCount;
    this.stats=stats;
    
    analyze(imageSource, calcRed, calcGreen, calcBlue, calcAlpha, calcBrightnessHist);
  }
  
  private void analyze(PixelSource imageSource,
              boolean calcRed,
              boolean calcGreen,
              boolean calcBlue,
              boolean calcAlpha,
              boolean calcBrightnessHist) throws ColorException
  {
    if (calcRed==true) 
    {
      redHistogram=new Histogram(binCount, 0, 1);
    }

    if (calcGreen==true) 
    {
      greenHistogram=new Histogram(binCount, 0, 1);
    }

    if (calcBlue==true) 
    {
      blueHistogram=new Histogram(binCount, 0, 1);
    }

    if (calcAlpha==true) 
    {
      alphaHistogram=new Histogram(binCount, 0, 1);
    }

    if (calcBrightnessHist==true) 
    {
      brightnessHistogram=new Histogram(binCount, 0, 1);
    }
    
    
    // Columns and rows both advance by skipLines+1, so width 10 with skipLines 2 visits columns 0,
    // 3, 6 and 9. A width or height of 0 samples nothing and leaves every count empty.
    for (int x=0;x<imageSource.getWidth();x+=skipLines+1)
    {
      for (int y=0;y<imageSource.getHeight();y+=skipLines+1)
      {
        pixel.setPacked(imageSource.getPixel(x, y));
        
        if (calcRed==true)
        {
          redHistogram.add(pixel.getRgba().getRed());
        }
        if (calcGreen==true)
        {
          greenHistogram.add(pixel.getRgba().getGreen());
        }
        if (calcBlue==true)
        {
          blueHistogram.add(pixel.getRgba().getBlue());
        }
        if (calcAlpha==true)
        {
          alphaHistogram.add(pixel.getRgba().getAlpha());
        }
        if (calcBrightnessHist==true)
        {
          // The gray level is converted by byteToUnit before binning, and the result must fall
          // within the histogram's 0..1 range or add throws.
          brightnessHistogram.add(PixelColor.byteToUnit(pixel.getCoords().getGray()));
        }
        if (stats!=null)
        {
          stats.addSample(pixel);
        }
      }
    }
  }

  /**
   * Throws unless the analyzer was built with calcBrightnessHist true.
   */
  public Distribution getBrightnessHistogram() throws ColorException
  {
    if (brightnessHistogram!=null) 
    {
      return brightnessHistogram;
    }
    else
    {
      throw new ColorException("Asked hist is not calculated");
    }
  }

  /**
   * Throws when the analyzer was built without statistics.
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
