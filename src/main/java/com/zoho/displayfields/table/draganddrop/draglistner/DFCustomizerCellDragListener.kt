/*
 * Runs the drag of one field row in the customizer table. When a drag starts, it restyles the row
 * and hands it to a DragViewDisplayLayout as the floating image, along with the finger's offset
 * inside the row, and shows a placeholder in the row's slot. While the drag moves, it passes touch
 * points to that layout and auto-scrolls either the outer page or the items holder, chosen by
 * pageScrollable. When the drag ends, it stops scrolling and lets the optional callback animate
 * first. It then asks the layout to move the image to a drop point and restores the row
 * afterwards.
 */
package com.zoho.displayfields.table.draganddrop.draglistner

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.DragEvent
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.children
import androidx.core.widget.NestedScrollView

import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.R
import com.zoho.displayfields.table.draganddrop.DragViewDisplayLayout
import com.zoho.displayfields.table.draganddrop.callback.DFCustomizerCellDragCallback
import com.zoho.displayfields.util.dpF
import com.zoho.displayfields.util.MaxHeightScrollView

/**
 * The callback may be null; every call on it uses ?., so notifications are skipped and onEnd() is
 * treated as false.
 */
internal class DFCustomizerCellDragListener(
    private val dragViewDisplayLayout: DragViewDisplayLayout,
    private val fieldSelectorItem: View,
    private val itemsHolderParent: NestedScrollView,
    private val dfCustomizerCellDragCallback: DFCustomizerCellDragCallback? = null,
    private val dfCustomizer: DFCustomizer,
) : View.OnDragListener {
    /**
     * The holder and the outer page each have their own animator, so each can be cancelled alone;
     * stopAutoScroll cancels both.
     */
    private var scrollAnimator: Animator? = null
    private var parentScrollAnimator: Animator? = null
    /**
     * Width of the band next to an edge where a drag starts auto-scrolling.
     */
    private val scrollTriggerOffset = 32.dpF(itemsHolderParent.context)
    private var dropToPosition = Pair(0f, 0f)
    /**
     * Remembers the current scroll direction, so repeated DRAG_LOCATION events in the same band
     * don't restart the animation.
     */
    private var scrolling = Scrolling.IDLE
    private var parentScrolling = Scrolling.IDLE
    /**
     * Set in init before any restyling, so resetFieldSelectorItem can put back the row's own
     * background.
     */
    private var cellBackground: Drawable? = null
    private var hasDivider: Boolean = false
    /**
     * Subtracted from the horizontal offset in getDragHandleOffset.
     */
    private var tableStartPadding = dfCustomizer.context.resources.getDimension(R.dimen.df_table_row_start_margin)


    init {
        cellBackground = fieldSelectorItem.background
    }

    /**
     * Cancels the running holder animation first, so two animators never write scrollY at once.
     */
    private fun animateItemsHolderScroll(scrollY: Int) {
        scrollAnimator?.cancel()
        scrollAnimator =
            ObjectAnimator.ofInt(itemsHolderParent, "scrollY", scrollY)
                .apply {
                    duration = SCROLL_DURATION
                    start()
                }
    }

    private fun animateParentScroll(scrollY: Int) {
        parentScrollAnimator?.cancel()

        parentScrollAnimator =
            ObjectAnimator.ofInt(dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll), "scrollY", scrollY)
                .apply {
                    duration = SCROLL_DURATION
                    start()
                }
    }

    private fun stopAutoScroll() {
        scrollAnimator?.cancel()
        parentScrollAnimator?.cancel()
        scrolling = Scrolling.IDLE
        parentScrolling = Scrolling.IDLE
    }

    /**
     * Converts the event's y into the holder's own frame by subtracting the holder's and
     * linearLayout's tops and adding the outer scroll offset. For example, y 300, holder top 100,
     * linearLayout top 50 and outer scrollY 0 give 150. With a holder 400 high and a 32 px band,
     * 150 lies between 32 and 368, so scrolling stays idle.
     */
    private fun scrollItemsHolderParentView(x: Float, y: Float) {
        val dragHandleY =
            y - (itemsHolderParent.top + dfCustomizer.findViewById<ConstraintLayout>(R.id.linearLayout).top) + dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).scrollY

        if (dragHandleY < scrollTriggerOffset) {
            if (scrolling != Scrolling.UP) {
                scrolling = Scrolling.UP
                // The target lies above the top, and the duration is fixed, so the scroll speed
                // depends on how far there is to go.
                animateItemsHolderScroll(-itemsHolderParent.height)
            }
        } else if (dragHandleY > itemsHolderParent.height - scrollTriggerOffset) {
            if (scrolling != Scrolling.DOWN) {
                scrolling = Scrolling.DOWN
                // Targets the first child's height, which is the end of the holder's content.
                animateItemsHolderScroll(itemsHolderParent.children.first().height)
            }
        } else {
            // Leaving the band cancels the animation, so the content stays where it stopped.
            scrolling = Scrolling.IDLE
            scrollAnimator?.cancel()
        }
    }

    /**
     * Tests the raw event y against the top band and against the band just above
     * advance_option_area.
     */
    private fun scrollWholeView(x: Float, y: Float) {
        if (y < scrollTriggerOffset) {
            if (parentScrolling != Scrolling.UP) {
                parentScrolling = Scrolling.UP
                animateParentScroll(-dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).height)
            }
        } else if (y > dfCustomizer.findViewById<View>(R.id.advance_option_area).top - scrollTriggerOffset) {
            if (parentScrolling != Scrolling.DOWN) {
                parentScrolling = Scrolling.DOWN
                // Targets the point where the holder's first child ends in page coordinates:
                // linearLayout's top plus that child's bottom.
                animateParentScroll(dfCustomizer.findViewById<ConstraintLayout>(R.id.linearLayout).top + itemsHolderParent.children.first().bottom)
            }
        } else {
            parentScrolling = Scrolling.IDLE
            parentScrollAnimator?.cancel()
        }
    }

    @SuppressLint("ResourceType")
    fun changeFieldSelectorItemForDragImage() {
        fieldSelectorItem.setBackground(
            fieldSelectorItem.resources
                .getDrawable(R.drawable.df_table_row_draggable_background)
        )
    }

    /**
     * Shows the row's placeholder view, so its slot reads as empty while the image floats;
     * resetFieldSelectorItem hides it again.
     */
    fun changeFieldSelectorItemForDraggedPlaceHolder() {
        fieldSelectorItem.findViewById<View>(R.id.item_dragged_placeholder_view).visibility =
            View.VISIBLE
    }

    /**
     * Finds where the finger sits inside the row. desEditViewY is the on-screen top of the
     * holder's content after both scroll offsets, and the row's y is subtracted from that. For
     * example, event y 500, desEditViewY 200 and row y 240 give 60.
     */
    fun getDragHandleOffset(event: DragEvent): Pair<Float, Float> {
        val desEditViewY =
            dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).top + itemsHolderParent.top - itemsHolderParent.scrollY - dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).scrollY + (itemsHolderParent.parent as View).top +  dfCustomizer.findViewById<LinearLayout>(R.id.elements_selector_items_holder).top

        val dy = event.y - (desEditViewY)
        // The reading direction comes from a string resource; in RTL the x offset is measured from
        // the right edges of the outer scroll and the guideline instead of their left edges.
        if (dfCustomizer.resources.getString(R.string.layout_direction) == "RTL") {
            val dx = (event.x - (dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).right) - tableStartPadding
                    + dfCustomizer.findViewById<Guideline>(R.id.guideline_start).right)
            return Pair(dx, dy - fieldSelectorItem.y)
        } else {
            val dx = (event.x - (dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).left) - tableStartPadding
                    + dfCustomizer.findViewById<Guideline>(R.id.guideline_start).left)

            return Pair(dx, dy - fieldSelectorItem.y)
        }
    }

    fun getDragImageView(): View {
        return fieldSelectorItem
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @SuppressWarnings("deprecation")
    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                // The row is restyled before it is handed over, so the drag image carries the
                // draggable background.
                changeFieldSelectorItemForDragImage()
                dragViewDisplayLayout.setDragView(
                    getDragImageView(),
                    getDragHandleOffset(event)
                )
                dragViewDisplayLayout.dragStarted()
                changeFieldSelectorItemForDraggedPlaceHolder()
                dfCustomizerCellDragCallback?.onStarted(fieldSelectorItem)
            }

            DragEvent.ACTION_DRAG_ENTERED -> {

            }

            DragEvent.ACTION_DRAG_LOCATION -> {
                // Moves the floating image to the touch point and redraws it.
                dragViewDisplayLayout.setTouchPoint(event.x, event.y)
                dragViewDisplayLayout.invalidate()
                // Only one of the two auto-scroll modes runs for each event.
                if (dfCustomizer.pageScrollable)
                    scrollWholeView(event.x, event.y)
                else
                    scrollItemsHolderParentView(event.x, event.y)
                dfCustomizerCellDragCallback?.onMoved(event.x, event.y)
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                dfCustomizerCellDragCallback?.onMovedOutside()
            }

            DragEvent.ACTION_DROP -> {

            }

            DragEvent.ACTION_DRAG_ENDED -> {
                // Auto-scrolling is stopped before the drop point is read from the views' current
                // positions.
                stopAutoScroll()

                // Shared by both paths below; a null endPoint falls back to the row's current
                // on-screen position.
                fun afterEndAnimation(endPoint: Pair<Float, Float>?) {
                    // Without an end point from the callback, the drag view returns to the item's on-screen position
                    dropToPosition = endPoint
                        ?: if (dfCustomizer.resources.getString(R.string.layout_direction) == "RTL") Pair(
                            fieldSelectorItem.x - itemsHolderParent.scrollX + (dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).right
                                    - dfCustomizer.findViewById<Guideline>(R.id.guideline_start).right),
                            fieldSelectorItem.y - (itemsHolderParent.scrollY + dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).scrollY) + itemsHolderParent.top + dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).top +  (itemsHolderParent.parent as View).top + dfCustomizer.findViewById<LinearLayout>(R.id.elements_selector_items_holder).top
                        )
                        else Pair(
                            fieldSelectorItem.x - itemsHolderParent.scrollX + (dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).left
                                    - dfCustomizer.findViewById<Guideline>(R.id.guideline_start).left),
                            fieldSelectorItem.y - (itemsHolderParent.scrollY + dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).scrollY) + itemsHolderParent.top + dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).top +  (itemsHolderParent.parent as View).top + dfCustomizer.findViewById<LinearLayout>(R.id.elements_selector_items_holder).top
                        )

                    // The lambda restores the row once the layout has finished with the drop.
                    dragViewDisplayLayout.dragFinished(
                        dropToPosition
                    ) {
                        resetFieldSelectorItem()
                    }

                    dragViewDisplayLayout.invalidate()

                    // Called as soon as dragFinished returns.
                    dfCustomizerCellDragCallback?.onEnded()
                }

                // If onEnd() returns true, the callback runs its own animation and then supplies
                // the end point; if it returns false or the callback is null, finishing happens
                // right away.
                if (dfCustomizerCellDragCallback?.onEnd() == true) {
                    dfCustomizerCellDragCallback?.onEndAnimate { pos ->
                        afterEndAnimation(pos)
                    }
                } else {
                    afterEndAnimation(null)
                }
            }
        }
        return true
    }


    /**
     * Reverses both changes made at drag start: the background and the placeholder.
     */
    fun resetFieldSelectorItem() {
        fieldSelectorItem.setBackground(cellBackground)
        fieldSelectorItem.findViewById<View>(R.id.item_dragged_placeholder_view).visibility =
            View.GONE
    }

    companion object {
        /**
         * Every auto-scroll animation lasts 2 seconds, whatever the distance.
         */
        private const val SCROLL_DURATION = 2_000L

        enum class Scrolling {
            IDLE, UP, DOWN
        }
    }
}
