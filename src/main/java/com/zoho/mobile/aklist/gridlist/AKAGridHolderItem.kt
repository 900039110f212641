package com.zoho.mobile.aklist.gridlist

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zoho.mobile.aklist.getUpdatedCopy
import com.zoho.mobile.aklist.gridlist.config.AKALRecyclerViewConfig

/**
 * Grid Group Item is a composite view which contains [AKALGroupHeaderView],
 * and [AKALGridRecyclerView].
 * */
@SuppressLint("ViewConstructor")
internal class AKAGridHolderItem : LinearLayout {
    /**
     * Added first, so it sits above [recyclerView] in this vertical layout.
     */
    val headerView: AKALGroupHeaderView
    val recyclerView: AKALGridRecyclerView

    /**
     * Expanded state of the group; `null` until [setData] is called.
     * */
    var isExpanded: Boolean? = null

    internal constructor(
        context: Context,
        akaRecyclerViewConfig: AKALRecyclerViewConfig
    ) : this(
        context = context,
        defStyleAttr = 0,
        akaRecyclerViewConfig = akaRecyclerViewConfig
    )

    private constructor(
        context: Context,
        defStyleAttr: Int,
        akaRecyclerViewConfig: AKALRecyclerViewConfig
    ) : super(context, null, defStyleAttr) {
        setId()

        removeAllViews()
        orientation = VERTICAL

        headerView = AKALGroupHeaderView(
            context = context,
            aklRecyclerViewConfig = akaRecyclerViewConfig
        )
        // When a custom grid UI model is set, getUpdatedCopy is run on the default model with it.
        // If that yields null, or no custom model is set, the default is used unchanged.
        val defaultGridViewUIModel = AKALRecyclerViewConfig.defaultGridViewUIModel
        val customGridViewUIModel = akaRecyclerViewConfig.recyclerViewUIModel.gridViewUIModel
        val gridViewUIModel = if (customGridViewUIModel == null) {
            defaultGridViewUIModel
        } else {
            defaultGridViewUIModel.run { getUpdatedCopy(customGridViewUIModel) } ?: defaultGridViewUIModel
        }
        recyclerView = AKALGridRecyclerView(
            context = context,
            gridViewConfig = akaRecyclerViewConfig.gridViewConfig,
            gridViewUIModel = gridViewUIModel
        )

        // A view built in code has no layout params yet, so this gives it full width and content
        // height.
        if (layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }

        addView(headerView)
        addView(recyclerView)

        // The inner grid does not take part in nested scrolling.
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Assigns a generated id to the view when it has none.
     * */
    private fun setId() {
        if (id == NO_ID) {
            id = generateViewId()
        }
    }

    /**
     * Collapsed hides the grid and its icon and shows the bottom divider; the expanded setup
     * reverses all three.
     */
    private fun setUpViewForCollapsedState() {
        headerView.listGridIconView.visibility = View.GONE
        recyclerView.visibility = View.GONE
        headerView.showBottomDivider()
    }

    private fun setUpViewForExpandedState() {
        headerView.listGridIconView.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
        // addItemDecoration first removes the decoration it added before, so expanding again does
        // not stack spacing.
        recyclerView.addItemDecoration()
        headerView.hideBottomDivider()
    }

    /**
     * Returns the number of items present in [recyclerView].
     * */
    internal fun getItemCount(): Int {
        return recyclerView.getItemCount()
    }

    /**
     * To set grid item and set the initial state of [headerView] view to
     * `Collapsed` or `Expanded`.
     * */
    fun setData(
        groupItem: AKAdvancedListItem.AKAGroupItem,
        items: List<AKAdvancedListItem.AKASingleListItem>,
        interactionListener: AKALRecyclerViewInteractionListener
    ) {
        // The header is bound before the state is applied. The adapter is then replaced on every
        // call, built from a new list copied from items.
        headerView.setData(
            akGroupItem = groupItem
        )
        // Mirrors groupItem, so this is non-null after the first setData.
        isExpanded = groupItem.isExpanded
        if (groupItem.isExpanded) {
            setUpViewForExpandedState()
        } else {
            setUpViewForCollapsedState()
        }

        // Initializing the adapter with data
        recyclerView.initAdapter(
            dataSet = items.toMutableList(),
            interactionListener = interactionListener
        )
    }
}
