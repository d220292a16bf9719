/*
 * Robolectric tests that check the generated resource class against the app's resources at
 * runtime: each id resolves by its name, the application entry uses the expected label, icon,
 * banner and theme, the Play services meta-data matches its integer resource, every drawable
 * loads, and the LoadingImageView attributes parse. All tests share the application Context held
 * in the field.
 */
package com.jalrario.bumper.cars.demolition;

import static org.junit.Assert.*;

import android.content.Context;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    Context c = RuntimeEnvironment.getApplication();

    @Test
    public void idsResolveByName() throws Exception {
        // Styleable is skipped because its fields are attribute arrays and index positions, not
        // named resources that getIdentifier could look up.
        for (Class<?> t : R.class.getClasses())
            if (t != R.styleable.class)
                for (Field f : t.getFields())
                    assertEquals(f.getName(), f.getInt(null), c.getResources().getIdentifier(f.getName(), t.getSimpleName(), c.getPackageName()));
    }

    @Test
    public void launcherEntry() {
        var a = c.getApplicationInfo();
        assertArrayEquals(new int[] {R.string.app_name, R.drawable.app_icon, R.drawable.app_banner, R.style.UnityThemeSelector},
                new int[] {a.labelRes, a.icon, a.banner, a.theme});
        // The theme must be applied first so the attribute lookup below reads the launcher theme's
        // values rather than the default theme's.
        c.setTheme(a.theme);
        var t = c.obtainStyledAttributes(new int[] {android.R.attr.windowNoTitle, android.R.attr.windowFullscreen});
        assertTrue(t.getBoolean(0, false) && t.getBoolean(1, false));
    }

    @Test
    public void playServicesVersion() throws Exception {
        // GET_META_DATA is needed, or metaData comes back null.
        assertEquals(c.getResources().getInteger(R.integer.google_play_services_version), c.getPackageManager()
                .getApplicationInfo(c.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void drawablesLoad() throws Exception {
        for (Field f : R.drawable.class.getFields())
            assertNotNull(c.getDrawable(f.getInt(null)));
    }

    @Test
    public void loadingImageViewAttributes() {
        var a = c.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.circleCrop, "true")
                .addAttribute(R.attr.imageAspectRatio, "1.5").addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height").build(), R.styleable.LoadingImageView);
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
        assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        // The enum name adjust_height is expected to resolve to 2.
        assertEquals(2, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
        // An empty attribute set must give no indices, so no attribute gets a value from defaults.
        assertEquals(0, c.obtainStyledAttributes(Robolectric.buildAttributeSet().build(), R.styleable.LoadingImageView).getIndexCount());
    }
}
