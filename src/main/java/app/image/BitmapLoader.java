/*
 * Decodes bitmaps from app resources or file paths as ARGB_8888 and throws VisualizationException
 * when decoding yields null. loadScaledFile turns an image file into a square texture.
 * decodeReduced reads only the bounds first and picks a power-of-two sample size; the result is
 * then centre-cropped, scaled to size by size, and rotated by the file's EXIF orientation. After
 * each step the previous bitmap is recycled unless the step returned the same object.
 */
package app.image;

import app.debug.DebugFlags;
import app.debug.VisualizationException;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapLoader
{
    private static int rotationForOrientation(int orientation)
    {
        switch (orientation)
        {
            // EXIF values other than these three rotations, including normal, flips and
            // transposes, map to 0 degrees.
            case ExifInterface.ORIENTATION_ROTATE_90: return 90;
            case ExifInterface.ORIENTATION_ROTATE_180: return 180;
            case ExifInterface.ORIENTATION_ROTATE_270: return 270;
        }

        return 0;
    }

    // Largest power of two that keeps the shorter side above the required size
    private static int calculateSampleSize(BitmapFactory.Options options, int requiredSize)
    {
        final int minDimension = Math.min(options.outHeight, options.outWidth);
        int inSampleSize = 1;

        // e.g. a 1600x1000 image with requiredSize 200: half is 500; 500/1 and 500/2 exceed 200,
        // 500/4 = 125 does not, so the result is 4 and the shorter side decodes to about 250. A
        // shorter side at or below requiredSize keeps 1.
        if (minDimension > requiredSize)
        {
            int halfMinDimension = minDimension / 2;

            while ((halfMinDimension / inSampleSize) > requiredSize) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap loadResource(Context context, int resourceId) throws VisualizationException
    {
        final BitmapFactory.Options decodeOptions = newDecodeOptions();
        // inScaled false keeps the resource's pixel size instead of letting BitmapFactory scale it
        // for screen density.
        decodeOptions.inScaled = false;

        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, decodeOptions);

        if (bitmap == null)
        {
            throw new VisualizationException("Resource ID " + resourceId + " could not be decoded.");
        }

        return bitmap;
    }

    private static Bitmap cropToSquare(Bitmap bitmap)
    {
        DebugFlags.getInstance().glFlag.log("Cropped from (" + bitmap.getWidth() + ", " + bitmap.getHeight() + ")");
        Bitmap squareBitmap;

        // Takes the centred square whose side is the shorter dimension; e.g. 400x300 starts at x =
        // 200 - 150 = 50 and yields 300x300.
        if (bitmap.getWidth() >= bitmap.getHeight())
        {
            squareBitmap = Bitmap.createBitmap(bitmap,
                    bitmap.getWidth() / 2 - bitmap.getHeight() / 2,
                    0,
                    bitmap.getHeight(), bitmap.getHeight()
            );
        }
        else
        {
            squareBitmap = Bitmap.createBitmap(bitmap,
                    0,
                    bitmap.getHeight() / 2 - bitmap.getWidth() / 2,
                    bitmap.getWidth(), bitmap.getWidth()
            );
        }

        DebugFlags.getInstance().glFlag.log("Cropped to (" + squareBitmap.getWidth() + ", " + squareBitmap.getHeight() + ")");

        return squareBitmap;
    }

    private static Bitmap scaleBitmap(Bitmap bitmap, int size)
    {
        // filter false scales without bilinear smoothing.
        return Bitmap.createScaledBitmap(bitmap, size, size, false);
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, Matrix matrix)
    {
        // filter true smooths pixels under rotation. The call may return the input bitmap itself,
        // which is why callers compare before recycling.
        return Bitmap.createBitmap(
                bitmap,
                0, 0,
                bitmap.getWidth(), bitmap.getHeight(),
                matrix, true
        );
    }

    public static Bitmap loadFile(String path) throws VisualizationException
    {
        final BitmapFactory.Options decodeOptions = newDecodeOptions();
        decodeOptions.inScaled = false;
        final Bitmap bitmap = BitmapFactory.decodeFile(path, decodeOptions);

        if (bitmap == null)
        {
            throw new VisualizationException("Path " + path + " could not be decoded.");
        }

        return bitmap;
    }

    public static Bitmap loadScaledFile(String path, int size) throws VisualizationException
    {
        final Bitmap rawBitmap = decodeReduced(path, size);

        // Null means the file could not be decoded even at the reduced size.
        if (rawBitmap == null)
        {
            throw new VisualizationException("Path " + path + " could not be decoded.");
        }

        final Bitmap squaredBitmap = cropToSquare(rawBitmap);
        // Each stage frees its predecessor only when a new bitmap was produced, so the bitmap
        // returned is never one that was recycled.
        recycleIfDifferent(squaredBitmap, rawBitmap);

        final Bitmap scaledBitmap = scaleBitmap(squaredBitmap, size);
        recycleIfDifferent(scaledBitmap, squaredBitmap);

        DebugFlags.getInstance().glFlag.log("Final  bitmap is (" + scaledBitmap.getHeight() + ", " + scaledBitmap.getWidth() + ")");
        // exifMatrix reopens the file to read its orientation; an IOException there becomes a
        // VisualizationException.
        final Bitmap rotatedBitmap = rotateBitmap(scaledBitmap, exifMatrix(path));
        recycleIfDifferent(rotatedBitmap, scaledBitmap);

        return rotatedBitmap;
    }

    private static BitmapFactory.Options newDecodeOptions()
    {
        final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

        return decodeOptions;
    }

    private static void recycleIfDifferent(Bitmap newBitmap, Bitmap oldBitmap)
    {
        if (newBitmap != oldBitmap)
        {
            // After this, oldBitmap's pixels are released and callers must not draw it.
            oldBitmap.recycle();
        }
    }

    private static Bitmap decodeReduced(String path, int size)
    {
        final BitmapFactory.Options decodeOptions = newDecodeOptions();
        // The first pass only fills outWidth, outHeight and outMimeType without allocating pixels.
        // The same options object is then reused with the computed sample size for the real
        // decode.
        decodeOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, decodeOptions);
        DebugFlags.getInstance().glFlag.log("Resolution will be reduced from (" + decodeOptions.outWidth + ", " + decodeOptions.outHeight + ") type=" + decodeOptions.outMimeType);

        decodeOptions.inSampleSize = BitmapLoader.calculateSampleSize(decodeOptions, size);
        decodeOptions.inJustDecodeBounds = false;

        final Bitmap rawBitmap = BitmapFactory.decodeFile(path, decodeOptions);
        DebugFlags.getInstance().glFlag.log("Resolution is reduced to (" + decodeOptions.outWidth + ", " + decodeOptions.outHeight + ") type=" + decodeOptions.outMimeType);

        return rawBitmap;
    }

    private static Matrix exifMatrix(String path) throws VisualizationException
    {
        ExifInterface exif;

        try
        {
            exif = new ExifInterface(path);
        }
        catch (IOException e)
        {
            throw new VisualizationException(e.toString());
        }

        // A file without an orientation tag reads as ORIENTATION_NORMAL and so gets an identity
        // matrix.
        final int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        final int rotationDegrees = rotationForOrientation(exifOrientation);
        Matrix rotation = new Matrix();

        if (exifOrientation != ExifInterface.ORIENTATION_UNDEFINED)
        {
            rotation.preRotate(rotationDegrees);
        }

        return rotation;
    }
}
