/*
 * Converts between dp, sp and pixels and adjusts view margins. One family uses the system display
 * metrics with densityDpi / 160 and rounds the result; another uses the context's density and
 * either truncates or keeps the fraction. The extension properties and functions at the end only
 * delegate to these.
 */
package com.zoho.displayfields.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import kotlin.math.roundToInt

fun convertDpToPixel(dp: Float): Float {
    // Rounded to whole pixels: at 420 dpi the factor is 2.625, so 10 dp gives 26.25, which rounds
    // to 26.
    return (dp * (Resources.getSystem().displayMetrics.densityDpi / 160f)).roundToInt().toFloat()
}

fun convertPixelsToDp(px: Float): Float {
    // The reverse of the dp conversion, also rounded: 26 px at 420 dpi gives 9.9, which rounds to
    // 10.
    return Math.round(px / (Resources.getSystem().displayMetrics.densityDpi / 160f))
        .toFloat()
}

fun convertSpToPixel(sp: Float): Float {
    // rint rounds halves to the even neighbour, so 26.5 px becomes 26.
    return Math.rint(
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp, Resources.getSystem().displayMetrics
        ).toDouble()
    ).toFloat()
}

fun dp(dp: Int, context: Context): Int {
    val density = context.resources.displayMetrics.density
    // toInt truncates: at density 2.625, 3 dp gives 7.875, which becomes 7 rather than 8.
    return (dp * density).toInt()
}

fun Int.getDP(): Float {
    return convertDpToPixel(this.toFloat())
}

/**
 * The pixel value is already whole, so toInt only changes the type.
 */
fun Int.getINT_DP(): Int {
    return this.getDP().toInt()
}

fun Float.getDP(): Float {
    return convertDpToPixel(this)
}

fun Float.dp(context: Context): Float {
    return this * context.resources.displayMetrics.density
}

fun Int.getINT_SP(): Int {
    return convertSpToPixel(this.toFloat()).toInt()
}

fun Int.pxToDp(context: Context): Float {
    return this.toFloat() / context.resources.displayMetrics.density
}

fun Float.pxToSp(context: Context): Float {
    // scaledDensity includes the user's font scale, so the result is in sp.
    return this / context.resources.displayMetrics.scaledDensity
}

fun getDimen(context: Context, resId: Int): Float {
    return context.resources.getDimension(resId)
}

fun getColor(context: Context, resId: Int): Int {
    return context.getColor(resId)
}

fun dpF(dp: Int, context: Context): Float {
    val density = context.resources.displayMetrics.density
    return dp * density
}

fun View.setMarginBottom(margin: Int) {
    // Only parents whose layout params carry margins are changed; any other view is left as it is.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin, layoutParams.topMargin,
            layoutParams.rightMargin, margin
        )
    }
}

fun View.setMarginTop(margin: Int) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin, margin,
            layoutParams.rightMargin, layoutParams.bottomMargin
        )
    }

    fun View.hide() {
        this.visibility = View.GONE
    }

    fun View.show() {
        this.visibility = View.VISIBLE
    }

    fun View.makeInvisible() {
        this.visibility = View.INVISIBLE
    }
}

fun Float.pxToDp(context: Context): Float {
    return this / context.resources.displayMetrics.density
}

fun dpToPx(dp: Int, context: Context): Float {
    val displayMetrics: DisplayMetrics = context.getResources().getDisplayMetrics()
    // No rounding, so 3 dp at 420 dpi gives 7.875.
    return dp * (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}

// Extension forms of the helpers above, as the display fields call them (12.INT_DP,
// size.dp(context), 4f.convertPixelsToDp()). The JVM names keep them apart from the plain forms.
val Int.DP: Float
    @JvmName("dpOf") get() = getDP()

val Float.DP: Float
    @JvmName("dpOfFloat") get() = getDP()

val Int.INT_DP: Int
    @JvmName("intDpOf") get() = getINT_DP()

val Int.INT_SP: Int
    @JvmName("intSpOf") get() = getINT_SP()

@JvmName("dpOfInt")
fun Int.dp(context: Context): Int = dp(this, context)

@JvmName("dpFOfInt")
fun Int.dpF(context: Context): Float = dpF(this, context)

@JvmName("dpToPxOfInt")
fun Int.dpToPx(context: Context): Float = dpToPx(this, context)

@JvmName("convertDpToPixelOfInt")
fun Int.convertDpToPixel(): Float = convertDpToPixel(this.toFloat())

/**
 * Lets plain Int arguments reach the Float version.
 */
fun convertDpToPixel(dp: Int): Float = convertDpToPixel(dp.toFloat())

@JvmName("convertDpToPixelOf")
fun Float.convertDpToPixel(): Float = convertDpToPixel(this)

@JvmName("convertPixelsToDpOf")
fun Float.convertPixelsToDp(): Float = convertPixelsToDp(this)
