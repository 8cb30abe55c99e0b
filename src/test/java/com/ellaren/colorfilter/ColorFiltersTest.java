/*
 * Fills a 30 by 30 bitmap with one colour and checks which filter chain ColorFilters.chooseFilter
 * picks for it. The choice is read from the title that chooseFilter reports to a ProgressReporter,
 * and a second test runs the chosen chain to see that pixel alpha survives.
 */
package com.ellaren.colorfilter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ellaren.progress.ProgressReporter;
import com.ellaren.sadshadows.image.BitmapPixels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The filter choice: the photo's dominant colours pick the chain. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorFiltersTest {
    /** Keeps the last choice that chooseFilter reports. */
    private static class ChoiceReporter extends ProgressReporter {
        /**
         * Holds the most recent title, trimmed of surrounding white space, so the assertions can
         * compare exact strings.
         */
        String choice;

        ChoiceReporter() {
            // Passes 1 to ProgressReporter's constructor.
            super(1);
        }

        @Override
        public synchronized void onTitleChanged(String message) {
            choice = message.trim();
        }
    }

    private static String choose(int color) throws Exception {
        // A single colour fills the whole image, so that colour alone is what decides the chain.
        final Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        final ChoiceReporter reporter = new ChoiceReporter();
        ColorFilters.chooseFilter(new BitmapPixels(bitmap), reporter);
        return reporter.choice;
    }

    @Test
    public void dominantColourPicksTheChain() throws Exception {
        // Strong red gives a chain of two steps, a red one and a skin one, as the reported string
        // shows; blue and green give one step each and neutral gray gives the gray histogram
        // filter.
        assertEquals("Choise: (red) > 0.10f (skin) > 0.04f", choose(Color.rgb(220, 10, 10)));
        assertEquals("Choise: (blue) > 0.40f", choose(Color.rgb(20, 40, 220)));
        assertEquals("Choise: (green) > 0.20f", choose(Color.rgb(20, 200, 30)));
        assertEquals("Choise: grayFilter(hist)", choose(Color.GRAY));
    }

    @Test
    public void theChosenChainKeepsEachPixelsAlpha() throws Exception {
        final Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        // Red at alpha 128, roughly half transparent, to see whether processing changes alpha.
        bitmap.eraseColor(Color.argb(128, 220, 10, 10));
        final ChoiceReporter reporter = new ChoiceReporter();
        final BitmapPixels pixels = new BitmapPixels(bitmap);
        // The same BitmapPixels is both the input to the choice and the target that the chain
        // writes back into.
        ColorFilters.chooseFilter(pixels, reporter).process(pixels, reporter);

        // Any pixel will do, as all start the same; alpha must still be 128 after the chain.
        assertEquals(128, Color.alpha(bitmap.getPixel(10, 10)));
    }
}
