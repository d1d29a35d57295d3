/*
 * Supplies the rows of the Edge panel's list from the shortcut list held by ShortcutController.
 * The host calls onCreate or onDataSetChanged to take a fresh reference to that list, then calls
 * getCount and getViewAt for each position. Each row is built from one ShortcutInfo and carries
 * its position as a fill-in extra, which the panel's click template turns into a broadcast to the
 * provider. The list field is the only state and every callback shares it, so it must be loaded
 * before the first getCount.
 */
package com.meldaren.shortcutsfornoteedge.controller;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.meldaren.shortcutsfornoteedge.R;
import com.meldaren.shortcutsfornoteedge.model.Constants;
import com.meldaren.shortcutsfornoteedge.model.ShortcutInfo;

import java.util.ArrayList;

/**
 * Gives the Edge panel's list one row per saved shortcut. A row's tap fills in its position, which
 * the provider hands to ShortcutController.openShortcut.
 */
public class CocktailListAdapterFactory implements RemoteViewsService.RemoteViewsFactory {

    private final Context mContext;
    private ArrayList<ShortcutInfo> mShortcutInfoList;

    public CocktailListAdapterFactory(Context context) {
        mContext = context;
    }

    @Override
    public void onCreate() {
        // Loading here means getCount never reads a null list, even if the host asks for the count
        // before its first onDataSetChanged.
        onDataSetChanged();
    }

    @Override
    public void onDataSetChanged() {
        mShortcutInfoList = ShortcutController.getInstance(mContext).getListShortcut();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return mShortcutInfoList.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        ShortcutInfo info = mShortcutInfoList.get(position);
        boolean hideName = AppPreferences.getInstance(mContext).isHideName();
        // The hide-name preference is read again for every row. The name-less layout has no
        // tv_item, so the text step below is skipped for it.
        RemoteViews row = new RemoteViews(mContext.getPackageName(),
                hideName ? R.layout.panel_item_nonname : R.layout.panel_item);
        row.setImageViewBitmap(R.id.imgIcon,
                Utils.getInstance(mContext).convertByteArray2Bitmap(info.getShortcutIcon()));
        if (!hideName) {
            // App entries show their app name and shortcut entries show their shortcut name.
            row.setTextViewText(R.id.tv_item, info.isAPP() ? info.getAppName() : info.getShortcutName());
        }
        Intent fillInIntent = new Intent();
        // Only the position travels with the tap. For row 1 of ["Mail", "Maps"], the provider
        // opens whatever entry sits at index 1 when it handles the broadcast.
        fillInIntent.putExtra(Constants.EXTRA_CONTENT_INTENT, position);
        row.setOnClickFillInIntent(R.id.widget_item_layout, fillInIntent);
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Two, one for each row layout (with or without the name), since getViewAt picks between
        // them.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so after a reorder the same id names a different entry.
        return false;
    }
}
