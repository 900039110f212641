package com.zoho.ma.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.annotation.DimenRes
import com.zoho.ma.AppThemeHelper
import com.zoho.ma.R
import org.koin.mp.KoinPlatform

/**
 * Size conversions and window helpers of the current program's screens (the older program has its
 * own com.zoho.campaigns.util.ViewUtils). dp and sp conversions use the system display metrics.
 */
object ViewUtils {

    /** Extra bottom padding, in pixels, that detail screens add to the system bottom inset. */
    private const val DETAIL_BOTTOM_INSETS_DP = 16

    val detailBottomInsets: Int
        @JvmName("detailBottomInsets") get() = getDetailBottomInsets()

    fun getDetailBottomInsets(): Int = dpToPx(DETAIL_BOTTOM_INSETS_DP)

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmName("intDpToPx")
    fun Int.dpToPx(): Int = dpToPx(this)

    @JvmName("floatDpToPx")
    fun Float.dpToPx(): Float = dpToPx(this)

    /** Truncates, like [dpToPx] for whole numbers. */
    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()

    fun spToPx(sp: Int): Int = spToPx(sp.toFloat()).toInt()

    fun spToPx(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

    /** The size in dp that [sp] scaled-pixels take with the current font scale. */
    fun spToDp(sp: Float): Float = spToPx(sp) / Resources.getSystem().displayMetrics.density

    fun spToDp(sp: Int): Float = spToDp(sp.toFloat())

    /** Takes a dimension resource id, not a raw dp number, and returns its pixel size. */
    fun convertDpToPixels(@DimenRes dpValue: Int): Int =
        KoinPlatform.getKoin().get<Context>().resources.getDimensionPixelSize(dpValue)

    fun convertDpToPixel(dp: Float): Float = dpToPx(dp)

    fun getScreenWidth(context: Context?): Int =
        (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels

    fun isTabletDevice(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 600

    /**
     * Lets the content draw behind the status and navigation bars; the screens then pad
     * themselves with the window insets.
     */
    @Suppress("DEPRECATION")
    fun setDecorFitsSystemWindows(view: View) {
        view.systemUiVisibility = view.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    fun getPlaceHolderUserImage(): Int =
        if (AppThemeHelper.isDarkTheme()) R.drawable.ic_user_empty_dark else R.drawable.ic_user_empty_white
}
