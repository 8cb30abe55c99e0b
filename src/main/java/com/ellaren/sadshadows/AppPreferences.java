/*
 * Stores two usage statistics in the app's default shared preferences: a flag set once the user
 * has rated the app, and a counter of successful image imports. Each method fetches the
 * preferences itself, so any caller holding a Context can use them.
 */
package com.ellaren.sadshadows;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    public static boolean isRated(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("pref_statistics_app_rated", false);
    }
    public static void markRated(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("pref_statistics_app_rated", true).commit();
    }
    public static int getImportCount(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("pref_statistics_number_of_successfull_image_imports", 0);
    }
    public static int incrementImportCount(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the stored count, which defaults to 0, adds one and writes it back with a
        // synchronous commit. The first call therefore returns 1.
        int count = prefs.getInt("pref_statistics_number_of_successfull_image_imports", 0) + 1;
        prefs.edit().putInt("pref_statistics_number_of_successfull_image_imports", count).commit();
        return count;
    }
}
