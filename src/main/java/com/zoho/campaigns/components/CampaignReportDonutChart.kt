/*
 * Draws a ring chart of up to three segments that animates itself: each onDraw widens the swept
 * angle by a fixed step and calls invalidate until the ring is done, then paints the finished
 * segments. setValues supplies the segment sizes in degrees and the stroke widths, and
 * onSizeChanged sets the ring's bounds. Segments start at the top and run clockwise in paint,
 * paint1 and paint2. In unique-clicked mode the second segment is thinner and starts at the same
 * angle as the first, drawn over it.
 */
package com.zoho.campaigns.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zoho.campaigns.R

class CampaignReportDonutChart : View {

    /**
     * Degrees added per frame, so a full 360-degree sweep takes about 91 redraws.
     */
    private val sweepIncrement: Float = 4F
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var color1: Int? = null
    private var color2: Int? = null
    private var color3: Int? = null
    /**
     * Canvas angles start at three o'clock, so 270 is the top of the ring, and positive sweeps run
     * clockwise.
     */
    private var startAngle: Float = 270F
    private var sweepAngle = 0F
    /**
     * Grows the second segment on its own in unique-clicked mode, while sweepAngle drives the
     * other segments.
     */
    private var sweepAngleSecondary = 0F

    /**
     * first part width
     */
    private var firstDegree: Float = 120f
    /**
     * secondDegree and thirdDegree are cumulative end angles, measured from startAngle, and are
     * set by setValues.
     */
    private var secondDegree: Float = 0f
    private var thirdDegree: Float = 0f
    private var rect: RectF = RectF()

    /**
     * second part width
     */
    private var secondAngle: Float = 120f

    /**
     * third part width
     */
    private var thirdAngle: Float = 120f
    private var isUniqueClickedChart: Boolean = false

    // The base paint is configured before the other paints copy it.
    init {
        paint.style = Paint.Style.STROKE
        paint.isDither = true
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.BUTT
    }

    /**
     * Each segment has its own paint, so colour and stroke width can differ per segment.
     */
    private var paint1: Paint = Paint(paint)
    private var paint2: Paint = Paint(paint)
    private var paint3: Paint = Paint(paint)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.CampaignReportDonutChart).recycle()
        // No attribute gives the segment colours, so while they are unset the paints keep theirs.
        color1?.let { paint.color = resources.getColor(it) }
        color2?.let { paint1.color = resources.getColor(it) }
        color3?.let { paint2.color = resources.getColor(it) }
        // paint3 draws only the empty-state ring.
        paint3.color = resources.getColor(R.color.grey)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val sizeInt = resources.getDimensionPixelSize(R.dimen.stroke_width)
        // The half-side is width/2 - 2*stroke for both axes. Example: width 200 and stroke 10 give
        // a half-side of 80, so the bounds run from 20 to 180 horizontally, centred vertically.
        rect = RectF(width / 2 - getWidthWithPadding(sizeInt), height / 2 - getWidthWithPadding(sizeInt), width / 2 + getWidthWithPadding(sizeInt), height / 2 + getWidthWithPadding(sizeInt))
    }

    @SuppressLint("NewApi")
    fun setValues(firstDegree: Float,
                  secondAngle: Float,
                  thirdAngle: Float,
                  status: String,
                  statusCount: String,
                  isUniqueClickedChart : Boolean){
        this.firstDegree = firstDegree
        this.secondAngle = secondAngle
        this.thirdAngle = thirdAngle
        // Example: sizes 90, 180 and 90 give cumulative ends of 90, 270 and 360.
        secondDegree = this.firstDegree +this.secondAngle
        thirdDegree = secondDegree+this.thirdAngle
        setLayerType(LAYER_TYPE_HARDWARE, paint)
        paint.setShadowLayer(5.0F, 2.0F, 2.0F, Color.TRANSPARENT)
        this.isUniqueClickedChart = isUniqueClickedChart
        val sizeInt = resources.getDimensionPixelSize(R.dimen.stroke_width)
        val size = sizeInt.toFloat()
        paint.strokeWidth = size
        // Integer division halves the stroke, so a stroke of 9 gives 4.
        paint1.strokeWidth = if(isUniqueClickedChart) (sizeInt/2).toFloat() else size
        paint2.strokeWidth = size
        paint3.strokeWidth = size
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // All sizes zero means there is no data: only the full grey ring is drawn, and no further
        // frame is scheduled.
        if(firstDegree == 0f && secondDegree == 0f && thirdDegree == 0f){
            canvas.drawArc(rect, 0f, 360F, false, paint3)
        } else {
            if(!isUniqueClickedChart) {
                // Each frame draws the finished segments in full, each one degree longer so
                // neighbouring arcs meet without a gap. The segment that the sweep has reached is
                // drawn up to sweepAngle.
                if (sweepAngle <= firstDegree) {
                    canvas.drawArc(rect, startAngle, sweepAngle, false, paint)
                } else if (sweepAngle in (firstDegree..secondDegree)){
                    if (firstDegree != 0f)
                    canvas.drawArc(rect, startAngle, firstDegree+1, false, paint)
                    canvas.drawArc(rect, getStartPosition(firstDegree), sweepAngle-firstDegree, false, paint1)
                } else if (sweepAngle in (secondDegree..thirdDegree)){
                    if (firstDegree != 0f)
                    canvas.drawArc(rect, startAngle, firstDegree+1, false, paint)
                    if (secondAngle != 0f)
                    canvas.drawArc(rect, getStartPosition(firstDegree), secondAngle + 1, false, paint1)
                    canvas.drawArc(rect, getStartPosition(secondDegree), sweepAngle-secondDegree, false, paint2)
                }
                // Nothing in this class resets sweepAngle, so the animation plays once per view
                // instance.
                sweepAngle += sweepIncrement
                // With step 4, the frame that draws a sweep of 360 raises it to 364 and fails this
                // check. That same frame then draws the final segments.
                if (sweepAngle <= 361) {
                    invalidate()
                } else {
                    if(firstDegree!= 0f) {
                        canvas.drawArc(rect, startAngle, firstDegree + 1, false, paint)
                    }
                    if(secondAngle != 0f) {
                        canvas.drawArc(rect, getStartPosition(firstDegree), secondAngle + 1, false, paint1)
                    }
                    if(thirdAngle != 0f) {
                        canvas.drawArc(rect, getStartPosition(secondDegree), thirdAngle + 1, false, paint2)
                    }
                }
            } else{
                // The first segment grows from the top. It is followed by the second, also from
                // the top, and then by the third, which starts at the end of the first.
                if (sweepAngle <= firstDegree) {
                    canvas.drawArc(rect, startAngle, sweepAngle, false, paint)
                    sweepAngle += sweepIncrement.toInt()
                }
                if (sweepAngle > firstDegree) {
                    if(sweepAngleSecondary <= secondAngle) {
                        if (firstDegree != 0f) {
                            canvas.drawArc(rect, startAngle, firstDegree + 1, false, paint)
                        }
                        canvas.drawArc(
                            rect,
                            startAngle,
                            sweepAngleSecondary,
                            false,
                            paint1
                        )
                        sweepAngleSecondary += sweepIncrement
                    }
                    else if (sweepAngle in (firstDegree..thirdDegree)) {
                        if (firstDegree != 0f)
                            canvas.drawArc(rect, startAngle, firstDegree + 1, false, paint)
                        if (secondAngle != 0f)
                            canvas.drawArc(rect, startAngle, secondAngle + 1, false, paint1)
                        canvas.drawArc(
                            rect,
                            getStartPosition(firstDegree),
                            sweepAngle - (firstDegree-1),
                            false,
                            paint2
                        )
                        sweepAngle += sweepIncrement
                    }
                }

                // Frames continue while sweepAngle is at most 361 and the third or second segment
                // is still growing. Otherwise the final segments are drawn in this frame.
                if (sweepAngle <= 361 && (sweepAngle <= thirdDegree || sweepAngleSecondary <= secondAngle)) {
                    invalidate()
                } else {
                    if (firstDegree != 0f) {
                        canvas.drawArc(rect, startAngle, firstDegree + 1, false, paint)
                    }
                    if (secondAngle != 0f) {
                        canvas.drawArc(rect, startAngle, secondAngle + 1, false, paint1)
                    }
                    if (thirdAngle != 0f) {
                        canvas.drawArc(rect, getStartPosition(firstDegree), thirdAngle - 1, false, paint2)
                    }
                }
            }
        }
    }

    /**
     * The margin of twice the stroke width keeps the stroke, which is centred on the arc, inside
     * the view.
     */
    private fun getWidthWithPadding(strokeWidth: Int): Float{
        return  ((width / 2 - strokeWidth *2)).toFloat()
    }

    /**
     * Turns an angle measured from the chart start into a canvas angle, wrapping once past 360.
     * For example, 270 plus 120 gives 390, which is returned as 30.
     */
    private fun getStartPosition(degree : Float) : Float{
        val startPost = startAngle + degree
        return if(startPost > 360){
            startPost - 360
        } else{
            startPost
        }
    }
}
