/*
 * Draws freehand strokes from stylus or eraser input on a canvas and can clear them with a colour
 * fade. Touch events build a single Path that holds every stroke since the last clear, and onDraw
 * paints that Path. Each handled event is also forwarded to an optional listener, along with
 * requests to stop parents from intercepting the gesture. clearContentWithAnimation fades the
 * paint colour to transparent, then restores the colour and empties the Path. A new pen-down
 * during the fade cancels it, which clears the older strokes before the new one starts.
 */
package com.zoho.campaigns.scribble.ink

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import com.zoho.campaigns.R

class ScribbleView : View {

    private var animationDuration = DEFAULT_ANIMATION_DURATION
    /**
     * Holds all strokes drawn since the last clear, because each pen-down adds a new subpath with
     * moveTo instead of resetting the Path.
     */
    private val currentStroke = Path()
    private val animationStroke = Path()
    /**
     * Starts with default values so it is usable before init runs; init then overwrites its colour
     * and width from XML attributes.
     */
    private val currentStrokePaint = Paint().apply {
        color = DEFAULT_STROKE_COLOR
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = getDimension(DEFAULT_STROKE_WIDTH_DP)
    }

    private var isEnterKeyAllowed = true
    /**
     * Non-null only while a fade is running; both end and cancel listeners set it back to null.
     */
    private var fadeOutAnimation: ValueAnimator? = null

    private var scribbleTouchEventListener: ScribbleTouchEventListener? = null

    /**
     * Every constructor routes through init, so attribute handling stays in one place.
     */
    constructor(context: Context):super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Each read falls back to a companion default when the attribute is missing, including
        // when attrs is null.
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ScribbleView, 0, 0)
        animationDuration = typedArray.getInteger(R.styleable.ScribbleView_scribble_clear_animation_duration, DEFAULT_ANIMATION_DURATION)
        currentStrokePaint.color = typedArray.getColor(R.styleable.ScribbleView_scribble_stroke_color, DEFAULT_STROKE_COLOR)
        currentStrokePaint.strokeWidth = getDimension(typedArray.getColor(R.styleable.ScribbleView_scribble_stroke_width, DEFAULT_STROKE_WIDTH_DP))
        isEnterKeyAllowed = false
        // Recycling comes after all reads, because the TypedArray must not be used once it is
        // returned.
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(currentStroke, currentStrokePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the first pointer's tool type is checked; finger input returns false so parent
        // views still receive it.
        val isStylus: Boolean = event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER || event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS
        if (!isStylus) {
            return false
        }
        val handled = when {
            isEnabled -> {
                val x = event.x
                val y = event.y

                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // Keeps parents such as scrolling containers from taking over the gesture
                        // while the pen is drawing.
                        scribbleTouchEventListener?.disallowInterceptTouchEvent(true)
                        // Cancelling a running fade triggers its cancel listener, which restores
                        // the colour and clears the old strokes before this stroke begins.
                        fadeOutAnimation?.cancel()
                        currentStroke.moveTo(x, y)
                    }
                    MotionEvent.ACTION_MOVE -> currentStroke.lineTo(x, y)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        scribbleTouchEventListener?.disallowInterceptTouchEvent(false)
                        // The final point is joined so a quick tap still leaves a dot, because the
                        // Path uses round caps.
                        currentStroke.lineTo(x, y)
                    }
                }
                scribbleTouchEventListener?.onScribbleTouchEvent(ScribbleTouchEventV2.createOrNull(event))
                invalidate()
                true
            }
            else -> {
                // A disabled view draws nothing and leaves the event to default View handling.
                super.onTouchEvent(event)
            }
        }

        return handled
    }

    fun setScribbleTouchEventListener(listener: ScribbleTouchEventListener) {
        scribbleTouchEventListener = listener
    }

    fun clearContentWithAnimation() {
        animationStroke.set(currentStroke)
        animationStroke.reset()
        fadeOutAnimation?.cancel()
        val fromValue = currentStrokePaint.color
        // Animates the colour from its current value to transparent over animationDuration
        // milliseconds, 150 by default; for black, the alpha falls from 255 to 0.
        val animator = ValueAnimator.ofArgb(fromValue, ContextCompat.getColor(context, android.R.color.transparent))
        animator.apply {
            duration = animationDuration.toLong()
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                currentStrokePaint.color = it.animatedValue as Int
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    fadeOutAnimation = null
                    // Restores the original colour so strokes drawn after the clear do not stay
                    // invisible.
                    currentStrokePaint.color = fromValue
                    clear()
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}

            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {
                    fadeOutAnimation = null
                    currentStrokePaint.color = fromValue
                    clear()
                }

                override fun onAnimationRepeat(animator: Animator) {

                }

            })
            start()
        }
        fadeOutAnimation = animator
    }

    fun clear() {
        currentStroke.reset()
        animationStroke.reset()
        invalidate()
    }

    interface ScribbleTouchEventListener {
        fun onScribbleTouchEvent(event: ScribbleTouchEventV2?)
        fun disallowInterceptTouchEvent(isDisable: Boolean = false)
    }

    companion object {
        private const val DEFAULT_ANIMATION_DURATION = 150
        private const val DEFAULT_STROKE_COLOR = Color.BLACK
        private const val DEFAULT_STROKE_WIDTH_DP = 3
    }

    private fun getDimension(dp: Int) : Float {
        // Converts dp to pixels for the current screen, for example 3 dp at density 2.0 gives 6
        // px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
    }
}
