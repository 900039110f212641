/*
 * Shows a selection list as a RecyclerView. initRecyclerView builds an AKSLAdapter from all items,
 * selected items, config and listener, and ties a RearrangeTouchHelper to it through a drag
 * listener so rows can be reordered by dragging. It then styles the view from the configured UI
 * model: background, clipping, margin and padding. The adapter and touch helper are kept as
 * fields. getAllItemsList, getSelectedItemsList and searchList read through the adapter, so they
 * return empty results or do nothing until initRecyclerView has run.
 */
package com.zoho.mobile.aklist.selectionList.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.mobile.aklist.getUpdatedCopy
import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.selectionList.AKSLRecyclerViewInteractionListener
import com.zoho.mobile.aklist.selectionList.config.AKSLRecyclerViewConfig
import com.zoho.mobile.aklist.selectionList.model.AKSListItem
import com.zoho.mobile.aklist.selectionList.rearrange.RearrangeTouchHelper
import com.zoho.mobile.aklist.selectionList.rearrange.RearrangeTouchHelperCallback
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLRecyclerViewUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLMarginInDp
import com.zoho.mobile.aklist.ui.uimodel.AKLPaddingInDp
import com.zoho.mobile.aklist.util.ConvertDpToPixelKt.convertDpToPixel
import com.zoho.mobile.aklist.util.setAKLBackground

internal class AKSLRecyclerView : RecyclerView {

    /**
     * Set only by initRecyclerView and null before that, which is why the read methods fall back
     * to empty lists.
     */
    private var akSCustomizerListAdapter: AKSLAdapter? = null
    /**
     * Built around the current adapter and replaced on every initRecyclerView call.
     */
    private var touchHelper: RearrangeTouchHelper? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // A view created in code has no id, so one is generated here and the view always carries
        // an id.
        if (id == View.NO_ID) {
            setId()
        }
    }

    /**
     * The listener reads touchHelper when a drag is requested, not when it is created, so it
     * reaches whichever helper is current at that moment; nothing happens while touchHelper is
     * null.
     */
    private fun getDragListener(): RearrangeTouchHelperCallback.DragListener {
        return object : RearrangeTouchHelperCallback.DragListener {
            override fun requestDrag(viewHolder: RecyclerView.ViewHolder) {
                touchHelper?.startDrag(viewHolder)
            }
        }
    }

    /**
     * Each side is converted from dp to px and truncated to Int, so 1.5 px becomes 1; a null side,
     * or a null model, leaves that margin unchanged.
     */
    private fun initMargin(marginInDp: AKLMarginInDp?) {
        val topMarginPx = marginInDp?.top?.toFloat()?.let { convertDpToPixel(it) }?.toInt()
        val bottomMarginPx = marginInDp?.bottom?.toFloat()?.let { convertDpToPixel(it) }?.toInt()
        val startMarginPx = marginInDp?.left?.toFloat()?.let { convertDpToPixel(it) }?.toInt()
        val endMarginPx = marginInDp?.right?.toFloat()?.let { convertDpToPixel(it) }?.toInt()

        // All margins are skipped if the current layout params do not support margins.
        val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return

        topMarginPx?.let { top ->
            layoutParams.topMargin = top
        }
        bottomMarginPx?.let { bottom ->
            layoutParams.bottomMargin = bottom
        }
        startMarginPx?.let { start ->
            layoutParams.marginStart = start
        }
        endMarginPx?.let { end ->
            layoutParams.marginEnd = end
        }

        // The params are assigned back so the view picks up the changed margins.
        this.layoutParams = layoutParams
    }

    private fun initPadding(paddingInDp: AKLPaddingInDp?) {
        val topPaddingPx = paddingInDp?.top?.toFloat()?.let { convertDpToPixel(it) }?.toInt()
        val bottomPaddingPx = paddingInDp?.bottom?.toFloat()?.let { convertDpToPixel(it) }?.toInt()
        val startPaddingPx = paddingInDp?.left?.toFloat()?.let { convertDpToPixel(it) }?.toInt()
        val endPaddingPx = paddingInDp?.right?.toFloat()?.let { convertDpToPixel(it) }?.toInt()

        // Each setPadding call reads the current values of the other three sides, so sides set
        // earlier are kept, and a null side keeps its existing padding.
        topPaddingPx?.let { top ->
            setPadding(paddingLeft, top, paddingRight, paddingBottom)
        }
        bottomPaddingPx?.let { bottom ->
            setPadding(paddingLeft, paddingTop, paddingRight, bottom)
        }
        startPaddingPx?.let { start ->
            setPadding(start, paddingTop, paddingRight, paddingBottom)
        }
        endPaddingPx?.let { end ->
            setPadding(paddingLeft, paddingTop, end, paddingBottom)
        }
    }

    /**
     * Background and clipToPadding change only when the model sets them; margin and padding follow
     * the per-side null rules of initMargin and initPadding.
     */
    private fun initUIModelProperties(uiModel: AKSLRecyclerViewUIModel) {
        uiModel.background?.let { background ->
            setAKLBackground(background)
        }
        uiModel.clipToPadding?.let { clipToPadding ->
            this.clipToPadding = clipToPadding
        }
        initMargin(uiModel.marginInDp)
        initPadding(uiModel.paddingInDp)
    }

    private fun setId() {
        id = View.generateViewId()
    }

    /**
     * Returns the adapter's updated list, or an empty list before initRecyclerView has run;
     * getSelectedItemsList works the same way.
     */
    fun getAllItemsList(): List<AKSListItem> {
        return akSCustomizerListAdapter?.updatedBaseAllItemsList ?: emptyList()
    }

    fun getSelectedItemsList(): List<AKSListItem.AKSSingleListItem> {
        return akSCustomizerListAdapter?.updatedSelectedItemsList ?: emptyList()
    }

    /**
     * Safe to call again: each call builds a fresh adapter and helper and detaches the old helper
     * first.
     */
    fun initRecyclerView(
        allItems: List<AKSListItem>,
        selectedItems: List<AKSListItem.AKSSingleListItem>,
        akListConfig: AKSLRecyclerViewConfig,
        interactionListener: AKSLRecyclerViewInteractionListener
    ) {
        // With no params yet, the view gets full width and MATCH_CONSTRAINT height; these
        // ConstraintLayout params support margins, so initMargin can apply them.
        if (layoutParams == null) {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            )
        }

        val dragListener = getDragListener()
        akSCustomizerListAdapter = AKSLAdapter(
            allItems,
            selectedItems,
            this,
            dragListener,
            akListConfig,
            interactionListener
        )
        // The previous helper, if any, is detached before it is replaced.
        touchHelper?.attachToRecyclerView(null)
        // The non-null assertion holds because the adapter was assigned just above.
        touchHelper = RearrangeTouchHelper(akSCustomizerListAdapter!!)

        // Clears any previous adapter before the new layout manager, adapter and helper are set.
        resetRecyclerView()

        layoutManager = LinearLayoutManager(context)
        adapter = akSCustomizerListAdapter
        touchHelper?.attachToRecyclerView(this)

        // The configured UI model is merged over the default one; without it the default is used as is
        val customizerListUIModel =
            akListConfig.akRecyclerViewUIModel?.let {
                AKSLRecyclerViewConfig.defaultCustomizerListUIModel.getUpdatedCopy(it)
            } ?: AKSLRecyclerViewConfig.defaultCustomizerListUIModel

        initUIModelProperties(customizerListUIModel)
    }

    /**
     * Leaves the list without an adapter or drag support, but the adapter field is kept, so
     * getAllItemsList, getSelectedItemsList and searchList still use it.
     */
    fun resetRecyclerView() {
        adapter = null
        touchHelper?.attachToRecyclerView(null)
    }

    /**
     * Passes the adapter's result count on; if initRecyclerView has not run, onSearchResult is
     * never called.
     */
    fun searchList(searchText: String, onSearchResult: (Int) -> Unit) {
        akSCustomizerListAdapter?.searchList(searchText) { searchCount ->
            onSearchResult(searchCount)
        }
    }
}
