/*
 * Defers one of three entry animations behind a zero-argument Kotlin function: a Sankey
 * align-and-add step, a sunburst drill-in step or a sunburst remove step. Each of the three
 * constructors fixes its own selector (0, 1 or 2) and stores the caller's values in shared fields
 * whose runtime types differ by constructor. invoke casts the values back and forwards them to the
 * chosen helper, reordering them to match that helper's parameters.
 */
package com.drararex.core.utils.helpers;

import com.drararex.core.shape.SunBurstPlotObject;
import com.drararex.core.viz.ZChart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class HelperDataTask implements Function0 {
    public final ZChart chart;
    public final double progress;
    /**
     * Holds a LinkedHashSet for selector 0, a SunBurstPlotObject for 1 and a List for 2.
     */
    public final Object state;
    public final List items;
    public final ArrayList entries;
    /**
     * Holds an ArrayList for selectors 0 and 1 but a LinkedHashMap for 2, which is why it is
     * declared as Object.
     */
    public final Object data;
    public final int $$kt_function_type;

    public HelperDataTask(ZChart zChart, ArrayList entries, ArrayList data, double d, List items, LinkedHashSet state) {
        this.$$kt_function_type = 0;
        this.chart = zChart;
        this.entries = entries;
        this.data = data;
        this.progress = d;
        this.items = items;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$$kt_function_type) {
            case 0: {
                ArrayList list = (ArrayList) this.data;
                LinkedHashSet state = (LinkedHashSet) this.state;
                double d = this.progress;
                List list2 = this.items;
                return SankeyHelper.alignAndAddEntries(this.chart, this.entries, list, d, list2, state);
            }
            case 1: {
                SunBurstPlotObject sunBurstPlotObject = (SunBurstPlotObject) this.state;
                ArrayList arrayList2 = (ArrayList) this.data;
                return SunBurstHelper.runDrillInAnimation(this.chart, this.entries, this.items, sunBurstPlotObject, this.progress, arrayList2);
            }
            default: {
                LinkedHashMap props = (LinkedHashMap) this.data;
                List data1 = (List) this.state;
                // Here items comes before entries, the reverse of the order used in the Sankey and
                // drill-in calls.
                return SunBurstHelper.runRemoveAnimation(this.chart, this.items, this.entries, props, this.progress, data1);
            }
        }
    }

    public HelperDataTask(ZChart zChart, ArrayList entries, List items, SunBurstPlotObject state, double d, ArrayList data) {
        this.$$kt_function_type = 1;
        this.chart = zChart;
        this.entries = entries;
        this.items = items;
        this.state = state;
        this.progress = d;
        this.data = data;
    }

    public HelperDataTask(ZChart zChart, List items, ArrayList entries, LinkedHashMap data, double d, List state) {
        this.$$kt_function_type = 2;
        this.chart = zChart;
        this.items = items;
        this.entries = entries;
        this.data = data;
        this.progress = d;
        this.state = state;
    }
}
