/*
 * Picks and builds a color-enhancement pipeline for an image. chooseFilter samples the image once
 * through ImageAnalyzer, which collects the brightness histogram and the match ratios of four hue
 * validators. It reports those ratios and then walks a fixed ladder of thresholds to pick one of
 * six filter builders. Every builder reads its brightness quantiles from that same analyzer, so
 * any analyzer handed to a builder must have been made with its brightness histogram.
 */
package com.ellaren.colorfilter;

import com.ellaren.color.ColorException;
import com.ellaren.color.ColorPreset;
import com.ellaren.color.PixelColor;
import com.ellaren.filter.Burn;
import com.ellaren.filter.Grayscale;
import com.ellaren.filter.Multiply;
import com.ellaren.filter.PassColor;
import com.ellaren.filter.PassColorRange;
import com.ellaren.filter.Pipeline;
import com.ellaren.filter.QuantileCompress;
import com.ellaren.filter.Region;
import com.ellaren.filter.Saturation;
import com.ellaren.histogram.ColorRangeValidator;
import com.ellaren.histogram.ColorStatistics;
import com.ellaren.histogram.ColorValidator;
import com.ellaren.histogram.ImageAnalyzer;
import com.ellaren.progress.PixelSource;
import com.ellaren.progress.ProgressReporter;

public class ColorFilters 
{
  /**
   * Quantiles are fractions of the sampled pixels in 0..1. Low must stay below high, because the
   * saturation argument is percentile(high) minus percentile(low) and turns zero or negative
   * otherwise.
   */
  private static float lowQuantile=0.05f;
  private static float highQuantile=0.9f;
  /**
   * Passed to Burn and Multiply in every chain, including the gray one.
   */
  private static float burnAmount=0.2f;
  private static float brightnessScale=0.95f;
  

  
  
  
  /**
   * Entry point that delegates straight to chooseFilter.
   */
  public static Pipeline autoFilter(PixelSource source, ProgressReporter reporter) throws ColorException
  {
    return chooseFilter(source, reporter);
  }
  
  /**
   * The ladder is tested top to bottom and the first hit wins. A strong red share beats any blue
   * share, but a blue share above 0.4 beats a weak red share between 0.02 and 0.1. For example,
   * red 0.05 with blue 0.5 fails the first test and chooses blueFilter. With no sampled pixels
   * every ratio is NaN, every comparison is false, and grayFilter is chosen.
   */
  public static Pipeline chooseFilter(PixelSource source, ProgressReporter reporter) throws ColorException
  {
    Pipeline result;
    
    // Each validator accepts a pixel only if it lies above the skin-tone value/saturation line and
    // inside its preset's hue range, so all four ratios count only pixels that pass that line.
    ColorValidator redValidator=new ColorRangeValidator(ColorPreset.ofRedWrap());
    ColorValidator blueValidator=new ColorRangeValidator(ColorPreset.ofBlueRange());
    ColorValidator greenValidator=new ColorRangeValidator(ColorPreset.ofGreenRange());
    ColorValidator skinValidator=new ColorRangeValidator(ColorPreset.ofRedOrange());
 
    // 256 bins, only the brightness histogram, every third row and column sampled. The brightness
    // histogram is required because every filter below reads it.
    ImageAnalyzer analyzer=new ImageAnalyzer(source, 256, false, false, false, false, 
        true, new ColorStatistics(redValidator, blueValidator, greenValidator,skinValidator), 2);
    // The ratios go through onTitleChanged, which the base ProgressReporter ignores unless a
    // subclass overrides it.
    reporter.onTitleChanged("Colors: "+
        "red="+analyzer.getStatistics().getMatchRatio(redValidator)+
        ", blue="+analyzer.getStatistics().getMatchRatio(blueValidator)+
        ", green="+analyzer.getStatistics().getMatchRatio(greenValidator)+
        ", skin="+analyzer.getStatistics().getMatchRatio(skinValidator)+"\n");
    // process Most prefered
    if (analyzer.getStatistics().getMatchRatio(redValidator)>0.1f) 
    {
      // Within the red case, enough pixels in the skin range switch from the single-color red
      // chain to the hue-range warm chain.
      if (analyzer.getStatistics().getMatchRatio(skinValidator)>0.04f)
      {
        reporter.onTitleChanged("Choise: (red) > 0.10f (skin) > 0.04f\n");
        result=warmFilter(analyzer);
      }
      else
      {
        reporter.onTitleChanged("Choise: (red) > 0.10f \n");
        result=redFilter(analyzer);
      }
    }
    // pocess Middel prefered
    else if (analyzer.getStatistics().getMatchRatio(blueValidator)>0.4f) {
      reporter.onTitleChanged("Choise: (blue) > 0.40f \n");
      result=blueFilter(analyzer);
    }
    //pocess Least prefered
    else if (analyzer.getStatistics().getMatchRatio(redValidator)>0.02f) {
      if (analyzer.getStatistics().getMatchRatio(skinValidator)>0.015f)
      {
        reporter.onTitleChanged("Choise: (red) > 0.02f (skin) > 0.015f\n");
        result=warmFilter(analyzer);
      }
      else
      {
        reporter.onTitleChanged("Choise: (red) > 0.02f \n");
        result=redFilter(analyzer);
      }
    }
    else if (analyzer.getStatistics().getMatchRatio(blueValidator)>0.1f) {
      reporter.onTitleChanged("Choise: (blue) > 0.10f \n");
      result=blueFilter(analyzer);
    }
    else if (analyzer.getStatistics().getMatchRatio(skinValidator)>0.05f) {
      reporter.onTitleChanged("Choise: (skin) > 0.05f \n");
      result=skinFilter(analyzer);
    }
    else if (analyzer.getStatistics().getMatchRatio(greenValidator)>0.05f) {
      reporter.onTitleChanged("Choise: (green) > 0.20f \n");
      result=greenFilter(analyzer);
    }
    else
    {
      // Fallback when no validator reaches its threshold.
      reporter.onTitleChanged("Choise: grayFilter(hist) \n");
      result=grayFilter(analyzer);
    }
    
    return result;
  }
  
  /**
   * The filters differ only in target color and the two numbers passed on as hueWidth and
   * scaleSaturation.
   */
  public static Pipeline redFilter(ImageAnalyzer hists) throws ColorException
  {
    return buildChain(new PixelColor().setRgbaRed(), hists, 0.2f, 1.5f);
  }
  
  public static Pipeline blueFilter(ImageAnalyzer hists) throws ColorException
  {
    return buildChain(new PixelColor().setRgbaBlue(),hists, 0.4f, 2.5f);
  }
  
  public static Pipeline greenFilter(ImageAnalyzer hists) throws ColorException
  {
    return buildChain(new PixelColor().setRgbaGreen(),hists, 0.3f, 3f);
  }
  
  public static Pipeline warmFilter(ImageAnalyzer hists) throws ColorException
  {
    // Unlike the other color filters, this one passes a hue range taken from the red preset rather
    // than a single target color.
    return buildHueChain(ColorPreset.ofRed(),hists, 0.3f, 1.1f);
  }
  
  public static Pipeline skinFilter(ImageAnalyzer hists) throws ColorException
  {
    // Skin's 0.8 is the only factor below 1, so its saturation setting ends up smaller than the
    // brightness spread.
    return buildChain(new PixelColor().setHsvaSkinTone(),hists, 0.3f, 0.8f);
  }
  
  /**
   * Stage order: pass the target color, stretch between the 5% and 90% brightness quantiles, scale
   * by 0.95, set saturation, then burn at 0.2. The static settings are shared by every chain
   * built here.
   */
  public static Pipeline buildChain(PixelColor targetColor, ImageAnalyzer hists, float hueWidth, float scaleSaturation) throws ColorException
  {
    Pipeline filter=new Pipeline();
    filter.addOperation(new PassColor(targetColor, hueWidth).setRegion(Region.Full));
    filter.addOperation(new QuantileCompress(hists.getBrightnessHistogram(), lowQuantile, highQuantile, false).setRegion(Region.Full));
    filter.addOperation(new Multiply(brightnessScale));
    // Saturation is the brightness spread times scaleSaturation. For example, quantiles 0.2 and 0.6 with
    // red's 1.5 give 0.6.
    filter.addOperation(new Saturation((float) (hists.getBrightnessHistogram().getPercentile(highQuantile)-
        hists.getBrightnessHistogram().getPercentile(lowQuantile))*scaleSaturation).setRegion(Region.Full));
    filter.addOperation(new Burn(burnAmount).setRegion(Region.Full));
    return filter;
  }
  
  /**
   * Keeps buildChain's stage order, except that the first stage passes the preset's hue range
   * instead of a single color.
   */
  public static Pipeline buildHueChain(ColorPreset targetColor, ImageAnalyzer hists, float hueWidth, float scaleSaturation) throws ColorException
  {
    Pipeline filter=new Pipeline();
    filter.addOperation(new PassColorRange(targetColor).setRegion(Region.Full));
    filter.addOperation(new QuantileCompress(hists.getBrightnessHistogram(), lowQuantile, highQuantile, false).setRegion(Region.Full));
    filter.addOperation(new Multiply(brightnessScale));
    filter.addOperation(new Saturation((float) (hists.getBrightnessHistogram().getPercentile(highQuantile)-
        hists.getBrightnessHistogram().getPercentile(lowQuantile))*scaleSaturation).setRegion(Region.Full));
    filter.addOperation(new Burn(burnAmount).setRegion(Region.Full));
    return filter;
  }
  
  /**
   * Grayscale replaces the color pass and no saturation stage is added. The quantiles come from the
   * brightness histogram as in the other chains.
   */
  public static Pipeline grayFilter(ImageAnalyzer hists) throws ColorException
  {
    
    Pipeline filter=new Pipeline();
    filter.addOperation(new Grayscale());
    filter.addOperation(new QuantileCompress(hists.getBrightnessHistogram(), lowQuantile, highQuantile, false).setRegion(Region.Full));
    filter.addOperation(new Multiply(brightnessScale));
    filter.addOperation(new Burn(burnAmount).setRegion(Region.Full));
    return filter;
  }
}
