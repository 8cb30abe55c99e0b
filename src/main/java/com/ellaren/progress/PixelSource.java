package com.ellaren.progress;

public abstract class PixelSource
{
  protected final Object source;
  public PixelSource(Object source)
  {
    this.source=source;
  }
  
  public abstract int   getWidth2 ();
  /**
   * Returns a packed pixel value, which ImageAnalyzer unpacks with PixelColor.setPacked.
   */
  public abstract int   getPixel2 (int x, int y);
  public abstract void  setPixel2 (int x, int y, int value);
  public abstract int     getHeight2();

  public Object getSource() {
    return source;
  }
}
