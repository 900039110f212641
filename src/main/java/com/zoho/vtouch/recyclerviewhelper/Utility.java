/*
 * Converts dp to whole pixels by the context's display metrics, rounded to nearest: at density 2,
 * 1.3 dp gives 3.
 */
package com.zoho.vtouch.recyclerviewhelper;

import android.content.Context;
import android.util.TypedValue;

/** Unit helpers of the list helpers (ScrollBar). */
public class Utility {

    public static int convertDpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
