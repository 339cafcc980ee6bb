/*
 * Builds target/res.apk with aapt from the manifest and res tree, then checks aapt's dump text:
 * badging must show the application label, icon and banner, and each constant in R's nested
 * classes must appear as a resource entry with the same id.
 */
package com.garbelio.trial.xtreme.bike.rally.racing3d;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    static String dump(String what) throws Exception {
        // Dumping runs only if packaging succeeds, so a failed build gives output that matches
        // nothing and the assertions fail.
        return new String(new ProcessBuilder("sh", "-c", "aapt package -f -M src/main/AndroidManifest.xml -S src/main/res"
                + " -I /usr/share/android-framework-res/framework-res.apk -F target/res.apk && aapt dump " + what
                + " target/res.apk").start().getInputStream().readAllBytes());
    }

    @Test
    public void applicationHasLabelIconAndBanner() throws Exception {
        assertTrue(dump("badging").contains("label='Program' icon='res/drawable/app_icon.png' banner='res/drawable/app_banner.png'"));
    }

    @Test
    public void everyConstantOfRIsAResourceWithThatId() throws Exception {
        String resources = dump("resources");
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Field app_icon of class drawable with value 0x7f020000 gives "0x7f020000 " then
                // the package name then ":drawable/app_icon:"; the trailing colon keeps app_icon
                // from matching app_icon2.
                String entry = String.format("0x%08x %s:%s/%s:",
                        field.getInt(null), R.class.getPackageName(), type.getSimpleName(), field.getName());
                assertTrue(entry, resources.contains(entry));
            }
        }
    }
}
