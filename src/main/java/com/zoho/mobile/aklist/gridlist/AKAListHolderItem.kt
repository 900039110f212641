package com.zoho.mobile.aklist.gridlist

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.mobile.aklist.gridlist.config.AKALRecyclerViewConfig

/**
 * List Group Item is a composite view which contains [AKALGroupHeaderView] and a list of
 * [AKAListItemView] rows: the list counterpart of [AKAGridHolderItem].
 * */
@SuppressLint("ViewConstructor")
internal class AKAListHolderItem(
    context: Context,
    akaRecyclerViewConfig: AKALRecyclerViewConfig
) : LinearLayout(context) {

    val headerView: AKALGroupHeaderView = AKALGroupHeaderView(context, akaRecyclerViewConfig)
    val recyclerView: RecyclerView = RecyclerView(context)

    /**
     * Expanded state of the group; `null` until [setData] is called.
     * */
    var isExpanded: Boolean? = null

    private val listItemUIModel = (akaRecyclerViewConfig.recyclerViewUIModel.listViewUIModel
        ?: AKALRecyclerViewConfig.defaultListViewUIModel).listItemUIModel

    init {
        if (id == NO_ID) id = generateViewId()
        orientation = VERTICAL
        if (layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        addView(headerView)
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The inner list does not take part in nested scrolling.
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Returns the number of items present in [recyclerView].
     * */
    internal val itemCount: Int
        get() = recyclerView.adapter?.itemCount ?: 0

    /**
     * Binds the header and the rows, and shows the group collapsed or expanded.
     * */
    fun setData(
        groupItem: AKAdvancedListItem.AKAGroupItem,
        items: List<AKAdvancedListItem.AKASingleListItem>,
        interactionListener: AKALRecyclerViewInteractionListener
    ) {
        headerView.setData(akGroupItem = groupItem)
        isExpanded = groupItem.isExpanded
        if (groupItem.isExpanded) {
            headerView.listGridIconView.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            headerView.hideBottomDivider()
        } else {
            headerView.listGridIconView.visibility = View.GONE
            recyclerView.visibility = View.GONE
            headerView.showBottomDivider()
        }
        recyclerView.adapter = AKAListViewAdapter(items.toList(), listItemUIModel, interactionListener)
    }
}
