/*
 * Loads a wallpaper image file as a square bitmap whose side is the next power of two at or above
 * the larger of WallpaperManager's desired minimum height and width. It can also save that bitmap
 * as a JPEG in app-private storage. saveWallpaper chains loadWallpaper and writeBitmap and
 * recycles the loaded bitmap whether or not writing succeeded.
 */
package app.image;

import app.debug.DebugFlags;
import app.debug.VisualizationException;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WallpaperBitmaps
{
    private static int nextPowerOfTwo(int x)
    {
        // e.g. 1920 gives 2048 and 1024 stays 1024; any x of 1 or less gives 1.
        int powerOfTwo = 1;

        while (powerOfTwo < x)
        {
            powerOfTwo *= 2;
        }

        return powerOfTwo;
    }

    public static Bitmap loadWallpaper(Context context, String path) throws VisualizationException
    {
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        DebugFlags.getInstance().glFlag.log("Wallpaper manager desired minimums =" + wallpaperManager.getDesiredMinimumHeight() + ", " + wallpaperManager.getDesiredMinimumWidth());
        final int size = nextPowerOfTwo(Math.max(wallpaperManager.getDesiredMinimumHeight(), wallpaperManager.getDesiredMinimumWidth()));
        DebugFlags.getInstance().glFlag.log("Wallpaper power of two size =" + size);

        return BitmapLoader.loadScaledFile(path, size);
    }

    public static void saveWallpaper(Context context, String path, String to) throws VisualizationException, FileNotFoundException
    {
        Bitmap wallpaperBitmap = null;

        try
        {
            wallpaperBitmap = loadWallpaper(context, path);

            writeBitmap(wallpaperBitmap, context, to);
        }
        finally
        {
            if (wallpaperBitmap != null)
            {
                wallpaperBitmap.recycle();
            }
        }
    }

    public static void writeBitmap(Bitmap bitmap, Context context, String filename) throws FileNotFoundException
    {
        FileOutputStream fileOutputStream = null;

        try
        {
            // MODE_PRIVATE creates or replaces the named file in the app's private files
            // directory. A failed open throws FileNotFoundException to the caller, while a failure
            // to close is only printed.
            fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
        }
        finally
        {
            if (fileOutputStream != null)
            {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
