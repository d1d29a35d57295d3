/*
 * Stores the app's display settings in one private SharedPreferences file: two boolean flags (hide
 * name, circle) and one integer per shortcut, keyed by the shortcut id plus the COLOR suffix. The
 * stored integer is a drawable resource id, and getBG turns it into the matching circle
 * background. A single shared instance keeps the Context from the first getInstance call and uses
 * it for every read and write.
 */
package com.meldaren.shortcutsfornoteedge.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.meldaren.shortcutsfornoteedge.R;

public class AppPreferences {
    // name of share preference file
    public final static String SHARE_PREFERENCE = "SHORTCUT_NOTE_EDGE";
    public final static String HIDENAME = "ishidename";
    public final static String CIRCLE = "iscircle";
    /**
     * Used as a suffix rather than a whole key, so shortcut id "abc" stores its color under
     * "abccolor" and each shortcut gets its own entry.
     */
    public final static String COLOR = "color";

    private Context context;

    /**
     * Holds the one shared instance; its context is set only when the instance is created.
     */
    private static AppPreferences instance = null;

    private AppPreferences() { }

    /**
     * Only the first caller's context is kept, and contexts passed on later calls are ignored.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences();
            instance.context = context;
        }
        return instance;
    }

    /** set status hide name */
    public void setHideName(boolean isHide) {
        SharedPreferences pref = context.getSharedPreferences(
                SHARE_PREFERENCE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(HIDENAME, isHide);
        // commit() writes synchronously, so an isHideName call made right after this already sees
        // the new value.
        editor.commit();
    }

    /** get status hide name */
    public Boolean isHideName() {
        SharedPreferences pref = context.getSharedPreferences(
                SHARE_PREFERENCE, context.MODE_PRIVATE);
        // Defaults to false, so names show until the user turns hiding on.
        return pref.getBoolean(HIDENAME, false);
    }

    /** set status circle */
    public void setCircle(boolean isCircle) {
        SharedPreferences pref = context.getSharedPreferences(
                SHARE_PREFERENCE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(CIRCLE, isCircle);
        editor.commit();
    }

    /** get status circle */
    public Boolean isCircle() {
        SharedPreferences pref = context.getSharedPreferences(
                SHARE_PREFERENCE, context.MODE_PRIVATE);
        // Unlike the hide-name flag, this defaults to true, so circle mode is on before the user
        // ever sets it.
        return pref.getBoolean(CIRCLE, true);
    }

    public void saveColor(String id, int color) {
        SharedPreferences pref = context.getSharedPreferences(
                SHARE_PREFERENCE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Log.e("Hazard", "Hazard save color: " + id + " - " + color);
        // Overwrites any earlier color for the same id; two different ids never share a key
        // because the id comes first in it.
        editor.putInt(id + COLOR, color);
        editor.commit();
    }

    /**
     * Maps the stored background (bg_1 … bg_8) to the circle drawable with the same number: a
     * stored bg_3 returns bg_icon_circle3. Any value that matches no case keeps the
     * bg_icon_circle1 set just below, and so does a missing entry, because getColor defaults to
     * bg_1.
     */
    public int getBG(String shortcut_id){
        int color = getColor(shortcut_id);
        int value_bg = R.drawable.bg_icon_circle1;
        switch(color){
            case R.drawable.bg_1: {
                value_bg = R.drawable.bg_icon_circle1;
                break;
            }
            case R.drawable.bg_2: {
                value_bg = R.drawable.bg_icon_circle2;
                break;
            }
            case R.drawable.bg_3: {
                value_bg = R.drawable.bg_icon_circle3;
                break;
            }
            case R.drawable.bg_4: {
                value_bg = R.drawable.bg_icon_circle4;
                break;
            }
            case R.drawable.bg_5: {
                value_bg = R.drawable.bg_icon_circle5;
                break;
            }
            case R.drawable.bg_6: {
                value_bg = R.drawable.bg_icon_circle6;
                break;
            }
            case R.drawable.bg_7: {
                value_bg = R.drawable.bg_icon_circle7;
                break;
            }
            case R.drawable.bg_8: {
                value_bg = R.drawable.bg_icon_circle8;
                break;
            }
        }
        return value_bg;
    }

    public int getColor(String id) {
        SharedPreferences pref = context.getSharedPreferences(
                SHARE_PREFERENCE, context.MODE_PRIVATE);
        // With no saved value this returns bg_1, the same background getBG maps to its first
        // circle.
        return pref.getInt(id + COLOR, R.drawable.bg_1);
    }
}
