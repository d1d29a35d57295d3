/*
 * Starts the app as a launcher would and prints its views, then prints the Edge panel after an
 * update, for running by hand. launch is shared with MainActivityTest, and print walks a view tree
 * depth first.
 */
package com.meldaren.shortcutsfornoteedge;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in its host, Robolectric (README: mvn -q test -Dtest=StartApp): the launcher's
 * launch intent starts the activity it names, and the screen it shows is printed; then the Edge
 * screen's update broadcast reaches the panel provider, and the panel is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** Starts the activity that the launcher's intent for this app names, with that intent. */
    @SuppressWarnings("unchecked")
    static Activity launch(Application app) throws ClassNotFoundException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is looked up by name from the manifest's launch intent, so the activity
        // started is whatever the launcher would start.
        Class<? extends Activity> launched = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the screen is fully built.
        return Robolectric.buildActivity(launched, launch).setup().get();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = launch(app);
        System.out.println("Started " + activity.getLocalClassName() + ":");
        print(activity.findViewById(android.R.id.content), "  ");
        System.out.println("Edge panel after the Edge screen's update:");
        print(EdgePanelTest.showPanel(app, 1), "  ");
    }

    static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views without an id (NO_ID is -1) are printed without a name, as they have no resource
        // entry.
        String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
