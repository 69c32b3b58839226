package com.cyvevia.findthedifferencesspotit.utils;

import android.graphics.Bitmap;

/**
 * Statics shared between the levels, ParentActivity and ShareActivity.
 */
public class Const {
    /** Hints opened since the last rewarded ad. */
    public static int AD_CTR;
    /** The current level's solution picture. */
    public static Bitmap finalBitmap;
    /** Set while a level's congrats dialog has been shown. */
    public static boolean isDialogShow;
}
