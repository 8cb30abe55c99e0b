/*
 * Writes a photo of one colour with a fixed diagonal noise pattern as a JPEG, so that import and
 * wallpaper code read a real image file whose dominant colour is known.
 */
package com.ellaren.sadshadows;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Photos that a run makes, written as JPEG files. */
public final class Photos {
    private Photos() {
    }

    /** A width x height photo of one colour, with a little noise so that it has a spread. */
    public static File write(File dir, String name, int color, int width, int height) throws IOException {
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // The shift runs from -20 to 19 and is the same on every run. For example, at x 1,
                // y 2 it is (7 + 26) % 40 - 20 = 13.
                final int shift = (x * 7 + y * 13) % 40 - 20;
                bitmap.setPixel(x, y, Color.rgb(clamp(Color.red(color) + shift),
                        clamp(Color.green(color) + shift), clamp(Color.blue(color) + shift)));
            }
        }
        final File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 keeps the decoded pixels close to the drawn ones.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * Keeps each channel within 0..255 after the shift, so colours near black or white don't wrap.
     */
    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
