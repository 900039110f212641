/*
 * Renders one swipe action as a vertical, centered cell showing the item's icon, its text, or the
 * icon above the text, on a background color resolved for the current theme. The constructor runs
 * setView once. It chooses layout params for the parent kind and tags the cell with the item's
 * actionId so a container can map clicks back to the item. Any text is a single-line marquee
 * TextView kept in swipeTextView. The public methods toggle that marquee, switch its width between
 * wrapped and fixed, or hide every child.
 */
package com.zoho.mobile.components.akswipelibrary.swipe.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSwipeActionItem
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.PresentActionAs
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.util.AKSColorUtil
import com.zoho.mobile.components.akswipelibrary.util.Parent
import com.zoho.mobile.components.akswipelibrary.util.convertDpToPixel
import com.zoho.mobile.components.akswipelibrary.util.setAKSBackground
import com.zoho.mobile.components.akswipelibrary.util.setAKSText
import com.zoho.mobile.components.akswipelibrary.util.setSCIcon
import com.google.android.flexbox.AlignSelf
import com.google.android.flexbox.FlexboxLayout

@SuppressLint("ViewConstructor")
class AKSwipeActionView private constructor(
    context: Context,
    defStyleAttr: Int,
    private val actionItem: AKSwipeActionItem,
    private val backGroundColor: AKSColor?,
    parent: Parent
) : LinearLayout(context, null, defStyleAttr) {

    constructor(
        context: Context,
        actionItem: AKSwipeActionItem,
        backGroundColor: AKSColor?,
        parent: Parent = Parent.LINEAR_LAYOUT
    ) : this(context, 0, actionItem, backGroundColor, parent)

    /**
     * Stays null when the item is shown as an image only, which makes every text method below a
     * no-op.
     */
    private var swipeTextView: TextView? = null

    init {
        setId()
        setView(parent)
    }

    private fun setId() {
        id = View.generateViewId()
    }
    /**
     * Inside apply, addView resolves to this cell, since ImageView has no addView, so the icon
     * becomes the next child. The icon is square, with both sides taken from iconSizeInDp.
     */
    private fun setUpSwipeActionImageView(icon: AKSwipeActionItem, iconMarginBottom: Int = 0) {
        ImageView(context).apply {
            layoutParams = LayoutParams(
                icon.iconSizeInDp.convertDpToPixel().toInt(),
                icon.iconSizeInDp.convertDpToPixel().toInt()
            )
            id = View.generateViewId()
            setSCIcon(icon.actionIcon)
            (layoutParams as MarginLayoutParams).bottomMargin = iconMarginBottom
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            icon.iconBackground?.let { setAKSBackground(it) }
            addView(this)
        }
    }

    private fun setUpSwipeActionTextView(text: AKSwipeActionItem) {
        swipeTextView = TextView(context).apply {
            // Full width lets the text span the cell so the marquee has room to scroll.
            // wrapTextViewWidth and fixTextViewWidth change this later.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }

        swipeTextView?.apply {
            id = View.generateViewId()
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.MARQUEE
            setPadding(4.0f.convertDpToPixel().toInt(), 0, 4.0f.convertDpToPixel().toInt(), 0)
            isSingleLine = true
            // -1 repeats the marquee without limit.
            marqueeRepeatLimit = -1
            // A TextView marquee only scrolls while the view is selected, so selection is set here
            // instead of relying on focus.
            isSelected = true // custom marquee
        }

        swipeTextView?.setAKSText(text.actionText)
        addView(swipeTextView)

    }

    private fun setView(parent: Parent) {
        // Clears any existing children so the content is built only from actionItem.
        removeAllViews()
        orientation = VERTICAL

        when (parent) {
            Parent.LINEAR_LAYOUT -> {
                // A new view has no layout params yet, so these defaults apply when called from
                // the constructor.
                if(layoutParams == null)
                    // Zero width with weight 1 makes sibling cells share the container width
                    // equally; for example, three cells each take a third.
                    layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                // Only the LINEAR_LAYOUT case gets the touch-feedback foreground.
                setSelectableItemBackground()
            }

            Parent.FLEXBOX_LAYOUT -> {
                if(layoutParams == null)
                    // In a flexbox the cell starts at 72dp wide, does not grow, and may shrink
                    // when space is short. The remaining flex fields are set explicitly.
                    layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams(72.0f.convertDpToPixel().toInt(), ViewGroup.LayoutParams.MATCH_PARENT)).apply {
                        order = 1
                        flexGrow = 0f
                        flexShrink = 1f
                        alignSelf = AlignSelf.AUTO
                        flexBasisPercent = -1f
                        minWidth = -1
                        minHeight = -1
                        maxWidth = 16777215
                        maxHeight = 16777215
                    }
            }
        }

        // The container's click listener matches this tag against actionId to find the invoked
        // item.
        tag = actionItem.actionId
        gravity = Gravity.CENTER
        val colorInt = backGroundColor?.let {
            AKSColorUtil.getColorForTheme(context, it)
        } ?: 0
        // Without a slot color the value is 0, a fully transparent color int.
        setBackgroundColor(colorInt)

        val presentActionAs = actionItem.presentActionAs
        when (presentActionAs) {
            PresentActionAs.IMAGE -> {
                setUpSwipeActionImageView(actionItem)
            }

            PresentActionAs.TEXT -> {
                setUpSwipeActionTextView(actionItem)
            }

            PresentActionAs.BOTH -> {
                // The icon's bottom margin, taken from iconToTextPaddingInDp, is the gap between
                // the icon and the text below it.
                setUpSwipeActionImageView(
                    icon = actionItem,
                    iconMarginBottom = actionItem.iconToTextPaddingInDp.toFloat().convertDpToPixel().toInt()
                )
                setUpSwipeActionTextView(actionItem)
            }
            else -> {}
        }
    }

    /**
     * Resolves the theme's selectableItemBackground attribute to a drawable resource and sets it
     * as the foreground, so press feedback draws over the background color.
     */
    fun setSelectableItemBackground(){
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        foreground = context.getDrawable(outValue.resourceId)
    }

    fun enableMarqueEffect() {
        swipeTextView?.let { textView ->
            textView.ellipsize = TextUtils.TruncateAt.MARQUEE
        }
    }

    /**
     * A null ellipsize makes overflowing text clip instead of scrolling. enableMarqueEffect
     * restores the scrolling.
     */
    fun disableMarqueEffect() {
        swipeTextView?.let { textView ->
            textView.ellipsize = null
        }
    }

    fun wrapTextViewWidth() {
        swipeTextView?.let { textView ->
            if (textView.layoutParams?.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // Skips the layout update when the width is already wrapped.
                return // Text View already wrapped
            }
            // The cast holds because the text view was created with LinearLayout params. Assigning
            // the params back requests a new layout.
            val params = (textView.layoutParams as LayoutParams).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT // dynamically adjust the width
            }
            textView.layoutParams = params
        }
    }

    fun fixTextViewWidth(widthInPx: Int) {
        swipeTextView?.let { textView ->
            if (textView.layoutParams?.width == 0) {
                // A current width of 0 is left as is. Any other width, including WRAP_CONTENT or
                // MATCH_PARENT, is replaced by widthInPx, for example 120 px.
                return
            }
            val params = (textView.layoutParams as LayoutParams).apply {
                width = widthInPx // dynamically adjust the width
            }
            textView.layoutParams = params
        }
    }

    fun hideAllChildren() {
        this.children.forEach {
            // INVISIBLE keeps each child's space, so the cell keeps its size while its content
            // disappears.
            it.visibility = View.INVISIBLE
        }
    }
}
