package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.plot.charts.ZChart;

import java.util.ArrayList;
import java.util.List;

/**
 * The PlotScaleAdjusterManager class is responsible for orchestrating scaling adjustments across different plot-related processors.
 * It manages the scaling of the viewport and the X and Y axis paddings based on various factors such as bar charts and pixel padding.
 */
public class PlotScaleAdjusterManager {

    private ZChart chart; // The chart being processed.

    private final ArrayList<IPlotScaleAdjuster> listOfViewPortProcessor; // List of view port processors.

    private BarPlotScaleAdjuster barPlotScaleAdjuster = null; // The bar plot scale adjuster.

    private boolean isBarScaleResetted = false; // Flag to track if the bar scale has been reset.

    public boolean isBarPresent = false; // Flag indicating if a bar is present in the chart.

    /**
     * Constructor to initialize the PlotScaleAdjusterManager with a given chart.
     *
     * @param chart the chart to be processed
     */
    public PlotScaleAdjusterManager(ZChart chart) {
        this.chart = chart;
        listOfViewPortProcessor = new ArrayList<>(); // Initialize the list of view port processors.
    }

    /**
     * Adds a new plot scale adjuster to the manager. If the adjuster is a BarPlotScaleAdjuster, it is stored separately.
     *
     * @param plotScaleAdjuster the adjuster to be added
     */
    public void add(IPlotScaleAdjuster plotScaleAdjuster) {
        // Only one bar adjuster is kept and a later one replaces it. It stays out of the list so
        // the loops can handle it separately.
        if (plotScaleAdjuster instanceof BarPlotScaleAdjuster) {
            this.barPlotScaleAdjuster = (BarPlotScaleAdjuster) plotScaleAdjuster;
        } else {
            listOfViewPortProcessor.add(plotScaleAdjuster); // Add to the list of viewport processors if it's not a bar adjuster.
        }
    }

    /**
     * Returns the current chart.
     *
     * @return the chart
     */
    public ZChart getChart() {
        return chart;
    }

    /**
     * Returns the list of view port processors.
     *
     * @return list of view port processors
     */
    public ArrayList<IPlotScaleAdjuster> getListOfViewPortProcessor() {
        return listOfViewPortProcessor;
    }

    /**
     * Calculates the overall scale factor for the X-axis, considering both the view port scale and the scale from bar adjusters.
     *
     * @return the maximum scale factor for the X-axis
     */
    public float getScaleX() {
        // The bar adjuster's scale replaces the viewport scale instead of competing with it;
        // processors can only raise the result.
        float scale = chart.getViewPortHandler().getScaleX();

        if (barPlotScaleAdjuster != null) {
            scale = barPlotScaleAdjuster.getScaleX();
        }

        // Iterate through processors to find the maximum scale X.
        for (IPlotScaleAdjuster processor : listOfViewPortProcessor) {
            scale = Math.max(scale, processor.getScaleX());
        }
        return scale;
    }

    /**
     * Calculates the overall scale factor for the Y-axis, considering scales from both view port adjusters and bar adjusters.
     *
     * @return the maximum scale factor for the Y-axis
     */
    public float getScaleY() {
        // Starts at 1, so the result is never below 1.
        float scale = 1f;

        // Iterate through processors to find the maximum scale Y.
        for (IPlotScaleAdjuster processor : listOfViewPortProcessor) {
            scale = Math.max(scale, processor.getScaleY());
        }
        if (barPlotScaleAdjuster != null)
            scale = Math.max(scale, barPlotScaleAdjuster.getScaleY());

        return scale;
    }

    /**
     * Calculates the maximum X-axis padding value from all the processors.
     *
     * @return the maximum X-axis padding value
     */
    public double getXMaxPadVal() {
        // Starts just below zero; with no adjusters this tiny negative value is returned.
        double valX = -Float.MIN_VALUE;

        // Iterate through processors to find the maximum X-axis padding.
        for (IPlotScaleAdjuster processor : listOfViewPortProcessor) {
            valX = Math.max(valX, processor.getxMaxPadVal());
        }

        if (barPlotScaleAdjuster != null)
            valX = Math.max(valX, barPlotScaleAdjuster.getxMaxPadVal());

        return valX;
    }

    /**
     * Calculates the minimum X-axis padding value from all the processors.
     *
     * @return the minimum X-axis padding value
     */
    public double getXMinPadVal() {
        // Math.max keeps the largest min padding, so every adjuster's need is covered. With no
        // adjusters this returns -Float.MAX_VALUE.
        double valX = -Float.MAX_VALUE;

        // Iterate through processors to find the minimum X-axis padding.
        for (IPlotScaleAdjuster processor : listOfViewPortProcessor) {
            valX = Math.max(valX, processor.getxMinPadVal());
        }

        if (barPlotScaleAdjuster != null)
            valX = Math.max(valX, barPlotScaleAdjuster.getxMinPadVal());

        return valX;
    }

    /**
     * Retrieves the maximum X-axis padding value based on the pixel padding scale.
     *
     * @return the maximum X-axis padding value in pixels
     */
    public double getXPxMaxPaddingValue() {
        // Only the first PxPaddingScaleAdjuster counts; 0 when none is registered.
        for (IPlotScaleAdjuster processor : listOfViewPortProcessor) {
            if (processor instanceof PxPaddingScaleAdjuster) {
                return processor.getxMaxPadVal();
            }
        }
        return 0f;
    }

    /**
     * Retrieves the minimum X-axis padding value based on the pixel padding scale.
     *
     * @return the minimum X-axis padding value in pixels
     */
    public double getXPxMinPaddingValue() {
        for (IPlotScaleAdjuster processor : listOfViewPortProcessor) {
            if (processor instanceof PxPaddingScaleAdjuster) {
                return processor.getxMinPadVal();
            }
        }
        return 0f;
    }

    /**
     * Calculates the maximum Y-axis padding value for a specific Y-axis index.
     *
     * @param yIndex the index of the Y-axis
     * @return the maximum Y-axis padding value
     */
    public double getYMaxPadVal(int yIndex) {
        // Largest value wins; -Float.MAX_VALUE when no adjusters are registered.
        double valY = -Float.MAX_VALUE;

        // Iterate through processors to find the maximum Y-axis padding.
        for (IPlotScaleAdjuster processor : listOfViewPortProcessor) {
            valY = Math.max(valY, processor.getYMaxPadVal(yIndex));
        }

        if (barPlotScaleAdjuster != null)
            valY = Math.max(valY, barPlotScaleAdjuster.getYMaxPadVal(yIndex));

        return valY;
    }

    /**
     * Calculates the minimum Y-axis padding value for a specific Y-axis index.
     *
     * @param yIndex the index of the Y-axis
     * @return the minimum Y-axis padding value
     */
    public double getYMinPadVal(int yIndex) {
        // Like getXMinPadVal, the largest min padding is kept.
        double valY = -Float.MAX_VALUE;

        // Iterate through processors to find the minimum Y-axis padding.
        for (IPlotScaleAdjuster processor : listOfViewPortProcessor) {
            valY = Math.max(valY, processor.getYMinPadVal(yIndex));
        }

        if (barPlotScaleAdjuster != null)
            valY = Math.max(valY, barPlotScaleAdjuster.getYMinPadVal(yIndex));

        return valY;
    }

    /**
     * Retrieves the maximum Y-axis padding value based on the pixel padding scale.
     *
     * @param yIndex the index of the Y-axis
     * @return the maximum Y-axis padding value in pixels
     */
    public double getYPxMaxPaddingValue(int yIndex) {
        for (IPlotScaleAdjuster processor : listOfViewPortProcessor) {
            if (processor instanceof PxPaddingScaleAdjuster) {
                return processor.getYMaxPadVal(yIndex);
            }
        }
        return 0f;
    }

    /**
     * Retrieves the minimum Y-axis padding value based on the pixel padding scale.
     *
     * @param yIndex the index of the Y-axis
     * @return the minimum Y-axis padding value in pixels
     */
    public double getYPxMinPaddingValue(int yIndex) {
        for (IPlotScaleAdjuster processor : listOfViewPortProcessor) {
            if (processor instanceof PxPaddingScaleAdjuster) {
                return processor.getYMinPadVal(yIndex);
            }
        }
        return 0f;
    }

    /**
     * Re-runs the pixel padding scale adjuster to re-prepare padding viewport adjustment properties.
     *
     * @param scaleX the scale factor for the X-axis
     */
    public void reRunPxPaddingScaleAdjuster(float scaleX) {
        for (IPlotScaleAdjuster processor : listOfViewPortProcessor) {
            if (processor instanceof PxPaddingScaleAdjuster) {
                // Prepared at the given scale; only the first PxPaddingScaleAdjuster is rerun.
                processor.prepareViewportAdjustmentProperties(chart, scaleX);
                break;
            }
        }
    }

    public void remove(IPlotScaleAdjuster processor) {
        // Any bar adjuster clears the stored one, even if it is a different instance.
        if (processor instanceof BarPlotScaleAdjuster) {
            this.barPlotScaleAdjuster = null;
        } else {
            listOfViewPortProcessor.remove(processor);
        }
    }

    public void setChart(ZChart chart) {
        this.chart = chart;
    }

    /**
     * Runs the bar adjuster first at scale 1, passes its X scale to the other adjusters, and lets
     * the bar adjuster recompute its width restriction when they need more min padding than it
     * gives. isResetDisabled only gates the one-time zoom reset below.
     */
    public void startPreProcessing(boolean isResetDisabled) {
        float scaleX = chart.getViewPortHandler().getScaleX();

        List<DataSet> barDataSets = ChartData.getDataSetByType(chart.getData().getDataSets(), ZChart.ChartType.BAR);

        // When bar data sets exist but all are hidden, zoom is reset to 1 once; isBarScaleResetted
        // stops later calls from resetting again until a bar set is visible.
        if (!isBarScaleResetted && isResetDisabled && !barDataSets.isEmpty() && ChartData.getVisibleDataSetByType(barDataSets, ZChart.ChartType.BAR).isEmpty()) {
            this.chart.getViewPortHandler().getXTouchMatrix().setScale(1.0f, 1.0f);
            this.chart.getViewPortHandler().getYTouchMatrix().setScale(1.0f, 1.0f);
            this.chart.getViewPortHandler().setMinimumScaleX(1.0f);
            this.chart.getViewPortHandler().setMinimumScaleY(1.0f);
            isBarScaleResetted = true;
        } else if (isBarScaleResetted && isResetDisabled && !barDataSets.isEmpty() && !ChartData.getVisibleDataSetByType(barDataSets, ZChart.ChartType.BAR).isEmpty()) {
            // A bar set is visible again, so the next time all bars are hidden the reset can run
            // again.
            isBarScaleResetted = false;
        }

        // Setup X-axis pad values; the bar's min pad value defaults to 0
        Double xMinPadVal = -999d;
        // -999 is a floor for Math.max; with no bar adjuster and no processors both stay -999.
        // barXMinPadVal stays 0 without a bar adjuster, but the check below also requires one.
        Double xMaxPadVal = -999d;
        Double barXMinPadVal = 0.0d;
        if (barPlotScaleAdjuster != null) {
            barPlotScaleAdjuster.resetValues(); // Reset values for bar scale adjuster.
            // The bar adjuster is prepared at scale 1, and its resulting scale replaces the
            // viewport scale for the processors below.
            barPlotScaleAdjuster.prepareViewportAdjustmentProperties(chart, 1f);

            scaleX = barPlotScaleAdjuster.getScaleX();
            barXMinPadVal = barPlotScaleAdjuster.getxMinPadVal();
            xMinPadVal = Math.max(xMinPadVal, barPlotScaleAdjuster.getxMinPadVal());
            xMaxPadVal = Math.max(xMaxPadVal, barPlotScaleAdjuster.getxMaxPadVal());
        }

        // Iterate through each processor to find the maximum X-axis padding.
        for (IPlotScaleAdjuster processor : listOfViewPortProcessor) {
            processor.resetValues();
            // Values from the previous run are cleared before preparing at the bar's scale.
            processor.prepareViewportAdjustmentProperties(chart, scaleX);

            // Update the maximum padding values for the X axis.
            xMinPadVal = Math.max(xMinPadVal, processor.getxMinPadVal());
            xMaxPadVal = Math.max(xMaxPadVal, processor.getxMaxPadVal());
        }

        // Another processor needs more min padding than the bar gives. The bar adjuster recomputes
        // its scale for these pads, the processors rerun at that scale, and the bar is restricted
        // again with the final pads.
        if (barXMinPadVal < xMinPadVal && barPlotScaleAdjuster != null) {
            barPlotScaleAdjuster.findWidthRestrictionScaleForPadVal(chart, xMinPadVal, xMaxPadVal);

            scaleX = barPlotScaleAdjuster.getScaleX();
            // Restarting at 0 keeps negative pads out of the second restriction call.
            xMinPadVal = 0.0;
            xMaxPadVal = 0.0;
            for (IPlotScaleAdjuster processor : listOfViewPortProcessor) {
                processor.resetValues();
                processor.prepareViewportAdjustmentProperties(chart, scaleX);

                // Update the maximum padding values for the X axis.
                xMinPadVal = Math.max(xMinPadVal, processor.getxMinPadVal());
                xMaxPadVal = Math.max(xMaxPadVal, processor.getxMaxPadVal());
            }

            barPlotScaleAdjuster.findWidthRestrictionScaleForPadVal(chart, xMinPadVal, xMaxPadVal);
        }
    }

    /**
     * Looks for the bar adjuster in the list rather than the field. Processors are prepared at
     * scale 1 when one is found, otherwise at the viewport scale; then the bar restricts width for
     * their pads and they rerun at the bar's scale.
     */
    public void startPreProcessing1() {
        float scaleX = chart.getViewPortHandler().getScaleX();

        List<DataSet> barDataSets = ChartData.getDataSetByType(chart.getData().getDataSets(), ZChart.ChartType.BAR);

        // Unlike startPreProcessing, this reset runs on every call while all bar sets are hidden.
        if (barDataSets.size() > 0 && ChartData.getVisibleDataSetByType(chart.getData().getDataSets(), ZChart.ChartType.BAR).size() == 0) {
            this.chart.getViewPortHandler().getXTouchMatrix().setScale(1.0f, 1.0f);
            this.chart.getViewPortHandler().getYTouchMatrix().setScale(1.0f, 1.0f);
            this.chart.getViewPortHandler().setMinimumScaleX(1.0f);
            this.chart.getViewPortHandler().setMinimumScaleY(1.0f);
        }

        boolean isBarPresent = false;
        // These locals shadow the fields; only listOfViewPortProcessor is searched.
        BarPlotScaleAdjuster barPlotScaleAdjuster = null;

        //Check for whether bar is present in the chart ?
        for (IPlotScaleAdjuster processor : listOfViewPortProcessor) {
            if (processor instanceof BarPlotScaleAdjuster) {
                isBarPresent = true;
                barPlotScaleAdjuster = (BarPlotScaleAdjuster) processor;
            }
        }

        // Setup X-axis pad values
        Double xMinPadVal = -Double.MAX_VALUE;
        Double xMaxPadVal = -Double.MAX_VALUE;

        // Iterate through each processor to find the maximum X-axis padding.
        for (IPlotScaleAdjuster processor : listOfViewPortProcessor) {
            if (!(processor instanceof BarPlotScaleAdjuster)) {
                processor.resetValues();
                processor.prepareViewportAdjustmentProperties(chart, isBarPresent ? 1.0f : scaleX);

                // Update the maximum padding values for the X axis.
                xMinPadVal = Math.max(xMinPadVal, processor.getxMinPadVal());
                xMaxPadVal = Math.max(xMaxPadVal, processor.getxMaxPadVal());
            }
        }

        if (barPlotScaleAdjuster != null) {
            // Fall back to 0 when no processor supplied a padding value
            barPlotScaleAdjuster.findWidthRestrictionScaleForPadVal(chart, xMinPadVal == -Double.MAX_VALUE ? 0.0 : xMinPadVal, xMaxPadVal == -Double.MAX_VALUE ? 0.0 : xMaxPadVal);

            scaleX = barPlotScaleAdjuster.getScaleX();
            xMinPadVal = barPlotScaleAdjuster.getxMinPadVal();
            // The second pass starts at 0, so only nonnegative pads reach the final restriction.
            xMinPadVal = 0.0;
            xMaxPadVal = 0.0;

            for (IPlotScaleAdjuster processor : listOfViewPortProcessor) {
                if (!(processor instanceof BarPlotScaleAdjuster)) {
                    processor.resetValues();
                    processor.prepareViewportAdjustmentProperties(chart, scaleX);

                    // Update the maximum padding values for the X axis.
                    xMinPadVal = Math.max(xMinPadVal, processor.getxMinPadVal());
                    xMaxPadVal = Math.max(xMaxPadVal, processor.getxMaxPadVal());
                }
            }

            barPlotScaleAdjuster.findWidthRestrictionScaleForPadVal(chart, xMinPadVal, xMaxPadVal);
        }
    }
}
