/*
 * Builds themed view pieces: a Material alert dialog builder, a rounded-rectangle
 * GradientDrawable, and small helpers for the screen form and for hiding the keyboard. The dialog
 * builder reuses the rounded background helper with a 28 corner radius and a surface color
 * resource. That helper resolves its color through AKSColorUtil, so int colors follow the
 * dark-mode resource. The portrait check reads a boolean resource, so its answer comes from the
 * resource qualifiers that match the current configuration.
 */
package com.zoho.mobile.components.akswipelibrary.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSCornerRadius

object AKSViewUtils {

    fun getAlertDialogBuilder(
        context: Context, title: String, message: String,
        positiveButtonText: String, negativeButtonText: String,
        positiveButtonClickListener: DialogInterface.OnClickListener?,
        negativeButtonClickListener: DialogInterface.OnClickListener?, cancelable: Boolean
    ): MaterialAlertDialogBuilder {
        // Returns the builder without showing it, so callers can change more settings first;
        // either listener may be null, and a button with no listener just dismisses the dialog.
        return MaterialAlertDialogBuilder(
            context,
            R.style.AKSAlertDialog
        ).setTitle(title)
            .setMessage(message).setPositiveButton(positiveButtonText, positiveButtonClickListener)
            .setNegativeButton(negativeButtonText, negativeButtonClickListener)
            .setCancelable(cancelable).setBackground(
                getRectangularRoundedCornerBackground(
                    context, AKSCornerRadius(28f),
                    aksColor = AKSColor.AKSColorRes(R.color.aks_surface_secondary)
                )
            )
    }

    /**
     * Generate a rectangular rounded corner shape.
     */
    fun getRectangularRoundedCornerBackground(
        context: Context,
        aksCornerRadius: AKSCornerRadius,
        aksColor: AKSColor
    ): GradientDrawable {
        val color: Int = AKSColorUtil.getColorForTheme(context, aksColor)

        val topLeftRadius =
            aksCornerRadius.topLeftInPx
        val topRightRadius =
            aksCornerRadius.topRightInPx
        val bottomRightRadius =
            aksCornerRadius.bottomRightInPx
        val bottomLeftRadius =
            aksCornerRadius.bottomLeftInPx

        val shape = GradientDrawable()
        // cornerRadii takes eight values, an x and y radius for each corner in the order top-left,
        // top-right, bottom-right, bottom-left. Each radius is written twice so every corner is
        // circular rather than elliptical.
        shape.cornerRadii = floatArrayOf(
            topLeftRadius,
            topLeftRadius,
            topRightRadius,
            topRightRadius,
            bottomRightRadius,
            bottomRightRadius,
            bottomLeftRadius,
            bottomLeftRadius
        )
        shape.setColor(color)
        return shape
    }


    /* True if the device is a mobile in portrait mode */
    internal fun isMobilePortrait(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.is_mobile_portrait)
    }

    /**
     * Removes the focus from the view and hide keyboard
     *
     * @param view - View to hide keyboard from
     */
    fun removeFocusAndHideKeyboard(view: View, activity: Activity?) {
        view.clearFocus()
        // With a null activity the safe call and nullable cast give null, so the keyboard stays
        // shown, though focus has already been cleared.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
