/*
 * Builds an image view from an icon model and hides it from accessibility services, sizing and
 * padding it once at construction. The init block gives the view a fresh id, then applies the
 * model's padding, size, tint and scale type. setIconColor can be called again later to change or
 * clear the tint.
 */
package com.zoho.mobile.aklist.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.core.view.updatePadding

import com.zoho.mobile.aklist.model.AKLColor
import com.zoho.mobile.aklist.ui.uimodel.AKLIconUIModel
import com.zoho.mobile.aklist.util.AKLColorUtil
import com.zoho.mobile.aklist.util.ConvertDpToPixelKt.convertDpToPixel

@SuppressLint("ViewConstructor")
class AKLIconView(
    context: Context,
    akIconUIModel: AKLIconUIModel,
) : AppCompatImageView(context) {

    internal val iconUIModel: AKLIconUIModel = akIconUIModel

    init {
        // Screen readers skip this view.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        setId()
        setView(iconUIModel)
    }

    private fun setId() {
        id = View.generateViewId()
    }

    private fun setView(akIconUIModel: AKLIconUIModel) {
        // Layout params are null for a freshly built view, so this runs from init; if params
        // already existed, padding, tint and scale type would be skipped as well.
        if (layoutParams == null) {
            val paddingTop: Int? = akIconUIModel.iconPaddingInDp?.top?.let { convertDpToPixel(it.toFloat()).toInt() }
            val paddingBottom: Int? = akIconUIModel.iconPaddingInDp?.bottom?.let { convertDpToPixel(it.toFloat()).toInt() }
            val paddingStart: Int? = akIconUIModel.iconPaddingInDp?.left?.let { convertDpToPixel(it.toFloat()).toInt() }
            val paddingEnd: Int? = akIconUIModel.iconPaddingInDp?.right?.let { convertDpToPixel(it.toFloat()).toInt() }
            // Icon size in pixels plus its padding on each side
            val width =
                akIconUIModel.widthInDp?.let { convertDpToPixel(it.toFloat()).toInt() }?.plus(paddingStart ?: 0)?.plus(paddingEnd ?: 0)
            // With a 48px icon height and 8px top and bottom padding, the view is 64px tall; with
            // no heightInDp the height is WRAP_CONTENT and the padding is not added.
            val height =
                akIconUIModel.heightInDp?.let { convertDpToPixel(it.toFloat()).toInt() }?.plus(paddingTop ?: 0)?.plus(paddingBottom ?: 0)

            layoutParams = LayoutParams(width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                height ?: ViewGroup.LayoutParams.WRAP_CONTENT)

            // Each updatePadding call changes only the named side, so sides the model leaves unset
            // keep their current padding.
            paddingTop?.let {
                updatePadding(top = it)
            }

            paddingBottom?.let {
                updatePadding(bottom = it)
            }

            paddingStart?.let {
                updatePadding(left = it)
            }

            paddingEnd?.let {
                updatePadding(right = it)
            }

            setIconColor(akIconUIModel.iconColor)
            akIconUIModel.scaleType?.let {
                scaleType = it
            }
        }
    }

    internal fun setIconColor(iconColor: AKLColor?) {
        // A theme color that resolves to 0 is treated like no color, so the filter is cleared.
        if (iconColor != null && AKLColorUtil.getColorForTheme(context, iconColor) != 0) {
            setColorFilter(
                AKLColorUtil.getColorForTheme(
                    context,
                    iconColor
                )
            )
        } else {
           setColorFilter(null)
        }
    }
}
