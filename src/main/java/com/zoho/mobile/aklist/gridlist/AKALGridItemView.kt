/*
 * Builds one grid cell: an icon stacked above a text label, centered in a vertical LinearLayout
 * whose width comes from the cell UI model. The constructor creates both children from the model's
 * icon and text models, using the shared defaults from AKALRecyclerViewConfig when either is null,
 * adds them, and then styles the cell in setView. setData later fills the icon and label from a
 * list item, so a cell can be rebound without being rebuilt.
 */
package com.zoho.mobile.aklist.gridlist

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zoho.mobile.aklist.gridlist.config.AKALRecyclerViewConfig
import com.zoho.mobile.aklist.gridlist.uimodel.AKALGridItemUIModel
import com.zoho.mobile.aklist.ui.AKLIconView
import com.zoho.mobile.aklist.ui.AKLTextView
import com.zoho.mobile.aklist.util.ConvertDpToPixelKt.convertDpToPixel
import com.zoho.mobile.aklist.util.setAKLBackground
import com.zoho.mobile.aklist.util.setAKLIcon

/**
 * [AKALGridItemView] is a composite view which contains
 * [icon][AKLIconView] and [text][AKLTextView] view associated with
 * grid item.
 * */
@SuppressLint("ViewConstructor")
class AKALGridItemView : LinearLayout {
    private val iconView: AKLIconView
    private val textView: AKLTextView
    private val gridItemUIModel: AKALGridItemUIModel

    constructor(
        context: Context,
        gridItemUIModel: AKALGridItemUIModel
    ) : this(
        context = context,
        defStyleAttr = 0,
        gridItemUIModel = gridItemUIModel
    )

    private constructor(
        context: Context,
        defStyleAttr: Int,
        gridItemUIModel: AKALGridItemUIModel
    ) : super(context, null, defStyleAttr) {
        setId()

        removeAllViews()

        // Assigned before setView runs, because setView reads the width, background and
        // icon-to-text padding from it.
        this.gridItemUIModel = gridItemUIModel
        iconView = AKLIconView(
            context = context,
            akIconUIModel = gridItemUIModel.iconUIModel
                ?: AKALRecyclerViewConfig.defaultGridItemIconUIModel
        )
        textView = AKLTextView(
            context = context,
            akTextUIModel = gridItemUIModel.textUIModel
                ?: AKALRecyclerViewConfig.defaultGridItemTextUIModel,
            parent = AKLTextView.Parent.LINEAR_LAYOUT
        )
        addView(iconView)
        addView(textView)
        // Must follow both addView calls: addView gives the icon view layout params when it has
        // none, and setView casts those params to MarginLayoutParams to set the gap below the
        // icon.
        setView()
    }

    /**
     * Assigns a newly generated id to the view.
     * */
    private fun setId() {
        // Unlike the holder and grid views, this replaces any existing id with a new one.
        id = generateViewId()
    }

    private fun setView() {
        orientation = VERTICAL

        // Existing layout params are kept; only when none are set does the cell get a fixed width
        // (the model's dp width or the default, in pixels) and wrapping height.
        if (layoutParams == null) {
            val widthInPx = convertDpToPixel(
                gridItemUIModel.widthInDp
                    ?: AKALRecyclerViewConfig.defaultGridItemWidthInDp
            ).toInt()
            layoutParams = FrameLayout.LayoutParams(
                widthInPx,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }

        gravity = Gravity.CENTER
        val background = gridItemUIModel.background
        if (background != null) {
            this.setAKLBackground(background
            )
        }

        with(iconView) {
            // For the space between `Icon` and `Text`.
            val params = layoutParams as MarginLayoutParams
            val iconToTextPadding = gridItemUIModel.iconToTextPaddingInDp
            if (iconToTextPadding != null) {
                val iconToTextPaddingInPx = convertDpToPixel(iconToTextPadding.toFloat())
                params.bottomMargin = iconToTextPaddingInPx.toInt()
            }
            layoutParams = params
        }
    }

    fun setData(itemData: AKAdvancedListItem.AKASingleListItem) {
        iconView.setAKLIcon(itemData.startIcon)
        textView.text = itemData.displayName
    }
}
