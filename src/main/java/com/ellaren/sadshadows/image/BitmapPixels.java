/*
 * Adapts an Android Bitmap to PixelSource by casting the inherited source field back to Bitmap for
 * every size query and pixel read or write.
 */
package com.ellaren.sadshadows.image;

import android.graphics.Bitmap;

import com.ellaren.progress.PixelSource;

public class BitmapPixels extends PixelSource {
    public BitmapPixels(Bitmap source) {
        super(source);
    }

    @Override
    public int getWidth() {
        return ((Bitmap) source).getWidth();
    }

    @Override
    public int getPixel(int x, int y) {
        return ((Bitmap) source).getPixel(x, y);
    }

    @Override
    public void setPixel(int x, int y, int pixel) {
        ((Bitmap) source).setPixel(x, y, pixel);
    }

    @Override
    public int getHeight() {
        return ((Bitmap) source).getHeight();
    }
}
