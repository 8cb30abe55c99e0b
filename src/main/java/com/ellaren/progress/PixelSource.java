/*
 * Abstract image access: subclasses wrap a backing object and expose its size and its packed-int
 * pixels by x and y.
 */
package com.ellaren.progress;

public abstract class PixelSource
{
  /**
   * Held as given and returned by getSource.
   */
  protected final Object source;
  public PixelSource(Object source)
  {
    this.source=source;
  }
  
  public abstract int   getWidth ();
  public abstract int   getPixel (int x, int y);
  public abstract void  setPixel (int x, int y, int value);
  public abstract int     getHeight();

  public Object getSource() {
    return source;
  }
}
