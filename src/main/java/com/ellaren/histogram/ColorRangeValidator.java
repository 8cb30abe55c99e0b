/*
 * Accepts pixels whose hue lies between the hues of a preset's start and end colors, using the
 * shared hue test that handles ranges wrapping past hue 1.
 */
package com.ellaren.histogram;

import com.ellaren.color.ColorException;
import com.ellaren.color.ColorPreset;
import com.ellaren.color.PixelColor;

public class ColorRangeValidator extends ColorValidator 
{
  private final float endHue;
  private final float startHue;
  

  
  public ColorRangeValidator(ColorPreset colorPreset) throws ColorException
  {
    // Hues are read once here. Start may exceed end, and isHueInRange treats that as a wrapped
    // range.
    endHue=colorPreset.getEndColor().getHsva().getHue();
    startHue=colorPreset.getStartColor().getHsva().getHue();
  }
  


  @Override
  public boolean matches(PixelColor pixel) throws ColorException
  {
    // matches also demands the skin-tone brightness line, while isInRange below checks hue alone.
    return isSkinTone(pixel)&&isHueInRange(pixel, startHue, endHue);
  }

  public float getStartHue() {
    return startHue;
  }

  public float getEndHue() {
    return endHue;
  }

  public boolean isInRange(PixelColor pixel) throws ColorException {
    return isHueInRange(pixel, startHue, endHue);
  }


}
