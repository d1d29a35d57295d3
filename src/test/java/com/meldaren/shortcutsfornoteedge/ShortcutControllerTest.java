/*
 * Tests ShortcutController on its own: how addShortcut picks an icon for a create-shortcut result,
 * how a broken save file is handled, and when openShortcut refuses. iconOf saves a result and
 * decodes the stored bytes, reducing the icon to its width and centre colour so each fallback step
 * can be told apart. Each test starts from fresh singletons.
 */
package com.meldaren.shortcutsfornoteedge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;

import com.meldaren.shortcutsfornoteedge.controller.ShortcutController;
import com.meldaren.shortcutsfornoteedge.model.ShortcutInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShortcutControllerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() throws Exception {
        AppProcess.restart();
    }

    /** The saved icon's width and the colour at its centre. */
    private String iconOf(Intent result, String packageName) {
        // addShortcut returns the stored entry, so its icon bytes are exactly what was saved.
        byte[] icon = ShortcutController.getInstance(app).addShortcut(result, packageName, "Example").getShortcutIcon();
        Bitmap bitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
        return bitmap.getWidth() + " " + Integer.toHexString(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void shortcutIconFallsBackFromBitmapToResourceToAppIconToOwnIcon() {
        Intent withBitmap = MainActivityTest.shortcutResult("Inbox");
        // A bitmap in the result is kept at its own size, 8.
        assertEquals("8 0", iconOf(withBitmap, "com.example"));

        Intent bare = new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent("open.Inbox"));
        Intent withResource = new Intent(bare).putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(app, R.drawable.bg_7));
        // Without a bitmap, the icon resource is loaded, and it comes out 48 wide.
        assertEquals("48 ffffb74d", iconOf(withResource, "com.example"));
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example", app.getResources().getDrawable(R.drawable.ic_launcher));
        // With neither a bitmap nor a resource, the package's application icon is used.
        assertEquals("48 ff1565c0", iconOf(bare, "com.example"));
        GradientDrawable drawn = new GradientDrawable();
        drawn.setColor(0xff2e7d32);
        drawn.setSize(30, 30);
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example", drawn);
        // A drawn icon keeps its 30 pixel size, so only the width is checked.
        assertTrue(iconOf(bare, "com.example").startsWith("30 "));
        // A package that does not exist falls back to the app's own icon.
        assertEquals("48 ff757575", iconOf(bare, "com.example.missing"));
    }

    @Test
    public void brokenSaveFileStartsAnEmptyListThatSavesAgain() throws Exception {
        // The file the controller loads from, filled here with bytes that are not a serialized
        // list.
        File file = new File(app.getApplicationInfo().dataDir, "QUICKCONTACT_V3.data");
        FileOutputStream out = new FileOutputStream(file);
        out.write("not a saved list".getBytes());
        out.close();

        ShortcutController controller = ShortcutController.getInstance(app);
        // An unreadable file gives an empty list and no exception.
        assertEquals(0, controller.getListShortcut().size());
        MainActivityTest.save(app, "Inbox");
        AppProcess.restart();
        // Saving writes a good file again, which the restarted controller reads back.
        assertEquals("Inbox", ShortcutController.getInstance(app).getListShortcut().get(0).getShortcutName());
    }

    @Test
    public void openRefusesBadPositionBadUriUninstalledAppAndMissingActivity() {
        ShortcutController controller = ShortcutController.getInstance(app);
        MainActivityTest.save(app, "Inbox");
        ShortcutInfo broken = new ShortcutInfo();
        broken.setIntentUri("#Intent;not-an-intent");
        controller.addShortcut(broken);
        controller.addShortcut(MainActivityTest.uninstalledApp());

        // The entries are 0 Inbox, 1 bad URI and 2 uninstalled app, so 3 is past the end.
        assertFalse(controller.openShortcut(3));
        assertFalse(controller.openShortcut(1));
        assertFalse(controller.openShortcut(2));
        // From here the "open.Inbox" intent resolves to no activity, so even the valid entry fails
        // to open.
        shadowOf(app).checkActivities(true);
        assertFalse(controller.openShortcut(0));
    }
}
