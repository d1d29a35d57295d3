/*
 * Keeps the user's list of launchable entries, loads it from a serialized file in the app's data
 * directory when the controller is built, and rewrites the whole file after each add. Entries are
 * opened either through the package's launch intent (app entries) or by parsing a stored intent
 * URI (shortcut entries). Two catalogs are queried from PackageManager once and then cached: apps
 * with create-shortcut activities, and launcher apps. Icons are turned into PNG bytes through
 * Utils, so entries can be serialized. getInstance sets the static context, which the constructor
 * needs, so it must run before anything else.
 */
package com.meldaren.shortcutsfornoteedge.controller;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.meldaren.shortcutsfornoteedge.R;
import com.meldaren.shortcutsfornoteedge.model.ShortcutApp;
import com.meldaren.shortcutsfornoteedge.model.ShortcutInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShortcutController {

    private final String TAG = "Controller";

    /**
     * Cache of launcher apps built by getListApp, as entries marked as apps.
     */
    private ArrayList<ShortcutInfo> mAppList;
    /**
     * Cache of apps with create-shortcut activities, built by getAppShortcutList.
     */
    private ArrayList<ShortcutApp> mShortcutAppList;
    /**
     * The list that is saved to and loaded from the data file; loadList leaves it non-null.
     */
    private ArrayList<ShortcutInfo> mShortcutInfoList;
    /**
     * Static and replaced on every getInstance call, so later calls run against the newest context
     * even though the instance is built only once.
     */
    private static Context mContext;
    private Utils mUtils;

    private static ShortcutController mInstance = null;


    // -------------------------------------------
    // constructor
    // -------------------------------------------
    //=============================================

    public ShortcutController() {
        // Needs mContext to be set already; calling this constructor directly before getInstance
        // leaves Utils and loadList without a context.
        constructor();
    }

    /**
     * The context is assigned before the null check, so the first call's context is already in
     * place when the constructor runs.
     */
    public static ShortcutController getInstance(Context c) {
        mContext = c;
        if (mInstance == null)
            mInstance = new ShortcutController();
        return mInstance;
    }

    /**
     * Order matters: Utils and loadList both use mContext, which getInstance sets before this runs.
     */
    private void constructor() {
        mUtils = Utils.getInstance(mContext);
        loadList();
    }


    // -------------------------------------------
    // function
    // ----------------------------------------------
    // ===============================================

    public ArrayList<ShortcutApp> getAppShortcutList(){
        // Built on the first call only, so apps installed later are missing until the process
        // starts again.
        if(mShortcutAppList == null) {
            mShortcutAppList = new ArrayList<ShortcutApp>();
            Intent shortcutsIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);

            // query app which add shortcut to homescreen
            PackageManager pm = mContext.getPackageManager();
            List<ResolveInfo> lri = pm.queryIntentActivities(shortcutsIntent, 0);

            for (ResolveInfo resolveInfo : lri) {
                ActivityInfo activity = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);

                Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
                intent.setComponent(name);
                // Adds the default category and every category from the resolved filter, so the
                // explicit intent still matches what that activity declared.
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                if (resolveInfo.filter != null) {
                    for (int i = 0; i < resolveInfo.filter.countCategories(); i++) {
                        intent.addCategory(resolveInfo.filter.getCategory(i));
                    }
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setFlags(resolveInfo.activityInfo.flags);

                ShortcutApp newInfo = new ShortcutApp();

                // The label and icon are loaded here, so building the list costs one label and one
                // icon load per activity found.
                newInfo.setAppName(resolveInfo.loadLabel(pm).toString());
                newInfo.setPackageName(resolveInfo.activityInfo.packageName);
                newInfo.setIcon(resolveInfo.loadIcon(pm));
                newInfo.setIntent(intent);
                mShortcutAppList.add(newInfo);
            }

            return mShortcutAppList;
        }
        else {
            return mShortcutAppList;
        }
    }

    /**
     * After construction the list is already non-null, so this reload only runs if the field was
     * cleared.
     */
    public ArrayList<ShortcutInfo> getListShortcut() {
        if (mShortcutInfoList == null) {
            loadList();
        }
        return mShortcutInfoList;
    }

    /**
     * Serializes the whole list into one file and replaces what was there. If the package lookup
     * fails, s keeps the package name, and the file path is then built from that name instead of
     * the data directory.
     */
    private void saveList(ArrayList<ShortcutInfo> mlist) {

        try {

            PackageManager m = mContext.getPackageManager();
            String s = mContext.getPackageName();
            try {
                PackageInfo p = m.getPackageInfo(s, 0);
                s = p.applicationInfo.dataDir;
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("yourtag", "Error Package name not found ", e);
            }
            // This file name must match the one in loadList, or saved entries won't load.
            File file = new File(s, "QUICKCONTACT_V3.data");

            // Both streams close even when writeObject throws; an entry that can't be serialized
            // raises an IOException, which is logged below.
            try (FileOutputStream fos = new FileOutputStream(file);
                 ObjectOutputStream os = new ObjectOutputStream(fos)) {
                os.writeObject(mlist);
            }
            Log.e("Hazard", "Hazard - write success");
        } catch (FileNotFoundException e) {
            Log.e("Hazard", "Hazard - write err: " + e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("Hazard", "Hazard - write err: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Saves the in-memory list as it stands; callers that change the list from getListShortcut
     * must call this for the change to last.
     */
    public void CommitList() {
        saveList(mShortcutInfoList);
    }

    /**
     * Reads the data file into mShortcutInfoList when the file exists. Errors from readObject are
     * swallowed, and a missing, failed or empty load ends with a new empty list, so the field is
     * never left null.
     */
    @SuppressWarnings("unchecked")
    private ArrayList<ShortcutInfo> loadList() {
        // load from file database
        try {

            PackageManager m = mContext.getPackageManager();
            String s = mContext.getPackageName();
            try {
                PackageInfo p = m.getPackageInfo(s, 0);
                s = p.applicationInfo.dataDir;
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("yourtag", "Error Package name not found ", e);
            }
            File file = new File(s, "QUICKCONTACT_V3.data");

            // On first run there is no file yet, so nothing is read and the empty-list step below
            // creates the list.
            if (file.exists()) {
                try (InputStream is = new FileInputStream(file);
                     ObjectInputStream ois = new ObjectInputStream(is)) {
                    try {
                        // If the stored object can't be read or cast, the exception is dropped and
                        // the field keeps its earlier value (null when called from the
                        // constructor).
                        mShortcutInfoList = (ArrayList<ShortcutInfo>) ois.readObject();
                    } catch (Exception exc) {
                    }
                }
            }
            // This message is logged even when no file existed.
            Log.e("Hazard", "Hazard - load success");
        }catch (Exception ex) {
            Log.e("Hazard", "Hazard - load faild: " + ex.toString());
            ex.printStackTrace();
        }
        // =============================

        // if file database hasn't exist -> create list
        if (mShortcutInfoList == null || mShortcutInfoList.size() == 0) {
            // A loaded but empty list is also swapped for a new one here; the result is the same.
            mShortcutInfoList = new ArrayList<ShortcutInfo>();
        }
        // ==============================================

        return mShortcutInfoList;
    }

    /**
     * Returns null for null input; otherwise it appends and rewrites the whole file, so every add
     * costs one full serialization.
     */
    public ShortcutInfo addShortcut(ShortcutInfo shortcut) {
        if (shortcut == null) {
            return null;
        }

        // if has shortcut in list shortcut then add
        if (mShortcutInfoList != null) {
            mShortcutInfoList.add(shortcut);

            // save to file database
            CommitList();
        }
        return shortcut;
    }

    public ShortcutInfo addShortcut(Intent data, String packageName, String appName) {
        if (data == null) {
            return null;
        }

        ShortcutInfo shortcutInfo = new ShortcutInfo();
        Intent shortcutIntent = (Intent) data.getExtras().get(Intent.EXTRA_SHORTCUT_INTENT);
        // setFlags replaces any flags the target had with NEW_TASK, which lets openShortcut start
        // it from mContext, which may not be an activity.
        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // set intent uri of shortcut
        String intentUri = shortcutIntent.toUri(0);
        if (intentUri == null) {
            Log.d(TAG, "addShortcut intentUri is null");
            return null;
        }
        Log.d(TAG, "addShortcut intentUri = " + intentUri);
        shortcutInfo.setIntentUri(intentUri);

        // set shortcut name
        String shortcutName = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        shortcutInfo.setShortcutName(shortcutName);

        // set application info
        shortcutInfo.setAppName(appName);
        shortcutInfo.setPackageName(packageName);

        // set shortcut icon
        Bitmap shortcutIconBitmap = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        byte[] shortcutIcon = null;
        if (shortcutIconBitmap != null) {
            shortcutIcon = mUtils.convertBitmap2ByteArray(shortcutIconBitmap);
            shortcutInfo.setShortcutIcon(shortcutIcon);
        } else {
            Intent.ShortcutIconResource shortcutIconResource = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            Drawable shortcutIconDrawable = null;

            try {
                Resources resources = mContext.getPackageManager().getResourcesForApplication(shortcutIconResource.packageName);
                // The resource name is a full "package:type/name" string, so the type and package
                // arguments can be null.
                final int id = resources.getIdentifier(shortcutIconResource.resourceName, null, null);
                shortcutIconDrawable = resources.getDrawable(id);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (shortcutIconDrawable == null && packageName != null) {
                try {
                    shortcutIconDrawable = mContext.getPackageManager().getApplicationIcon(packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if(shortcutIconDrawable == null) {
                shortcutIconDrawable = mContext.getResources().getDrawable(R.drawable.icon);
            }

            // Stored as PNG bytes so the entry can be serialized with the list.
            shortcutIcon = mUtils.convertDrawable2ByteArray(shortcutIconDrawable);
            shortcutInfo.setShortcutIcon(shortcutIcon);
        }

        // if has shortcut in list shortcut then add
        if (mShortcutInfoList != null) {
            // Same append-and-rewrite as the other addShortcut overload.
            mShortcutInfoList.add(shortcutInfo);

            // save to file database
            CommitList();
        }
        return shortcutInfo;
    }

        /**
         * Lists launcher activities sorted by display label and makes one entry per activity, with
         * its icon as PNG bytes. setAPP(true) makes openShortcut launch them by package rather
         * than by intent URI, and these entries store no URI.
         */
        public ArrayList<ShortcutInfo> getListApp() {
        if (mAppList == null) {
            mAppList = new ArrayList<ShortcutInfo>();

            long numTime = System.currentTimeMillis();
            PackageManager pm = mContext.getPackageManager();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> appList = pm.queryIntentActivities(mainIntent, 0);
            // The sort runs on the raw ResolveInfo list before conversion, so mAppList keeps
            // alphabetical order.
            Collections.sort(appList, new ResolveInfo.DisplayNameComparator(pm));


            for (ResolveInfo resolveInfo : appList) {
                ShortcutInfo newInfo = new ShortcutInfo();
                newInfo.setAPP(true);
                newInfo.setAppName(resolveInfo.loadLabel(mContext.getPackageManager()).toString());
                newInfo.setPackageName(resolveInfo.activityInfo.packageName);
                byte[] shortcutIcon = mUtils.convertDrawable2ByteArray(resolveInfo.loadIcon(mContext.getPackageManager()));
                newInfo.setShortcutIcon(shortcutIcon);
                mAppList.add(newInfo);
            }
            // The logged time covers the query, the sort and every icon conversion.
            Log.e("Hazard", "Hazard end get info success - Time: " + (System.currentTimeMillis() - numTime));
            return mAppList;
        } else {
            return mAppList;
        }
    }

    // open shortcut define by position in list
    public boolean openShortcut(int position) {
        // Negative or too-large positions return false before any lookup; positions index the
        // persisted list, not the app catalog.
        ShortcutInfo info = null;
        if (mShortcutInfoList != null && position >= 0 && position < mShortcutInfoList.size()) {
            info = mShortcutInfoList.get(position);
        } else {
            return false;
        }

        boolean ret = false;
        if (info != null) {
            try {
                Intent intent = null;
                // App entries get their intent when opened; a package that was uninstalled or has
                // no launcher activity yields null, and the method returns false.
                if(info.isAPP()){
                    Log.e("Hazard", "Hazard open app: " + info.getPackageName());
                    intent = mContext.getPackageManager().getLaunchIntentForPackage(
                            info.getPackageName());
                    if (intent == null) {
                        return false;
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }else{
                    Log.e("Hazard", "Hazard open shortcut: " + info.getPackageName());
                    // Shortcut entries are rebuilt from the stored URI, which already carries the
                    // NEW_TASK flag set when the shortcut was added.
                    intent = Intent.parseUri(info.getIntentUri(), 0);
                }

                // URI parse errors and missing activities are logged and give false; true means
                // only that startActivity returned.
                mContext.startActivity(intent);
                ret = true;
            } catch (URISyntaxException e) {
                Log.d(TAG, "Eagle openShortcut URISyntaxException");
            } catch (ActivityNotFoundException e) {
                Log.d(TAG, "Eagle openShortcut ActivityNotFoundException");
            }
        }
        return ret;
    }

    // open the given shortcut
    public boolean openShortcut(ShortcutInfo info) {
        // Same launch logic as the position overload, for an entry the caller already holds, such
        // as one from getListApp that is not in the persisted list; null returns false.
        boolean ret = false;
        if (info != null) {
            try {
                Intent intent = null;
                if(info.isAPP()){
                    Log.e("Hazard", "Hazard open app: " + info.getPackageName());
                    intent = mContext.getPackageManager().getLaunchIntentForPackage(
                            info.getPackageName());
                    if (intent == null) {
                        return false;
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }else{
                    Log.e("Hazard", "Hazard open shortcut: " + info.getPackageName());
                    intent = Intent.parseUri(info.getIntentUri(), 0);
                }

                mContext.startActivity(intent);
                ret = true;
            } catch (URISyntaxException e) {
                Log.d(TAG, "Eagle openShortcut URISyntaxException");
            } catch (ActivityNotFoundException e) {
                Log.d(TAG, "Eagle openShortcut ActivityNotFoundException");
            }
        }
        return ret;
    }


}
