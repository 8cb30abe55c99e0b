/*
 * A short-lived activity. On creation it opens the system image picker. When an image comes back,
 * it copies it into app-private storage as current_wallpaper.jpg, stores that file's absolute path
 * in the pref_image_path_value preference and marks settings as changed. It finishes after any
 * result, or at once when no picker app can handle the intent.
 */
package app.wallpaper;

import app.debug.DebugFlags;
import app.debug.VisualizationException;
import app.image.WallpaperBitmaps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

public class ImagePickerActivity extends Activity
{

	/**
	 * Protected so a subclass can change how the picked image is stored.
	 */
	protected void saveWallpaperImage(Context context, String wallpaperUri, String filename)
			throws VisualizationException, FileNotFoundException
	{
		WallpaperBitmaps.saveWallpaper(context, wallpaperUri, filename);
	}

	@Override
	public synchronized void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent)
	{
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Request code 1 matches the one passed in onCreate. Any other code, or a result other
        // than RESULT_OK, skips the copy, but the activity still finishes below.
        switch(requestCode) {
		    case 1:
		        if (resultCode == RESULT_OK) {
		            Uri selectedImage = imageReturnedIntent.getData();
					// The DATA column turns the returned content URI into a file path, which
					// saveWallpaper then reads. With no cursor, row or column the path stays null
					// and the copy fails.
					String[] filePathColumn = {MediaStore.Images.Media.DATA};
					Cursor cursor = getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);
					String imagePath = null;
					if (cursor != null)
					{
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						if (cursor.moveToFirst() && columnIndex >= 0)
						{
							imagePath = cursor.getString(columnIndex);
						}

						cursor.close();
					}

					DebugFlags.getInstance().flowFlag
							.log("Image uri recieved! uri=<"
									+ selectedImage.toString()
									+ ">, path=<" + imagePath + ">");

					// Stays "none" if the copy throws, so the preference then holds "none", the
					// same default SettingsFragment shows as the summary.
					String imageIntPath = "none";
					try
					{
						saveWallpaperImage(this, imagePath, "current_wallpaper.jpg");
						imageIntPath = this.getFileStreamPath("current_wallpaper.jpg")
								.getAbsolutePath();
					} catch (FileNotFoundException e)
					{
						e.printStackTrace();
					} catch (VisualizationException ex)
					{
						ex.printStackTrace();
}
					DebugFlags.getInstance().flowFlag
							.log("Image uri recieved!" + "  path=<"
									+ imageIntPath + ">");

					// Modify preference value
					PreferenceManager.getDefaultSharedPreferences(this)
							.edit().putString("pref_image_path_value",
							imageIntPath).commit();
					// Moves the change time forward so isStale reports older UserSettings as
					// outdated, and the wallpaper engine rebuilds its game on its next visibility
					// or touch check.
					SettingsFragment.markChanged();

		        }
		}
		finish();
	}

	@Override
	public void onCreate(Bundle b)
	{
		super.onCreate(b);
		// Open image picker intent
		Intent i = new Intent(
				Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		// Verify that the intent will resolve to an activity
		if (i.resolveActivity(getPackageManager()) != null)
		{
			startActivityForResult(i, 1);
		}
		else
		{
			finish();
		}
	}
}
