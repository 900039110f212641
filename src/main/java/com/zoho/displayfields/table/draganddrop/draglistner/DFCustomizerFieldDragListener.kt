package com.zoho.displayfields.table.draganddrop.draglistner

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.DragEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.R
import com.zoho.displayfields.table.draganddrop.DragViewDisplayLayout
import com.zoho.displayfields.table.draganddrop.callback.DFCustomizerFieldDragCallback
import com.zoho.displayfields.table.draganddrop.util.DropAnimateFieldItemElement
import com.zoho.displayfields.util.INT_DP
import com.zoho.displayfields.util.MaxHeightScrollView
import com.zoho.displayfields.util.dpF

/**
 * This class implements the [View.OnDragListener] interface to handle drag operations on DFCustomizer fields.
 *
 * @property dragViewDisplayLayout A [DragViewDisplayLayout] instance for managing the display of the dragged view.
 * @property fieldSelectorItemElementDragImageView The view representing the drag image.
 * @property itemsHolderParent [NestedScrollView] for holding the items during drag operations.
 * @property dfCustomizerFieldDragCallback An optional [DFCustomizerFieldDragCallback] for drag events.
 * @property dfCustomizer An instance of [DFCustomizer] managing field customization logic.
 */

internal class DFCustomizerFieldDragListener(
    private val dragViewDisplayLayout: DragViewDisplayLayout,
    private val fieldSelectorItemElementDragImageView: View,
    private val itemsHolderParent: NestedScrollView,
    internal val dfCustomizerFieldDragCallback: DFCustomizerFieldDragCallback? = null,
    private val dfCustomizer: DFCustomizer
) : View.OnDragListener {

    private var parentScrollAnimator: Animator? = null
    private var scrollAnimator: Animator? = null

    private var dropToPosition = Pair(0f, 0f)
    /**
     * 32dp is converted to pixels once, using the list's context.
     */
    private val scrollTriggerOffset: Float = dpF(32, itemsHolderParent.context)
    private var scrolling = Scrolling.IDLE
    private  var parentScrolling = Scrolling.IDLE


    /**
     * Animates the scrolling of the page smoothly to the specified Y position.
     *
     * @param y The Y position to scroll the page to.
     */
    private fun animatePageScroll(y: Int) {
        // The previous animator is cancelled so that two animators never drive scrollY at once.
        parentScrollAnimator?.cancel()
        parentScrollAnimator = ObjectAnimator
            .ofInt(dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll), "scrollY", y)
            .setDuration(SCROLL_DURATION)
        parentScrollAnimator?.start()
    }

    /**
     * Animates the scrolling of the items holder smoothly to the specified Y position.
     *
     * @param y The Y position to scroll the items holder to.
     */
    private fun animateTableScroll(y: Int) {
        // The running animator is cancelled first so that only one animator drives scrollY.
        scrollAnimator?.cancel()
        scrollAnimator = ObjectAnimator
            .ofInt(itemsHolderParent, "scrollY", y)
            .setDuration(SCROLL_DURATION)
        scrollAnimator?.start()
    }

    /**
     * Changes the field selector item to display the drag image by setting its visibility to visible.
     * This method is called during the `ACTION_DRAG_STARTED` event to show the drag view representing
     * the item being dragged.
     */
    private fun changeFieldSelectorItemForDragImage() {
        fieldSelectorItemElementDragImageView.visibility = View.VISIBLE // Shows the drag image view
    }

    /**
     * Changes the field selector item to the placeholder for the dragged item.
     * This method is called during the START event of the drag,
     * to indicate the dragged item's original position.
     */
    private fun changeFieldSelectorItemForDraggedPlaceHolder() {
        fieldSelectorItemElementDragImageView.visibility = View.INVISIBLE // Hides the actual dragged item view
    }


    /**
     * Calculates the offset of the drag handle point inside the drag view: horizontally centered and
     * 20dp below its vertical center.
     *
     * @param y The touch coordinate passed by the caller; it does not affect the result.
     * @return A [Pair] of X and Y representing the offset of the drag handle point.
     */
    private fun getDragHandleOffset(y: Float): Pair<Float, Float> {
        // With width 300, height 80 and 20dp = 40px, the offset is (150, 80).
        val width = fieldSelectorItemElementDragImageView.width / 2 // Center X
        val height = fieldSelectorItemElementDragImageView.height / 2 +
                20.INT_DP     // Center Y

        return Pair(
            width.toFloat(),
            height.toFloat()
        )
    }

    /**
     * Retrieves the view representing the drag image. This view is displayed during the drag operation
     * and is used to visually represent the dragged item.
     *
     * @return The drag image view for the item being dragged.
     */
    private fun getDragImageView(): View {
        return fieldSelectorItemElementDragImageView // Returns the drag view used for the dragged item
    }

    /**
     * Scrolls the page to ensure that the dragged item remains visible on the screen.
     *
     * @param x The X position of the touch event.
     * @param y The Y position of the touch event.
     */
    private fun scrollPage(x: Float, y: Float) {
        if (y - dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).top <
            scrollTriggerOffset
        ) {
            // The animator starts only when the direction changes. Repeated location events inside
            // the same edge band would otherwise restart the 2000 ms animation each time, so it
            // would barely move.
            if (parentScrolling != Scrolling.UP) {
                parentScrolling = Scrolling.UP
                animatePageScroll(0 - dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).height)
            }
        } else if (y > dfCustomizer.findViewById<View>(R.id.advance_option_area).top - scrollTriggerOffset) {
            if (parentScrolling != Scrolling.DOWN) {
                parentScrolling = Scrolling.DOWN
                animatePageScroll(dfCustomizer.findViewById<ConstraintLayout>(R.id.linearLayout).top + itemsHolderParent.children.first().bottom)
            }
        } else {
            // The state is reset here, so re-entering a band restarts the scroll.
            parentScrolling = Scrolling.IDLE
            parentScrollAnimator?.cancel()
        }
    }

    /**
     * Scrolls the items holder to ensure that the dragged item remains visible on the screen.
     *
     * @param x The X position of the touch event.
     * @param y The Y position of the touch event.
     */
    private fun scrollTable(x: Float, y: Float) {
        // These offsets turn y into a position relative to the list's top. For example, item top
        // 40, linearLayout top 100 and outer scroll top 60 give offset1 = 200. With y = 220,
        // offset2 = 20, which is under the 32dp trigger, so the list scrolls up.
        val offset = itemsHolderParent.top +
                dfCustomizer.findViewById<ConstraintLayout>(R.id.linearLayout).top
        val offset1 = offset + dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).top
        val offset2 = y - offset1
        if (offset2 < scrollTriggerOffset) {
            // Only a change of direction starts a new animation; staying in the same edge band
            // keeps the running one.
            if (scrolling != Scrolling.UP) {
                scrolling = Scrolling.UP
                // The target is one view height above the top, so the animation keeps moving up
                // until it is cancelled or the scroll view clamps at zero.
                animateTableScroll(0 - itemsHolderParent.height)
            }
        } else if (offset2 > itemsHolderParent.height - scrollTriggerOffset) {
            if (scrolling != Scrolling.DOWN) {
                scrolling = Scrolling.DOWN
                // The target is the full content height, which is past the maximum scroll, so the
                // list keeps moving down until it stops at the bottom.
                animateTableScroll(itemsHolderParent.children.first().height)
            }
        } else {
            // Leaving both edge bands resets the state, so re-entering a band starts a fresh
            // animation, and cancel stops the scroll where it is.
            scrolling = Scrolling.IDLE
            scrollAnimator?.cancel()
        }
    }



    /**
     * Handles drag events for the associated view.
     *
     * @param v The view receiving the drag event.
     * @param event The drag event containing information about the drag operation.
     * @return Always true.
     */
    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                // The view is VISIBLE when it is handed to the drag layout and INVISIBLE
                // afterwards, so its slot stays blank but keeps its space.
                changeFieldSelectorItemForDragImage()
                dragViewDisplayLayout.setDragView(getDragImageView(), getDragHandleOffset(event.x))
                dragViewDisplayLayout.dragStarted()
                changeFieldSelectorItemForDraggedPlaceHolder()

                dfCustomizerFieldDragCallback?.onStarted(fieldSelectorItemElementDragImageView, event.x, event.y)
            }

            DragEvent.ACTION_DRAG_LOCATION -> {
                dragViewDisplayLayout.setTouchPoint(event.x, event.y)
                dragViewDisplayLayout.invalidate()
                // Each location event scrolls either the outer page or the list, never both.
                if (dfCustomizer.pageScrollable)
                    scrollPage(event.x, event.y)
                else
                    scrollTable(event.x, event.y)
                dfCustomizerFieldDragCallback?.onMoved(event.x, event.y)
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                dfCustomizerFieldDragCallback?.onMovedOutside()
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                scrollAnimator?.cancel()
                parentScrollAnimator?.cancel()
                scrolling = Scrolling.IDLE
                parentScrolling = Scrolling.IDLE
                // With no callback, there is no end animation.
                val canAnimate = dfCustomizerFieldDragCallback?.onEnd()?:false
                // A null point falls back to the event position, corrected by the list's scroll
                // and the top of its grandparent.
                val afterEndAnimate: (DropAnimateFieldItemElement, Pair<Float, Float>?, ((Float) -> Unit)?)-> Unit = {dropAnimate,point,startRunnable->
                    dropToPosition = point?:Pair(event.x - itemsHolderParent.scrollX,
                        event.y - itemsHolderParent.scrollY +
                                (itemsHolderParent.parent.parent as View).top)
                    when (dropAnimate) {
                        DropAnimateFieldItemElement.MOVE -> {
                            dragViewDisplayLayout.dragFinished(
                                dropToPosition,
                            ) {
                                // onEnded is passed as the completion block, so it runs after the
                                // finish animation.
                                dfCustomizerFieldDragCallback?.onEnded()
                            }
                        }

                        // This branch casts the drag view to TextView, so it applies only when
                        // that view is a TextView.
                        DropAnimateFieldItemElement.MOVE_SHRINK_FADE -> {
                            dragViewDisplayLayout.dragFinishedWithShrinkElementAnimate(dropToPosition,
                                (fieldSelectorItemElementDragImageView as TextView).text.toString(),
                                startRunnable){
                                dfCustomizerFieldDragCallback?.onEnded()
                            }
                        }

                        DropAnimateFieldItemElement.FADE -> {
                            dragViewDisplayLayout.dragFinishedWithFadeAnimate(startRunnable){
                                dfCustomizerFieldDragCallback?.onEnded()
                            }
                        }
                    }
                    dragViewDisplayLayout.invalidate()
                }
                if(canAnimate){
                    dfCustomizerFieldDragCallback?.onEndAnimate(afterEndAnimate)
                }else {
                   // Without a callback animation, the item moves straight to the raw drop point,
                   // with no start hook.
                   afterEndAnimate(
                       DropAnimateFieldItemElement.MOVE,
                       Pair(event.x, event.y),
                       null
                   )
               }
              }
        }
        // Returning true for ACTION_DRAG_STARTED is what keeps this view receiving the later drag
        // events, including ACTION_DRAG_ENDED.
        return true
    }

    companion object {
        private const val SCROLL_DURATION: Long = 2000L

        /**
         * Enumeration for different scrolling directions.
         */
        enum class Scrolling {
            IDLE,
            UP,
            DOWN,
        }
    }
}
