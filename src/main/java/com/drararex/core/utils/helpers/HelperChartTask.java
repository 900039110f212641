/*
 * Captures a chart, a double and two lists so that an add or align animation step for packed
 * bubble, word cloud or sunburst charts can run later through invoke. Selectors 0 to 3 pass items
 * and then props to the packed bubble, marker and word cloud routines. The four-argument
 * constructor fixes selector 4, and the default branch passes props before items to the sunburst
 * routine.
 */
package com.drararex.core.utils.helpers;

import com.drararex.core.viz.ZChart;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class HelperChartTask implements Function0 {
    public final ZChart chart;
    public final double progress;
    /**
     * For selectors 0 to 3 this must be an ArrayList, because invoke casts it. In the default
     * branch it is passed on as a plain List.
     */
    public final List items;
    public final int $$kt_function_type;
    public final List props;

    public HelperChartTask(ZChart zChart, ArrayList list, double d, List list2, int functionType) {
        this.$$kt_function_type = functionType;
        this.chart = zChart;
        this.items = list;
        this.progress = d;
        this.props = list2;
    }

    @Override
    public final Object invoke() {
        switch (this.$$kt_function_type) {
            case 0: {
                ArrayList removedData = (ArrayList) this.items;
                double progress = this.progress;
                List removedLabels = this.props;
                return MarkerShapeHelper.runPackedBubbleAddAnimation(this.chart, removedData, progress, removedLabels);
            }
            case 1: {
                ArrayList removedData2 = (ArrayList) this.items;
                double progress2 = this.progress;
                List removedLabels2 = this.props;
                return PackedBubbleHelper.runAddDatasetsAnimation(this.chart, removedData2, progress2, removedLabels2);
            }
            case 2: {
                ArrayList removedDataSet = (ArrayList) this.items;
                double progress3 = this.progress;
                List removedLabels3 = this.props;
                return PackedBubbleHelper$doPackedBubbleRemoveDatasetsAnimation$1.runAlignAnimation(this.chart, removedDataSet, progress3, removedLabels3);
            }
            case 3: {
                ArrayList data = (ArrayList) this.items;
                double availableArea = this.progress;
                List labels = this.props;
                return WordCloudHelper.addDataSetsAnimations(this.chart, data, availableArea, labels);
            }
            default: {
                double progress4 = this.progress;
                List animatedValues = this.items;
                return SunBurstHelper.runAddSetAnimation(this.chart, this.props, progress4, animatedValues);
            }
        }
    }

    /**
     * Stores its first list in props and its second in items, the reverse of the other
     * constructor. As a result, the default branch of invoke hands the sunburst routine its lists
     * in the same order this constructor received them.
     */
    public HelperChartTask(ZChart zChart, List list, double d, List list2) {
        this.$$kt_function_type = 4;
        this.chart = zChart;
        this.props = list;
        this.progress = d;
        this.items = list2;
    }
}
