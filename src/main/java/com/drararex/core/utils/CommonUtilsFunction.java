/*
 * Exposes three chart lookups as one-argument Kotlin functions bound to a single chart. Selector 0
 * reads an Entry's y value as a double, 1 reads an Entry's x value, and any other value resolves a
 * DataSet's index.
 */
package com.drararex.core.utils;

import com.drararex.core.data.DataSet;
import com.drararex.core.data.Entry;
import com.drararex.core.viz.ZChart;

import kotlin.jvm.functions.Function1;

public final class CommonUtilsFunction implements Function1 {
    public final ZChart chart;
    public final int $$kt_function_type;

    public CommonUtilsFunction(ZChart zChart, int functionType) {
        this.$$kt_function_type = functionType;
        this.chart = zChart;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$$kt_function_type) {
            case 0:
                return CommonUtils.getYValueAsDouble(this.chart, (Entry) obj);
            case 1:
                return CommonUtils.getXValue(this.chart, (Entry) obj);
            default:
                return CommonUtils.getDataSetIndex(this.chart, (DataSet) obj);
        }
    }
}
