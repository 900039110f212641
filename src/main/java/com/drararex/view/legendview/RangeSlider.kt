/*
 * Hosts a RangeSliderObject model as a drawable layout: every constructor calls init, which
 * registers this view as the model's redraw delegate, enables drawing and routes touches to
 * RangeSliderViewActionListener. The model asks for repaints through callRedraw, which invalidates
 * the view. onLayout passes the new size to RangeSliderShapeGenerator.sizeChanged, and onDraw
 * points the shared CanvasPresenter at this view's canvas and paint, then draws the slider from
 * the model. onMeasure uses a height of 500 pixels when the measure spec gives 0.
 */
package com.drararex.view.legendview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.drararex.core.components.RangeSliderObject
import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.shapeGenerator.RangeSliderShapeGenerator

public class RangeSlider : RelativeLayout, RangeSliderObject.RangeSliderViewListener {
    private val viewPaint: Paint = Paint()
    val rangeSliderObj = RangeSliderObject()

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {
        rangeSliderObj.rangeSliderViewDelegate = this
        // A ViewGroup skips onDraw by default; without this call the slider would never be drawn.
        this.setWillNotDraw(false)
       val listener:TouchActionListener= TouchActionListener(rangeSliderObj)
        setOnTouchListener(RangeSliderViewActionListener(rangeSliderObj, context, listener))
    }

    override fun callRedraw() {
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        CanvasPresenter.plotCanvas = canvas
        CanvasPresenter.paint = viewPaint
        // The model's size is refreshed on each draw, as well as in onLayout.
        rangeSliderObj.rangeSliderViewWidth = this.getWidth()
        rangeSliderObj.rangeSliderViewheight = this.getHeight()
        RangeSliderShapeGenerator.drawRangeSlider(rangeSliderObj)
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        rangeSliderObj.rangeSliderViewWidth = this.getWidth()
        rangeSliderObj.rangeSliderViewheight = this.getHeight()
        // r - l and b - t are this view's width and height in pixels.
        RangeSliderShapeGenerator.sizeChanged(
            r - l,
            b - t,
            rangeSliderObj
        )
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)
        // Width is the spec size whatever its mode; a height spec of 0, such as an unconstrained
        // one, becomes 500.
        if (height == 0) height = 500
        setMeasuredDimension(width, height)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only forwards to the superclass; size changes are handled in onLayout.
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
