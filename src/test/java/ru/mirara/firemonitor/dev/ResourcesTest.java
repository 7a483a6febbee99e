/*
 * Checks under Robolectric that the generated resource ids match the packaged resources, that the
 * manifest uses the expected label, icon and theme, and that the dev-server and splash values
 * hold. Every test reads from the same Robolectric application and its Resources, which are taken
 * when each test instance is built.
 */
package ru.mirara.firemonitor.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyIdResolvesToItsOwnResource() throws Exception {
        // Each nested class of R is one resource type, such as string or style, and its public
        // fields are that type's ids.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // The ids are static fields, so no instance is passed.
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // R field names cannot hold dots, so a style named Theme.App.SplashScreen appears
                // as the field Theme_App_SplashScreen; the dots are mapped to underscores before
                // the names are compared.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                switch (type.getSimpleName()) {
                    case "drawable", "mipmap" -> assertNotNull(res.getDrawable(id, null));
                    case "raw" -> res.openRawResource(id).close();
                    case "style" -> res.newTheme().applyStyle(id, true);
                    default -> assertNotNull(res.getText(id));
                }
            }
        }
    }

    @Test
    public void appStartsWithItsLabelIconAndTheme() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void devServerAndSplashScreenValues() {
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
        assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.AppTheme, true);
        // This style is applied after AppTheme with force set to true, so its windowBackground
        // replaces the one from the base theme.
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        TypedArray window = theme.obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
        // If windowBackground is missing or is not a color, getColor returns the default of 0.
        assertEquals(res.getColor(R.color.splashscreen_background, null), window.getColor(0, 0));
    }
}
