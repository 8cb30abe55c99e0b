/*
 * Base for pixel tests, with two shared helpers: a linear boundary in the saturation/value plane
 * and a hue-interval check that tolerates wrap-around past 1.
 */
package com.ellaren.histogram;

import com.ellaren.color.ColorException;
import com.ellaren.color.PixelColor;

public abstract class ColorValidator 
{
  public abstract boolean matches(PixelColor pixel) throws ColorException;
  /**
   * tan(-30°) is about -0.577, so the boundary falls as saturation rises.
   */
  private static final float slopeLimit=(float) Math.tan(-Math.PI/6);
  
  /**
   * True when value is greater than -0.577 times saturation, plus 0.5, plus offset. For example,
   * offset 0 and saturation 0.6 need a value above about 0.154.
   */
  public static boolean isAboveLine(PixelColor pixel, float offset) throws ColorException
  {
    return (pixel.getHsva().getValue() > slopeLimit*pixel.getHsva().getSaturation()+0.5f+offset);
  }
  
  public static boolean isHueInRange(PixelColor pixel, float start, float end) throws ColorException
  {
    float offset=0;
    // A start greater than end means the range wraps past 1, so both the range and the hue are
    // shifted by 1 minus start to make the range begin at 0. For start 0.9 and end 0.1 the offset
    // is 0.1 and the range becomes 0..0.2. Hue 0.95 then becomes 0.05 and matches, while hue 0.5
    // becomes 0.6 and does not.
    if (start>end){
      offset=(1f-start);
      end+=offset;
      start=0;
    }
    
    float targetHue=offset+pixel.getHsva().getHue();
    
    // Brings a hue that the shift pushed past 1 back into 0..1.
    if (targetHue>=1)
    {
      targetHue-=1f;
    }
    if ((targetHue>=start)&&(targetHue<=end))
    {
      return true;
    }
    else
    {
      return false;
    }
  }
  
  public static boolean isSkinTone(PixelColor pixel) throws ColorException
  {
    // With offset 0.19 the bar is a value above 0.69 minus 0.577 times saturation. At saturation 1
    // that is about 0.113, and at saturation 0 it is 0.69.
    return isAboveLine(pixel, 0.19f);
  }
}
