/*
 * Builds a group header row: a title, an expand/collapse icon, a list/grid switcher icon, and top
 * and bottom dividers, laid out with a ConstraintSet. The init block merges the user's header UI
 * model from the config over the defaults, then creates the dividers, text and icons, adds them as
 * children, and constrains them. The order matters: the model must exist before the dividers and
 * views read it, and the children must be added before the constraints are cloned. After
 * construction, setData and the setters refresh the text, the icons and the divider visibility
 * from a group item and the config's icons.
 */
package com.zoho.mobile.aklist.gridlist

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zoho.mobile.aklist.R
import com.zoho.mobile.aklist.getUpdatedCopy
import com.zoho.mobile.aklist.gridlist.config.AKALRecyclerViewConfig
import com.zoho.mobile.aklist.gridlist.uimodel.AKALGroupHeaderUIModel
import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.ui.AKLIconView
import com.zoho.mobile.aklist.ui.AKLTextView
import com.zoho.mobile.aklist.util.AKLColorUtil
import com.zoho.mobile.aklist.util.ConvertDpToPixelKt.convertDpToPixel
import com.zoho.mobile.aklist.util.setAKLBackground
import com.zoho.mobile.aklist.util.setAKLIcon

/**
 * Instances are only created in code through the public constructor, which passes 0 as
 * defStyleAttr and no AttributeSet.
 */
@SuppressLint("ViewConstructor")
internal class AKALGroupHeaderView private constructor(
    context: Context,
    defStyleAttr: Int,
    private val aklRecyclerViewConfig: AKALRecyclerViewConfig
) : ConstraintLayout(context, null, defStyleAttr) {

    constructor(context: Context, aklRecyclerViewConfig: AKALRecyclerViewConfig) : this(context, 0, aklRecyclerViewConfig)

    private val groupHeaderUIModel: AKALGroupHeaderUIModel

    private val headerTextView: AKLTextView
    val expandCollapseIconView: AKLIconView
    val listGridIconView: AKLIconView

    private val dividerTop: View
    private val dividerBottom: View

    init {
        // Default to full width and content height when no parent has assigned params yet.
        if (layoutParams == null) {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        // The container needs a real id before the constraints run, because every connect call
        // below anchors to it.
        setId()
        resetView()
        val headerUIModelFromUser = aklRecyclerViewConfig.recyclerViewUIModel.groupHeaderUIModel
        // When the config supplies a header model, getUpdatedCopy applies it over the default
        // model. When it is null, the default model is used unchanged.
        groupHeaderUIModel = headerUIModelFromUser?.let {
            AKALRecyclerViewConfig.defaultGroupHeaderUIModel.getUpdatedCopy(it)
        } ?: AKALRecyclerViewConfig.defaultGroupHeaderUIModel
        dividerTop = View(context)
        dividerBottom = View(context)
        // This must follow the groupHeaderUIModel assignment and the divider creation, since it
        // reads the one and configures the others, including their generated ids.
        setUpDivider()
        // Each child falls back to its config default when the merged model leaves that part null.
        headerTextView = AKLTextView(
            context = context,
            akTextUIModel = groupHeaderUIModel.displayTextUIModel ?: AKALRecyclerViewConfig.defaultHeaderDisplayTextUIModel
        )
        expandCollapseIconView = AKLIconView(
            context = context,
            akIconUIModel = groupHeaderUIModel.expandCollapseIconUIModel ?: AKALRecyclerViewConfig.defaultHeaderExpandCollapseIconUIModel
        )
        listGridIconView = AKLIconView(
            context = context,
            akIconUIModel = groupHeaderUIModel.listGridIconUIModel ?: AKALRecyclerViewConfig.defaultHeaderGridListSwitcherIconUIModel
        )
        // The children are added before setConstraints, because ConstraintSet.clone captures only
        // views already in the layout.
        addView(expandCollapseIconView)
        addView(listGridIconView)
        addView(headerTextView)
        addView(dividerTop)
        addView(dividerBottom)
        setConstraints()
        setUpBackground(groupHeaderUIModel.background)
        // The switcher icon gets its own spoken label and is marked important so accessibility
        // services focus it.
        listGridIconView.contentDescription = context.getString(R.string.akl_vo_list_grid_button_content_description)
        listGridIconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }

    private fun resetView() {
        removeAllViews()
    }

    /**
     * clone copies the children's current layout params, including the divider sizes and margins
     * set earlier. The connect calls then add anchors, and applyTo writes the result back to the
     * children.
     */
    private fun setConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        setDividerTopConstraints(constraintSet)
        setDividerBottomConstraints(constraintSet)
        setDisplayTextConstraints(constraintSet)
        setExpandCollapseIconConstraints(constraintSet)
        setListGridSwitcherIconConstraints(constraintSet)
        constraintSet.applyTo(this)
    }

    /**
     * The text runs from the start edge to the expand/collapse icon. The list/grid icon's end is
     * also bound to that icon's start, so both reach the same edge.
     */
    private fun setDisplayTextConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(headerTextView.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
        constraintSet.connect(headerTextView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        constraintSet.connect(headerTextView.id, ConstraintSet.START, id, ConstraintSet.START)
        constraintSet.connect(headerTextView.id, ConstraintSet.END, expandCollapseIconView.id, ConstraintSet.START)
    }

    /**
     * The bottom divider spans the full width, minus its margins, along the bottom edge. The top
     * divider mirrors it along the top.
     */
    private fun setDividerBottomConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(dividerBottom.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        constraintSet.connect(dividerBottom.id, ConstraintSet.START, id, ConstraintSet.START)
        constraintSet.connect(dividerBottom.id, ConstraintSet.END, id, ConstraintSet.END)
    }

    private fun setDividerTopConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(dividerTop.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
        constraintSet.connect(dividerTop.id, ConstraintSet.START, id, ConstraintSet.START)
        constraintSet.connect(dividerTop.id, ConstraintSet.END, id, ConstraintSet.END)
    }

    private fun setExpandCollapseIconConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(expandCollapseIconView.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
        constraintSet.connect(expandCollapseIconView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        constraintSet.connect(expandCollapseIconView.id, ConstraintSet.END, id, ConstraintSet.END)
    }

    /**
     * This overload shadows View.setId(int). It generates an id only when none is set (-1), and
     * otherwise keeps the existing one.
     */
    private fun setId() = when (id) {
        -1 -> setId(View.generateViewId())
        else -> Unit
    }

    private fun setListGridSwitcherIconConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(listGridIconView.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
        constraintSet.connect(listGridIconView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        constraintSet.connect(listGridIconView.id, ConstraintSet.END, expandCollapseIconView.id, ConstraintSet.START)
    }

    /**
     * Each divider's height, start margin and end margin come from its own UI model, falling back
     * to the config defaults. Each dp value is converted, then truncated by toInt; for example,
     * 2.75 becomes 2. A background color is set only when the model gives one. The top divider
     * receives the start and end values as both padding and margins, while the bottom divider
     * receives only margins.
     */
    private fun setUpDivider() {
        dividerTop.id = View.generateViewId()
        val dividerTopConfig = groupHeaderUIModel.dividerTopUIModel
        val dividerHeightInDp = dividerTopConfig?.sizeInDp ?: AKALRecyclerViewConfig.defaultHeaderDividerSizeInDp
        val height = convertDpToPixel(dividerHeightInDp).toInt()
        val color = dividerTopConfig?.color
        val startPaddingInDp = dividerTopConfig?.marginStartInDp ?: AKALRecyclerViewConfig.defaultHeaderDividerPaddingStartInDp
        val startPadding = convertDpToPixel(startPaddingInDp).toInt()
        val endPaddingInDp = dividerTopConfig?.marginEndInDp ?: AKALRecyclerViewConfig.defaultHeaderDividerPaddingEndInDp
        val endPadding = convertDpToPixel(endPaddingInDp).toInt()
        dividerTop.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, height)
        color?.let {
            dividerTop.setBackgroundColor(AKLColorUtil.getColorForTheme(context, it))
        }
        dividerTop.setPadding(startPadding, 0, endPadding, 0)
        // ConstraintLayout.LayoutParams extends MarginLayoutParams, so this cast holds. Assigning
        // the params back applies the new margins.
        val lp = dividerTop.layoutParams as MarginLayoutParams
        lp.marginStart = startPadding
        lp.marginEnd = endPadding
        dividerTop.layoutParams = lp

        dividerBottom.id = View.generateViewId()
        val dividerBottomConfig = groupHeaderUIModel.dividerBottomUIModel
        val dividerHeightBottomInDp = dividerBottomConfig?.sizeInDp ?: AKALRecyclerViewConfig.defaultHeaderDividerSizeInDp
        val heightBottom = convertDpToPixel(dividerHeightBottomInDp).toInt()
        val colorBottom = dividerBottomConfig?.color
        val startPaddingBottomInDp = dividerBottomConfig?.marginStartInDp ?: AKALRecyclerViewConfig.defaultHeaderDividerPaddingStartInDp
        val startPaddingBottom = convertDpToPixel(startPaddingBottomInDp).toInt()
        val endPaddingBottomInDp = dividerBottomConfig?.marginEndInDp ?: AKALRecyclerViewConfig.defaultHeaderDividerPaddingEndInDp
        val endPaddingBottom = convertDpToPixel(endPaddingBottomInDp).toInt()
        dividerBottom.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, heightBottom)
        colorBottom?.let {
            dividerBottom.setBackgroundColor(AKLColorUtil.getColorForTheme(context, it))
        }
        val lpBottom = dividerBottom.layoutParams as MarginLayoutParams
        lpBottom.marginStart = startPaddingBottom
        lpBottom.marginEnd = endPaddingBottom
        dividerBottom.layoutParams = lpBottom
    }

    /**
     * GONE removes the divider from layout entirely rather than leaving blank space. The matching
     * show methods restore VISIBLE.
     */
    fun hideBottomDivider() {
        dividerBottom.visibility = View.GONE
    }

    fun hideTopDivider() {
        dividerTop.visibility = View.GONE
    }

    /**
     * Refreshes the title and both icons from the group item. Nothing else is reset.
     */
    fun setData(akGroupItem: AKAdvancedListItem.AKAGroupItem) {
        headerTextView.text = akGroupItem.groupDisplayName
        setExpandCollapseIcon(akGroupItem.isExpanded)
        setGridListSwitcherIcon(akGroupItem.showItemsAsGrid)
    }

    /**
     * The icon is chosen from the config by the expanded state and can be called alone to flip it.
     */
    fun setExpandCollapseIcon(isExpanded: Boolean) {
        when (isExpanded) {
            true -> expandCollapseIconView.setAKLIcon(aklRecyclerViewConfig.groupHeaderIconExpanded)
            false -> expandCollapseIconView.setAKLIcon(aklRecyclerViewConfig.groupHeaderIconCollapsed)
        }
    }

    /**
     * The icon shows the other mode: when items are shown as a grid it uses showAsListIcon, and
     * when shown as a list it uses showAsGridIcon.
     */
    fun setGridListSwitcherIcon(showItemsAsGrid: Boolean) {
        when (showItemsAsGrid) {
            true -> listGridIconView.setAKLIcon(aklRecyclerViewConfig.showAsListIcon)
            false -> listGridIconView.setAKLIcon(aklRecyclerViewConfig.showAsGridIcon)
        }
    }

    /**
     * A null background clears any existing one instead of keeping the previous drawable.
     */
    fun setUpBackground(background: AKLBackground?) {
        if (background != null) {
            setAKLBackground(background)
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
