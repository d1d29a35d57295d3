/*
 * Helpers for shortcut images and intents: bitmaps and drawables become PNG byte arrays and back,
 * a bitmap can be clipped to a circle, and icons can be read back out of a stored intent URI.
 * ShortcutController uses the byte conversions so its entries can be serialized. The class is a
 * singleton whose static context is replaced on each getInstance call; the conversion methods
 * don't read it.
 */
package com.meldaren.shortcutsfornoteedge.controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.Log;

import com.meldaren.shortcutsfornoteedge.model.ShortcutInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;

public class Utils {

    private final String TAG = "Controller";

    private final String DATABASE_FILE_NAME = "gearfitlauncher.data";

    private static Context mContext;

    private static Utils mInstance = null;








    // -------------------------------------------
    // constructor
    // -------------------------------------------
    //=============================================
    private Utils() {
    }

    /**
     * The instance is created once, but unlike ShortcutController the context is assigned after
     * the null check, so it is overwritten on every call.
     */
    public static Utils getInstance(Context c) {
        if (mInstance == null)
            mInstance = new Utils();
        mContext = c;
        return mInstance;
    }









    // -------------------------------------------
    // function
    // ----------------------------------------------
    // ===============================================

    public static Bitmap getCroppedBitmap(Bitmap bitmap) {

        // Returns a new bitmap the same size as the input in which only a circle centred on the
        // image keeps its pixels and the rest stays transparent; null input returns null.
        Bitmap output = null;
        if (bitmap != null) {
            try{
                output = Bitmap.createBitmap(bitmap.getWidth(),
                        bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            } catch( Exception e) {

            }
            Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();

            final Rect rect = new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());

            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            // Clears to fully transparent, so pixels outside the circle stay empty in the result.
            canvas.drawARGB(0, 0, 0, 0);

            // *******bg circle
            paint.setColor(Color.parseColor("#BAB399"));
            paint.setStrokeWidth(10);
            // The centre uses integer division before the offset is added: for a 100×100 bitmap
            // the centre is (50.7, 50.7) with radius 50.1, and for a width of 101 the centre x is
            // still 50.7.
            canvas.drawCircle(bitmap.getWidth() / 2 + 0.7f,
                    bitmap.getHeight() / 2 + 0.7f, bitmap.getWidth() / 2 + 0.1f,
                    paint);
            // ******************

            // *******img circle
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // SRC_IN keeps source pixels only where the circle already left alpha, which clips the
            // image to the circle.
            canvas.drawBitmap(bitmap, rect, rect, paint);
            // *******

        }

        return output;
    }

    /*
     * get shortcut icon as bitmap
     * param: shortcutInfo(ShortcutInfo)
     * return: Bitmap if success and return null if fail
     */
    public Bitmap getShortcutIconBitmap(ShortcutInfo shortcutInfo) {
        // Returns null when the entry or its URI is null, when the URI won't parse, or when the
        // parsed intent has no EXTRA_SHORTCUT_ICON extra.
        Bitmap shortcutIconBitmap = null;
        if(shortcutInfo != null) {
            String intentUri = shortcutInfo.getIntentUri();
            Log.d(TAG, "getShortcutIconBitmap intentUri = " + intentUri);
            if (intentUri != null) {
                Intent shortcutIntent = null;
                try {
                    shortcutIntent = Intent.parseUri(intentUri, 0);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                if (shortcutIntent != null) {
                    shortcutIconBitmap = shortcutIntent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
                }
            }
        }

        return shortcutIconBitmap;
    }

    /*
     * get shortcut icon as drawable
     * param: (ShortcutInfo)
     * return: Drawable if success
     */
    public Drawable getShortcutIconDrawable(Context context, ShortcutInfo shortcutInfo) {
        // Tries the icon-resource extra of the parsed intent first, then the entry's package icon.
        // A missing resource extra throws inside the try and is caught, so control moves on to the
        // package icon. Unlike ShortcutController.addShortcut there is no final fallback icon, so
        // this can return null. It uses the context argument, not the stored one.
        Drawable shortcutIconDrawable = null;
        if(shortcutInfo != null) {
            String intentUri = shortcutInfo.getIntentUri();
            if (intentUri != null) {
                Intent shortcutIntent = null;
                try {
                    shortcutIntent = Intent.parseUri(intentUri, 0);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                if (shortcutIntent != null) {
                    Intent.ShortcutIconResource shortcutIconResource = shortcutIntent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
                    try {
                        Resources resources = context.getPackageManager().getResourcesForApplication(shortcutIconResource.packageName);
                        final int id = resources.getIdentifier(shortcutIconResource.resourceName, null, null);
                        shortcutIconDrawable = resources.getDrawable(id);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (shortcutIconDrawable == null && shortcutInfo.getPackageName() != null) {
                        try {
                            shortcutIconDrawable = context.getPackageManager().getApplicationIcon(shortcutInfo.getPackageName());
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return shortcutIconDrawable;
    }

    /**
     * convert bitmap to byte array.
     */
    public byte[] convertBitmap2ByteArray(Bitmap bitmap) {
        // PNG encoding is lossless and ignores the quality value of 100; null input returns null
        // before any stream is created.
        byte[] byteArray = null;

        long startTime = SystemClock.uptimeMillis();
        if (bitmap == null) {
            Log.d(TAG, "Eagle convertBitmap bitmap is null");
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byteArray = baos.toByteArray();

        if (baos != null) {
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        long endTime = SystemClock.uptimeMillis();
        Log.d(TAG, "Eagle convertBitmap time = " + (endTime - startTime));

        return byteArray;
    }

    /**
     * convert drawable to byte array.
     */
    public byte[] convertDrawable2ByteArray(Drawable drawable) {
        // Bitmap drawables are encoded directly; any other drawable is first drawn into a new
        // ARGB_8888 bitmap at its intrinsic size. Null returns null.
        byte[] byteArray = null;
        Bitmap src = null;

        long startTime = SystemClock.uptimeMillis();
        if (drawable == null) {
            Log.d(TAG, "Eagle convertDrawable drawable is null");
            return null;
        }

        if (!(drawable instanceof BitmapDrawable)) {
            // The drawable must report a positive intrinsic size: a drawable without one reports
            // -1, and createBitmap then throws.
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            src = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(src);
            // Bounds are set to the whole canvas, so the drawable fills the bitmap exactly, e.g. a
            // 48×48 icon draws into a 48×48 bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            // The drawable's own bitmap is used, so it is encoded at its native pixel size,
            // whatever its display bounds.
            src = ((BitmapDrawable) drawable).getBitmap();
        }

        byteArray = convertBitmap2ByteArray(src);
        long endTime = SystemClock.uptimeMillis();
        Log.d(TAG, "Eagle convertDrawable time = " + (endTime - startTime));
        return byteArray;
    }

    /**
     * Returns null for a null array, and when the bytes aren't a decodable image.
     */
    public Bitmap convertByteArray2Bitmap(byte[] byteArray) {
        if (byteArray == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }


}
