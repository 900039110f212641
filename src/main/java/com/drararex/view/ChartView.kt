/*
 * A RelativeLayout that draws a ZChart and routes touches to it. A chart passed to the constructor
 * or to resetZChart gets a scroll handler, chart and axis touch listeners, a JS loader factory, a
 * context provider and web data managers, all bound to this view. onSizeChanged reports the size
 * to the chart and allocates an offscreen bitmap of that size. onDraw draws the grid, plot and
 * notes clipped to the content area, then the axis, into that bitmap, and copies the bitmap onto
 * the view; with no data it draws the chart's no-data text instead. Drawing, sizing and touch
 * handling all use zChart!!, so a chart must be attached before any of them runs.
 */
package com.drararex.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import com.drararex.core.js.WebViewJSLoader
import com.drararex.core.js.plot.geo.GeoMapWebDataManager
import com.drararex.core.js.plot.packedbubble.PackedBubbleWebDataManager
import com.drararex.core.js.plot.sankey.SankeyWebDataManager
import com.drararex.core.js.plot.sunburst.SunBurstWebDataManager
import com.drararex.core.js.plot.wordcloud.WordCloudWebDataManager
import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.shape.ShapeRenderer
import com.drararex.core.shape.wordCloudTextShapeRenderer
import com.drararex.core.utils.MPPointF
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.density
import com.drararex.view.handler.ScrollPlot
import com.drararex.view.listener.AxisTouchListener
import com.drararex.view.listener.ChartTouchListener
import com.drararex.view.listener.TouchListenerBase
import com.drararex.core.utils.PixelRect
open class ChartView : RelativeLayout {

    /**
     * Shared with CanvasPresenter.paint and reset between drawing phases, so settings made by one
     * renderer don't carry into the next phase.
     */
    var chartPaint = Paint()
    private var zChart: ZChart? = null

    private var noDataPaint: Paint? = null

    /**
     * While this is null, onTouchEvent returns false for every event.
     */
    var mTouchListenerBase: TouchListenerBase? = null
    private var axisTouchListener: TouchListenerBase? = null

    /**
     * Fixed at true, so every frame goes through secondaryBitmap whenever one exists.
     */
    private val isDrawUsingSecondaryBitmap = true
    /**
     * Null until onSizeChanged first sees a positive width and height.
     */
    var secondaryBitmap: Bitmap? = null
    private val secondaryCanvas = Canvas()
    /**
     * Reused on every frame to hold the clip bounds, so no rect is allocated per draw.
     */
    private val rectF = RectF()


    private val noDataTextBound = Rect()

    /**
     * constructor initialisation for custom use.
     */
    constructor(
            context: Context?,
            zchartObject: ZChart) : super(context) {

        // Assigned before initialize runs, because initialize wires the chart only when zChart is
        // non-null.
        this.zChart = zchartObject

        initialize()
    }

    /**
     * The XML-style constructors leave zChart null, so resetZChart has to supply a chart before
     * this view is laid out, drawn or touched.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context?) : super(context) {
        initialize()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        initialize()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
            context: Context?,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initialize()
    }

    fun getzChart(): ZChart? {
        return zChart
    }

    private fun initialize() {
        // A RelativeLayout, like any ViewGroup, skips onDraw unless this flag is cleared.
        setWillNotDraw(false)
        if (zChart != null) {
            // Copying the field into a local and applying !! lets every later line use it as
            // non-null.
            val zChart = zChart

            zChart!!.plotScroll = ScrollPlot(zChart)

            // Writes the density value shared at package level in core.viz, for example 3.0 on a
            // display with a 3x scale.
            density = context.resources.displayMetrics.density

            mTouchListenerBase =
                    ChartTouchListener(
                            this,
                            zChart,
                            context,
                            0f
                    )
            axisTouchListener = AxisTouchListener(
                    zChart,
                    context
            )

            // This is a factory lambda, so each call builds a new WebViewJSLoader on this view's
            // context.
            zChart.jsLoaderUnit = {
                WebViewJSLoader(context)
            }

            zChart.appContext = { context }

            zChart.packedBubbleDataManager = PackedBubbleWebDataManager(
                    zChart
            )

            zChart.geoMapDataManager = GeoMapWebDataManager(
                    zChart
            )

            zChart.sunBurstDataManager = SunBurstWebDataManager(
                    zChart
            )

            val wordCloudManager = WordCloudWebDataManager(
                    zChart
            )

            val sankeyManager = SankeyWebDataManager(
                    zChart
            )

            // The word cloud manager is the only manager here that is given this view as its
            // ViewGroup.
            wordCloudManager.viewGroup = this
            zChart.wordCloudDataManager = wordCloudManager
            zChart.sankeyDataManager = sankeyManager

        }
    }

    /**
     * Does the same wiring as initialize and also links renderCallback to invalidate, so the chart
     * and its vizRenderer can ask for a redraw. It throws if vizRenderer is null.
     */
    fun resetZChart(chart: ZChart) {
        this.zChart = chart
        chart.renderCallback = { invalidate() }
        chart.vizRenderer!!.renderCallback = chart.renderCallback
        chart.plotScroll = ScrollPlot(chart)
        density = context.resources.displayMetrics.density

        mTouchListenerBase =
                ChartTouchListener(
                        this,
                        chart,
                        context,
                        0f
                )
        axisTouchListener = AxisTouchListener(
                chart,
                context
        )

        chart.jsLoaderUnit = {
            WebViewJSLoader(context)
        }

        chart.appContext = { context }

        chart.packedBubbleDataManager = PackedBubbleWebDataManager(
                chart
        )

        chart.geoMapDataManager = GeoMapWebDataManager(
                chart
        )

        chart.sunBurstDataManager = SunBurstWebDataManager(
                chart
        )

        val wordCloudManager = WordCloudWebDataManager(
                chart
        )

        val sankeyManager = SankeyWebDataManager(
                chart
        )

        wordCloudManager.viewGroup = this
        chart.wordCloudDataManager = wordCloudManager
        chart.sankeyDataManager = sankeyManager

        // Called last, after every data manager above has been assigned.
        chart.initWebChartWrappers()
    }


    /**
     * check whether point is inside plot. Every point is currently treated as inside.
     *
     * @param x touch X-position in pixels
     * @param y touch Y-position in pixels
     * @return always `true`
     */
    private fun isTouchPointInsidePlot(x: Float, y: Float): Boolean {
        return true
    }

    /**
     * The ShapeRenderer slots are static. Each draw reassigns them from this chart's renderConfig,
     * falling back to the default view renderers, so views whose charts use different configs each
     * install their own renderers for their own draw.
     */
    private fun setShapeRenderers() {
        /**
         * Initialises the Default shape Renderers for the Chart.
         */
        val renderConfig = zChart?.chartConfig?.renderConfig

        ShapeRenderer.currentBarShapeRenderer = renderConfig?.barShapeRenderer ?: ShapeRenderer.barShapeViewRenderer

        ShapeRenderer.currentTextShapeRenderer = renderConfig?.textShapeRenderer ?: ShapeRenderer.textShapeViewRenderer

        ShapeRenderer.currentArcShapeRenderer = renderConfig?.arcShapeRenderer ?: ShapeRenderer.arcShapeViewRenderer

        ShapeRenderer.currentDataPathShapeRenderer =
                renderConfig?.dataPathShapeRenderer ?: ShapeRenderer.dataPathShapeViewRenderer

        ShapeRenderer.currentLineShapeRenderer = renderConfig?.lineShapeRenderer ?: ShapeRenderer.lineShapeViewRenderer

        ShapeRenderer.currentWhiskerShapeRenderer =
                renderConfig?.whiskerShapeRenderer ?: ShapeRenderer.whiskerShapeViewRenderer

        ShapeRenderer.currentMarkerShapeRenderer =
                renderConfig?.markerShapeRenderer ?: ShapeRenderer.markerShapeViewRenderer

        ShapeRenderer.currentNeedleShapeRenderer =
                renderConfig?.needleShapeRenderer ?: ShapeRenderer.needleShapeViewRenderer

        // The word cloud text renderer has no config override and is always set to
        // wordCloudTextShapeRenderer.
        ShapeRenderer.currentWordCloudTextRendererAndroid = wordCloudTextShapeRenderer
    }

    /**
     * A fresh point is taken from MPPointF.getInstance on each read; a 1080×600 view gives (540,
     * 300).
     */
    val center: MPPointF
        get() = MPPointF.getInstance(
                width / 2f,
                height / 2f
        )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Initialise and register all renderers before Drawing
        setShapeRenderers()
        chartPaint.reset()
        // The full render runs only when data exists, custom data is not empty and the data set is
        // not empty; otherwise the no-data text is drawn.
        if (zChart!!.data != null && !zChart!!.isCustomDataEmpty && !zChart!!.data!!.isEmpty()) {
            val targetCanvas = if (isDrawUsingSecondaryBitmap && secondaryBitmap != null) {
                // The reused bitmap is cleared to transparent so the previous frame doesn't show
                // through.
                secondaryBitmap!!.eraseColor(Color.TRANSPARENT)
                secondaryCanvas.setBitmap(secondaryBitmap)
                secondaryCanvas
            } else canvas

            // Points the shared presenter at the chosen canvas and paint before the renderer calls
            // that follow.
            CanvasPresenter.plotCanvas = targetCanvas
            CanvasPresenter.paint = chartPaint
            // The saved count lets restoreToCount undo the XY clip before the axis is drawn.
            val clipRestoreCount = targetCanvas.save()
            if (zChart!!.isXYChart()) {
                // Clip XY plots to the content area
                val contentRect = zChart!!.viewPortHandler.getContentRect() as PixelRect
                rectF.set(
                        contentRect.left.toFloat(),
                        contentRect.top.toFloat(),
                        contentRect.right.toFloat(),
                        contentRect.bottom.toFloat()
                )
                targetCanvas.clipRect(rectF)
            }
            /*  Trigger a call onPreDraw if preDraw callback configured*/
            if (zChart?.plotConfig!!.preRenderCallBack != null)
                zChart?.plotConfig!!.preRenderCallBack?.onPreDraw(
                        zChart!!
                )

            chartPaint.reset()
            zChart!!.vizRenderer!!.drawAxisGridLines()
            zChart!!.vizRenderer!!.drawPlot()
            zChart!!.vizRenderer!!.drawNotes()

            chartPaint.reset()
            targetCanvas.restoreToCount(clipRestoreCount)
            // Drawn after the clip is removed, so the axis can paint into the margins outside the
            // content rect.
            zChart!!.vizRenderer!!.drawAxis()

            if (isDrawUsingSecondaryBitmap) {
                // The bitmap matches the view size set in onSizeChanged, so it is drawn at the
                // origin.
                secondaryBitmap?.let { canvas.drawBitmap(it, 0f, 0f, chartPaint) }
            }

            chartPaint.reset()
            /*  Trigger a call onPostDraw if postDraw callback configured*/
            if (zChart?.plotConfig!!.preRenderCallBack != null)
                // onPostDraw is called on the same preRenderCallBack object that received
                // onPreDraw.
                zChart?.plotConfig!!.preRenderCallBack?.onPostDraw(
                        zChart!!
                )
        } else {
            // The no-data path always draws straight onto the view's canvas and never uses the
            // bitmap.
            CanvasPresenter.plotCanvas = canvas
            CanvasPresenter.paint = chartPaint
            // If there is no data
            zChart!!.drawNoDataText()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Set the current dimension for canvas
        zChart!!.sizeChanged(w.toFloat(), h.toFloat())
        Log.d("Notify", "$w")
        // If width and height are valid
        if (isDrawUsingSecondaryBitmap && w > 0 && h > 0) {
            if (secondaryBitmap != null)
                // The old bitmap is recycled before it is replaced, which frees its pixel memory.
                secondaryBitmap!!.recycle()
            secondaryBitmap = Bitmap.createBitmap(
                    w, h, Bitmap.Config.ARGB_4444
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // Returning false here, including on ACTION_DOWN, tells Android this view won't take the
        // rest of the gesture.
        if (mTouchListenerBase == null || zChart!!.data == null || zChart!!.data!!.isEmpty()
                || !zChart!!.isTouchEnabled || !zChart!!.plotConfig.isTouchEnabled
        )
            return false

        // Use axis touch if touch is performed over the axis category data points
        else
            return if (!mTouchListenerBase!!.isDownActionConsumed && !isTouchPointInsidePlot(
                            event.x.toFloat(), event.y.toFloat()
                    )
            )
                if (axisTouchListener!!
                            .onTouch(this, event)
                )
                    true
                else mTouchListenerBase!!.onTouch(this, event)
            else
                mTouchListenerBase!!.onTouch(this, event)
    }
}
