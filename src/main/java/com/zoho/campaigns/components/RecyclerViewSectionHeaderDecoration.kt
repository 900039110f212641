/*
 * Draws section headers over RecyclerView items as an ItemDecoration. It reserves room above each
 * item that starts a section and paints a measured header view into that room. The callback's
 * getHeaderId and hasHeader decide which items start a section: getItemOffsets adds a top inset
 * equal to the header height, and onDrawOver draws the header above each such item. In sticky mode
 * it also draws a header above the first visible child, even in the middle of a section. The
 * header holder is created, bound and laid out through the callback on each call to
 * getSectionHeaderView, and a touch listener registered at construction claims ACTION_DOWN events
 * that land on the first child's header.
 */
package com.zoho.campaigns.components

import android.graphics.Canvas
import android.graphics.Rect
import android.util.LongSparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Use this ItemDecorator for adding sticky or non sticky header view to recycler view.
 * Register callback to get header view details.
 */
class RecyclerViewSectionHeaderDecoration(
    private val recyclerView: RecyclerView,
    private val isHeaderSticky: Boolean,
    recyclerViewSectionHeaderCallback: RecyclerViewSectionHeaderCallback
) : RecyclerView.ItemDecoration() {

    /**
     * Keyed by header id; once it holds 100 entries, it is emptied before the next entry is put.
     */
    private val sectionHeaderViewCache: LongSparseArray<RecyclerView.ViewHolder>
    var recyclerViewSectionHeaderCallback: RecyclerViewSectionHeaderCallback

    /**
     * Each instance adds its own touch listener to recyclerView, so building two decorations for
     * one list adds two listeners.
     */
    init {
        this.recyclerViewSectionHeaderCallback = recyclerViewSectionHeaderCallback
        recyclerView.addOnItemTouchListener(SectionHeaderTouchListener(recyclerView, this.recyclerViewSectionHeaderCallback))
        sectionHeaderViewCache = LongSparseArray<RecyclerView.ViewHolder>(100)
    }

    private fun clearHeaderCache() {
        sectionHeaderViewCache.clear()
    }

    /**
     * Runs after the children are drawn, so headers paint over items. A header is drawn for the
     * child at layout index 0 when its item has a header id, which keeps the section's header
     * visible mid-section, and for any child that hasHeader says starts a section.
     */
    override fun onDrawOver(canvas : Canvas, parent : RecyclerView, state : RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val childCount = parent.childCount
        for (layoutPosition in 0 until childCount) {
            val currentChild = parent.getChildAt(layoutPosition)
            val adapterPosition = parent.getChildAdapterPosition(currentChild)

            if (adapterPosition != RecyclerView.NO_POSITION) {
                val headerViewForItem: View?
                if (recyclerViewSectionHeaderCallback.getHeaderId(adapterPosition) != RecyclerViewSectionHeaderCallback.NO_HEADER) {
                    if (layoutPosition == 0 || hasHeader(adapterPosition)) {
                        headerViewForItem = getSectionHeaderView(parent, adapterPosition).itemView
                        // save and restore scope the translate, so the next header and any other
                        // decoration start from the untranslated canvas.
                        canvas.save()
                        val left: Int = parent.left + parent.paddingStart
                        val top: Float = getSectionHeaderViewTop(parent, currentChild, headerViewForItem, adapterPosition, layoutPosition)
                        canvas.translate(left.toFloat(), top)
                        headerViewForItem.draw(canvas)
                        canvas.restore()
                    }
                }
            }
        }
    }

    /**
     * Places the header just above the child: the child's y, minus its top margin, minus the
     * header height. For example, a child at y 200 with margin 0 and a 48 px header gives a top of
     * 152. Sticky mode changes the result only for layout index 0, pinning it at 0 unless the next
     * section's header pushes it up.
     */
    private fun getSectionHeaderViewTop(parent : RecyclerView, currentChild : View, headerViewForItem : View?, adapterPosition : Int,
        layoutPosition : Int) : Float {
        val headerHeight = headerViewForItem?.height
        val top = currentChild.y - (currentChild.layoutParams as RecyclerView.LayoutParams).topMargin - headerHeight!!
        if (isHeaderSticky) {
            if (layoutPosition == 0) {
                val childCount = parent.childCount
                val headerId = recyclerViewSectionHeaderCallback.getHeaderId(adapterPosition)
                // Scans the later children for the first one whose header id differs; children
                // with no adapter position are skipped.
                for (i in 1 until childCount) {
                    val firstChild = parent.getChildAt(i)
                    val adapterPosition = parent.getChildAdapterPosition(firstChild)
                    if (adapterPosition == -1) continue

                    var sectionPosition = recyclerViewSectionHeaderCallback.getHeaderId(adapterPosition)
                    if (headerId != sectionPosition) {
                        val nextSectionHeaderHeight = if (sectionPosition == RecyclerViewSectionHeaderCallback.NO_HEADER) 0 else getSectionHeaderView(parent, adapterPosition).itemView.height
                        // Push the pinned header up while the next section's header overlaps it
                        val pushedTop = firstChild.y - (headerHeight + nextSectionHeaderHeight)
                        // Example: with a 48 px header, a 48 px next header and the next child at
                        // y 80, the result is 80 - 96 = -16, so the pinned header slides 16 px
                        // above the top. At y 120 the result is 24, which is not negative, so the
                        // loop breaks and the header stays pinned.
                        if (pushedTop < 0f) {
                            return pushedTop
                        }
                        break
                    }
                }
                // When no push is needed, the header sits at 0 once its child has scrolled above
                // the top, and at its natural top otherwise.
                return Math.max(0f, top)
            }
        }
        return top
    }

    /**
     * Creates a fresh holder through the callback and binds it for adapterPosition. It then
     * measures the holder against the parent width minus horizontal padding, with unbounded
     * height, and lays it out at the origin, so its height is known to getItemOffsets and
     * getSectionHeaderViewTop. The itemView must already carry layoutParams, because their width
     * and height are read here.
     */
    private fun getSectionHeaderView(parent : RecyclerView, adapterPosition : Int) : RecyclerView.ViewHolder {
        val headerId = recyclerViewSectionHeaderCallback.getHeaderId(adapterPosition)
        var sectionHeaderViewHolder = sectionHeaderViewCache.get(headerId)
        sectionHeaderViewHolder = recyclerViewSectionHeaderCallback.createSectionHeaderViewHolder(parent)
        val itemView = sectionHeaderViewHolder!!.itemView
        recyclerViewSectionHeaderCallback.bindSectionHeaderView(sectionHeaderViewHolder, adapterPosition)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, itemView.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, itemView.layoutParams.height)
        itemView.measure(childWidthSpec, childHeightSpec)
        itemView.layout(0, 0, itemView.measuredWidth, itemView.measuredHeight)
        if (sectionHeaderViewCache.size() >= 100) {
            clearHeaderCache()
        }
        sectionHeaderViewCache.put(headerId, sectionHeaderViewHolder)
        return sectionHeaderViewHolder
    }

    /**
     * The top inset reserved here is the space onDrawOver paints the header into. Items without a
     * position, or whose header id is NO_HEADER, get no inset.
     */
    override fun getItemOffsets(outRect : Rect, view : View, parent : RecyclerView, state : RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }
        if (recyclerViewSectionHeaderCallback.getHeaderId(itemPosition) != RecyclerViewSectionHeaderCallback.NO_HEADER) {
            if (hasHeader(itemPosition)) {
                val sectionView = getSectionHeaderView(parent, itemPosition)
                outRect.set(0, sectionView.itemView.height, 0, 0)
                return
            }
        }
        outRect.set(0, 0, 0, 0)
    }

    /**
     * Adapter position 0 always counts as starting a section, whatever the callback returns for
     * it.
     */
    private fun hasHeader(adapterPosition : Int) : Boolean{
        if(adapterPosition==0){
            return true
        }
        if(recyclerViewSectionHeaderCallback.hasHeader(adapterPosition)){
            return true
        }
        return false
    }

    /**
     * getHeaderId gives an item's section id, or NO_HEADER for items that never show a header;
     * hasHeader says whether the item begins a new section.
     */
    interface RecyclerViewSectionHeaderCallback {

        fun getHeaderId(childPosition : Int) : Long

        fun hasHeader(childPosition: Int) : Boolean

        fun createSectionHeaderViewHolder(parent : RecyclerView) : RecyclerView.ViewHolder

        fun bindSectionHeaderView(sectionHeaderViewHolder : RecyclerView.ViewHolder, childPosition : Int)

        companion object {
            /**
             * Headerid should not be this value.
             */
            const val NO_HEADER = -1L
        }
    }

    /**
     * Intercepts touch events that land on the header view.
     */
    inner class SectionHeaderTouchListener(val recyclerView: RecyclerView, private val recyclerViewSectionHeaderCallback: RecyclerViewSectionHeaderCallback) : RecyclerView.OnItemTouchListener {

        /**
         * Only the first attached child is checked. A touch counts as on the header when its y is
         * within the header's drawn vertical bounds. x is ignored.
         */
        private fun getHeaderViewAndAdapterPositionAtXY(ev: MotionEvent): Pair<RecyclerView.ViewHolder, Int>? {

            //Get current view. This will be set as pinned header or non pinned header.
            val currentView = recyclerView.getChildAt(0)
            val adapterPosition = recyclerView.getChildAdapterPosition(currentView)
            if (adapterPosition != RecyclerView.NO_POSITION) {
                if (recyclerViewSectionHeaderCallback.getHeaderId(adapterPosition) != RecyclerViewSectionHeaderCallback.NO_HEADER) {
                    val headerViewHolder = getSectionHeaderView(recyclerView, adapterPosition)
                    val headerView: View? = headerViewHolder?.itemView
                    // Layout index 0 is passed, so the hit area matches where onDrawOver draws the
                    // pinned header for this child.
                    val headerTop = getSectionHeaderViewTop(recyclerView, currentView, headerView, adapterPosition, 0)
                    // The hit range is half-open: a header at top -16 with a height of 48 catches
                    // y from -16 up to, but not including, 32.
                    if (ev.y >= headerTop && ev.y < headerTop + headerView?.height!!) {
                        return Pair(headerViewHolder, adapterPosition)
                    }
                }
            }
            return null
        }

        /**
         * Returning true on ACTION_DOWN makes the RecyclerView send the rest of that gesture to
         * onTouchEvent, which is empty, so the list neither scrolls nor passes the touch to the
         * item under the header.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.action == MotionEvent.ACTION_DOWN) {
                getHeaderViewAndAdapterPositionAtXY(e)?.run {
                    onTouchEvent(recyclerView, e)
                    return true
                }
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }

    }

    /**
     * Both lateinit properties must be set before build, or reading them throws; isHeaderSticky
     * defaults to false.
     */
    class Builder {

        lateinit var recyclerViewSectionHeaderCallback: RecyclerViewSectionHeaderCallback

        lateinit var recyclerView: RecyclerView

        var isHeaderSticky = false

        fun build(): RecyclerViewSectionHeaderDecoration {
            return RecyclerViewSectionHeaderDecoration(recyclerView, isHeaderSticky, recyclerViewSectionHeaderCallback)
        }

    }
}
