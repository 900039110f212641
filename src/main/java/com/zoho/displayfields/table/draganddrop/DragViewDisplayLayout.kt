/*
 * Draws a floating image of a dragged field over this layout and animates it after the drop.
 * Callers capture the image with setDragView, call dragStarted and feed moves through
 * setTouchPoint, then call one of the drop methods, which only store a target, callbacks and a
 * "dropped" state. The next onDraw draws one frame at the finger, switches to the matching
 * animating state and starts an Animation. Each animation frame updates dropX/dropY or an alpha,
 * then calls invalidate so onDraw redraws. The shrink path reads and restyles a TextView child
 * with id elements_selector_drag_image_animation_view, so that child must be present and laid out.
 */
package com.zoho.displayfields.table.draganddrop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.TextView

import com.zoho.displayfields.R
import com.zoho.displayfields.table.draganddrop.animation.AnimationEndListener
import com.zoho.displayfields.util.dp

import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * A custom ViewGroup that displays a drag shadow for dragged fields and
 * handles various drop animations. Uses a [DragState] to track the current state.
 */
class DragViewDisplayLayout : FrameLayout {
    /**
     * Sizes are in dp and are turned into pixels once, in the three-argument constructor, through
     * the dp extension.
     */
    companion object {
        private const val SHRINK_VIEW_FINAL_HORIZONTAL_PADDING_IN_DP = 12
        private const val SHRINK_VIEW_INITIAL_HORIZONTAL_PADDING_IN_DP = 20
        private const val SHRINK_VIEW_INITIAL_VERTICAL_PADDING_IN_DP = 12
        private const val SHRINK_VIEW_FINAL_VERTICAL_PADDING_IN_DP = 8

        /**
         * Move and fade length in milliseconds; the shrink path's final fade uses half of it, 250
         * / 2.0 = 125 ms.
         */
        private const val ANIMATION_DURATION = 250L

        /**
         * Defines the current state of the drag
         */
        enum class DragState {
            /**
             * The three states set by the drop methods (DROPPED, DROPPED_FIELD_SHRINK_ELEMENT,
             * DROPPED_FIELD_FADE_ELEMENT) last a single onDraw, which moves each one to its
             * animating counterpart and starts that animation.
             */
            IDLE,
            DRAGGED,
            DROPPED,
            DROP_ANIMATION,
            DROPPED_FIELD_SHRINK_ELEMENT,
            DROP_FIELD_SHRINK_ANIMATION,
            DROPPED_FIELD_FADE_ELEMENT,
            DROP_FIELD_FADE_ANIMATION
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    /**
     * The other two constructors delegate here, so the padding conversion below runs for every
     * instance.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defaultStyle: Int)
            : super(context, attributeSet, defaultStyle) {
        this.shrinkViewInitialHorizontalPadding = SHRINK_VIEW_INITIAL_HORIZONTAL_PADDING_IN_DP.dp(context)
        this.shrinkViewFinalHorizontalPadding = SHRINK_VIEW_FINAL_HORIZONTAL_PADDING_IN_DP.dp(context)
        this.shrinkViewInitialVerticalPadding = SHRINK_VIEW_INITIAL_VERTICAL_PADDING_IN_DP.dp(context)
        this.shrinkViewFinalVerticalPadding = SHRINK_VIEW_FINAL_VERTICAL_PADDING_IN_DP.dp(context)
    }

    /** Holds the current state of the drag */
    private var dragState = DragState.IDLE
    /** Drawable of the dragged view.*/
    private var drawable: Drawable? = null
    /** Offset of the [drawable]. Set when [drawable] is set */
    private var offsetX = 0f
    /** Offset of the [drawable]. Set when [drawable] is set */
    private var offsetY = 0f
    /** Last touch X coordinates. Updated through [setTouchPoint].*/
    private var touchX = 0f
    /** Last touch Y coordinates. Updated through [setTouchPoint].*/
    private var touchY = 0f
    /** The drop X coordinates passed through [dragFinished] after the drag has ended*/
    private var dropX = 0f
    /** The drop Y coordinates passed through [dragFinished] after the drag has ended*/
    private var dropY = 0f

    // For shrink view specific padding behavior.
    private var shrinkViewInitialHorizontalPadding = 0
    /**
     * Pixel paddings that adjustShrinkViewPadding blends between as the shrink animation runs.
     */
    private var shrinkViewFinalHorizontalPadding = 0
    private var shrinkViewInitialVerticalPadding = 0
    private var shrinkViewFinalVerticalPadding = 0

    // Callbacks for the drop animations.
    private var dropAnimationCallback: ((Float) -> Unit)? = null
    private var dropAnimationEndCallback: (() -> Unit)? = null
    /**
     * Alpha multiplier used only by the fade path, going from 1 to 0; dragFinishedWithFadeAnimate
     * resets it to 1 before each fade.
     */
    private var draggedFieldElementAlpha: Float = 1f

    /**
     * Captures [fieldSelectorItem] as the drag shadow; [dragHandleOffset] is the touch offset within it.
     */
    fun setDragView(fieldSelectorItem: View, dragHandleOffset: Pair<Float, Float>) {
        // The item is copied into a bitmap now, so later changes to it don't show in the shadow.
        // It must already have a non-zero width and height, because Bitmap.createBitmap rejects
        // zero sizes.
        this.drawable = fieldSelectorItem.getDrawableFromView()
        // The offset is subtracted from the touch point when drawing, so the grabbed spot stays
        // under the finger: a touch at (300, 500) with offset (40, 20) draws the image at (260,
        // 480).
        this.offsetX = dragHandleOffset.first
        this.offsetY = dragHandleOffset.second
    }

    /** Update the field elements Alpha from DragViewDisplayLayout */
    private fun adjustShrinkViewAlpha(fraction: Float) {
        // A fraction going from 0 to 1 takes the alpha from 1 to 0.
        findViewById<TextView>(R.id.elements_selector_drag_image_animation_view).alpha = 1 - fraction
    }

    /** Update the shrink view padding from DragViewDisplayLayout */
    private fun adjustShrinkViewPadding(fraction: Float) {
        val shrinkView = findViewById<TextView>(R.id.elements_selector_drag_image_animation_view)
        // Blends linearly from the initial padding to the final one. In dp terms, horizontal
        // padding goes from 20 to 12, so a fraction of 0.5 gives 20 - 0.5 * 8 = 16.
        val finalPaddingHorizontal = shrinkViewInitialHorizontalPadding - fraction * (shrinkViewInitialHorizontalPadding - shrinkViewFinalHorizontalPadding)
        val finalPaddingVertical = shrinkViewInitialVerticalPadding - fraction * (shrinkViewInitialVerticalPadding - shrinkViewFinalVerticalPadding)
        shrinkView.setPadding(
            finalPaddingHorizontal.roundToInt(),
            finalPaddingVertical.roundToInt(),
            finalPaddingHorizontal.roundToInt(),
            finalPaddingVertical.roundToInt()
        )
    }

    /** Converts the drag animation view into a drawable */
    private fun getDrawableForFieldShrinkAnimation(): Drawable {
        val shrinkView = findViewById<TextView>(R.id.elements_selector_drag_image_animation_view)
        // Snapshots the shrink view as it looks now. Its alpha is copied onto the drawable as
        // 0..255, so an alpha of 0.5 becomes 128.
        val bitmap = Bitmap.createBitmap(shrinkView.width, shrinkView.height, Bitmap.Config.ARGB_8888)
        shrinkView.draw(Canvas(bitmap))
        val drawableWidth = shrinkView.width
        val drawableHeight = shrinkView.height
        val drawable = BitmapDrawable(shrinkView.getContext().resources, bitmap).apply {
            setBounds(0, 0, drawableWidth, drawableHeight)
            alpha = (255 * shrinkView.alpha).roundToInt()
        }
        return drawable
    }

    /** Convert any [View] to a [Drawable] for use in drag animations */
    private fun View.getDrawableFromView(): Drawable {
        val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
        this.draw(Canvas(bitmap))
        val drawableWidth = this.width
        val drawableHeight = this.height
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, drawableWidth, drawableHeight, false)
        return BitmapDrawable(this.context.resources, scaledBitmap).apply {
            setBounds(0, 0, drawableWidth, drawableHeight)
        }
    }

    /**
     * Called after successful drag. [dropToPosition] is the position for the shadow to animate to.
     */
    fun dragFinished(dropToPosition: Pair<Float, Float>, dropAnimationEndCallback: (() -> Unit)?) {
        // Only records the target and the callback. The move starts in the next onDraw, since
        // nothing here calls invalidate.
        dragState = DragState.DROPPED
        this.dropX = dropToPosition.first
        this.dropY = dropToPosition.second
        this.dropAnimationEndCallback = dropAnimationEndCallback
    }

    /** Called when the drag ends with a shrinking element animation towards [dropToPosition] */
    fun dragFinishedForDrag(dropToPosition: Pair<Float, Float>, shrinkElementText: String, dropAnimationCallback: ((Float) -> Unit)?, dropAnimationEndCallback: (() -> Unit)?) {
        // Restores full alpha, the new text and the initial padding, so the shrink starts from the
        // same look every time.
        resetShrinkView(shrinkElementText)
        dragState = DragState.DROPPED_FIELD_SHRINK_ELEMENT
        this.dropX = dropToPosition.first
        this.dropY = dropToPosition.second
        this.dropAnimationCallback = dropAnimationCallback
        this.dropAnimationEndCallback = dropAnimationEndCallback
    }

    /** Resets the shrink view to initial state */
    private fun resetShrinkView(text: String){
        val shrinkView = findViewById<TextView>(R.id.elements_selector_drag_image_animation_view)
        shrinkView.alpha = 1f
        shrinkView.text = text
        shrinkView.setPadding(
            shrinkViewInitialHorizontalPadding,
            shrinkViewInitialVerticalPadding,
            shrinkViewInitialHorizontalPadding,
            shrinkViewInitialVerticalPadding
        )
    }
    fun dragFinishedWithFadeAnimate(dropAnimationCallback: ((Float) -> Unit)?, dropAnimationEndCallback: (() -> Unit)?) {
        // Cleared to 1 so that a zero alpha left over from an earlier fade does not hide the first
        // frame.
        draggedFieldElementAlpha = 1f
        dragState = DragState.DROPPED_FIELD_FADE_ELEMENT
        this.dropAnimationCallback = dropAnimationCallback
        this.dropAnimationEndCallback = dropAnimationEndCallback
    }
    /**
     * Takes the same steps as dragFinishedForDrag, with the body of resetShrinkView written out
     * inline.
     */
    fun dragFinishedWithShrinkElementAnimate(dropToPosition: Pair<Float, Float>, shrinkElementText: String, dropAnimationCallback: ((Float) -> Unit)?, dropAnimationEndCallback: (() -> Unit)?) {
        val shrinkView = findViewById<TextView>(R.id.elements_selector_drag_image_animation_view)
        shrinkView.alpha = 1f
        shrinkView.text = shrinkElementText
        shrinkView.setPadding(
            shrinkViewInitialHorizontalPadding,
            shrinkViewInitialVerticalPadding,
            shrinkViewInitialHorizontalPadding,
            shrinkViewInitialVerticalPadding
        )
        dragState = DragState.DROPPED_FIELD_SHRINK_ELEMENT
        this.dropX = dropToPosition.first
        this.dropY = dropToPosition.second
        this.dropAnimationCallback = dropAnimationCallback
        this.dropAnimationEndCallback = dropAnimationEndCallback
    }

    /** Called when drag has started */
    fun dragStarted() {
        // Only changes state; onDraw then draws the drawable stored by setDragView at the latest
        // touch point.
        dragState = DragState.DRAGGED
    }

    /**
     * Called on touch move action. [touchX] and [touchY] is the current touch position
     */
    fun setTouchPoint(touchX: Float, touchY: Float) {
        this.touchX = touchX
        this.touchY = touchY
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (dragState) {
            DragState.IDLE -> {
                // No drawing when idle.
            }
            DragState.DRAGGED -> {
                // Places the image's top-left corner so that the grab offset sits under the
                // finger.
                canvas.translate(touchX - offsetX, touchY - offsetY)
                drawable?.draw(canvas)
            }
            DragState.DROP_ANIMATION -> {
                canvas.translate(dropX, dropY)
                drawable?.draw(canvas)
            }
            DragState.DROPPED -> {
                canvas.translate(touchX - offsetX, touchY - offsetY)
                drawable?.draw(canvas)
                // The state switches before the animation starts, so this branch runs only once
                // and later frames go to DROP_ANIMATION.
                dragState = DragState.DROP_ANIMATION
                val animation = object : Animation() {
                    // Start and target are captured here because dropX/dropY are overwritten on
                    // every frame.
                    val startX = touchX - offsetX
                    val startY = touchY - offsetY
                    val stopX = dropX
                    val stopY = dropY
                    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                        // Linear mix by the interpolated time. With DecelerateInterpolator, half
                        // the duration gives 1 - 0.5² = 0.75, so a move from x=100 to x=300 is at
                        // 250.
                        dropX = startX * (1 - interpolatedTime) + stopX * interpolatedTime
                        dropY = startY * (1 - interpolatedTime) + stopY * interpolatedTime
                        // The end callback is cleared after it runs, so it fires once. A drag
                        // started meanwhile keeps its state.
                        if (hasEnded()) {
                            if (dragState == DragState.DROP_ANIMATION) dragState = DragState.IDLE
                            dropAnimationEndCallback?.invoke()
                            dropAnimationEndCallback = null
                        }
                        invalidate()
                    }
                }
                animation.duration = ANIMATION_DURATION
                animation.interpolator = DecelerateInterpolator()
                // This runs the animation on this view, and applyTransformation is called as
                // frames are drawn. The invalidate at its end keeps the frames coming.
                startAnimation(animation)
            }
            DragState.DROPPED_FIELD_SHRINK_ELEMENT -> {
                canvas.translate(touchX - offsetX, touchY - offsetY)
                // The dragged field's image is replaced by a snapshot of the shrink TextView.
                // Later drags will show that snapshot unless setDragView is called again.
                drawable = getDrawableForFieldShrinkAnimation()
                drawable?.draw(canvas)
                dragState = DragState.DROP_FIELD_SHRINK_ANIMATION

                val fadeOutAnimation = object : Animation() {
                    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                        adjustShrinkViewAlpha(interpolatedTime)
                        // A drag started during the fade keeps its state.
                        if (hasEnded() && dragState == DragState.DROP_FIELD_SHRINK_ANIMATION) {
                            dragState = DragState.IDLE
                        }
                        invalidate()
                    }
                }
                // The fade starts only from the move's end listener below, so the two steps run
                // one after the other.
                fadeOutAnimation.duration = (ANIMATION_DURATION / 2.0).roundToLong()
                val animation = object : Animation() {
                    val startX = touchX - offsetX
                    val startY = touchY - offsetY
                    val stopX = dropX
                    val stopY = dropY
                    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                        // The caller gets the interpolated fraction on each frame, for example to
                        // animate its own views in step.
                        dropAnimationCallback?.invoke(interpolatedTime)
                        dropX = startX * (1 - interpolatedTime) + stopX * interpolatedTime
                        dropY = startY * (1 - interpolatedTime) + stopY * interpolatedTime
                        // As the image moves, the padding shrinks toward its final values, and the
                        // snapshot taken in the next onDraw shows it.
                        adjustShrinkViewPadding(interpolatedTime)
                        invalidate()
                    }
                }
                animation.duration = ANIMATION_DURATION
                animation.interpolator = DecelerateInterpolator()
                // When the move ends, the fade takes over this view's animation. The progress
                // callback is dropped, and the end callback fires once here, before the fade, not
                // after it.
                animation.setAnimationListener(AnimationEndListener {
                    startAnimation(fadeOutAnimation)
                    dropAnimationCallback = null
                        dropAnimationEndCallback?.invoke()
                        dropAnimationEndCallback = null
                })
                startAnimation(animation)
            }
            DragState.DROP_FIELD_SHRINK_ANIMATION -> {
                // A new snapshot is taken on every frame, so the padding changes during the move
                // and the alpha changes during the fade both appear.
                drawable = getDrawableForFieldShrinkAnimation()
                canvas.translate(dropX, dropY)
                drawable?.draw(canvas)
            }
            DragState.DROPPED_FIELD_FADE_ELEMENT -> {
                canvas.translate(touchX - offsetX, touchY - offsetY)
                drawable?.draw(canvas)
                dragState = DragState.DROP_FIELD_FADE_ANIMATION
                val fadeOutAnimation = object : Animation() {
                    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                        draggedFieldElementAlpha = 1 - interpolatedTime
                        dropAnimationCallback?.invoke(interpolatedTime)
                        if (hasEnded()) {
                            // Unlike the other two end paths, this sets IDLE without checking the
                            // current state.
                            dragState = DragState.IDLE
                            dropAnimationEndCallback?.invoke()
                            // Both callbacks are cleared, so a leftover callback cannot fire
                            // during a later drop.
                            dropAnimationCallback  = null
                            dropAnimationEndCallback = null
                        }
                        invalidate()
                    }
                }
                fadeOutAnimation.duration = ANIMATION_DURATION
                startAnimation(fadeOutAnimation)
            }
            DragState.DROP_FIELD_FADE_ANIMATION -> {
                canvas.translate(touchX - offsetX, touchY - offsetY)
                // The alpha is written onto the drawable itself and stays there after the fade;
                // 0.5 becomes 128.
                drawable?.alpha = (255 * draggedFieldElementAlpha).roundToInt()
                drawable?.draw(canvas)
            }
        }
    }
}
