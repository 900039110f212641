/*
 * Draws the header row of a group in a selection list. The row holds the group name, an
 * expand/collapse icon pinned to the end, and a thin divider view at the top and at the bottom,
 * all positioned with one ConstraintSet. The constructor merges the config's group header model
 * over the defaults. It then sizes the dividers, creates and adds the children, and only then
 * applies constraints, because the constraint set copies the children that are present at that
 * moment. setData binds one group's name, accessibility text, icon and expanded flag.
 * setGroupDisabled and setGroupEnabled switch the row's alpha, colours and background between the
 * disabled model and the normal model. Callers toggle each divider's visibility separately.
 */
package com.zoho.mobile.aklist.selectionList.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zoho.mobile.aklist.AccessibilityHelper
import com.zoho.mobile.aklist.R
import com.zoho.mobile.aklist.getUpdatedCopy
import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.model.AKLColor
import com.zoho.mobile.aklist.selectionList.config.AKSLRecyclerViewConfig
import com.zoho.mobile.aklist.selectionList.config.AKSLRecyclerViewConfig.Companion.defaultGroupHeaderUIModel
import com.zoho.mobile.aklist.selectionList.config.AKSLRecyclerViewConfig.Companion.defaultHeaderDisplayTextUIModel
import com.zoho.mobile.aklist.selectionList.config.AKSLRecyclerViewConfig.Companion.defaultHeaderDividerPaddingEndInDp
import com.zoho.mobile.aklist.selectionList.config.AKSLRecyclerViewConfig.Companion.defaultHeaderDividerPaddingStartInDp
import com.zoho.mobile.aklist.selectionList.config.AKSLRecyclerViewConfig.Companion.defaultHeaderDividerSizeInDp
import com.zoho.mobile.aklist.selectionList.config.AKSLRecyclerViewConfig.Companion.defaultHeaderIconUIModel
import com.zoho.mobile.aklist.selectionList.model.AKSListItem
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLGroupHeaderUIModel
import com.zoho.mobile.aklist.ui.AKLIconView
import com.zoho.mobile.aklist.ui.AKLTextView
import com.zoho.mobile.aklist.util.AKLColorUtil
import com.zoho.mobile.aklist.util.ConvertDpToPixelKt.convertDpToPixel
import com.zoho.mobile.aklist.util.setAKLBackground
import com.zoho.mobile.aklist.util.setAKLIcon

@SuppressLint("ViewConstructor")
class AKSLGroupHeaderView : ConstraintLayout {

    /**
     * Supplies both the UI model and the expanded and collapsed icons that setHeaderIcon chooses
     * between.
     */
    private val akslRecyclerViewConfig: AKSLRecyclerViewConfig
    private val headerTextView: AKLTextView
    private val expandCollapseIconView: AKLIconView
    private val dividerTop: View
    private val dividerBottom: View
    private val groupHeaderUIModel: AKSLGroupHeaderUIModel
    /**
     * Stays null until setData or setExpanded is called.
     */
    internal var isExpanded: Boolean? = null


    constructor(context: Context, akslRecyclerViewConfig: AKSLRecyclerViewConfig) : super(context, null, 0) {
        this.akslRecyclerViewConfig = akslRecyclerViewConfig
        // A freshly built view has no layout params, so the row gets full width and wraps its
        // content height.
        if (this.layoutParams == null) {
            this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        setId()
        resetView()
        val akrUIModel = akslRecyclerViewConfig.akRecyclerViewUIModel

        // Values set in the configured header model are copied over defaultGroupHeaderUIModel by
        // getUpdatedCopy. With no configured model, the defaults are used as they are.
        this.groupHeaderUIModel =
            akrUIModel?.listItemUIModel?.groupHeaderUIModel?.let {
                defaultGroupHeaderUIModel.getUpdatedCopy(it)
            }
                ?: defaultGroupHeaderUIModel

        // Both dividers must exist before setUpDivider, which gives them ids and sizes, and before
        // setConstraints, which refers to those ids.
        dividerTop = View(context)
        dividerBottom = View(context)
        setUpDivider()

        headerTextView = AKLTextView(
            context,
            groupHeaderUIModel.displayTextUIModel ?: defaultHeaderDisplayTextUIModel
        )
        expandCollapseIconView =
            AKLIconView(context, groupHeaderUIModel.iconUIModel ?: defaultHeaderIconUIModel)

        // Children are drawn in the order they are added, so the dividers are drawn above the icon
        // and the text where they overlap.
        addView(expandCollapseIconView)
        addView(headerTextView)
        addView(dividerTop)
        addView(dividerBottom)
        // This must follow the addView calls, because clone only copies children that are already
        // attached.
        setConstraints()
        setUpBackground(groupHeaderUIModel.background)
    }

    private fun resetView() {
        removeAllViews()
    }

    private fun setConstraints() {
        val constraintSet = ConstraintSet()
        // clone needs every child to carry an id. The dividers get theirs in setUpDivider, and the
        // row itself gets one in setId.
        constraintSet.clone(this)
        setDividerTopConstraints(constraintSet)
        setDividerBottomConstraints(constraintSet)
        // TextView
        constraintSet.connect(
            headerTextView.id,
            ConstraintSet.TOP,
            id,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            headerTextView.id,
            ConstraintSet.BOTTOM,
            id,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            headerTextView.id,
            ConstraintSet.START,
            id,
            ConstraintSet.START
        )
        // The text's end is tied to the icon's start rather than to the parent, so the text is
        // laid out in the space left of the icon.
        constraintSet.connect(
            headerTextView.id,
            ConstraintSet.END,
            expandCollapseIconView.id,
            ConstraintSet.START
        )
        // indicator
        constraintSet.connect(
            expandCollapseIconView.id,
            ConstraintSet.TOP,
            id,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            expandCollapseIconView.id,
            ConstraintSet.BOTTOM,
            id,
            ConstraintSet.BOTTOM
        )
        // The icon has no start constraint, so it sits at the row's end and is centred vertically
        // by its top and bottom links.
        constraintSet.connect(
            expandCollapseIconView.id,
            ConstraintSet.END,
            id,
            ConstraintSet.END
        )
        constraintSet.applyTo(this)
    }

    /**
     * Only the bottom edge is pinned, so the divider hugs the row's bottom. Its height comes from
     * the layout params set in setUpDivider.
     */
    private fun setDividerBottomConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(
            dividerBottom.id,
            ConstraintSet.BOTTOM,
            id,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            dividerBottom.id,
            ConstraintSet.START,
            id,
            ConstraintSet.START
        )
        constraintSet.connect(
            dividerBottom.id,
            ConstraintSet.END,
            id,
            ConstraintSet.END
        )
    }

    /**
     * This mirrors the bottom divider: pinned to the top and stretched between the start and end
     * edges.
     */
    private fun setDividerTopConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(
            dividerTop.id,
            ConstraintSet.TOP,
            id,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            dividerTop.id,
            ConstraintSet.START,
            id,
            ConstraintSet.START
        )
        constraintSet.connect(
            dividerTop.id,
            ConstraintSet.END,
            id,
            ConstraintSet.END
        )
    }


    /**
     * Uses the icons from the recycler config, not from the group header UI model.
     */
    private fun setHeaderIcon(isGroupExpanded: Boolean) {
        if (isGroupExpanded)
            expandCollapseIconView.setAKLIcon(akslRecyclerViewConfig.groupHeaderIconExpanded)
        else
            expandCollapseIconView.setAKLIcon(akslRecyclerViewConfig.groupHeaderIconCollapsed)
    }

    private fun setId() {
        id = generateViewId()
    }

    private fun setUpDivider() {
        dividerTop.id = generateViewId()
        val dividerUIModel = groupHeaderUIModel.dividerTopUIModel
        // Missing size and margin values fall back to the default header divider constants. A null
        // colour leaves the divider with no background, so it takes up space but draws nothing.
        val sizeInDp = dividerUIModel?.sizeInDp ?: defaultHeaderDividerSizeInDp
        val dividerSizeInPixel = convertDpToPixel(sizeInDp).toInt()

        val colorRes = dividerUIModel?.color
        val marginStartInDp = dividerUIModel?.marginStartInDp ?: defaultHeaderDividerPaddingStartInDp
        val marginStartInPx = convertDpToPixel(marginStartInDp).toInt()
        val marginEndInDp = dividerUIModel?.marginEndInDp ?: defaultHeaderDividerPaddingEndInDp
        val marginEndInPx = convertDpToPixel(marginEndInDp).toInt()

        dividerTop.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, dividerSizeInPixel
        )
        colorRes?.let { color ->
            dividerTop.setBackgroundColor(
                AKLColorUtil.getColorForTheme(
                    context,
                    color
                )
            )
        }
        (dividerTop.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The margins are changed on the existing params object, and the object is then
            // assigned back to layoutParams, which makes the view request a new layout.
            this.marginStart =  marginStartInPx
            this.marginEnd = marginEndInPx
        }.also {
            dividerTop.layoutParams = it
        }

        dividerBottom.id = generateViewId()
        // Same steps as the top divider, but read from the bottom divider model.
        val dividerBottomUIModel = groupHeaderUIModel.dividerBottomUIModel
        val bottomDividerSizeINDp = dividerBottomUIModel?.sizeInDp ?: defaultHeaderDividerSizeInDp
        val bottomDividerSizeInPixel = convertDpToPixel(bottomDividerSizeINDp).toInt()
        val bottomDividerColorRes = dividerBottomUIModel?.color
        val dividerBottomMarginStartInDp = dividerBottomUIModel?.marginStartInDp ?: defaultHeaderDividerPaddingStartInDp
        val dividerBottomMarginStartInPx = convertDpToPixel(dividerBottomMarginStartInDp).toInt()
        val dividerBottomMarginEndInDp = dividerBottomUIModel?.marginEndInDp ?: defaultHeaderDividerPaddingEndInDp
        val dividerBottomMarginEndInPx = convertDpToPixel(dividerBottomMarginEndInDp).toInt()
        dividerBottom.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, bottomDividerSizeInPixel
        )
        bottomDividerColorRes?.let { color ->
            dividerBottom.setBackgroundColor(
                AKLColorUtil.getColorForTheme(
                    context,
                    color
                )
            )
        }

        (dividerBottom.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.marginStart = dividerBottomMarginStartInPx
            this.marginEnd = dividerBottomMarginEndInPx
        }.also { dividerBottom.layoutParams = it }
    }

    fun hideBottomDivider() {
        dividerBottom.visibility = View.GONE
    }

    fun hideTopDivider() {
        dividerTop.visibility = View.GONE
    }

    /**
     * Returns the cached flag and does not re-read the bound item.
     */
    fun isExpanded(): Boolean? = isExpanded

    /**
     * Restores the colour defined in the icon view's own model, undoing
     * setInactiveColorForHeaderIcon.
     */
    fun setActiveColorForHeaderIcon() {
        expandCollapseIconView.setIconColor(expandCollapseIconView.iconUIModel.iconColor)
    }

    /**
     * The accessibility description wraps the group name in a string resource. The icon and the
     * cached flag both come from the item's isExpanded, so they stay in step.
     */
    fun setData(akGroupItem: AKSListItem.AKSGroupItem) {
        headerTextView.text = akGroupItem.groupDisplayName
        AccessibilityHelper.setContentDescription(
            headerTextView,
            context.getString(
                R.string.akl_vo_group_header_description,
                akGroupItem.groupDisplayName
            )
        )
        setHeaderIcon(akGroupItem.isExpanded)
        this.isExpanded = akGroupItem.isExpanded
    }

    /**
     * Updates only the cached flag; the icon is not redrawn until the next setData.
     */
    fun setExpanded(isOpen: Boolean?) {
        this.isExpanded = isOpen
    }

    /**
     * Each disabled attribute is optional; an absent attribute keeps the current look. The icon
     * colour is not changed here; setInactiveColorForHeaderIcon handles it.
     */
    fun setGroupDisabled() {
        val groupHeaderDisabledUI = groupHeaderUIModel.disabledUI
        groupHeaderDisabledUI?.alpha?.let {
            alpha = it.toFloat()
        }
        groupHeaderDisabledUI?.displayTextColor?.let {
            headerTextView.setSCTextColor(it)
        }
        groupHeaderDisabledUI?.dividerColor?.let { dividerColor ->
            dividerTop.setBackgroundColor(AKLColorUtil.getColorForTheme(context, dividerColor))
            dividerBottom.setBackgroundColor(AKLColorUtil.getColorForTheme(context, dividerColor))
        }
        groupHeaderDisabledUI?.background?.let {
            this.setAKLBackground(it
            )
        }
    }

    /**
     * Undoes setGroupDisabled using the normal models. A divider with no configured colour keeps
     * any colour that setGroupDisabled gave it.
     */
    fun setGroupEnabled() {
        alpha = 1f
        headerTextView.setSCTextColor(headerTextView.textUIModel.textColor)
        expandCollapseIconView.setIconColor(expandCollapseIconView.iconUIModel.iconColor)
        groupHeaderUIModel.dividerTopUIModel?.color?.let {
            dividerTop.setBackgroundColor(AKLColorUtil.getColorForTheme(context, it))
        }
        groupHeaderUIModel.dividerBottomUIModel?.color?.let {
            dividerBottom.setBackgroundColor(AKLColorUtil.getColorForTheme(context, it))
        }
        setUpBackground(groupHeaderUIModel.background)
    }

    fun setInactiveColorForHeaderIcon() {
        // Uses a fixed library colour resource, whatever the icon model says.
        expandCollapseIconView.setIconColor(AKLColor.AKLColorRes(R.color.akl_disabled_color))
    }

    /**
     * A null background clears any background set earlier, including a disabled one.
     */
    fun setUpBackground(background: AKLBackground?) {
        if (background != null) {
            this.setAKLBackground(background)
        } else {
            setBackground(null)
        }
    }

    fun showBottomDivider() {
        dividerBottom.visibility = View.VISIBLE
    }

    fun showTopDivider() {
        dividerTop.visibility = View.VISIBLE
    }
}
