/*
 * A RecyclerView that shows grouped list items through an AKAdvancedListAdapter and styles itself
 * from a UI model laid over defaults. initRecyclerView must run first. It builds the adapter,
 * attaches a LinearLayoutManager, then applies the background, clipping, margins and padding.
 * searchList passes each query to the attached adapter. It switches between the search-state
 * margins and the normal margins only when the query changes between empty and non-empty.
 */
package com.zoho.mobile.aklist.gridlist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.mobile.aklist.getUpdatedCopy
import com.zoho.mobile.aklist.gridlist.config.AKALRecyclerViewConfig
import com.zoho.mobile.aklist.gridlist.uimodel.AKALRecyclerViewUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLMarginInDp
import com.zoho.mobile.aklist.ui.uimodel.AKLPaddingInDp
import com.zoho.mobile.aklist.util.ConvertDpToPixelKt.convertDpToPixel
import com.zoho.mobile.aklist.util.setAKLBackground

/**
 * AKAdvancedRecyclerView Class. Used to display a list of [AKASingleListItem]. It can also build the group of list items with name.
 */
class AKAdvancedRecyclerView : RecyclerView {
    /**
     * Replaced by a new adapter on every initRecyclerView call. searchList uses the adapter
     * currently attached, not this field.
     */
    private var akAdvancedListAdapter: AKAdvancedListAdapter? = null
    /**
     * Stays null until initRecyclerView, so the margin and padding helpers change nothing before
     * then.
     */
    private var akalRecyclerViewUIModel: AKALRecyclerViewUIModel? = null
    /**
     * Records only whether a search is active, because it is written only on empty/non-empty
     * transitions. After "a" then "ab", it still holds "a".
     */
    private var previousSearchText = ""

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)
    constructor(context: Context, attributes: AttributeSet?, applyStyle: Int) : super(context, attributes, applyStyle){
        // A view with no id is given a generated one.
        if (id == View.NO_ID){
            setId()
        }
    }

    /**
     * A side is converted from dp to pixels and applied only when the model gives a value for it.
     * A side left null keeps its current margin. Nothing happens unless layoutParams is a
     * MarginLayoutParams.
     */
    private fun initMargin(akLMarginInDp: AKLMarginInDp?){

        val topMargin = akLMarginInDp?.top?.toFloat()?.let { convertDpToPixel(it) }?.toInt()
        val bottomMargin = akLMarginInDp?.bottom?.toFloat()?.let { convertDpToPixel(it) }?.toInt()
        val startMargin = akLMarginInDp?.left?.toFloat()?.let { convertDpToPixel(it) }?.toInt()
        val endMargin = akLMarginInDp?.right?.toFloat()?.let { convertDpToPixel(it) }?.toInt()

        val marginParams = layoutParams

        if (marginParams is ViewGroup.MarginLayoutParams){
            val marginLayoutParams = marginParams
            topMargin?.let { marginLayoutParams.topMargin = it }
            bottomMargin?.let { marginLayoutParams.bottomMargin = it }
            startMargin?.let { marginLayoutParams.marginStart = it }
            endMargin?.let { marginLayoutParams.marginEnd = it }
            // Assigning layoutParams back makes the view request a layout, so the new margins are
            // applied.
            layoutParams = marginLayoutParams
        }

    }

    private fun initPadding(akLPaddingInDp: AKLPaddingInDp?){
        val topPadding = akLPaddingInDp?.top?.toFloat()?.let { convertDpToPixel(it) }?.toInt()
        val bottomPadding = akLPaddingInDp?.bottom?.toFloat()?.let { convertDpToPixel(it) }?.toInt()
        val startPadding = akLPaddingInDp?.left?.toFloat()?.let { convertDpToPixel(it) }?.toInt()
        val endPadding = akLPaddingInDp?.right?.toFloat()?.let { convertDpToPixel(it) }?.toInt()

        // Each side is set in its own call, which rereads the other three current paddings. A null
        // side therefore keeps its existing value.
        topPadding?.let { setPadding(paddingLeft, it, paddingRight, paddingBottom) }
        bottomPadding?.let { setPadding(paddingLeft, paddingTop, paddingRight, it) }
        startPadding?.let { setPadding(it, paddingTop, paddingRight, paddingBottom) }
        endPadding?.let { setPadding(paddingLeft, paddingTop, it, paddingBottom) }
    }

    private fun initUIModelProperties(){

        akalRecyclerViewUIModel?.background?.let { setAKLBackground(it) }

        akalRecyclerViewUIModel?.clipToPadding?.let { clipToPadding = it }

        initMargin(akalRecyclerViewUIModel?.marginInDp)

        initPadding(akalRecyclerViewUIModel?.paddingInDp)

    }

    /**
     * Only the normal margins are restored. Search transitions never change padding.
     */
    private fun resetListUIAfterSearch(){
        initMargin(akalRecyclerViewUIModel?.marginInDp)
    }

    private fun setId(){
        this.id = View.generateViewId()
    }

    private fun setListUIForSearch(){

        initMargin(akalRecyclerViewUIModel?.marginInDpInSearchState)

    }

    /**
     * [initRecyclerView] method is used to build the recycler view with an array of [AKAdvancedListItem.AKAGroupItem] using the config as [AKALRecyclerViewConfig]
     *
     * @param items array of groups to be built in the recycler view.
     * @param akListConfig based on the config provided, the recycler view will be constructed.
     * @param interactionListener this helps to interact with the holder element of the recycler view.
     */
    fun initRecyclerView(items: List<AKAdvancedListItem.AKAGroupItem>, akListConfig: AKALRecyclerViewConfig, interactionListener: AKALRecyclerViewInteractionListener){

        // Default params are set only when none exist, so initMargin has MarginLayoutParams to
        // edit.
        if (layoutParams == null){
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        akAdvancedListAdapter = AKAdvancedListAdapter(items, akListConfig, this, interactionListener)

        // Detaches any previous adapter before the layout manager and the new adapter are set.
        resetRecyclerView()

        layoutManager = LinearLayoutManager(context)

        adapter = akAdvancedListAdapter

        // The config's model overrides the defaults, and initUIModelProperties then applies the
        // merged result.
        akalRecyclerViewUIModel = AKALRecyclerViewConfig.defaultAKALRecyclerViewUIModel.getUpdatedCopy(akListConfig.recyclerViewUIModel)

        initUIModelProperties()

    }

    /**
     * Removes all the items in the recycler view
     */
    fun resetRecyclerView(){
        adapter = null
    }

    /**Searches for the specified pattern in the recycler view*/
    fun searchList(searchText: String, onSearchResult: (Int) -> Unit){
        // With queries "" → "a", the search margins are applied. With "a" → "ab", the list is only
        // filtered. With "ab" → "", the normal margins come back.
        if (previousSearchText.isEmpty() && searchText.isNotEmpty()){
            previousSearchText = searchText
            setListUIForSearch()
        } else if (searchText.isEmpty() && previousSearchText.isNotEmpty()){
            previousSearchText = searchText
            resetListUIAfterSearch()
        }
        (this.adapter as? AKAdvancedListAdapter)?.searchList(searchText){
            onSearchResult(it)
        }
    }

}
