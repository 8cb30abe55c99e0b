/*
 * Makes an image pick resolve to a gallery activity and answers queries under the media store
 * authority from the static pickedPath, so the app can turn a picked content URI into a file path.
 * install must run before the app resolves or queries anything. pick sets the path that every
 * later query returns and builds the result intent. The path stays set across queries until pick
 * changes it.
 */
package com.ellaren.sadshadows;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * Plays the system's image picker: an activity that answers ACTION_PICK for images, and the media
 * provider that turns the picked content URI into the photo's file path.
 */
public class SystemPicker extends ContentProvider {
    /**
     * Static, so that pick can reach the provider instance that Robolectric builds.
     */
    private static String pickedPath;

    /** Lets ACTION_PICK for images resolve, and the media provider answer. */
    public static void install(Context context) {
        final ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.gallery";
        info.activityInfo.name = "com.android.gallery.Pick";
        // Registers the resolve info only for ACTION_PICK on the external images URI, so resolving
        // exactly that intent finds this one activity.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), info);
        // Registers this class under MediaStore.AUTHORITY, so that content URIs under it reach
        // query below.
        Robolectric.setupContentProvider(SystemPicker.class, MediaStore.AUTHORITY);
    }

    /** The picker's result for a photo at the given path; with null the provider finds no row. */
    public static Intent pick(String path) {
        pickedPath = path;
        // The URI ends in row id 1; query ignores the id and always answers with pickedPath.
        return new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The row holds a single value, so the projection must name exactly one column. When
        // pickedPath is null, the cursor is returned empty.
        final MatrixCursor cursor = new MatrixCursor(projection);
        if (pickedPath != null) {
            cursor.addRow(new Object[] {pickedPath});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
