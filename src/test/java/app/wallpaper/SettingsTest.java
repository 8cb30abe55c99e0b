/*
 * Drives the settings activity, the image picker and the stale-settings check through Robolectric.
 * The picker's system request is answered with results built by SystemPicker, and outcomes are
 * read from the default shared preferences, the app's files directory and
 * SettingsFragment.isStale. Staleness is checked against a UserSettings snapshot taken before the
 * change; a short sleep after the snapshot separates it in time from the later writes. The
 * preferences used are the stored image path under pref_image_path_value and the pref_random_drops
 * switch.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import app.settings.UserSettings;

import com.ellaren.sadshadows.DeviceWallpaperManager;
import com.ellaren.sadshadows.MainWalpaperService;
import com.ellaren.sadshadows.Photos;
import com.ellaren.sadshadows.SystemPicker;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Job 7: the wallpaper's settings activity, its image picker, and stale settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWallpaperManager.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    private Application app;
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // Installed before each test so the picker's start request can later be answered with
        // SystemPicker.pick results.
        SystemPicker.install(app);
    }

    /** The settings activity that the live wallpaper's meta-data names. */
    private String settingsActivityName() throws Exception {
        // Reads the XML meta-data that the wallpaper service declares under
        // android.service.wallpaper.
        final XmlResourceParser parser = app.getPackageManager()
                .getServiceInfo(new ComponentName(app, MainWalpaperService.class), PackageManager.GET_META_DATA)
                .loadXmlMetaData(app.getPackageManager(), "android.service.wallpaper");
        // Skips parser events such as the document start, which have no name, until the wallpaper
        // start tag.
        while (parser.getName() == null || !parser.getName().equals("wallpaper")) {
            parser.next();
        }
        // Takes the settingsActivity attribute in the android namespace.
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", "settingsActivity");
    }

    private PreferenceFragment open(ActivityController<SettingsActivity> controller) {
        // The fragment is added by a transaction that commit only schedules; idling the main
        // looper runs it, so findFragmentById can see the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void imagePreferenceShowsThePathAndOpensThePicker() throws Exception {
        assertEquals(SettingsActivity.class.getName(), settingsActivityName());
        preferences.edit().putString("pref_image_path_value", "/data/current_wallpaper.jpg").commit();
        final ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        final PreferenceFragment fragment = open(controller);

        // The summary of pref_image_path shows the path stored under pref_image_path_value.
        assertEquals("/data/current_wallpaper.jpg", fragment.findPreference("pref_image_path").getSummary().toString());
        // Clicking the screen's first item must start ImagePickerActivity, as the next assertion
        // checks.
        fragment.getPreferenceScreen().onItemClick(null, null, 0, 0);
        assertEquals(new ComponentName(app, ImagePickerActivity.class),
                shadowOf(controller.get()).getNextStartedActivity().getComponent());
    }

    @Test
    public void pickerCopiesThePickedImageStoresItsPathAndMarksTheSettingsChanged() throws Exception {
        // Snapshot taken before the pick; the 2 ms pause keeps it apart in time from the writes
        // that follow.
        final UserSettings before = new UserSettings(app);
        Thread.sleep(2);
        // A 40 by 30 photo of a single colour in the cache directory, as the picker's source.
        final File photo = Photos.write(app.getCacheDir(), "photo.jpg", Color.rgb(30, 30, 200), 40, 30);
        final Activity picker = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        final ShadowActivity shadow = shadowOf(picker);
        // Answers the picker's pending request with RESULT_OK and the photo's path.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                SystemPicker.pick(photo.getAbsolutePath()));

        // The picked image is copied into the app's files directory under a fixed name, and the
        // preference holds that copy's absolute path, not the source's.
        final File copy = app.getFileStreamPath("current_wallpaper.jpg");
        assertTrue(copy.exists());
        assertEquals(copy.getAbsolutePath(), preferences.getString("pref_image_path_value", null));
        assertTrue(SettingsFragment.isStale(before));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aFailedCopyStoresNone() throws Exception {
        final Activity picker = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        final ShadowActivity shadow = shadowOf(picker);
        // The named file does not exist, so the copy fails.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                SystemPicker.pick(new File(app.getCacheDir(), "missing.jpg").getAbsolutePath()));

        // A failed copy stores the string none rather than leaving the old value or no value, and
        // writes no file.
        assertEquals("none", preferences.getString("pref_image_path_value", null));
        assertFalse(app.getFileStreamPath("current_wallpaper.jpg").exists());

        // A pick that the provider cannot turn into a path fails the same way.
        preferences.edit().clear().commit();
        final Activity unresolved = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        shadowOf(unresolved).receiveResult(shadowOf(unresolved).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, SystemPicker.pick(null));
        assertEquals("none", preferences.getString("pref_image_path_value", null));
        assertTrue(unresolved.isFinishing());
    }

    @Test
    public void aChangedPreferenceMarksTheSettingsStale() throws Exception {
        // The fragment is opened before the change so it is showing when the preference is
        // written.
        final PreferenceFragment fragment = open(Robolectric.buildActivity(SettingsActivity.class).setup());
        final UserSettings before = new UserSettings(app);
        Thread.sleep(2);
        // With nothing written since the snapshot, the settings are not stale.
        assertFalse(SettingsFragment.isStale(before));

        preferences.edit().putBoolean("pref_random_drops", true).commit();

        assertTrue(SettingsFragment.isStale(before));
        // The fragment's summary follows the stored value, shown as the text true.
        assertEquals("true", fragment.findPreference("pref_random_drops").getSummary().toString());
    }
}
