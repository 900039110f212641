/*
 * Shared view helpers: dp-to-pixel conversion, a themed Material alert dialog builder with a
 * rounded background, rounded-rectangle drawables, RecyclerView centering, and an item decoration
 * that pads only the first and last items. The dialog builder uses the single-radius drawable
 * overload for its background.
 */
package com.zoho.akItemOrganizer.utils

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.view.View

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.akItemOrganizer.R

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlin.math.roundToInt

object ViewUtils {

    fun convertDpToPixel(dp: Float) : Int{
        // Reads the system-wide display metrics rather than a context's. 160 dpi is the baseline
        // density, so 480 dpi gives a factor of 3 and 24dp becomes 72px.
        val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
        var px = dp * (metrics.densityDpi / 160f)
        return  px.roundToInt()
    }

    fun getAlertDialogBuilder(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        positiveButtonListener: DialogInterface.OnClickListener?,
        negativeButtonListener: DialogInterface.OnClickListener?,
        isCancelable: Boolean = false
    ) : MaterialAlertDialogBuilder{
        // Returns the configured builder without showing it, so callers create or show the dialog.
        // All four corners get the same radius from the dimension resource.
        val builder = MaterialAlertDialogBuilder(context, R.style.AKNBAlertDialog)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(positiveButtonText,positiveButtonListener)
        builder.setNegativeButton(negativeButtonText, negativeButtonListener)
        builder.setCancelable(isCancelable)
        builder.background = getRectangularRoundedCornersBackground(context,
            context.resources.getDimension(R.dimen.aknb_alert_dialog_corner_radius),
            R.color.aknb_alert_dialog_background_color)
        return builder
    }

    fun getRectangularRoundedCornersBackground(context: Context, topLeftRadius: Float, topRightRadius: Float, bottomLeftRadius : Float, bottomRightRadius : Float,  @ColorRes colorResource: Int = 0) : GradientDrawable{
        val drawable = GradientDrawable()
        // GradientDrawable expects an x and y radius for each corner in the order top-left,
        // top-right, bottom-right, bottom-left. That is why the bottom pair here is swapped
        // relative to the parameter list.
        drawable.cornerRadii=floatArrayOf(topLeftRadius,topLeftRadius,topRightRadius,topRightRadius,bottomRightRadius,bottomRightRadius,bottomLeftRadius,bottomLeftRadius)
        drawable.setColor(ResourceUtils.getColor(context, colorResource))
        return drawable
    }

    fun getRectangularRoundedCornersBackground(context: Context, radius: Float,  @ColorRes colorResource: Int = 0) : GradientDrawable{
        val drawable = GradientDrawable()
        drawable.cornerRadii=floatArrayOf(radius,radius,radius,radius,radius,radius,radius,radius)
        drawable.setColor(ResourceUtils.getColor(context, colorResource))
        return drawable
    }
    fun scrollRVItemToCenter(mListRv: RecyclerView, selectedIndex: Int) {
        var layoutManager = mListRv.layoutManager as LinearLayoutManager

        val selectedView = layoutManager.findViewByPosition(selectedIndex)

        // A view that is not currently laid out gives null, counts as bottom 0 and causes no
        // scroll. Scrolling happens only when the item's bottom lies below the list's midpoint.
        if ((selectedView?.bottom ?: 0) > mListRv.height / 2) {
            val viewHeight = selectedView?.measuredHeight ?: 0

            // The offset puts the item's middle at the list's middle; for example, list height
            // 1000 and item height 200 give offset 400.
            layoutManager.scrollToPositionWithOffset(selectedIndex, (mListRv.height - viewHeight) / 2)
        }
    }

    const val InactiveItemAlpha = 0.4f

    /**
     * Adds topMargin above adapter position 0 and bottomMargin below the last position. With a
     * single item both apply, and items in between get no extra offset.
     */
    class MarginTopBottomItemDecoration(private val topMargin: Int, private val bottomMargin: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.top = topMargin
            }
            if (position == state.itemCount - 1) {
                outRect.bottom = bottomMargin
            }
        }
    }
}
