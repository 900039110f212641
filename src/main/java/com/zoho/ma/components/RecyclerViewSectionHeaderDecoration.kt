package com.zoho.ma.components

import android.graphics.Canvas
import android.graphics.Rect
import android.util.LongSparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * Draws a header above the first item of each section and reserves its space via top offsets. With
 * isHeaderSticky, the topmost visible child's header stays pinned and is pushed up by the next
 * section's header.
 */
class RecyclerViewSectionHeaderDecoration(
    private val recyclerView: RecyclerView,
    private val isHeaderSticky: Boolean,
    var recyclerViewSectionHeaderCallback: RecyclerViewSectionHeaderCallback
) : RecyclerView.ItemDecoration() {

    /**
     * Keyed by header id. Once it holds SECTION_HEADER_VIEW_CACHE_MAX_SIZE entries it is emptied
     * as a whole, not one entry at a time.
     */
    private val sectionHeaderViewCache =
        LongSparseArray<RecyclerView.ViewHolder>(SECTION_HEADER_VIEW_CACHE_INITIAL_SIZE)

    init {
        // Registered here so that a tap on the header band of the first visible child is
        // intercepted and does not reach the item beneath.
        recyclerView.addOnItemTouchListener(
            SectionHeaderTouchListener(
                recyclerView,
                recyclerViewSectionHeaderCallback
            )
        )
    }

    private fun clearHeaderCache() {
        sectionHeaderViewCache.clear()
    }

    /**
     * returns section header view of passed item position.
     *
     * @param parent   RecyclerView that has the decoration set.
     * @param position position in Recycler View adapter.
     * @return Section header view.
     */
    private fun getSectionHeaderView(
        parent: RecyclerView,
        position: Int
    ): RecyclerView.ViewHolder {
        /*
        Creates, binds, measures and lays out the section header view, then stores it in the cache.
         */
        val sectionHeaderId: Long = recyclerViewSectionHeaderCallback.getHeaderId(position)
        var sectionHeaderViewHolder = sectionHeaderViewCache[sectionHeaderId]
        sectionHeaderViewHolder =
            recyclerViewSectionHeaderCallback.createSectionHeaderViewHolder(parent)
        val sectionHeaderView: View = sectionHeaderViewHolder.itemView

        recyclerViewSectionHeaderCallback.bindSectionHeaderView(sectionHeaderViewHolder, position)

        // measure&layout the section header
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            parent.width,
            View.MeasureSpec.EXACTLY
        )
        // Height is UNSPECIFIED, so the header takes its natural height; parent.height is only a
        // hint.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            parent.height,
            View.MeasureSpec.UNSPECIFIED
        )
        // getChildMeasureSpec subtracts the padding. With MATCH_PARENT, a width of 1080 with 16 +
        // 16 padding gives exactly 1048.
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            sectionHeaderView.layoutParams.width
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            sectionHeaderView.layoutParams.height
        )
        sectionHeaderView.measure(childWidth, childHeight)
        // Laid out at the origin. onDrawOver places it with a canvas translate, so the view is
        // never attached to the parent.
        sectionHeaderView.layout(
            0,
            0,
            sectionHeaderView.measuredWidth,
            sectionHeaderView.measuredHeight
        )
        // Checked before put, so at most 100 holders are kept.
        if (sectionHeaderViewCache.size() >= SECTION_HEADER_VIEW_CACHE_MAX_SIZE) { // Cache is already at its maximum size
            clearHeaderCache()
        }
        sectionHeaderViewCache.put(sectionHeaderId, sectionHeaderViewHolder)
        return sectionHeaderViewHolder
    }


    /**
     * returns section header view top y position for the provided [view] and its [position]
     *
     * @param parent     RecyclerView that has the decoration set.
     * @param view       View in [position] of recycler view.
     * @param header     Section Header view of [view]
     * @param position   position of [view] in recyclerview.
     * @param layoutPos  index of [view] in recycler view ([view] need not be first child view)
     * @return Section Header view top y position.
     */
    private fun getSectionHeaderViewTop(
        parent: RecyclerView,
        view: View,
        header: View,
        position: Int,
        layoutPos: Int
    ): Float {
        // Header height is the gap getItemOffsets reserved above view.
        val margin: Int = header.height
        // Example: child y 200, top margin 8, header height 60 gives a header top of 132.
        var top: Float =
            view.y - (view.layoutParams as RecyclerView.LayoutParams).topMargin - margin
        if (isHeaderSticky) {
            // Only the first visible child's header sticks; every other header scrolls with its
            // item.
            if (layoutPos == 0) {
                val count: Int = parent.childCount
                val sectionHeaderId: Long = recyclerViewSectionHeaderCallback.getHeaderId(position)

                // find next view with section header and compute the offset
                for (i in 1 until count) {
                    val next: View = parent.getChildAt(i)
                    val adapterPosition: Int = parent.getChildAdapterPosition(next)
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        continue
                    }

                    // Next section with header
                    if (sectionHeaderId != recyclerViewSectionHeaderCallback.getHeaderId(
                            adapterPosition
                        )
                    ) {
                        // A negative offset means the next section's item is too close to fit both
                        // headers, so the pinned header is pushed up. Example: next.y 100, margin
                        // 60, next header 60 gives -20, drawn 20 px above the top.
                        val offset =
                            next.y - (margin + if (recyclerViewSectionHeaderCallback.getHeaderId(adapterPosition) == RecyclerViewSectionHeaderCallback.NO_HEADER.toLong()) 0 else getSectionHeaderView(parent, adapterPosition).itemView.height)
                        // A non-negative offset means no collision, so scanning stops and top is
                        // clamped instead.
                        if (offset < 0) {
                            return offset
                        } else {
                            break
                        }
                    }
                }
                // Keeps the pinned header at the top edge even while the first child has partly
                // scrolled off.
                top = max(0f, top)
            }
        }
        return top
    }

    private fun hasHeader(pos: Int): Boolean {
        // Position 0 always starts a section, whatever the callback reports.
        return if (pos == 0) {
            true
        } else recyclerViewSectionHeaderCallback.hasHeader(pos)
    }


    /**
     * Called when the recycler view lays out its item views.
     * Sets the decoration height for the provided [view].
     *
     * @param outRect   rectangle to be offset.
     * @param view      Item view of recycler view.
     * @param parent    Recycler View.
     * @param state     Recycler View state provided by recyclerview.
     */
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // Views being removed or not yet bound report NO_POSITION and get no offset.
        val pos: Int = parent.getChildAdapterPosition(view)
        var sectionHeaderHeight = 0
        // A NO_HEADER id suppresses the header even where hasHeader is true.
        if (pos != RecyclerView.NO_POSITION
            && recyclerViewSectionHeaderCallback.getHeaderId(pos) != RecyclerViewSectionHeaderCallback.NO_HEADER.toLong()
            && hasHeader(pos)
        ) {
            // Uses the same measured header as onDrawOver, so the reserved gap matches the drawn
            // height.
            val header: View = getSectionHeaderView(parent, pos).itemView
            sectionHeaderHeight = header.height
        }
        outRect.set(
            0,
            sectionHeaderHeight,
            0,
            0
        ) // Only a top offset, as the section header is the width of the recycler view (minus padding)
    }


    /**
     * inherited from RecyclerView.ItemDecoration.
     * This method draws the section header views over the recyclerview.
     *
     * @param c Canvas to draw into
     * @param parent RecyclerView this ItemDecoration is drawing into
     * @param state The current state of RecyclerView
     */

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val count = parent.childCount
        for (layoutPos in 0 until count) {
            val child: View = parent.getChildAt(layoutPos)
            val position: Int = parent.getChildAdapterPosition(child)
            // layoutPos 0 draws a header even in mid-section; this is the pinned or scrolling
            // header of the topmost child.
            if (position != RecyclerView.NO_POSITION
                && recyclerViewSectionHeaderCallback.getHeaderId(position) != RecyclerViewSectionHeaderCallback.NO_HEADER.toLong()
                && (layoutPos == 0 || hasHeader(position))
            ) {
                val header: View = getSectionHeaderView(parent, position).itemView
                // save/restore keeps this translate from carrying into the next header.
                c.save()
                // Horizontal shift is parent.left plus start padding.
                val left = 0 + parent.left + parent.paddingStart
                c.translate(
                    left.toFloat(),
                    getSectionHeaderViewTop(parent, child, header, position, layoutPos)
                )
                header.draw(c)
                c.restore()
            }
        }
    }

    /**
     * This interface should be implemented by Section Header View Holder.
     */
    interface RecyclerViewSectionHeaderCallback {

        /**
         * Gets the unique Section header id for [position].
         *
         * @param position The position of an item in the RecyclerView
         * @return the Section header id or [NO_HEADER]
         */
        fun getHeaderId(position: Int): Long

        /**
         * Determine whether the [position] has a Section Header.
         * Usually, this might be true if (position == 0 || getHeaderId(position) !=
         * getHeaderId(position-1)).
         *
         * @param position The position of an item in the RecyclerView
         * @return [true] if that item expects a sectionHeaderView.
         */
        fun hasHeader(position: Int): Boolean

        /**
         * Creates a new header ViewHolder for given [parent] view.
         *
         * @param parent The ViewGroup into which the new View will be added after it is bound to
         * an adapter position
         * @return A new SectionHeaderViewHolder that holds a View of the given view type.
         */
        fun createSectionHeaderViewHolder(parent: RecyclerView): RecyclerView.ViewHolder

        /**
         * Binds an existing sectionHeaderViewHolder to an adapter position.
         * This method should update the contents of the [holder] to reflect the item
         * at the given position
         *
         * @param holder   The header ViewHolder which should be updated to represent the
         * contents of the item at the given position
         * @param position The position of the item within the adapter's data set.
         */
        fun bindSectionHeaderView(
            holder: RecyclerView.ViewHolder,
            position: Int,
        )

        /**
         * NO_HEADER from getHeaderId makes a position skipped for offsets, drawing and touch.
         */
        companion object {
            /**
             * indicates no section header
             */
            const val NO_HEADER: Long = -1L
        }
    }

    inner class SectionHeaderTouchListener(
        val recyclerView: RecyclerView,
        private val recyclerViewSectionHeaderCallback: RecyclerViewSectionHeaderCallback
    ) :
        RecyclerView.OnItemTouchListener {


        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Only ACTION_DOWN is checked. Returning true claims the whole gesture, and
            // onTouchEvent ignores it, so touches on the header band are swallowed.
            if (e.action == MotionEvent.ACTION_DOWN) {
                val firstSubview: View = recyclerView.getChildAt(0) ?: return false
                val position: Int = recyclerView.getChildAdapterPosition(firstSubview)
                if (position == RecyclerView.NO_POSITION || recyclerViewSectionHeaderCallback.getHeaderId(
                        position
                    ) == RecyclerViewSectionHeaderCallback.NO_HEADER.toLong()
                ) {
                    return false
                }
                val childInContact: View = getSectionHeaderView(
                    recyclerView,
                    position
                ).itemView
                // The hit area is the band where the first child's header is drawn.
                val headerTop: Float = getSectionHeaderViewTop(
                    recyclerView,
                    firstSubview,
                    childInContact,
                    position,
                    0
                )
                return e.y >= headerTop && e.y < headerTop + childInContact.height
            }
            return false
        }
    }

    /**
     * This Builder class helps build the RecyclerViewSectionHeaderDecoration; recyclerView and
     * recyclerViewSectionHeaderCallback must be set before calling build.
     */

    class Builder {
        /**
         * lateinit: build throws UninitializedPropertyAccessException if recyclerView or the
         * callback is still unset.
         */
        lateinit var recyclerViewSectionHeaderCallback: RecyclerViewSectionHeaderCallback
        var isHeaderSticky = false
        lateinit var recyclerView: RecyclerView

        fun build(): RecyclerViewSectionHeaderDecoration {
            return RecyclerViewSectionHeaderDecoration(
                recyclerView,
                isHeaderSticky,
                recyclerViewSectionHeaderCallback
            )
        }
    }

    companion object {
        /**
         * defines the maximum size of section header view cache([SECTION_HEADER_VIEW_CACHE_MAX_SIZE]).
         * When it reaches its maximum size the cache is cleared.
         */
        private const val SECTION_HEADER_VIEW_CACHE_MAX_SIZE = 100
        /**
         * Capacity equals the maximum, so the array need not grow before it is cleared.
         */
        private const val SECTION_HEADER_VIEW_CACHE_INITIAL_SIZE = 100
    }
}
