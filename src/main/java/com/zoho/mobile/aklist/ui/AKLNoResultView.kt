/*
 * Shows an empty-results message as a vertical, centered stack with a bordered icon above a line
 * of text. The UI model is the config's model applied over the search-view defaults, and a missing
 * icon or text model falls back to its own default. The config then supplies the text and icon
 * that are actually shown.
 */
package com.zoho.mobile.aklist.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams

import com.zoho.mobile.aklist.R
import com.zoho.mobile.aklist.config.AKLNoResultConfig
import com.zoho.mobile.aklist.config.AKLSearchViewConfig
import com.zoho.mobile.aklist.getUpdatedCopy
import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.model.AKLColor
import com.zoho.mobile.aklist.model.AKLCornerRadius
import com.zoho.mobile.aklist.model.AKLStroke
import com.zoho.mobile.aklist.ui.uimodel.AKLNoResultUIModel
import com.zoho.mobile.aklist.util.ConvertDpToPixelKt.convertDpToPixel
import com.zoho.mobile.aklist.util.setAKLBackground
import com.zoho.mobile.aklist.util.setAKLIcon

@SuppressLint("ViewConstructor")
internal class AKLNoResultView(
    context: Context,
    private val noResultConfig: AKLNoResultConfig,
) : LinearLayout(context) {

    /**
     * A null config model leaves the shared defaults in use unchanged.
     */
    private val noResultUIModel: AKLNoResultUIModel =
        noResultConfig.noResultsUIModel?.let {
            AKLSearchViewConfig.defaultNoResultsUIModel.getUpdatedCopy(it)
        } ?: AKLSearchViewConfig.defaultNoResultsUIModel

    private val iconView = AKLIconView(
        context = context,
        akIconUIModel = noResultUIModel.iconUIModel ?: AKLSearchViewConfig.defaultNoResultsIconUIModel,
    ).apply {
        // A transparent fill with a thin border and a very large corner radius gives a rounded
        // outline around the icon.
        setAKLBackground(
            AKLBackground.AKLBackgroundColor(
                backgroundColor = AKLColor.AKLColorInt(Color.TRANSPARENT),
                cornerRadiusInDp = AKLCornerRadius(500f),
                stroke = AKLStroke(sizeInDp = 0.5f,
                    color = AKLColor.AKLColorRes(R.color.akl_border_1))
            )
        )
    }

    private val textView = AKLTextView(
        context = context,
        akTextUIModel = noResultUIModel.textUIModel ?: AKLSearchViewConfig.defaultNoResultTextUIModel,
        parent = AKLTextView.Parent.LINEAR_LAYOUT
    )

    init {
        setId()

        // Added in this order, so the icon sits above the text.
        addView(iconView)
        addView(textView)

        setView()
    }

    private fun setId() {
        id = View.generateViewId()
    }

    private fun setView() {
        orientation = VERTICAL
        if (layoutParams == null) {
            // Zero width leaves the width to the parent's constraints, and params are set only if
            // none exist yet.
            layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        gravity = Gravity.CENTER

        (iconView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The cast needs margin params, which both ConstraintLayout and LinearLayout params
            // are; the icon is spaced from the text only when the model gives a padding.
            noResultUIModel.iconToTextPaddingInDp?.let { bottomMargin = convertDpToPixel(it.toFloat()).toInt() }
        }.also {
            // Reassigning the params makes the icon pick up the new margin.
            iconView.layoutParams = it
        }

        textView.text = noResultConfig.text
        iconView.setAKLIcon(noResultConfig.icon)
        // Pads the whole view by 24dp on every side.
        val padding = convertDpToPixel(24f).toInt()
        setPadding(padding, padding, padding, padding)
    }
}
