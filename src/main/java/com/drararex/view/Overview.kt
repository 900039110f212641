/*
 * Embeds a small overview chart with a range slider stacked over it, and serves as the listener
 * that the shared OverviewObject calls back into. Every constructor runs init, which registers
 * this view as the listener, builds the slider config and the overview chart from it, and wraps
 * the chart in a ChartView. The children are only added once the layout has a measured size. After
 * that, the OverviewObject drives the view through the listener methods: redraw requests, access
 * to the chart and slider, and range changes pushed from the primary chart.
 */
package com.drararex.view

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.components.OverViewListener
import com.drararex.core.components.OverviewObject
import com.drararex.core.components.RangeSliderObject
import com.drararex.core.configs.RangeSliderConfig
import com.drararex.core.viz.ZChart
import com.drararex.view.legendview.RangeSlider
import com.drararex.core.utils.PixelRect
class Overview : RelativeLayout , OverViewListener {


    /**
     * Set during init. The non-null assertions used throughout rely on init having run in every
     * constructor.
     */
    var overviewChart: ZChart? = null
    var overviewChartHolder: ChartView? = null
    val overviewObject = OverviewObject()
    /**
     * Its rangeSliderObj is what the overview chart is built from in init.
     */
    var rangeSelector: RangeSlider? = null
    constructor(context: Context):super(context){
        init(context)
    }

    private fun addComponents() {
        var rlParam: LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        overviewChartHolder!!.setLayoutParams(rlParam)
        var rSPARAMS: LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        rangeSelector!!.setLayoutParams(rSPARAMS)
    }

    //add components to this view
    internal fun addComponentsToRelativeLayout() {
        // Clears earlier children so that a second call does not add the chart and slider twice.
        removeAllViews()
        //set layout params for subparts
        addComponents()
        addView(overviewChartHolder)
        // The slider is added after the chart, so it is drawn on top of it, and both fill the
        // whole layout.
        addView(rangeSelector)
    }

    // waits until the layout has been measured before adding the child views
    private fun addViewInParentOnLayout(layout: RelativeLayout) {
        val vto = layout.getViewTreeObserver()
        vto.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        val height = layout.getMeasuredHeight()
                        val width = layout.getMeasuredWidth()
                        // Pre-draw passes before the first measure report zero, so the listener
                        // stays registered until both sizes are positive.
                        if (height > 0 && width > 0) {
                            // Removed before adding the children so they are added only once.
                            layout.getViewTreeObserver().removeOnPreDrawListener(this)
                            addComponentsToRelativeLayout()

                        }
                        // Returning true lets the current frame draw.
                        return true
                    }
                })

    }
    @SuppressLint("ResourceType")
    private fun init(context: Context) {
        // Registered first so the OverviewObject can reach this view while the rest of init builds
        // on it.
        overviewObject.overviewListener = this

        val pxPadding = overviewObject.overviewConfig.padding
        if (pxPadding != null) {
            // A non-null padding is assumed to be a PixelRect; any other type fails this cast. Its
            // values are truncated to whole pixels.
            val rect = pxPadding as PixelRect
            setPadding(
                    rect.left.toInt(), rect.top
                    .toInt(), rect.right.toInt(), rect.bottom.toInt()
            )
        }
        // With clipping off, the slider's parts can draw outside the children's bounds and into
        // the padding.
        setClipChildren(false)
        setClipToPadding(false)
        val rsc = RangeSliderConfig()
        // Called before the slider exists, so the same config instance can be handed to it and the
        // callback attached to the chart afterwards.
        val preRenderCallBack = overviewObject.initializeMarkerProperties(rsc)

        rangeSelector = RangeSlider(context)
        rangeSelector!!.rangeSliderObj.rangeSliderConfig = rsc
        // Both colors are transparent, so the slider adds no tint of its own over the chart.
        rangeSelector!!.rangeSliderObj.colors = (
                arrayOf<Color?>(
                        Colors.transparent,
                        Colors.transparent
                )
        )
        rangeSelector!!.rangeSliderObj.isLinear = true


        overviewChart = overviewObject.getOverviewZChart(rangeSelector!!.rangeSliderObj)
        overviewChart!!.plotConfig.preRenderCallBack = preRenderCallBack

        overviewChartHolder = ChartView(context, overviewChart!!)
        // Set again on the holder right after it is built from the same chart.
        overviewChartHolder!!.resetZChart(overviewChart!!)
        // Child views are added only after this layout is measured.
        addViewInParentOnLayout(this)
    }
    /**
     * Changes the chart orientation and the slider direction together, so the two stay aligned.
     */
    fun setRotated(rotated:Boolean){
        overviewChart!!.plotConfig.isRotated = rotated
        rangeSelector!!.rangeSliderObj.rangeSliderConfig.isVertical = rotated
    }

    override fun callRedraw() {
        // Refreshes the chart's data and then invalidates both the chart and this container, so
        // the change shows on the next frame.
        overviewChart!!.notifyDataSetChanged(false)
        overviewChart!!.invalidate()
        invalidate()
    }

    override fun getOverviewChartRef(): ZChart {
        return overviewChart!!
    }

    override fun getRangeSliderObject(): RangeSliderObject {
        return rangeSelector!!.rangeSliderObj
    }

    /**
     * Moves the slider to match the range chosen on the primary chart. The false flag is passed to
     * selectRange unchanged.
     */
    override fun rangeUpdatedOnPrimaryChart(xMinOfRange: Double,xMaxOfRange:Double) {
        rangeSelector!!.rangeSliderObj.selectRange(xMinOfRange, xMaxOfRange, false);
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init(context)
    }


    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes){
        init(context)

    }
}
