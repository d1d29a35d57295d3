/*
 * Drives MainActivity as a user would, starting it from the launcher intent and checking the saved
 * list both on screen and on disk. Helpers save entries through ShortcutController, read the
 * visible row names, advance animations frame by frame and wait for the app dialog's background
 * load. saved() restarts the singletons before reading, so its result comes from the save file and
 * not from the controller in memory. Each test also begins with that restart, so no list carries
 * over between tests.
 */
package com.meldaren.shortcutsfornoteedge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaren.shortcutsfornoteedge.activity.MainActivity;
import com.meldaren.shortcutsfornoteedge.controller.AppPreferences;
import com.meldaren.shortcutsfornoteedge.controller.ShortcutController;
import com.meldaren.shortcutsfornoteedge.model.ShortcutInfo;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() throws Exception {
        AppProcess.restart();
    }

    /** Starts MainActivity from the launcher's intent. */
    static MainActivity start(Application app) throws ClassNotFoundException {
        // Going through StartApp.launch means the activity under test is the one the manifest
        // names for the launcher.
        return (MainActivity) StartApp.launch(app);
    }

    /** Saves shortcuts as a create-shortcut activity's results would. */
    static void save(Application app, String... names) {
        for (String name : names) {
            // Each call appends one entry with package "com.example" and app name "Example", in
            // argument order.
            ShortcutController.getInstance(app).addShortcut(shortcutResult(name), "com.example", "Example");
        }
    }

    /** An app entry whose package is not installed. */
    static ShortcutInfo uninstalledApp() {
        ShortcutInfo entry = new ShortcutInfo();
        // Marked as an app so that opening it goes by package, and "com.example.gone" is never
        // installed in these tests.
        entry.setAPP(true);
        entry.setPackageName("com.example.gone");
        return entry;
    }

    static Intent shortcutResult(String name) {
        // The inner intent's action, "open." plus the name, lets a test tell which entry was
        // started. The 8 by 8 bitmap is the icon that the create-shortcut result hands back.
        return new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent("open." + name))
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, name)
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    private static List<String> rows(ListView list) {
        // Adapter changes post to the main looper, so they are run before the children are read.
        // Only laid-out children count.
        idle();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_Name)).getText().toString());
        }
        return names;
    }

    private List<String> saved() throws Exception {
        // Dropping the singletons forces getInstance to load the list from the save file.
        AppProcess.restart();
        List<String> names = new ArrayList<String>();
        for (ShortcutInfo info : ShortcutController.getInstance(app).getListShortcut()) {
            // Uses the same label choice as the panel: app name for apps, shortcut name otherwise.
            names.add(info.isAPP() ? info.getAppName() : info.getShortcutName());
        }
        return names;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the list's animations run: they post themselves again at once, so time goes by frame. */
    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Robolectric's paused clock advances by the sleep, so 16 ms counts as one frame, and
            // 60 frames come to 960 ms.
            SystemClock.sleep(16);
            // The cap of five tasks per frame keeps a task that reposts itself from spinning
            // forever, which idle() would do.
            for (int task = 0; task < 5 && !shadowOf(Looper.getMainLooper()).isIdle(); task++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    private static void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Sent to the decor view, so the list gets the event through normal dispatch, hit-tested
        // by window coordinates.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The app dialog's list once the background load has hidden its spinner. */
    private static ListView loadedApps(Dialog dialog) throws InterruptedException {
        View spinner = dialog.findViewById(R.id.progressbarLoading);
        // The load runs on another thread, so this waits in real time, up to 500 times 10 ms. It
        // runs the main looper each time so the load's result can be delivered.
        for (int i = 0; i < 500 && spinner.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            idle();
        }
        // Fails the test if the load has not finished within about five seconds.
        assertEquals(View.GONE, spinner.getVisibility());
        return dialog.findViewById(R.id.listApp);
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.lsvShortcutInfoList);
    }

    @Test
    public void startShowsSavedListTitleFontAndCircleSetting() throws Exception {
        save(app, "Mail");
        // Stored before the start, so the checkbox state must come from the saved preference.
        AppPreferences.getInstance(app).setCircle(false);
        MainActivity activity = start(app);

        assertEquals(Arrays.asList("Mail"), rows(list(activity)));
        TextView title = activity.findViewById(R.id.txtGallery);
        // The title's typeface must be built from the asset font.
        assertEquals("fonts/ff.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        assertFalse(((android.widget.CheckBox) activity.findViewById(R.id.cbCicle)).isChecked());
    }

    @Test
    public void addApplicationFromDialog() throws Exception {
        MainActivity activity = start(app);
        activity.findViewById(R.id.btnAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("ADD APPLICATION", ((TextView) dialog.findViewById(R.id.txt_Name)).getText());
        ListView apps = loadedApps(dialog);
        // Robolectric's package manager lists only this app as a launcher app, so the dialog has
        // one entry.
        assertEquals(1, apps.getAdapter().getCount());

        shadowOf(apps).performItemClick(0);
        assertFalse(dialog.isShowing());
        // The app's label, "Edge Shortcuts", becomes the new row, and saved() shows that it
        // reached the file.
        assertEquals(Arrays.asList("Edge Shortcuts"), rows(list(activity)));
        assertEquals(Arrays.asList("Edge Shortcuts"), saved());

        activity.findViewById(R.id.btnAdd).performClick();
        // Cancel dismisses the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void appDialogCancelledWhileLoadingShowsAppsWhenReopened() throws Exception {
        final CountDownLatch cancelled = new CountDownLatch(1);
        ResolveInfo slow = new ResolveInfo();
        slow.activityInfo = new ActivityInfo();
        slow.activityInfo.applicationInfo = app.getApplicationInfo();
        slow.activityInfo.packageName = app.getPackageName();
        slow.activityInfo.name = "Slow";
        // Reading this label blocks the background load for up to five seconds, until the latch is
        // released. The load is therefore still running when Cancel is pressed.
        slow.nonLocalizedLabel = new SpannableStringBuilder("Slow") {
            @Override
            public String toString() {
                try {
                    cancelled.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
                return super.toString();
            }
        };
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), slow);
        MainActivity activity = start(app);
        activity.findViewById(R.id.btnAdd).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        // Lets the first load finish after its dialog is gone.
        cancelled.countDown();

        activity.findViewById(R.id.btnAdd).performClick();
        // Reopening must list both launcher apps, this one and "Slow", so a load cancelled midway
        // leaves nothing stuck.
        assertEquals(2, loadedApps(ShadowDialog.getLatestDialog()).getAdapter().getCount());
    }

    @Test
    public void addShortcutFromCreateShortcutActivity() throws Exception {
        ComponentName maker = new ComponentName("com.example.maker", "com.example.maker.MakeShortcut");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maker);
        // Registers one activity that answers ACTION_CREATE_SHORTCUT, so the shortcut dialog has a
        // row to tap.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maker, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
        MainActivity activity = start(app);
        activity.findViewById(R.id.btnAddShortcut).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("ADD SHORTCUT", ((TextView) dialog.findViewById(R.id.txt_Name)).getText());

        shadowOf((ListView) dialog.findViewById(R.id.listApp)).performItemClick(0);
        // Tapping starts the maker for a result, naming its component with the create-shortcut
        // action.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(maker, request.getComponent());
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, request.getAction());

        // A cancelled result must leave the dialog open and save nothing.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(dialog.isShowing());
        assertEquals(0, ShortcutController.getInstance(app).getListShortcut().size());

        // An OK result carrying a name, icon and intent closes the dialog and adds "Inbox" on
        // screen and in the file.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shortcutResult("Inbox"));
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("Inbox"), rows(list(activity)));
        assertEquals(Arrays.asList("Inbox"), saved());
    }

    @Test
    public void tapOpensAppByLaunchIntentAndShortcutByItsIntent() throws Exception {
        ShortcutController controller = ShortcutController.getInstance(app);
        // Entry 0 of getListApp is this app, since it is the only launcher app.
        controller.addShortcut(controller.getListApp().get(0));
        save(app, "Inbox");
        ShortcutInfo uninstalled = uninstalledApp();
        uninstalled.setShortcutIcon(controller.getListApp().get(0).getShortcutIcon());
        controller.addShortcut(uninstalled);
        MainActivity activity = start(app);

        shadowOf(list(activity)).performItemClick(0);
        // Opening an app entry starts its package's launch intent, which names MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(list(activity)).performItemClick(1);
        assertEquals("open.Inbox", shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(list(activity)).performItemClick(2);
        // Entry 2's package is not installed, so nothing is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void moveReordersAndSaves() throws Exception {
        save(app, "A", "B", "C");
        DragSortListView list = (DragSortListView) list(start(app));
        assertTrue(list.isDragEnabled());

        // Moving index 0 to index 2 turns A, B, C into B, C, A.
        list.moveItem(0, 2);
        assertEquals(Arrays.asList("B", "C", "A"), rows(list));
        assertEquals(Arrays.asList("B", "C", "A"), saved());
    }

    @Test
    public void dragSidewaysRemovesAndSaves() throws Exception {
        save(app, "A", "B", "C");
        MainActivity activity = start(app);
        ListView list = list(activity);
        View root = activity.getWindow().getDecorView();
        int[] row = new int[2];
        list.getChildAt(0).getLocationInWindow(row);
        // Touches the vertical centre of the first row, "A".
        float y = row[1] + list.getChildAt(0).getHeight() / 2f;
        touch(root, MotionEvent.ACTION_DOWN, 10, y);
        // Twenty moves of 4% of the width each carry the finger 80% of the way across, sideways,
        // which the list treats as removal.
        for (int step = 1; step <= 20; step++) {
            touch(root, MotionEvent.ACTION_MOVE, 10 + step * list.getWidth() * 0.04f, y);
        }
        touch(root, MotionEvent.ACTION_UP, 10 + list.getWidth() * 0.8f, y);
        // The removal animates, and 60 frames let it finish and the change be saved.
        frames(60);

        assertEquals(Arrays.asList("B", "C"), rows(list));
        assertEquals(Arrays.asList("B", "C"), saved());
    }

    @Test
    public void circleCheckboxSavesAndRedrawsRows() throws Exception {
        save(app, "A");
        // An entry without icon bytes, to check that rows still draw when they are redrawn.
        ShortcutInfo noIcon = new ShortcutInfo();
        noIcon.setShortcutName("B");
        ShortcutController.getInstance(app).addShortcut(noIcon);
        MainActivity activity = start(app);
        assertEquals(Arrays.asList("A", "B"), rows(list(activity)));
        View icon = list(activity).getChildAt(0).findViewById(R.id.img_avatar);
        // With the circle setting on, an icon row gets the bg_7 background.
        assertEquals(R.drawable.bg_7, shadowOf(icon.getBackground()).getCreatedFromResId());

        activity.findViewById(R.id.cbCicle).performClick();
        idle();
        // The click both stores the new setting and redraws the rows. The background is gone, and
        // both entries, with and without an icon, still show.
        assertFalse(AppPreferences.getInstance(app).isCircle());
        assertNull(list(activity).getChildAt(0).findViewById(R.id.img_avatar).getBackground());
        assertEquals(Arrays.asList("A", "B"), rows(list(activity)));
    }

    @Test
    public void updateShowsToast() throws Exception {
        start(app).findViewById(R.id.btnUpdate).performClick();
        assertEquals("Update Contacts infomation success!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsOpensStoreOrWebPageWithoutStore() throws Exception {
        MainActivity activity = start(app);
        activity.findViewById(R.id.btnMore).performClick();
        // Without activity checks, Robolectric records the store intent even though nothing
        // handles it.
        assertEquals("market", shadowOf(app).getNextStartedActivity().getData().getScheme());

        // From here on, a start with no matching activity throws, so the button must fall back to
        // the https page that the registered browser answers.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browse");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        activity.findViewById(R.id.btnMore).performClick();
        assertEquals("https", shadowOf(app).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void listOrderAndRemovalSurviveRestart() throws Exception {
        save(app, "A", "B", "C");
        DragSortListView list = (DragSortListView) list(start(app));
        // Index 2 to index 0 gives C, A, B, and removing index 1 then leaves C, B.
        list.moveItem(2, 0);
        list.removeItem(1);
        frames(60);

        // The order shown after a fresh start must come from the save file.
        AppProcess.restart();
        assertEquals(Arrays.asList("C", "B"), rows(list(start(app))));
    }
}
