package com.ellaren.histogram;

import com.ellaren.color.ColorException;
import com.ellaren.color.ColorPreset;
import com.ellaren.color.PixelColor;

public class ColorRangeValidator extends ColorValidator 
{
  private final float maxValue;
  private final float minValue;
  

  
  /**
   * A start hue above the end hue means the range wraps through 0.
   */
  public ColorRangeValidator(ColorPreset colorPreset) throws ColorException
  {
    maxValue=colorPreset.getEndColor().getHsva().getHue();
    minValue=colorPreset.getStartColor().getHsva().getHue();
  }
  


  @Override
  public boolean matches(PixelColor pixel) throws ColorException
  {
    // Needs both the value/saturation line test and the hue range. isInRange checks hue only.
    return isSkinTone(pixel)&&isHueInRange(pixel, minValue, maxValue);
  }

  public float getMinValue() {
    return minValue;
  }

  public float getMaxValue() {
    return maxValue;
  }

  public boolean isInRange(PixelColor pixel) throws ColorException {
    return isHueInRange(pixel, minValue, maxValue);
  }


}
