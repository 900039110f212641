package com.zoho.charts.plot.charts;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.highlights.AreaRangeHighlighter;
import com.zoho.charts.model.highlights.BarHighlighter;
import com.zoho.charts.model.highlights.BubblePieHighlighter;
import com.zoho.charts.model.highlights.ChartHighlighter;
import com.zoho.charts.model.highlights.DialHighlighter;
import com.zoho.charts.model.highlights.FunnelHighlighter;
import com.zoho.charts.model.highlights.GeoMapHighlighter;
import com.zoho.charts.model.highlights.MariMekkoHighlighter;
import com.zoho.charts.model.highlights.PackedBubbleHighlighter;
import com.zoho.charts.model.highlights.PieHighlighter;
import com.zoho.charts.model.highlights.PolyUtils.SunBurstHighlighter;
import com.zoho.charts.model.highlights.RadarHighlighter;
import com.zoho.charts.model.highlights.SankeyHighlighter;
import com.zoho.charts.model.highlights.WordCloudHighlighter;
import com.zoho.charts.plot.components.AxisViewPortSize;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.helper.PieHelper;
import com.zoho.charts.plot.plotdata.AreaPlotOption;
import com.zoho.charts.plot.plotdata.AreaRangePlotOption;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.plotdata.BarRangePlotOption;
import com.zoho.charts.plot.plotdata.BoxPlotOptions;
import com.zoho.charts.plot.plotdata.BubblePiePlotOption;
import com.zoho.charts.plot.plotdata.BubblePlotOptions;
import com.zoho.charts.plot.plotdata.DialPlotOption;
import com.zoho.charts.plot.plotdata.FunnelPlotOption;
import com.zoho.charts.plot.plotdata.GeoMapPlotOptions;
import com.zoho.charts.plot.plotdata.HeatMapPlotOption;
import com.zoho.charts.plot.plotdata.LinePlotOption;
import com.zoho.charts.plot.plotdata.MariMekkoPlotOption;
import com.zoho.charts.plot.plotdata.PackedBubblePlotOption;
import com.zoho.charts.plot.plotdata.PiePlotOptions;
import com.zoho.charts.plot.plotdata.RadarPlotOptions;
import com.zoho.charts.plot.plotdata.SankeyPlotOption;
import com.zoho.charts.plot.plotdata.ScatterPlotOption;
import com.zoho.charts.plot.plotdata.SunBurstPlotOption;
import com.zoho.charts.plot.plotdata.WaterFallPlotOptions;
import com.zoho.charts.plot.plotdata.WordCloudPlotOption;
import com.zoho.charts.plot.preprocessors.BarPlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.BubblePlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.FunnelPlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.HeatMapPlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.LinePlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.PiePlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.PxPaddingScaleAdjuster;
import com.zoho.charts.plot.preprocessors.ScatterPlotScaleAdjuster;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.plot.utils.ScreenPxMapper;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.AreaRangePlotObject;
import com.zoho.charts.shape.BarPlotObject;
import com.zoho.charts.shape.BarRangePlotObject;
import com.zoho.charts.shape.BoxPlotObject;
import com.zoho.charts.shape.BubblePiePlotObject;
import com.zoho.charts.shape.BubblePlotObject;
import com.zoho.charts.shape.DialPlotObject;
import com.zoho.charts.shape.FunnelPlotObject;
import com.zoho.charts.shape.GeoMapPlotObject;
import com.zoho.charts.shape.HeatMapPlotObject;
import com.zoho.charts.shape.LineAreaPlotObject;
import com.zoho.charts.shape.MariMekkoPlotObject;
import com.zoho.charts.shape.PackedBubblePlotObject;
import com.zoho.charts.shape.PiePlotObject;
import com.zoho.charts.shape.RadarPlotObject;
import com.zoho.charts.shape.SankeyPlotObject;
import com.zoho.charts.shape.ScatterPlotObject;
import com.zoho.charts.shape.SunBurstPlotObject;
import com.zoho.charts.shape.WaterFallPlotObject;
import com.zoho.charts.shape.WordCloudPlotObject;
import java.util.EnumMap;
import java.util.List;

public class ZChart extends SingleChart {

	/**
	 * Holds one viewport size per y-axis side, looked up by dependency.
	 */
	private final EnumMap<YAxis.AxisDependency, AxisViewPortSize> yAxisSidePorts = buildYAxisSidePorts();
	private float touchStartX;
	private float touchStartY;
	private float cPointX;
	private float cPointY;
	private float velocityX;
	private float velocityY;
	private long decelerationLastTime;
	ChartHighlighter chartHighlighter;
	/**
	 * These values are the keys of the plotObjects and plotOptions maps, so each type has at most
	 * one entry in each.
	 */
	public enum ChartType
	{
		PIE,
		BAR,
		LINE,
		AREA,
		AREA_RANGE,
		SCATTER,
		BUBBLE,
		FUNNEL,
		HEAT_MAP,
		DIAL,
		RADAR,
		PACKED_BUBBLE,
		WORD_CLOUD,
		BUBBLE_PIE,
		GEO_HEATMAP,
		WATERFALL,
		BOXPLOT,
		BAR_RANGE,
		MARIMEKKO,
		SANKEY,
		SUNBURST;
	}

	private void initiatePlotObjects() {

		// Cleared so that chart types no longer in the data do not keep stale plot objects.
		plotObjects.clear();

		for (DataSet dataSet : mData.getDataSets()) {

			// One plot object per chart type. The first data set of a type creates it, and later
			// data sets of that type reuse it.
			if (!plotObjects.containsKey(dataSet.chartType)) {
				switch (dataSet.chartType) {

					case PIE:
						plotObjects.put(ChartType.PIE, new PiePlotObject());
						break;

					case BAR:
						plotObjects.put(ChartType.BAR, new BarPlotObject());
						break;

					case LINE:
						plotObjects.put(ChartType.LINE, new LineAreaPlotObject());
						break;

					case AREA:
						plotObjects.put(ChartType.AREA, new LineAreaPlotObject());
						break;
					case AREA_RANGE:
						plotObjects.put(ChartType.AREA_RANGE, new AreaRangePlotObject());
						break;

					case SCATTER:
						plotObjects.put(ChartType.SCATTER, new ScatterPlotObject());
						break;
					case BUBBLE:
						plotObjects.put(ChartType.BUBBLE, new BubblePlotObject());
						break;

					case FUNNEL:
						plotObjects.put(ChartType.FUNNEL, new FunnelPlotObject());
						break;

					case HEAT_MAP:
						plotObjects.put(ChartType.HEAT_MAP, new HeatMapPlotObject());
						break;
					case DIAL:
						plotObjects.put(ChartType.DIAL, new DialPlotObject());
						break;
					case RADAR:
						plotObjects.put(ChartType.RADAR, new RadarPlotObject());
						break;
					case PACKED_BUBBLE:
						plotObjects.put(ChartType.PACKED_BUBBLE, new PackedBubblePlotObject());
						break;
					case WORD_CLOUD:
						plotObjects.put(ChartType.WORD_CLOUD, new WordCloudPlotObject());
						break;
					case BUBBLE_PIE:
						plotObjects.put(ChartType.BUBBLE_PIE, new BubblePiePlotObject());
						break;
					case GEO_HEATMAP:
						plotObjects.put(ChartType.GEO_HEATMAP, new GeoMapPlotObject());
						break;
					case SUNBURST:
						plotObjects.put(ChartType.SUNBURST, new SunBurstPlotObject());
						break;
					case WATERFALL:
						plotObjects.put(ChartType.WATERFALL, new WaterFallPlotObject());
						break;
					case BOXPLOT:
						plotObjects.put(ChartType.BOXPLOT, new BoxPlotObject());
						break;
					case BAR_RANGE:
						plotObjects.put(ChartType.BAR_RANGE, new BarRangePlotObject());
						break;
					case MARIMEKKO:
						plotObjects.put(ChartType.MARIMEKKO, new MariMekkoPlotObject());
						break;
					case SANKEY:
						plotObjects.put(ChartType.SANKEY, new SankeyPlotObject());
						break;
				}
			}
		}
	}

	private void initiatePlotOptions() {

		plotOptions.clear();

		for (DataSet dataSet : mData.getDataSets()) {

			// One options object per chart type, created for the first data set of that type only.
			if (!plotOptions.containsKey(dataSet.chartType)) {
				switch (dataSet.chartType) {


					case PIE:
						plotOptions.put(ChartType.PIE, new PiePlotOptions());
						// mHighlighter is overwritten for every new type met. The last new chart
						// type in data set order decides the final highlighter.
						mHighlighter = new PieHighlighter(this);
						break;

					case BAR:

						List<DataSet> barDataSets = mData.getDataSetByType(ChartType.BAR);
						BarPlotOptions barPlotOptions = new BarPlotOptions();
						int totalStackValues = 0;
						for (int[] barGroup : mData.getBarGroup()) {
							totalStackValues += barGroup.length;
						}
						// Each stack group occupies one bar slot, so its members are counted as
						// one. For example, 5 bar data sets with groups {0,1} and {2,3} give 5 - 4
						// + 2 = 3 slots. This case runs only when a BAR data set exists, so the
						// size is at least 1.
						int noOfDataSetsInGroup = barDataSets.size() - totalStackValues + mData.getBarGroup().length;

						// The width, space and group fractions (0.7, 0.2, 0.1) sum to 1.0 across
						// all slots. With 3 slots that is about 0.233, 0.067 and 0.033 per slot,
						// so one x unit is filled exactly.
						barPlotOptions.fBarWidth = 0.7f / noOfDataSetsInGroup;
						barPlotOptions.fBarSpace = 0.2f / noOfDataSetsInGroup;
						barPlotOptions.fGroupSpace = 0.1f / noOfDataSetsInGroup;

						plotOptions.put(ChartType.BAR, barPlotOptions);
						BarHighlighter barHighlighter = new BarHighlighter(this, ChartType.BAR);
						mHighlighter = barHighlighter;

						// BAR is the only type whose highlighter is added with true; every other
						// type passes false.
						comboHighlighter.add(barHighlighter, true);
						break;

					case LINE:
						plotOptions.put(ChartType.LINE, new LinePlotOption());
						// LINE, AREA, SCATTER, BUBBLE and HEAT_MAP all share this one
						// chartHighlighter instance. It is added to comboHighlighter once for each
						// of these types present.
						mHighlighter = chartHighlighter;
						comboHighlighter.add(chartHighlighter, false);
						break;
					case AREA:
						plotOptions.put(ChartType.AREA, new AreaPlotOption());
						mHighlighter = chartHighlighter;
						comboHighlighter.add(chartHighlighter, false);
						break;
					case AREA_RANGE:
						plotOptions.put(ChartType.AREA_RANGE, new AreaRangePlotOption());
						AreaRangeHighlighter areaRangeHighlighter = new AreaRangeHighlighter(this);
						mHighlighter = areaRangeHighlighter;
						comboHighlighter.add(areaRangeHighlighter, false);
						break;
					case SCATTER:
						plotOptions.put(ChartType.SCATTER, new ScatterPlotOption());
						mHighlighter = chartHighlighter;
						comboHighlighter.add(chartHighlighter, false);
						break;

					case BUBBLE:
						plotOptions.put(ChartType.BUBBLE, new BubblePlotOptions());
						mHighlighter = chartHighlighter;
						comboHighlighter.add(chartHighlighter, false);
						break;

					case FUNNEL:
						plotOptions.put(ChartType.FUNNEL, new FunnelPlotOption());
						mHighlighter = new FunnelHighlighter(this);
						break;

					case HEAT_MAP:
						plotOptions.put(ChartType.HEAT_MAP, new HeatMapPlotOption());
						mHighlighter = chartHighlighter;
						comboHighlighter.add(chartHighlighter, false);
						break;
					case DIAL:
						plotOptions.put(ChartType.DIAL, new DialPlotOption());
						mHighlighter = new DialHighlighter(this);
						break;
					case RADAR:
						plotOptions.put(ChartType.RADAR, new RadarPlotOptions());
						mHighlighter = new RadarHighlighter(this);
						break;
					case PACKED_BUBBLE:
						plotOptions.put(ChartType.PACKED_BUBBLE, new PackedBubblePlotOption());
						mHighlighter = new PackedBubbleHighlighter(this);
						break;
					case WORD_CLOUD:
						plotOptions.put(ChartType.WORD_CLOUD, new WordCloudPlotOption());
						mHighlighter = new WordCloudHighlighter(this);
						break;
					case BUBBLE_PIE:
						plotOptions.put(ChartType.BUBBLE_PIE, new BubblePiePlotOption());
						mHighlighter = new BubblePieHighlighter(this);
						break;
					case GEO_HEATMAP:
						plotOptions.put(ChartType.GEO_HEATMAP, new GeoMapPlotOptions());
						mHighlighter = new GeoMapHighlighter(this);
						break;
					case SUNBURST:
						plotOptions.put(ChartType.SUNBURST, new SunBurstPlotOption());
						mHighlighter = new SunBurstHighlighter(this);
						break;
					case WATERFALL:
						plotOptions.put(ChartType.WATERFALL, new WaterFallPlotOptions());
						BarHighlighter waterFallHighlighter = new BarHighlighter(this, ChartType.WATERFALL);
						mHighlighter = waterFallHighlighter;
						comboHighlighter.add(waterFallHighlighter, false);
						break;
					case BOXPLOT:
						plotOptions.put(ChartType.BOXPLOT, new BoxPlotOptions());
						BarHighlighter boxPlotHighlighter = new BarHighlighter(this, ChartType.BOXPLOT);
						mHighlighter = boxPlotHighlighter;
						comboHighlighter.add(boxPlotHighlighter, false);
						break;
					case BAR_RANGE:
						plotOptions.put(ChartType.BAR_RANGE, new BarRangePlotOption());
						BarHighlighter barRangeHighlighter = new BarHighlighter(this, ChartType.BAR_RANGE);
						mHighlighter = barRangeHighlighter;
						comboHighlighter.add(barRangeHighlighter, false);
						break;
					case MARIMEKKO:
						plotOptions.put(ChartType.MARIMEKKO, new MariMekkoPlotOption());
						mHighlighter = new MariMekkoHighlighter(this);
						break;
					case SANKEY:
						plotOptions.put(ChartType.SANKEY, new SankeyPlotOption());
						mHighlighter = new SankeyHighlighter(this);
						break;
				}
			}
		}
	}

	private void initiatePreProcessors() {
		// Cleared first so that repeated initialisation does not stack duplicate adjusters.
		plotScaleAdjusterManager.getListOfViewPortProcessor().clear();
		// hasBar is true only for plain BAR, not for WATERFALL, BOXPLOT or BAR_RANGE.
		boolean hasBar = plotObjects.containsKey(ChartType.BAR);

		// This iterates plotObjects, so initiatePlotObjects must have run first for the current
		// data. Types with no case here, such as DIAL or RADAR, get only the trailing pixel
		// padding adjuster.
		for(ChartType chartType : plotObjects.keySet()) {

			switch (chartType) {
				case PIE:
					plotScaleAdjusterManager.add(new PiePlotScaleAdjuster());
					break;
				case BAR:
				case WATERFALL:
				case BOXPLOT:
				case BAR_RANGE:
					plotScaleAdjusterManager.add(new BarPlotScaleAdjuster(chartType));
					break;
				case LINE:
					plotScaleAdjusterManager.add(new LinePlotScaleAdjuster(ChartType.LINE, hasBar));
					break;
				case AREA:
					plotScaleAdjusterManager.add(new LinePlotScaleAdjuster(ChartType.AREA, hasBar));
					break;
				case AREA_RANGE:
					plotScaleAdjusterManager.add(new LinePlotScaleAdjuster(ChartType.AREA_RANGE, hasBar));
					break;
				case SCATTER:
					plotScaleAdjusterManager.add(new ScatterPlotScaleAdjuster(hasBar));
					break;
				case BUBBLE:
				case BUBBLE_PIE:
					plotScaleAdjusterManager.add(new BubblePlotScaleAdjuster(chartType, hasBar));
					break;
				case FUNNEL:
					plotScaleAdjusterManager.add(new FunnelPlotScaleAdjuster());
					break;
				case HEAT_MAP:
					plotScaleAdjusterManager.add(new HeatMapPlotScaleAdjuster());
					break;
			}
		}
		// Added unconditionally and after every type-specific adjuster, so it is always the last
		// processor in the list.
		plotScaleAdjusterManager.add(new PxPaddingScaleAdjuster());
	}

	/**
	 * True when any of these layout-driven chart types is present.
	 */
	private boolean isPlotTransformerChart() {
		return  getPlotObjects().containsKey(ChartType.PACKED_BUBBLE) ||
				getPlotObjects().containsKey(ChartType.WORD_CLOUD) ||
				getPlotObjects().containsKey(ChartType.GEO_HEATMAP) ||
				getPlotObjects().containsKey(ChartType.SANKEY) ||
				getPlotObjects().containsKey(ChartType.SUNBURST);
	}

	private boolean isTouchPointInsidePlot(float x, float y) {
		// Rectangular hit test for XY and funnel charts, radial for the others
		boolean isInsidePlot = true;
		// XY charts and funnels use a plain rectangle containment test against the content bounds.
		if(isXYChart() || plotObjects.containsKey(ChartType.FUNNEL)) {
			RectF plotBounds = getContentRect();
			isInsidePlot =plotBounds.contains(x, y);
		} else {
			float distFromCenter = PieHelper.distanceToCenter(this, x, y);
			RectF contentRect = getViewPortHandler().getContentRect();
			// The radial charts use the inscribed circle of the content rect. A 400x300 rect gives
			// a radius of 150. A point exactly on the radius still counts as inside.
			isInsidePlot = distFromCenter > Math.min(contentRect.width() / 2f, contentRect.height() / 2f) ? false : true;
		}
		return isInsidePlot;
	}

	private void prepareGroupXYValuesForBarFamily(ChartType chartType) {
		// The option stored for chartType must be a BarPlotOptions; a missing entry fails on the
		// isStack access.
		BarPlotOptions barPlotOptions = (BarPlotOptions) plotOptions.get(chartType);
		// Grouping is prepared before the XY values, which are computed using the bar width and
		// spacing.
		getData().prepareCurrentBarGrouping(chartType, barPlotOptions.isStack);
		getData().prepareGroupXYValues(chartType, barPlotOptions.fBarWidth, barPlotOptions.fBarSpace, barPlotOptions.fGroupSpace);
	}

	private void resetYAxisScrollOffsetForDependency(YAxis.AxisDependency dependency) {
		AxisViewPortSize axisRenderData = yAxisSidePorts.get(dependency);
		// A dependency with no side port entry is left untouched.
		if (axisRenderData == null) {
			return;
		}
		float previousScrollOffset = axisRenderData.getScrollOffset();
		// The snap override is cleared even when the offset is already zero.
		axisRenderData.setSnapMaxScrollOverride(Float.NaN);
		// Axis objects are re-synced only when the offset actually changes, with the old and new
		// offsets passed in.
		if (previousScrollOffset != 0f) {
			axisRenderData.setScrollOffset(0f);
			syncYAxisAxisObjectsForDependency(dependency, previousScrollOffset, 0f);
		}
	}

	private void resetYAxisScrollOffsets() {
		resetYAxisScrollOffsetForDependency(YAxis.AxisDependency.LEFT);
		resetYAxisScrollOffsetForDependency(YAxis.AxisDependency.RIGHT);
	}

	private void scrollByVelocity(MotionEvent evt, ScrollEventRecognizer scrollRecognizer) {
		velocityX = scrollRecognizer.velocityX;
		velocityY = scrollRecognizer.velocityY;
		// Start and current points both begin at the release position, so the first deceleration
		// frame starts with no offset.
		touchStartX = cPointX = evt.getX();
		touchStartY = cPointY = evt.getY();

		// The time comes from the animation clock, so later frames can measure elapsed time
		// against the same clock.
		decelerationLastTime = AnimationUtils.currentAnimationTimeMillis();
		// Requests the next animation frame, which drives the fling.
		Utils.postInvalidateOnAnimation(this);
	}

	private void setupScreenPxMapping() {
		// This mapping is needed only when some labels may be hidden; SHOW_ALL skips it entirely.
		if (dataLabelRenderingMode != SingleChart.DataLabelRenderingMode.SHOW_ALL) {
			// The pixel array is sized from currentWidth and currentHeight only on the first call.
			// Later calls reuse it.
			if (!isScreenPxMapperInitialized) {
				ScreenPxMapper.initializePxArray(this, currentWidth, currentHeight);
				isScreenPxMapperInitialized = true;
			}
			// Translation, scale and rotation are refreshed on every call so that label collision
			// checks follow the current zoom and pan.
			ScreenPxMapper.updateTranslationValue(isRotated(), mViewPortHandler.getTransX(), mViewPortHandler.getTransY());
			ScreenPxMapper.updateScaleValue(isRotated(), mViewPortHandler.getScaleX(), mViewPortHandler.getScaleY());
			ScreenPxMapper.isRotated = isRotated();
			ScreenPxMapper.resetVisibleLabelMapping();
		}
	}
}
