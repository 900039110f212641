/*
 * Shows a group's items as a grid of fixed-width cells and works out its own spacing from the
 * width it gets. The constructor merges the item UI model with the defaults, installs a
 * GridLayoutManager with the configured span count, and applies background and margins. Because
 * spacing depends on the measured width, addItemDecoration posts its work; there it may lower the
 * span count so items fit, then installs a GridSpacingItemDecoration that turns the leftover width
 * into gaps. addAllItems, removeAllItems and getItemCount act only once initAdapter has attached
 * an AKALGridViewAdapter.
 */
package com.zoho.mobile.aklist.gridlist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.mobile.aklist.getUpdatedCopy
import com.zoho.mobile.aklist.gridlist.config.AKALGridViewConfig
import com.zoho.mobile.aklist.gridlist.config.AKALRecyclerViewConfig
import com.zoho.mobile.aklist.gridlist.uimodel.AKALGridItemUIModel
import com.zoho.mobile.aklist.gridlist.uimodel.AKALGridViewUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLMarginInDp
import com.zoho.mobile.aklist.util.ConvertDpToPixelKt.convertDpToPixel
import com.zoho.mobile.aklist.util.setAKLBackground

/**
 * GridList Grid is a composite view which contains a [AKALGridViewAdapter].
 * */
@SuppressLint("ViewConstructor")
internal class AKALGridRecyclerView : RecyclerView {
    private val gridViewConfig: AKALGridViewConfig
    private val gridViewUIModel: AKALGridViewUIModel
    private val gridItemUIModel: AKALGridItemUIModel
    /**
     * The decoration currently installed, kept so the next addItemDecoration call can remove it
     * instead of stacking a second set of offsets.
     */
    private var gridSpacingItemDecoration: GridSpacingItemDecoration? = null

    internal constructor(
        context: Context,
        gridViewConfig: AKALGridViewConfig,
        gridViewUIModel: AKALGridViewUIModel
    ) : this(
        context = context,
        defStyleAttr = 0,
        gridViewConfig = gridViewConfig,
        gridViewUIModel = gridViewUIModel
    )

    private constructor(
        context: Context,
        defStyleAttr: Int,
        gridViewConfig: AKALGridViewConfig,
        gridViewUIModel: AKALGridViewUIModel
    ) : super(context, null, defStyleAttr) {
        setId()

        // The LinearLayout params set here are margin params, which initMargin needs before it
        // applies any margin.
        if (layoutParams == null) {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        this.gridViewConfig = gridViewConfig
        this.gridViewUIModel = gridViewUIModel
        // Inside run the receiver is gridViewUIModel, so gridItemUIModel here is that model's
        // optional item model; when present it is applied over the defaults with getUpdatedCopy,
        // and the defaults alone are used if that returns null.
        this.gridItemUIModel = gridViewUIModel.run {
            val defaultGridItemUIModel = AKALRecyclerViewConfig.defaultGridItemUIModel
            if (gridItemUIModel == null) {
                defaultGridItemUIModel
            } else {
                defaultGridItemUIModel.run { getUpdatedCopy(gridItemUIModel) }
                    ?: defaultGridItemUIModel
            }
        }

        // Starts with the configured span count; the posted work in addItemDecoration may replace
        // this manager with one that has fewer spans.
        this.layoutManager = GridLayoutManager(context, gridViewConfig.itemsPerRow)
        addItemDecoration()

        val background = gridViewUIModel.background
        if (background != null) {
            this.setAKLBackground(background
            )
        }

        initMargin(gridViewUIModel.marginInDp)
    }

    /**
     * Assigns a generated id to the view when it has none.
     * */
    private fun setId() {
        if (id == View.NO_ID) {
            id = generateViewId()
        }
    }

    /**
     * Counts the items that fit in a row, treating each as its width plus an 8 dp gap; without
     * edge spacing the last item needs no trailing gap, so one more fits if the remainder holds a
     * whole item. If the gap is 16 px and items are 100 px, a width of 330 gives floor(330 / 116)
     * = 2 with remainder 98, so 2, while 332 leaves 100 and gives 3; with edge spacing both give
     * 2.
     */
    private fun getMaximumItemsFitInsideWidth(
        totalWidth: Int,
        itemWidth: Int
    ): Int {
        val spaceBetweenItems = convertDpToPixel(8f)
        val totalItemWidth = itemWidth + spaceBetweenItems
        val itemCount = Math.floor((totalWidth / totalItemWidth).toDouble()).toFloat().toInt()

        return when {
            gridViewConfig.includeSpaceInHorizontalEdges -> {
                itemCount
            }

            itemWidth <= (totalWidth % totalItemWidth) -> {
                itemCount + 1
            }

            else -> {
                itemCount
            }
        }
    }

    /**
     * Sets only the sides that are given; a null side, or a null margin object, leaves the current
     * margin. Left and right map to start and end, so they swap in a right-to-left layout. Nothing
     * is applied unless the params are MarginLayoutParams.
     */
    private fun initMargin(marginInDp: AKLMarginInDp?) {
        val marginTopInPx = marginInDp?.top?.let { convertDpToPixel(it.toFloat()).toInt() }
        val marginBottomInPx = marginInDp?.bottom?.let { convertDpToPixel(it.toFloat()).toInt() }
        val marginLeftInPx = marginInDp?.left?.let { convertDpToPixel(it.toFloat()).toInt() }
        val marginRightInPx = marginInDp?.right?.let { convertDpToPixel(it.toFloat()).toInt() }

        // Set the margin
        val layoutParams = layoutParams

        if (layoutParams is MarginLayoutParams) {
            if (marginTopInPx != null) {
                layoutParams.topMargin = marginTopInPx
            }
            if (marginBottomInPx != null) {
                layoutParams.bottomMargin = marginBottomInPx
            }
            if (marginLeftInPx != null) {
                layoutParams.marginStart = marginLeftInPx
            }
            if (marginRightInPx != null) {
                layoutParams.marginEnd = marginRightInPx
            }
            setLayoutParams(layoutParams)
        }
    }

    /**
     * Replaces the adapter's data and reports the whole range as inserted. With an item animator
     * present, the notification is posted to the main thread and re-posted until the animator
     * stops running, and itemCount is read only when it finally runs.
     */
    fun addAllItems(items: List<AKAdvancedListItem.AKASingleListItem>) {
        with(adapter) {
            if (this is AKALGridViewAdapter) {
                updateData(items = items)
                if (this@AKALGridRecyclerView.itemAnimator == null) {
                    notifyItemRangeInserted(
                        0,
                        itemCount
                    )
                } else {
                    // Notify only once the item animator is no longer running.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(object : Runnable {
                        override fun run() {
                            val isRunning = this@AKALGridRecyclerView.itemAnimator?.isRunning ?: false
                            if (isRunning) {
                                handler.post(this)
                            } else {
                                notifyItemRangeInserted(0, itemCount)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * To add [GridSpacingItemDecoration] to [AKALGridRecyclerView]
     * irrespective of data set in adapter by waiting till
     * [AKALGridRecyclerView] is laid out.
     * */
    fun addItemDecoration() {
        // Drops the old spacing at once; the posted block removes again because several calls can
        // be queued, and each must remove the decoration the one before it installed so only the
        // last stays.
        this.gridSpacingItemDecoration?.run { this@AKALGridRecyclerView.removeItemDecoration(this) }
        post {
            // Removes the previously applied GridSpacingItemDecoration
            gridSpacingItemDecoration?.run { this@AKALGridRecyclerView.removeItemDecoration(this) }
            // Read inside the posted block so it reflects any layout done by then; it can still be
            // 0 if the view has not been measured.
            var width = width
            var itemsPerRow = gridViewConfig.itemsPerRow
            // Item width comes from the view model's own item model or the default, not from the
            // merged gridItemUIModel field.
            val itemWidthInPx = gridViewUIModel.gridItemUIModel?.widthInDp
                ?: AKALRecyclerViewConfig.defaultGridItemWidthInDp
            val itemWidth = convertDpToPixel(itemWidthInPx).toInt()

            val maxItemCanFitPerRow = getMaximumItemsFitInsideWidth(
                totalWidth = width,
                itemWidth = itemWidth
            )

            // The span count is lowered only when the configured count does not fit and the view
            // has a real width; a fit of 0, such as a 150 px width for 200 px items, still keeps
            // one column. A new GridLayoutManager replaces the old one.
            if (itemsPerRow > maxItemCanFitPerRow && width > 0) {
                itemsPerRow = if (maxItemCanFitPerRow <= 0) 1 else maxItemCanFitPerRow

                with(context) {
                    layoutManager = GridLayoutManager(
                        /* context = */ this,
                        /* spanCount = */ itemsPerRow
                    )
                }
            }
            // Leftover width after the items, split into gaps: itemsPerRow - 1 gaps without edge
            // spacing, itemsPerRow + 2 parts with it. Width 1000 with four 200 px items leaves
            // 200, giving 66 px without edges and 33 px with them.
            val horizontalSpace = (width - (itemWidth * itemsPerRow)).run {
                val denominator = if (gridViewConfig.includeSpaceInHorizontalEdges) {
                    itemsPerRow + 2
                } else itemsPerRow - 1
                // A single column without edge spacing has no gaps between items.
                if (denominator > 0) (this / denominator) else 0
            }

            // Row spacing is the custom dp value in pixels when set, otherwise the horizontal gap.
            val verticalSpace = gridViewConfig.customSpacingBetweenRowsInDp?.run {
                convertDpToPixel(this.toFloat()).toInt()
            } ?: horizontalSpace

            val itemDecoration = GridSpacingItemDecoration(
                spanCount = itemsPerRow,
                horizontalSpacing = horizontalSpace,
                verticalSpacing = verticalSpace,
                includeHorizontalEdges = gridViewConfig.includeSpaceInHorizontalEdges,
                includeVerticalEdges = gridViewConfig.includeSpaceInVerticalEdges
            ).also {
                gridSpacingItemDecoration = it
            }
            addItemDecoration(itemDecoration)
        }
    }

    /**
     * Returns the number of items present in [AKALGridRecyclerView].
     * */
    internal fun getItemCount(): Int {
        // Returns 0 when no adapter is set or it is another kind of adapter.
        with(adapter) {
            return if (this is AKALGridViewAdapter) {
                itemCount
            } else 0
        }
    }

    /**
     * To attach the [AKALGridViewAdapter] to [AKALGridRecyclerView] and
     * initialize the [AKALGridRecyclerView] with data.
     * */
    fun initAdapter(
        dataSet: MutableList<AKAdvancedListItem.AKASingleListItem>,
        interactionListener: AKALRecyclerViewInteractionListener
    ) {
        // Each call creates a fresh adapter around the given list with the merged item UI model,
        // replacing any attached adapter.
        adapter = AKALGridViewAdapter(
            data = dataSet,
            gridItemUIModel = gridItemUIModel,
            interactionListener = interactionListener
        )
    }

    /**
     * Works like addAllItems but for removal; totalItems is read before updateData so the removed
     * range uses the count from before the data is replaced, even when the notification waits for
     * the animator.
     */
    fun removeAllItems() {
        with(adapter) {
            if (this is AKALGridViewAdapter) {
                val totalItems = itemCount
                updateData(items = emptyList())
                if (this@AKALGridRecyclerView.itemAnimator == null) {
                    notifyItemRangeRemoved(0, totalItems)
                } else {
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(object : Runnable {
                        override fun run() {
                            val isRunning = this@AKALGridRecyclerView.itemAnimator?.isRunning ?: false
                            if (isRunning) {
                                handler.post(this)
                            } else {
                                notifyItemRangeRemoved(0, totalItems)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Splits the spacing across columns so every item gives up the same total width, which keeps
     * columns equal.
     */
    class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val horizontalSpacing: Int,
        private val verticalSpacing: Int,
        private val includeHorizontalEdges: Boolean,
        private val includeVerticalEdges: Boolean
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view) // item position
            // The column comes from the adapter position, so each item is taken to fill one span;
            // the two extra values are a share of each spacing divided by spanCount + 1, used only
            // when edges are included.
            val column = position % spanCount // item column
            val tempHorizontalSpacing = horizontalSpacing / (spanCount + 1)
            val additionalVerticalSpacing = verticalSpacing / (spanCount + 1)

            // With edges, span 3 and spacing 30 (extra share 7) give left/right of 37/10, 27/20
            // and 17/30 for columns 0 to 2, so each item is inset by 47 in total. Without edges
            // the same numbers give 0/20, 10/10 and 20/0: the outer edges get nothing and each
            // inner gap is 20 + 10 = 30.
            if (includeHorizontalEdges) {
                // horizontalSpacing - column * ((1f / spanCount) * horizontalSpacing)
                // -> horizontalSpacing - column * (horizontalSpacing / spanCount)
                // -> horizontalSpacing - column * horizontalSpacing / spanCount
                // -> horizontalSpacing - (column * horizontalSpacing) / spanCount
                outRect.left =
                    tempHorizontalSpacing + (horizontalSpacing - (column * horizontalSpacing) / spanCount)
                // (column + 1) * ((1f / spanCount) * horizontalSpacing)
                // -> (column + 1) * (horizontalSpacing / spanCount)
                // -> (column + 1) * (horizontalSpacing) / spanCount
                outRect.right = (column + 1) * horizontalSpacing / spanCount
            } else {
                // column * ((1f / spanCount) * horizontalSpacing)
                // -> column * (horizontalSpacing / spanCount)
                // -> column * horizontalSpacing / spanCount
                // -> (column * horizontalSpacing) / spanCount
                outRect.left = column * horizontalSpacing / spanCount
                // horizontalSpacing - ((column + 1) * ((1f / spanCount) * horizontalSpacing))
                // -> horizontalSpacing - ((column + 1) * (horizontalSpacing / spanCount))
                // -> horizontalSpacing - ((column + 1) * (horizontalSpacing) / spanCount)
                outRect.right =
                    horizontalSpacing - ((column + 1) * horizontalSpacing / spanCount)
            }

            // With vertical edges the first row (positions below spanCount) also gets top space
            // and every item gets the same space below it; without them only rows after the first
            // get a top gap, so nothing is added above the first row or below the last.
            if (includeVerticalEdges) {
                if (position < spanCount) { // top edge
                    outRect.top = additionalVerticalSpacing + verticalSpacing
                }
                // item bottom
                outRect.bottom = additionalVerticalSpacing + verticalSpacing
            } else {
                if (position >= spanCount) {
                    outRect.top = verticalSpacing // item top
                }
            }
        }
    }
}
