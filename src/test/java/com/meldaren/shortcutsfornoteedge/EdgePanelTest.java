/*
 * Checks the Edge panel from the outside. showPanel sends the same update broadcast the Edge
 * screen would, then inflates the RemoteViews the provider handed to the cocktail manager into a
 * widget host and lays it out, so the tests read real rows. One test checks rows, the empty view
 * and the hide-name layout; the other taps a row and checks the intent that gets started. Each
 * test begins with fresh singletons through AppProcess.
 */
package com.meldaren.shortcutsfornoteedge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.widget.IRemoteViewsFactory;
import com.meldaren.shortcutsfornoteedge.controller.AppPreferences;
import com.meldaren.shortcutsfornoteedge.controller.CocktailListAdapterService;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EdgePanelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() throws Exception {
        AppProcess.restart();
    }

    /** Sends the Edge screen's update and shows the panel it gets, as a widget host would. */
    static ViewGroup showPanel(Application app, int cocktailId) {
        app.sendBroadcast(new Intent(SlookCocktailProvider.ACTION_COCKTAIL_UPDATE)
                .putExtra(SlookCocktailProvider.EXTRA_COCKTAIL_IDS, new int[] {cocktailId}));
        // Runs the queued broadcast, so the provider's onUpdate has stored the panel before it is
        // read back.
        shadowOf(Looper.getMainLooper()).idle();
        AppWidgetHostView host = new AppWidgetHostView(app);
        // getCocktailViews returns what updateCocktail stored for this id, and apply inflates it
        // inside the host.
        host.addView(SlookCocktailManager.getInstance(app).getCocktailViews(cocktailId).apply(app, host));
        // Lets the remote adapter connect and deliver its rows, which are posted to the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        // A ListView creates child rows only after layout gives it a height.
        layout(host);
        return host;
    }

    private static void layout(View host) {
        // An exact 160 by 600 pixels is room enough for the few rows these tests save to be laid
        // out as children.
        host.measure(View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        host.layout(0, 0, 160, 600);
    }

    @Test
    public void updateShowsOneRowPerSavedShortcutOrTheEmptyView() {
        // Nothing is saved yet, so the adapter has no rows and the empty view shows.
        assertEquals(View.VISIBLE, showPanel(app, 1).findViewById(R.id.emptylist).getVisibility());

        MainActivityTest.save(app, "Mail", "Maps");
        ViewGroup panel = showPanel(app, 2);
        ListView list = panel.findViewById(R.id.widgetlist);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_item)).getText().toString());
        }
        // Rows come in save order: "Mail", then "Maps".
        assertEquals(Arrays.asList("Mail", "Maps"), names);
        assertEquals(View.GONE, panel.findViewById(R.id.emptylist).getVisibility());

        // The factory reads this preference for each row, so the next update uses the name-less
        // layout, which has no tv_item.
        AppPreferences.getInstance(app).setHideName(true);
        list = showPanel(app, 3).findViewById(R.id.widgetlist);
        assertNotNull(list.getChildAt(0).findViewById(R.id.imgIcon));
        assertNull(list.getChildAt(0).findViewById(R.id.tv_item));
    }

    @Test
    public void rowTapOpensThatEntry() throws Exception {
        MainActivityTest.save(app, "Mail", "Maps");
        ViewGroup panel = showPanel(app, 1);
        // The Edge screen takes the rows through the service's binder, which marks them as list
        // rows: only then does a row's tap fill in the panel's click template.
        Intent intent = new Intent(app, CocktailListAdapterService.class);
        final IRemoteViewsFactory rows = IRemoteViewsFactory.Stub.asInterface(
                Robolectric.buildService(CocktailListAdapterService.class, intent).create().get().onBind(intent));
        // Loads the factory's list, as the host would, before asking for any row.
        rows.onDataSetChanged();
        ListView list = panel.findViewById(R.id.widgetlist);
        // Replaces the list's adapter with one that asks the binder for each row, so the rows
        // carry the fill-in wiring. The count of 2 matches the two saved entries.
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                try {
                    return rows.getViewAt(position).apply(parent.getContext(), parent);
                } catch (android.os.RemoteException e) {
                    throw new AssertionError(e);
                }
            }
        });
        layout(panel);

        // Tapping row 1 sends the template with position 1. The provider then opens entry 1,
        // "Maps", whose saved intent has the action "open.Maps".
        shadowOf(list).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("open.Maps", shadowOf(app).getNextStartedActivity().getAction());
    }
}
