/*
 * Stand-in for the panel manager of Samsung's Edge screen SDK, which is not served here. It keeps
 * the RemoteViews a provider sets for each panel id, where the Edge screen would show them.
 */
package com.samsung.android.sdk.look.cocktailbar;

import android.content.Context;
import android.widget.RemoteViews;

import java.util.HashMap;
import java.util.Map;

public class SlookCocktailManager {
    private static SlookCocktailManager sInstance;
    private final Map<Integer, RemoteViews> mCocktailViews = new HashMap<Integer, RemoteViews>();

    /**
     * The context is ignored in this stub, unlike the SDK's manager, which uses it to reach the
     * device's Edge panel service.
     */
    public static synchronized SlookCocktailManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SlookCocktailManager();
        }
        return sInstance;
    }

    public void updateCocktail(int cocktailId, RemoteViews remoteViews) {
        mCocktailViews.put(cocktailId, remoteViews);
    }

    /** What the Edge screen shows for this panel id, or null before its first update. */
    public RemoteViews getCocktailViews(int cocktailId) {
        return mCocktailViews.get(cocktailId);
    }
}
