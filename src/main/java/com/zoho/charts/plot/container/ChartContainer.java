package com.zoho.charts.plot.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.legend.LegendView;
import com.zoho.charts.plot.tooltip.TooltipView;

/**
 * The view a screen puts on its layout: the chart, its legend below it (when enabled) and the
 * tooltip over it. updateContainerLayout() lays them out again after the legend or tooltip is
 * switched on or off.
 */
public class ChartContainer extends FrameLayout {

    private final ZChart chart;
    private final LegendView legend;
    private final TooltipView tooltipView;

    public ChartContainer(Context context) {
        this(context, null);
    }

    public ChartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        chart = new ZChart(context);
        legend = new LegendView(context);
        tooltipView = new TooltipView(context);
        addView(chart, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(legend, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        addView(tooltipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateContainerLayout();
    }

    public ZChart getChart() {
        return chart;
    }

    public LegendView getLegend() {
        return legend;
    }

    public TooltipView getTooltipView() {
        return tooltipView;
    }

    /** Shows or hides the legend and tooltip as they are enabled; the chart leaves room for the legend. */
    public void updateContainerLayout() {
        legend.setVisibility(legend.isEnable() ? VISIBLE : GONE);
        tooltipView.setVisibility(tooltipView.isEnable() ? VISIBLE : GONE);
        LayoutParams params = (LayoutParams) chart.getLayoutParams();
        if (params != null) {
            params.bottomMargin = legend.isEnable() ? Math.max(legend.getMeasuredHeight(), legend.getMinimumHeight()) : 0;
            chart.setLayoutParams(params);
        }
        requestLayout();
    }
}
