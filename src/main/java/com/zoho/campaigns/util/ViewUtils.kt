/*
 * Gathers view helpers for wrapping a fragment layout in a fixed-width card, drawing drawables
 * into bitmaps, converting between dp, sp and pixels, showing or hiding the soft keyboard,
 * measuring the screen and packing a view's screen bounds into a Bundle. Several helpers read the
 * application instance or system resources instead of a passed context. The two dpToPx overloads
 * differ: the Float one uses the given context's densityDpi and keeps fractions, while the Int one
 * uses system density and truncates.
 */
package com.zoho.campaigns.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import java.util.Locale
import kotlin.DeprecationLevel

object ViewUtils {

    /**
     * contextLayout is either a layout resource ID, inflated without attaching, or a ready View;
     * any other type throws ClassCastException. The content goes into the common card, whose width
     * is set to 600 dp converted to pixels.
     */
    fun getTabletModelView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            context: Context,
            contextLayout: Any
    ): View {
        val view = inflater.inflate(R.layout.fragment_common_resource, container, false)
        val contextView = if (contextLayout is Int)
            inflater.inflate(contextLayout, container, false)
        else
            contextLayout as View
        view.findViewById<CardView>(R.id.fragmentContainer)
                .addView(
                        contextView
                )
        if (AppUtil.getSmallestScreenWidth() == 600)
            view.findViewById<CardView>(R.id.fragmentContainer)
                    .layoutParams.width =
                    dpToPx(600.toFloat(), context).toInt()
        else
            view.findViewById<CardView>(R.id.fragmentContainer).layoutParams.width =
                    dpToPx(600.toFloat(), context).toInt()
        return view
    }

    fun showSnackBar(view: View, message: String, duration: Int = Snackbar.LENGTH_LONG) {
        Snackbar.make(view, message, duration).show()
    }

    /**
     * width and height are dimension resource IDs resolved to pixels, and the drawable's bounds
     * cover the whole bitmap, so the drawable is scaled to fill it.
     */
    fun getBitmapFromDrawable(
            context: Context,
            drawable: Drawable,
            @DimenRes width: Int,
            @DimenRes height: Int
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(
                context.resources.getDimensionPixelSize(width),
                context.resources.getDimensionPixelSize(height),
                Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(
                0, 0, context.resources.getDimensionPixelSize(width), context.resources.getDimensionPixelSize(
                height
        )
        )
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Takes a dimension resource ID, not a number of dp, and returns its pixel size from the
     * application resources.
     */
    fun convertDpToPixels(@DimenRes dpValue: Int): Int {
        return BaseApplication.getInstance().resources.getDimensionPixelSize(dpValue)
    }

    /**
     * Scales by font scale and density, then truncates toward zero.
     */
    fun spToPx(sp: Float): Int {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp,
                BaseApplication.getInstance().resources.displayMetrics
        ).toInt()
    }

    fun dpToPx(dp: Float, context: Context = BaseApplication.baseApplication): Float {
        // densityDpi / 160f keeps the fraction, so 420 dpi gives a factor of 2.625 and 600 dp becomes
        // 1575 px.
        return dp * (context.resources.displayMetrics.densityDpi / 160f)
    }

    /**
     * An explicit focusedView wins; otherwise the activity's currently focused view supplies the
     * window token.
     */
    fun hideKeyboard(activity: FragmentActivity?, focusedView: View? = null) {
        val inputManager = BaseApplication.baseApplication
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (focusedView == null)
            inputManager.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        else
            inputManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
    }

    /**
     * toggleSoftInput flips the keyboard state, so calling this while the keyboard is shown may
     * hide it.
     */
    fun showKeyboard() {
        val imm = BaseApplication.baseApplication
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    /**
     * Returns 0 for a null context.
     */
    fun getScreenWidth(context: Context?): Int {
        return context?.resources?.displayMetrics?.widthPixels ?: 0
    }

    /**
     * Subtracts the status bar height when the system dimen exists, so 2400 px with a 63 px bar
     * gives 2337; a null context gives 0.
     */
    fun getScreenHeight(context: Context?): Int {
        var height = 0
        if (context != null) {
            height = context.resources.displayMetrics.heightPixels
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight =
                    if (resourceId > 0) {
                        context.resources.getDimensionPixelSize(resourceId)
                    } else {
                        0
                    }
            height -= statusBarHeight
        }
        return height
    }

    /**
     * Receivers should check "isDataAvailableForAnimation" first, since left, top, width and
     * height are set only when a view is given.
     */
    fun getBundleWithDataForAnimation(view: View?): Bundle {
        val bundle = Bundle()
        if (view != null) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            bundle.putBoolean("isDataAvailableForAnimation", true)
            bundle.putInt("left", location[0])
            bundle.putInt("top", location[1])
            bundle.putInt("width", view.width)
            bundle.putInt("height", view.height)
        } else {
            bundle.putBoolean("isDataAvailableForAnimation", false)
        }
        return bundle
    }

    /**
     * Truncates: with density 2.625, 10 dp gives 26.25 and returns 26.
     */
    fun dpToPx(dp: Int): Int {
        val density: Float = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * With density 2.625, 100 px gives 38.09 and returns 38.
     */
    fun pxToDp(px: Int): Int {
        val density: Float = Resources.getSystem().displayMetrics.density
        return (px / density).toInt()
    }

    fun getPlaceHolderUserImage(): Int {
        return if (AppThemeHelper.isDarkTheme()) {
            R.drawable.ic_user_empty_dark
        } else {
            R.drawable.ic_user_empty_white
        }
    }

    /**
     * Upper-cases the text with the US locale and shrinks the last character to 75% unless it
     * parses as an integer, so "12k" becomes "12K" with a smaller K, while "A5" keeps full size.
     */
    fun reduceLastLetterSize(value: String): SpannableString {
        val spannableString = SpannableString(value.uppercase(Locale.US))
        val lastChar = spannableString.subSequence(spannableString.length - 1, spannableString.length).toString()

        try {
            lastChar.toInt()
        } catch (e: NumberFormatException) {
            spannableString.setSpan(
                RelativeSizeSpan(0.75f), spannableString.length - 1,
                spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    @Deprecated(
        message = "Don't use this method to set status bar color",
        level = DeprecationLevel.WARNING
    )
    fun setStatusBarColor(activity: FragmentActivity?, @AttrRes attributeId: Int = R.attr.defaultStatusBarColor){

    }
}
