package com.zoho.charts.plot.charts;
import android.graphics.RectF;
import android.view.MotionEvent;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Notes;
import com.zoho.charts.plot.ShapeGenerator.AreaRangeShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.BarRangeShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.BarShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.BoxPlotShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.BubblePieShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.BubbleShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.DialShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.FunnelShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.HeatMapShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.HorizontalXAxisGroupGenerator;
import com.zoho.charts.plot.ShapeGenerator.HorizontalYAxisGroupGenerator;
import com.zoho.charts.plot.ShapeGenerator.LineShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.MariMekkoShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.PieShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.PolarAxisGroupGenerator;
import com.zoho.charts.plot.ShapeGenerator.RadarPlotShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.RadiusAxisGroupGenerator;
import com.zoho.charts.plot.ShapeGenerator.ScatterShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.WaterFallShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.XAxisGroupGenerator;
import com.zoho.charts.plot.ShapeGenerator.YAxisGroupGenerator;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.helper.CommonHelper;
import com.zoho.charts.plot.helper.DialHelper;
import com.zoho.charts.plot.plotdata.PolarPlotBase;
import com.zoho.charts.plot.preprocessors.IPlotScaleAdjuster;
import com.zoho.charts.plot.recognizer.PinchEventRecognizer;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.PlotUtils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.AxisObjectGroup;
import com.zoho.charts.shape.noteGenerator.NoteShapeGenerator;
import com.zoho.charts.wrapper.GeoMapDataWrapper;
import com.zoho.charts.wrapper.PackedBubbleDataWrapper;
import com.zoho.charts.wrapper.SankeyDataWrapper;
import com.zoho.charts.wrapper.SunBurstDataWrapper;
import com.zoho.charts.wrapper.WordCloudDataWrapper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


public class ZChart extends SingleChart {
    public AxisObjectGroup axisObjectGroup;
    private WordCloudDataWrapper wordCloudDataWrapper;
    private PackedBubbleDataWrapper packedBubbleDataWrapper;
    private GeoMapDataWrapper geoMapDataWrapper;
    private SunBurstDataWrapper sunBurstDataWrapper;
    private SankeyDataWrapper sankeyDataWrapper;
    private boolean invalidateForWordCloud;
    private IPlotScaleAdjuster customScaleAdjuster;
    private boolean updatePlotShapesOnPlotChanges;
    public boolean showPlot;
    private float previousFixedXScale;
    private float previousFixedYScale;
    private Notes notes;

    public void performZoom(MotionEvent e, PinchEventRecognizer pinchEventRecognizer, MPPointF onePixelPoint, int axis) {
        MPPointF unit = CommonHelper.getTrans(this, onePixelPoint.x, onePixelPoint.y);
        ViewPortHandler viewPortHandler = getViewPortHandler();

        //axis = 0 : Both, 1 : zoomX, 2: zoomY
        //when the chart is rotated, x and y are swapped
        if (isRotated()) {
            if (axis == 1) {
                axis = 2;
            } else {
                axis = 1;
            }
        }
        if (axis == 0) {
            // Despite the name, this flag checks zoom-out room when the pinch shrinks (scale < 1)
            // and zoom-in room otherwise.
            boolean canZoomOutMoreX = pinchEventRecognizer.scale < 1f ? viewPortHandler.canZoomOutMoreX() : viewPortHandler.canZoomInMoreX();
            boolean canZoomOutMoreY = pinchEventRecognizer.scale < 1f ? viewPortHandler.canZoomOutMoreY() : viewPortHandler.canZoomInMoreY();

            float scaleX = isScaleXEnabled() ? pinchEventRecognizer.scale : 1f;
            float scaleY = isScaleYEnabled() ? pinchEventRecognizer.scale : 1f;

            if (canZoomOutMoreX){
                mMatrix.set(getViewPortHandler().getXTouchMatrix());
                mMatrix.postScale(scaleX, 1f, unit.x, unit.y);
                getViewPortHandler().refreshX(mMatrix, this, false);
            }

            if (canZoomOutMoreY) {
                mMatrix.set(getViewPortHandler().getYTouchMatrix());
                // The Y touch matrix is scaled through its horizontal factor, so scaleY goes in as
                // the x scale with a y factor of 1.
                mMatrix.postScale(scaleY, 1f, unit.y, unit.x);
                getViewPortHandler().refreshY(mMatrix, this, false);
            }

        } else if (axis == 1 && isScaleXEnabled()){

            boolean canZoomOutMoreX = pinchEventRecognizer.scale < 1f ? viewPortHandler.canZoomOutMoreX() : viewPortHandler.canZoomInMoreX();

            if (canZoomOutMoreX){
                mMatrix.set(getViewPortHandler().getXTouchMatrix());
                mMatrix.postScale(pinchEventRecognizer.scale, 1f, unit.x, unit.y);
                getViewPortHandler().refreshX(mMatrix, this, false);
            }
        } else if (axis == 2 && isScaleYEnabled()) {
            boolean canZoomOutMoreY = pinchEventRecognizer.scale < 1f ? viewPortHandler.canZoomOutMoreY() : viewPortHandler.canZoomInMoreY();

            if (canZoomOutMoreY) {
                mMatrix.set(getViewPortHandler().getYTouchMatrix());
                mMatrix.postScale(pinchEventRecognizer.scale, 1f, unit.x, unit.y);
                getViewPortHandler().refreshY(mMatrix, this, false);
            }
        }

        // Pads are zeroed before calcMinMaxInAxis so the range is computed unpadded. plotPrepared
        // then sets fresh pads from the scale adjuster.
        mXAxis.setMinPadVal(0);
        mXAxis.setMaxPadVal(0);

        for (AxisBase axisBase : yAxisList) {
            axisBase.setMinPadVal(0);
            axisBase.setMaxPadVal(0);
        }

        calcMinMaxInAxis(false, false);
        calculateOffsets();
        plotPrepared(false);
        // Re-mapping screen pixels only when either scale has moved at least 0.02 since the last
        // mapping avoids redoing it on every pinch step. For example, 1.00 to 1.015 keeps the old
        // mapping, while 1.00 to 1.03 rebuilds it. Both previous scales start at 0, so the first
        // zoom at any scale of 0.02 or more always maps.
        if (Math.abs(previousFixedXScale - getViewPortHandler().getScaleX()) >= 0.02f || Math.abs(previousFixedYScale - getViewPortHandler().getScaleY()) >= 0.02f) {
            previousFixedXScale = getViewPortHandler().getScaleX();
            previousFixedYScale = getViewPortHandler().getScaleY();
            setupScreenPxMapping();
        }
        plotAffected();
        invalidate();

        if (rangeUpdateListener != null) {
            rangeUpdateListener.onXRangeUpdated(getXAxis().getCurrentAxisMin(), getXAxis().getCurrentAxisMax());
        }

        // The point came from the pool and must not be used after this.
        MPPointF.recycleInstance(unit);

    }

    public void plotAffected() {
        prepareShapes(false);
    }

    /**
     * Called when the scale/translate of the viewport is changed.
     * @param adjustScale Adjust scale when true.
     */
    public void plotPrepared(boolean adjustScale) {
        // The built-in adjuster runs only when there is no radar, dial or pie plot and no custom
        // adjuster. A custom adjuster is used whenever it is set, even for those polar types. For
        // radar, dial or pie without one, nothing here runs.
        if (!plotObjects.containsKey(ChartType.RADAR) && !plotObjects.containsKey(ChartType.DIAL) && !plotObjects.containsKey(ChartType.PIE) && customScaleAdjuster == null) {
            plotScaleAdjusterManager.startPreProcessing(adjustScale);
            // Pads are applied to the axes before calcMinMaxInAxis below, so the computed ranges
            // include them.
            if (mXAxis != null) {
                mXAxis.setMinPadVal(plotScaleAdjusterManager.getXMinPadVal());
                mXAxis.setMaxPadVal(plotScaleAdjusterManager.getXMaxPadVal());
            }
            if (yAxisList != null) {
                for (AxisBase axisBase : yAxisList) {
                    axisBase.setMinPadVal(plotScaleAdjusterManager.getYMinPadVal(axisBase.getAxisIndex()));
                    axisBase.setMaxPadVal(plotScaleAdjusterManager.getYMaxPadVal(axisBase.getAxisIndex()));
                }
            }

            if (adjustScale) {
                // The translation is read before setScale, which replaces the whole matrix. It is
                // then added back so the visible position is kept.
                float trans = mViewPortHandler.getTransX();
                float scaleX = plotScaleAdjusterManager.getScaleX();
                // The adjusted scales become the minimum zoom, so the user cannot zoom out past
                // the adjusted view.
                getViewPortHandler().setMinimumScaleY(plotScaleAdjusterManager.getScaleY());
                getViewPortHandler().setMinimumScaleX(scaleX);
                getViewPortHandler().getXTouchMatrix().setScale(scaleX, 1f);
                getViewPortHandler().getXTouchMatrix().postTranslate(trans, 0);
                getViewPortHandler().refreshX(getViewPortHandler().getXTouchMatrix(), this, false);
            }
            dataCalculation();
            calcMinMaxInAxis(false, false);
            axisPaddingCorrection();
            prepareValuePxMatrix();
            prepareOffsetMatrix();
            calculateOffsets();
        } else {
            if (customScaleAdjuster != null) {
                float scaleX = getViewPortHandler().getScaleX();
                customScaleAdjuster.prepareViewportAdjustmentProperties(this, scaleX);

                if (mXAxis != null) {
                    mXAxis.setMinPadVal(customScaleAdjuster.getxMinPadVal());
                    mXAxis.setMaxPadVal(customScaleAdjuster.getxMaxPadVal());
                }
                if (yAxisList != null) {
                    for (AxisBase axisBase : yAxisList) {
                        axisBase.setMinPadVal(customScaleAdjuster.getYMinPadVal(axisBase.getAxisIndex()));
                        axisBase.setMaxPadVal(customScaleAdjuster.getYMaxPadVal(axisBase.getAxisIndex()));
                    }
                }

                if (adjustScale) {
                    // Same order as the built-in path: save the translation, reset the scale, then
                    // translate back.
                    float trans = mViewPortHandler.getTransX();
                    float adjustedScaleX = customScaleAdjuster.getScaleX();
                    getViewPortHandler().getXTouchMatrix().setScale(adjustedScaleX, 1f);
                    getViewPortHandler().getXTouchMatrix().postTranslate(trans, 0);
                    getViewPortHandler().refreshX(getViewPortHandler().getXTouchMatrix(), this, false);
                }
                dataCalculation();
                calcMinMaxInAxis(false, false);
                axisPaddingCorrection();
                prepareValuePxMatrix();
                prepareOffsetMatrix();
                calculateOffsets();
            }
        }
    }

    /**
     * Method for creating stacked values and Storing in unstacked position.
     */
    public void prepareFinalYValuesForChartData() {
        // Disabled y axes get no entry at all, so lookups by their index find nothing.
        finalYDataValues.clear();
        for (AxisBase yAxis : getYAxisList()) {
            tempSetsForType.clear();
            if (yAxis.isEnabled()) {
                Iterator iterator = this.getData().getDataSets().iterator();
                while (iterator.hasNext()) {
                    DataSet dataSet = (DataSet) iterator.next();
                    // Empty sets are skipped. Line-family sets are kept even when hidden, while
                    // other types must be visible.
                    if (dataSet.getAxisIndex() == yAxis.getAxisIndex() && !dataSet.isEmpty() && (PlotUtils.isLineFamily(dataSet.chartType) || dataSet.isVisible())) {
                        if (!tempSetsForType.containsKey(dataSet.chartType)) {
                            tempSetsForType.put(dataSet.chartType, new ArrayList<>());
                        }
                        tempSetsForType.get(dataSet.chartType).add(dataSet);
                    }
                }

                int axisIndex = yAxis.getAxisIndex();
                finalYDataValues.put(axisIndex, new HashMap<>());

                HashMap chartValues = new HashMap<>();

                for (ChartType chartType : tempSetsForType.keySet()) {
                    boolean isChartYStacked = isStack(chartType);
                    if (chartType == ChartType.BAR) {
                        // Bar sets are split into stackable groups, and each group is stacked on
                        // its own.
                        for (List<DataSet> stackableSets : getStackableSets(tempSetsForType.get(chartType))) {
                            // Percent stacking applies only when the type is stacked. putAll lets
                            // a later chart type overwrite equal keys from an earlier one.
                            chartValues.putAll(PlotUtils.getFinalYValuesForSets(this, stackableSets, isChartYStacked, isChartYStacked && isPercentStack(chartType)));
                        }
                    } else {
                        chartValues.putAll(PlotUtils.getFinalYValuesForSets(this, tempSetsForType.get(chartType), isChartYStacked, isChartYStacked && isPercentStack(chartType)));
                    }

                }
                finalYDataValues.get(axisIndex).putAll(chartValues);
            }
        }
    }

    /**
     * Prepares the matrix offsets of the axis transformers, using the inner radius
     * for dial and radar charts.
     */
    public void prepareOffsetMatrix() {
        // Unrotated, Y transformers are offset by the content top and X by the left offset.
        // Rotation swaps the two.
        float mLeftOffset;
        if (!isRotated()) {
            mLeftOffset = mViewPortHandler.contentTop();
        } else {
            mLeftOffset = mViewPortHandler.offsetLeft();
        }

        float mRightOffset;
        if (!isRotated()) {
            mRightOffset = mViewPortHandler.offsetLeft();
        } else {
            mRightOffset = mViewPortHandler.contentTop();
        }
        if (!plotObjects.containsKey(ChartType.DIAL) && !plotObjects.containsKey(ChartType.RADAR)) {
            if (isPlotTransformerChart()) {
                plotTransformerX.prepareMatrixOffset(mRightOffset);
                plotTransformerY.prepareMatrixOffset(mLeftOffset);
            } else {
                for (YAxis axis : yAxisList) {
                    axis.getTransformer().prepareMatrixOffset(mLeftOffset);
                }
                getXTransformer().prepareMatrixOffset(mRightOffset);
            }
        } else {
            RectF bounds = getViewPortHandler().getContentRect();
            // The base radius is half the smaller side of the content, e.g. 300x200 gives 100. A
            // dial replaces it with DialHelper's radius.
            float baseRadius = Math.min(bounds.height() / 2, bounds.width() / 2);
            PolarPlotBase chartOptions;
            if (plotObjects.containsKey(ChartType.DIAL)) {
                chartOptions = (PolarPlotBase) getPlotOptions().get(ChartType.DIAL);
                baseRadius = DialHelper.getRadius(chartOptions, bounds.width(), bounds.height());
            } else {
                chartOptions = (PolarPlotBase) getPlotOptions().get(ChartType.RADAR);
            }

            // Example: base 100 with innerRadiusPercent 0.4 gives an inner offset of 40.
            float innerRadius = baseRadius * chartOptions.innerRadiusPercent;
            for (AxisBase yAxis : yAxisList) {
                // Axes with polar scale types get no offset. Only the radial axis is pushed out by
                // the inner radius.
                if (yAxis.getScaleType() != AxisBase.ScaleType.POLAR_ORDINAL && yAxis.getScaleType() != AxisBase.ScaleType.POLAR_LINEAR) {
                    yAxis.getTransformer().prepareMatrixOffset(innerRadius);
                }
            }
            if (mXAxis.getScaleType() != AxisBase.ScaleType.POLAR_ORDINAL && mXAxis.getScaleType() != AxisBase.ScaleType.POLAR_LINEAR) {
                getXTransformer().prepareMatrixOffset(innerRadius);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void prepareShapes(boolean forceUpdate) {
        // When showPlot is false, no plot shapes are generated, but axes, notes and the callback
        // below still run.
        if (showPlot) {
            if (getData() != null && !isCustomDataEmpty && !getData().isEmpty()) {
                if (updatePlotShapesOnPlotChanges) {
                    for (ChartType chartType : plotObjects.keySet()) {
                        switch (chartType) {
                            case BAR:
                                BarShapeGenerator.generatePlotShapes(this);
                                break;
                            case LINE:
                            case AREA:
                                LineShapeGenerator.generatePlotShapes(this, chartType);
                                break;
                            case AREA_RANGE:
                                AreaRangeShapeGenerator.generatePlotShapes(this);
                                break;
                            case PIE:
                                PieShapeGenerator.generatePlotShapes(this);
                                break;
                            case SCATTER:
                                ScatterShapeGenerator.generatePlotShapes(this);
                                break;
                            case BUBBLE:
                                BubbleShapeGenerator.generatePlotShapes(this);
                                break;
                            case FUNNEL:
                                FunnelShapeGenerator.generatePlotShapes(this);
                                break;
                            case HEAT_MAP:
                                HeatMapShapeGenerator.generatePlotShapes(this);
                                break;
                            case DIAL:
                                DialShapeGenerator.generatePlotShapes(this);
                                break;
                            case RADAR:
                                RadarPlotShapeGenerator.generatePlotShapes(this);
                                break;
                            case WORD_CLOUD:
                                wordCloudDataWrapper.prepareShapes(forceUpdate, invalidateForWordCloud);
                                // The invalidate flag is shared with Sankey. The first of the two
                                // handled resets it, so the other receives false in the same pass.
                                invalidateForWordCloud = false;
                                break;
                            case PACKED_BUBBLE:
                                packedBubbleDataWrapper.prepareShapes(forceUpdate);
                                // Packed bubble, geo heatmap and sunburst return here, so later
                                // chart types, axis groups, notes and the pre-render callback are
                                // all skipped for them.
                                return;
                            case GEO_HEATMAP:
                                geoMapDataWrapper.prepareShapes(forceUpdate);
                                return;
                            case SANKEY:
                                sankeyDataWrapper.prepareShapes(forceUpdate, invalidateForWordCloud);
                                invalidateForWordCloud = false;
                                break;
                            case SUNBURST:
                                sunBurstDataWrapper.prepareShapes(forceUpdate);
                                return;
                            case BUBBLE_PIE:
                                BubblePieShapeGenerator.generatePlotShapes(this);
                                break;
                            case WATERFALL:
                                WaterFallShapeGenerator.generatePlotShapes(this);
                                break;
                            case BOXPLOT:
                                BoxPlotShapeGenerator.generatePlotShapes(this);
                                break;
                            case BAR_RANGE:
                                BarRangeShapeGenerator.generatePlotShapes(this);
                                break;
                            case MARIMEKKO:
                                MariMekkoShapeGenerator.generatePlotShapes(this);
                                break;
                        }
                    }
                } else {
                    // With plot updates turned off, this returns before axes, notes or the
                    // callback are touched, so the previous axis objects stay in place.
                    return;
                }
            } else {
                // Empty data clears the old series and returns without rebuilding axes.
                clearOldSeriesForEmptyData();
                return;
            }
        }

        // Axis values are computed before the group generators below, which build from them.
        for (YAxis axis : yAxisList) {
            if (axis.isEnabled() && axis.isVisible()) { // compute axis values
                axis.computeAxisValues();
            }
        }

        if (mXAxis.isEnabled() && mXAxis.isVisible()) {// compute axis values
            mXAxis.computeAxisValues();
        }

        ArrayList<AxisObject> axesList = new ArrayList<>();

        if (mXAxis.isEnabled() && mXAxis.isVisible()) {
            // Radar draws X as the polar axis, while a dial draws X as the radius axis. The y-axis
            // loop below mirrors this.
            if (plotObjects.containsKey(ChartType.RADAR)) {
                if (mXAxis.isEnabled() && mXAxis.isVisible()) {
                    axesList.add(PolarAxisGroupGenerator.generateAxisGroup(this, mXAxis));
                }
            } else {
                if (plotObjects.containsKey(ChartType.DIAL)) {
                    if (mXAxis.isEnabled() && mXAxis.isVisible()) {
                        // A dial needs at least one y axis, since the first one is read here.
                        axesList.add(RadiusAxisGroupGenerator.generateAxisGroup(this, mXAxis, yAxisList.get(0)));
                    }
                } else {
                    if (isRotated()) {
                        axesList.add(HorizontalXAxisGroupGenerator.generateAxisGroup(this, mXAxis));
                    } else {
                        axesList.add(XAxisGroupGenerator.generateAxisGroup(this, mXAxis));
                    }
                }
            }
        } else {
            // A hidden axis that still needs room for limit lines gets an axis object with only
            // limit-line shapes and a zero bound. It is added only when at least one shape exists.
            if (!mXAxis.isVisible() && mXAxis.isOffsetNeededForLimitLine() && !plotObjects.containsKey(ChartType.DIAL) && !plotObjects.containsKey(ChartType.RADAR)) {
                AxisObject axisObject = new AxisObject();
                if (isRotated()) {
                    axisObject.setLimitLineShapes(HorizontalXAxisGroupGenerator.generateLimitLineShape(this, mXAxis));
                } else {
                    axisObject.setLimitLineShapes(new ArrayList<>(XAxisGroupGenerator.generateLimitLineShape(this, mXAxis)));
                }

                if (axisObject.getLimitLineShapes().size() > 0) {
                    axisObject.setBound(new RectF(0, 0, 0, 0));
                    axesList.add(axisObject);
                }
            }
        }
        for (YAxis axis : yAxisList) {
            if (axis.isEnabled() && axis.isVisible()) {
                if (plotObjects.containsKey(ChartType.DIAL)) {
                    if (axis.isEnabled() && axis.isVisible()) {
                        axesList.add(PolarAxisGroupGenerator.generateAxisGroup(this, axis));
                    }
                } else {
                    if (plotObjects.containsKey(ChartType.RADAR)) {
                        if (axis.isEnabled() && axis.isVisible()) {
                            axesList.add(RadiusAxisGroupGenerator.generateAxisGroup(this, axis, mXAxis));
                        }
                    } else {
                        if (!isRotated()) {
                            axesList.add(YAxisGroupGenerator.generateAxisGroup(this, axis));
                        } else {
                            axesList.add(HorizontalYAxisGroupGenerator.generateAxisGroup(this, axis));
                        }
                    }
                }
            } else {
                // Same as for X: hidden, non-polar axes keep their limit lines through a
                // zero-bound axis object.
                if (!axis.isVisible() && !plotObjects.containsKey(ChartType.DIAL) && !plotObjects.containsKey(ChartType.RADAR) && axis.isOffsetNeededForLimitLine()) {
                    AxisObject axisObject = new AxisObject();
                    if (isRotated()) {
                        axisObject.setLimitLineShapes(new ArrayList<>(HorizontalYAxisGroupGenerator.generateLimitLineShape(this, axis)));
                    } else {
                        axisObject.setLimitLineShapes(YAxisGroupGenerator.generateLimitLineShape(this, axis));
                    }

                    if (axisObject.getLimitLineShapes().size() > 0) {
                        axisObject.setBound(new RectF(0, 0, 0, 0));
                        axesList.add(axisObject);
                    }
                }
            }
        }

        // The group's axes list is replaced on each pass, not merged.
        axisObjectGroup.setAxesList(axesList);

        if (notes != null) {
            // Notes are regenerated only when notes are set, otherwise the old note shapes remain.
            noteShapes = NoteShapeGenerator.generateNotes(this);
        }

        if (preRenderCallBack != null) {
            preRenderCallBack.onShapesPrepared(this, plotObjects);
        }
    }

    /**
     * Values are used as keys in plotObjects and the per-axis data maps.
     */
    public enum ChartType {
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
        SUNBURST
    }
}
