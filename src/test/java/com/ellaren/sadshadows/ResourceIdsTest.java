/*
 * Checks that every public field of StringResources, XmlResources and ShaderIds holds an id that
 * the app's resources resolve to a resource of the field's own name and the expected type. Any
 * mismatch fails with the field's name as the message.
 */
package com.ellaren.sadshadows;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;


import app.gameloop.ShaderIds;
import app.wallpaper.StringResources;
import app.wallpaper.XmlResources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ids that the code writes as numbers name the packaged resources of the same names. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void fixedIdsResolveToResourcesOfTheirNames() throws Exception {
        final Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertNames(resources, StringResources.class, "string");
        assertNames(resources, XmlResources.class, "xml");
        assertNames(resources, ShaderIds.class, "raw");
    }

    private static void assertNames(Resources resources, Class<?> holder, String type) throws Exception {
        for (Field field : holder.getFields()) {
            // getInt(null) only works for static int fields, so each holder may declare only those
            // as public. A field named foo in the string holder must resolve to
            // com.ellaren.sadshadows:string/foo.
            final int id = field.getInt(null);
            assertEquals(field.getName(), "com.ellaren.sadshadows:" + type + "/" + field.getName(),
                    resources.getResourceName(id));
        }
    }
}
