package com.drararex.core.handler.scatter

import com.drararex.core.viz.isChartRotated
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.MarkerShapeAnimator
import com.drararex.core.data.Entry
import com.drararex.core.handler.PlotScrollHandler
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.recognizer.ScrollEventRecognizer
import com.drararex.core.shape.IShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.utils.helpers.CommonHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.utils.PixelRect
import kotlin.math.abs

/**
 * Vertical pans drag the selected markers. Downward drags past the threshold remove them, and
 * other drags animate them back. Horizontal pans, and pans that begin off a marker, fall through
 * to plot scrolling. On a rotated chart the value axis is horizontal, so there right is up and
 * left is down.
 */
open class ScatterPanHandler : PlotScrollHandler() {

	private var isBeginHandled = false

	enum class PanType {
		Y_AXIS,
		X_AXIS,
		NONE
	}

	enum class OperationType {
		DRILL,
		FILTER,
		BOTH,
		NONE
	}

	private var startX: Float = 0f
	private var startY: Float = 0f
	private var xDist: Float = 0f
	private var yDist: Float = 0f
	private var series: PlotSeries? = null
	private var selectedShape: MarkerShape? = null
	private var distMoved: Float = 0f
	private var type: ChartType? = null
	private val intialScatterValue = HashMap<Entry, Float>()

	var chartBase: ZChart? = null
	var selectedShapes= ArrayList<MarkerShape>()
	var selectedEntries= ArrayList<Entry>()
	private var panType: PanType = PanType.NONE
	private var operationType: OperationType = OperationType.NONE

	private fun getEntriesForSelectedXValue(
			chart: ZChart?,
			entry: Entry?,
			type: ChartType?
	): ArrayList<Entry> {

		val scatterEntryList = arrayListOf<Entry>()
		chart!!.data!!.getDataSetByType(type!!).forEach {
			if(it.isVisible){
				scatterEntryList.addAll(chart.dataInfo.getVisibleEntriesForX(it,entry))
			}
		}
		return scatterEntryList
	}

	/**
	 * FILTER allows only a downward drag, DRILL only an upward drag, and BOTH either direction.
	 * The UPDATE branch enforces this through the sign of distMoved.
	 */
	private fun getOperationType(chart: ZChart?,selectedEntries: List<Entry>): OperationType {

		// Check if more than one entry, then return filter.
		if (selectedEntries.size > 1)
			return OperationType.FILTER

		// Single entry can be or from single datas then return both or multiple datasets can be present then return drill down
		if (chart!!.data!!.visibleDataSetCount == 1 || chart.dataInfo.getEntriesForX(selectedEntries[0]).size == 1) {
			return OperationType.BOTH
		}else {
			return OperationType.DRILL
		}

	}

	/**
	 * On a rotated chart the axes swap, so horizontal finger movement means a Y-axis pan. A tie
	 * (distX == distY) goes to the second branch.
	 */
	private fun getPanType(distX: Float, distY: Float): PanType {


		return if (chartBase!!.isChartRotated) {
			if (distX > distY) PanType.Y_AXIS else PanType.X_AXIS
		} else {
			if (distX > distY) PanType.X_AXIS else PanType.Y_AXIS
		}

	}

	private fun moveShapes(selectedShapes: List< MarkerShape>, scatterYDist: Float) {

		/**
		 * Shifts each shape vertically by the given distance, or horizontally the other way on a
		 * rotated chart, where larger values are to the right.
		 */
		selectedShapes.forEach {
			if (chartBase!!.isChartRotated) it.x = it.x-scatterYDist else it.y = it.y+scatterYDist
		}

	}

	private fun prepareInitialValues( selectedShapes: List<MarkerShape>) {

		intialScatterValue.clear()
		selectedShapes.forEach {
			intialScatterValue[it.data as Entry] = if (chartBase!!.isChartRotated) it.x else it.y

		}

	}

	fun animateShapesToOriginalPoint() {


		val animations: MutableList<ZAnimator> = mutableListOf()
		val set = ZAnimatorSet()
		selectedShapes.forEach {
			val animator = MarkerShapeAnimator(it)

			if (chartBase!!.isChartRotated) animator.xTo(it.x, intialScatterValue[it.data]!!)
			else animator.yTo(it.y, intialScatterValue[it.data]!!)
			animations.add(animator)
		}
		set.animators = animations
		set.duration = 0.5
		(set.animators[0] as MarkerShapeAnimator).listener =
				object : ZAnimatorListenerAdapter() {
					override fun onAnimationUpdate(animator: ZAnimator) {
						chartBase!!.invalidate()
						if (animator.animatedFraction == 1.0) {
							chartBase!!.isTouchEnabled = true
						}
					}
				}
		set.start()

	}

	override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {

		recognizer as ScrollEventRecognizer

		if(this.chartBase != chart){
			this.chartBase = chart
		}

		// Once BEGIN has run on a marker, later events stay here even if the finger leaves the
		// markers.
		if((shape==null || recognizer.state != GestureState.BEGIN) && !isBeginHandled){
			super.execute(shape, chart, recognizer)
			return
		}


		when (recognizer.state) {

			GestureState.BEGIN -> {

				isBeginHandled = true
				panType = PanType.NONE
				operationType = OperationType.NONE
				selectedEntries.clear()
				selectedShapes.clear()
				// Entries are looked up under SCATTER when the plot has SCATTER options, otherwise
				// under BUBBLE.
				type = if (chart.plotConfig.plotOptions.containsKey(ChartType.SCATTER)) ChartType.SCATTER else ChartType.BUBBLE

				if (chartBase!!.lastSelectedEntries != null) {
					selectedEntries.addAll(chartBase!!.lastSelectedEntries!!)
					operationType = getOperationType(chart,selectedEntries)
					selectedShape = chartBase!!.getShapeForObject(selectedEntries[0]) as MarkerShape
				}

				startX = recognizer.x.toFloat()
				startY = recognizer.y.toFloat()
				intialScatterValue.clear()


			}

			GestureState.UPDATE -> {

				// The drag along the value axis, in upright terms: a rotated chart's rightward drag
				// counts as an upward one.
				val valueDist = if (chart.isChartRotated) -recognizer.distanceX else recognizer.distanceY
				// The pan direction is decided once, from the offset at the first UPDATE, and kept
				// until END.
				if (panType == PanType.NONE) {
					xDist = abs(startX - recognizer.x).toFloat()
					yDist = abs(startY - recognizer.y).toFloat()
					panType = getPanType(xDist, yDist)

					if (panType == PanType.Y_AXIS) {

						// With no prior selection, a swipe up takes only the touched marker. A
						// swipe down takes every visible entry of this chart type at its x value.
						if(selectedEntries.size==0){
							selectedShape = shape as? MarkerShape
							if (selectedShape == null) return
							val entry = selectedShape!!.data as Entry
							if(valueDist<0){
								//swipe up
								selectedEntries.add(entry)
							}else{
								//swipe down
								selectedEntries = getEntriesForSelectedXValue(chart, entry, type)
							}
							operationType = getOperationType(chart,selectedEntries)
						}


						selectedEntries.forEach {
							selectedShapes.add(chartBase!!.getShapeForObject(it) as MarkerShape)

						}
						// Starting value-axis positions (y, or x when rotated) are recorded so the
						// shapes can be animated back on release.
						prepareInitialValues(selectedShapes)
						chart.selectEntryAndHighlight(null)
					}

				}

				when(panType){
					PanType.X_AXIS ->{
						if (chart.lastSelectedEntries != null && shape != null) {
							chartBase!!.selectEntryAndHighlight(null)
						}
						if (chart.lastSelectedEntries == null) {
							if (chart.viewPortHandler.scaleX != 1f || chart.viewPortHandler.scaleY != 1f) {
								super.execute(shape, chart, recognizer)
								return
							}

						}

						chartBase!!.invalidate()

					}
					else ->{

						distMoved += valueDist
						if ((operationType == OperationType.BOTH || operationType == OperationType.DRILL) && distMoved < 0) {
							moveShapes(selectedShapes, valueDist)
						} else if ((operationType == OperationType.BOTH || operationType == OperationType.FILTER) && distMoved > 0) {
							moveShapes(selectedShapes, valueDist)
						} else {
							// This movement is in a direction the operation doesn't allow, so the
							// accumulated offset is undone. Example: distMoved was -12 under DRILL
							// and the event adds +20, so the shapes move +12 back to start and the
							// count restarts at 0.
							val cappedDistance = distMoved - valueDist
							if (cappedDistance != 0.0.toFloat()) {
								moveShapes(selectedShapes, -cappedDistance)
							}
							distMoved = 0f
						}
						chartBase!!.invalidate()

					}
				}

			}

			GestureState.END ->{
				if (panType == PanType.Y_AXIS && selectedEntries.size != 0 && selectedShapes.size != 0) {
					if (distMoved > 0) {
						filterShapes()
					} else {
						animateShapesToOriginalPoint()
					}
				} else {
					super.execute(shape, chart, recognizer)
				}

				// Per-gesture state is reset so the next pan starts with no offset and no BEGIN
				// flag.
				distMoved = 0f
				selectedShape = null
				isBeginHandled = false
			}

			else -> {}

		}

	}

	fun filterShapes() {
		// The threshold is 30% of the content rect's bottom (width when rotated). For example, a
		// bottom of 600 requires distMoved of at least 180.
		val rotated = chartBase!!.isChartRotated
		if (distMoved.toDouble() >= (chartBase!!.contentRect as PixelRect).let { if (rotated) it.width else it.bottom } * 0.3f ) {
			// Touch stays disabled until the slide-out animation ends.
			chartBase!!.isTouchEnabled = false
			val animations: MutableList<ZAnimator> = mutableListOf()
			val set = ZAnimatorSet()

			selectedShapes.forEach {
				val animator = MarkerShapeAnimator(it)
				// Each shape slides down by one content height (left by one width when rotated),
				// which moves it off the plot.
				if (rotated) animator.xTo(it.x, (it.x - (chartBase!!.contentRect as PixelRect).width).toFloat())
				else animator.yTo(it.y, (it.y + (chartBase!!.contentRect as PixelRect).height).toFloat())
				animations.add(animator)
			}
			set.animators = animations
			set.duration = 0.5
			(set.animators[0] as MarkerShapeAnimator).listener =
					object : ZAnimatorListenerAdapter() {
						override fun onAnimationUpdate(animator: ZAnimator) {
							chartBase!!.invalidate()
						}
					}

			set.listener = object : ZAnimatorListenerAdapter() {
				override fun onAnimationEnd(animator: ZAnimator) {
					chartBase!!.isTouchEnabled = true

					if (selectedEntries.size > 1) {
						CommonHelper.removeEntries(chartBase!!, selectedEntries, 1.0)
					} else {
						CommonHelper.removeEntries(chartBase!!, selectedEntries, 1.0)
					}
				}
			}
			set.start()
		} else {
			animateShapesToOriginalPoint()
		}
	}

}
