/*
 * Stand-in for the provider base class of Samsung's Edge screen SDK, which is not served here.
 * The Edge screen is a device feature: this plain stand-in only turns its update broadcast into
 * onUpdate, so that the app's panel provider runs.
 */
package com.samsung.android.sdk.look.cocktailbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SlookCocktailProvider extends BroadcastReceiver {
    public static final String ACTION_COCKTAIL_UPDATE = "com.samsung.android.cocktail.action.COCKTAIL_UPDATE";
    public static final String EXTRA_COCKTAIL_IDS = "cocktailIds";

    /**
     * Only the update broadcast reaches a callback here, while the SDK's provider also dispatches
     * enable, disable and visibility callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        int[] cocktailIds = intent.getIntArrayExtra(EXTRA_COCKTAIL_IDS);
        if (ACTION_COCKTAIL_UPDATE.equals(intent.getAction()) && cocktailIds != null) {
            onUpdate(context, SlookCocktailManager.getInstance(context), cocktailIds);
        }
    }

    public void onUpdate(Context context, SlookCocktailManager cocktailManager, int[] cocktailIds) {
    }
}
