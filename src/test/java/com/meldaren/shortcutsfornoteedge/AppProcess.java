/*
 * Resets the static singletons of ShortcutController and AppPreferences by reflection, so the next
 * getInstance builds fresh ones that reread the save file and the preferences.
 */
package com.meldaren.shortcutsfornoteedge;

import com.meldaren.shortcutsfornoteedge.controller.AppPreferences;
import com.meldaren.shortcutsfornoteedge.controller.ShortcutController;

import java.lang.reflect.Field;

/** Robolectric keeps static fields between tests: this drops the app's singletons, as a new process would. */
final class AppProcess {
    static void restart() throws Exception {
        // These names must match the private static fields exactly. After a rename
        // getDeclaredField throws, and every test's setup fails.
        for (Field field : new Field[] {ShortcutController.class.getDeclaredField("mInstance"),
                AppPreferences.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
