/*
 * Supplies the remote-views factory for a collection widget, building a new
 * CocktailListAdapterFactory on every request.
 */
package com.meldaren.shortcutsfornoteedge.controller;

import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViewsService;

public class CocktailListAdapterService extends RemoteViewsService {

    private static final String TAG = "CocktailListAdapterService";

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        Log.d(TAG, "zorro onGetViewFactory");
        // The application context is passed rather than the service itself.
        return new CocktailListAdapterFactory(this.getApplicationContext());
    }

}
