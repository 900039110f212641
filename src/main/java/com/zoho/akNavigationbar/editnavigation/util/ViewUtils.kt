/*
 * Shared view helpers for the edit-navigation screens. They set the status bar colour, move focus
 * and the soft keyboard together, resolve colour and drawable resources, and build rounded shape
 * backgrounds. The alert dialog builder and the single-radius overload both use the per-corner
 * background builder, which resolves its colour through getColor.
 */
package com.zoho.akNavigationbar.editnavigation.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.akNavigationbar.R

internal object ViewUtils {

    /**
     * Alpha for inactive items, which draws them at 40% opacity.
     */
    const val InactiveItemAlpha = 0.4f

    fun setStatusBarColor(activity: Activity?, @ColorRes colorRes: Int) {
        activity?.window?.statusBarColor =
            activity?.let { getColor(it, colorRes) } ?: R.color.aknl_en_status_bar_color
    }

    fun requestFocusAndShowKeyboard(view: View, mActivity: Activity?) {
        view.requestFocus()
        // If the activity is null, the view still takes focus but no keyboard is requested.
        val inputMethodManager =
            mActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        inputMethodManager.showSoftInput(view, 0)
    }

    fun removeFocusAndHideKeyboard(view: View, mActivity: Activity?) {
        view.clearFocus()
        val inputMethodManager =
            mActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        // Hiding uses the view's window token, so the view must be attached for the call to target
        // its window.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun getColor(context: Context,@ColorRes colorRes: Int): Int {
        // Passing a null theme resolves the colour from resources alone, ignoring theme
        // attributes.
        return ResourcesCompat.getColor(context.resources,colorRes, null)
    }

    fun getDrawable(context: Context,@DrawableRes drawableRes: Int): Drawable? {
        return ResourcesCompat.getDrawable(context.resources,drawableRes, null)
    }

    /**
     * Note: Draws the Dialog with only rounded corners
     */
    fun getAlertDialogBuilder(context: Context, title: String, message: String, positiveButtonText: String,
                              negativeButtonText: String, positiveOnClick: DialogInterface.OnClickListener?,
                              negativeOnClick: DialogInterface.OnClickListener?, isCancelable: Boolean): MaterialAlertDialogBuilder {
        // The builder is returned unbuilt, so the caller must still create or show the dialog.
        val alertDialogBuilder = MaterialAlertDialogBuilder(context,R.style.AKNBAlertDialog).also {
            it.setTitle(title)
            it.setMessage(message)
            it.setPositiveButton(positiveButtonText,positiveOnClick)
            it.setNegativeButton(negativeButtonText,negativeOnClick)
            it.setCancelable(isCancelable)
            // Setting background overrides the style's default dialog background with a
            // uniform-radius shape in the dialog background colour.
            it.background = getRectangularRoundedCornersBackground(context,
                context.resources.getDimension(R.dimen.aknl_alert_dialog_corner_radius), R.color.aknl_alert_dialog_background_color)
        }
        return alertDialogBuilder
    }

    fun getRectangularRoundedCornersBackground(context: Context, radius: Float, @ColorRes color: Int): GradientDrawable{
        return getRectangularRoundedCornersBackground(context, radius,radius,radius,radius,color)
    }

    fun getRectangularRoundedCornersBackground(context: Context, topLeftCornerRadius: Float,
                                               topRightCornerRadius: Float, bottomLeftCornerRadius: Float,
                                               bottomRightCornerRadius: Float, @ColorRes color: Int): GradientDrawable{
        val corners = GradientDrawable()
        // GradientDrawable expects x and y radii in pairs in the order top-left, top-right,
        // bottom-right, bottom-left, which is why bottom-right comes before bottom-left. A radius
        // of 8 on every corner gives eight 8s.
        corners.cornerRadii = floatArrayOf(topLeftCornerRadius,topLeftCornerRadius,topRightCornerRadius,topRightCornerRadius,bottomRightCornerRadius,bottomRightCornerRadius,bottomLeftCornerRadius,bottomLeftCornerRadius)
        val colorValue = getColor(context,color)
        corners.setColor(colorValue)
        return corners
    }
}
