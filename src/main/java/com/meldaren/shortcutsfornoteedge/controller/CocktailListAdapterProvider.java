/*
 * Builds the Edge panel for each cocktail id and routes row taps back to the shortcut list.
 * onUpdate binds the panel's list to CocktailListAdapterService, sets the empty view and installs
 * a broadcast template aimed at this same class. The factory's fill-in intent adds the row
 * position, so onReceive gets the template's action with that position and hands it to
 * ShortcutController.openShortcut. Every other broadcast goes to the SDK's own handling.
 */
package com.meldaren.shortcutsfornoteedge.controller;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.meldaren.shortcutsfornoteedge.R;
import com.meldaren.shortcutsfornoteedge.model.Constants;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailProvider;

/**
 * The Edge panel: a list of the saved shortcuts, served by CocktailListAdapterService. A row's tap
 * comes back here as COCKTAIL_LIST_ADAPTER_CLICK_ACTION and opens that entry.
 */
public class CocktailListAdapterProvider extends SlookCocktailProvider {

    @Override
    public void onUpdate(Context context, SlookCocktailManager cocktailManager, int[] cocktailIds) {
        for (int cocktailId : cocktailIds) {
            Intent serviceIntent = new Intent(context, CocktailListAdapterService.class);
            serviceIntent.putExtra(Constants.EXTRA_COCKTAIL_LIST_ADAPTER_COCKTAIL_ID, cocktailId);

            RemoteViews panel = new RemoteViews(context.getPackageName(), R.layout.panel_layout);
            panel.setRemoteAdapter(R.id.widgetlist, serviceIntent);
            // The empty view shows whenever the adapter reports no rows, for example before any
            // shortcut is saved.
            panel.setEmptyView(R.id.widgetlist, R.id.emptylist);

            Intent clickIntent = new Intent(context, CocktailListAdapterProvider.class);
            clickIntent.setAction(Constants.COCKTAIL_LIST_ADAPTER_CLICK_ACTION);
            // The template must be mutable, or the rows' fill-in extras could not be merged into
            // it. With one request code and FLAG_UPDATE_CURRENT, all panels share one
            // PendingIntent, which is enough because the position comes from the fill-in.
            panel.setPendingIntentTemplate(R.id.widgetlist, PendingIntent.getBroadcast(context, 0,
                    clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
            cocktailManager.updateCocktail(cocktailId, panel);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Constants.COCKTAIL_LIST_ADAPTER_CLICK_ACTION.equals(intent.getAction())) {
            // The application context is passed because a receiver's own context is only good
            // during onReceive. A broadcast without a position reads as -1.
            ShortcutController.getInstance(context.getApplicationContext())
                    .openShortcut(intent.getIntExtra(Constants.EXTRA_CONTENT_INTENT, -1));
        } else {
            // Without this call the SDK never sees the update broadcast that leads to onUpdate.
            super.onReceive(context, intent);
        }
    }
}
