package com.zoho.charts.plot.ShapeGenerator;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.MariMekkoPlotObject;

/**
 * Makes the columns of a marimekko chart. The bar generator lays them out: each category's column
 * takes its start and width from the chart's MariMekkoDataManager (sizes at sizeIndex), its
 * segments stacked along the value axis.
 */
public class MariMekkoShapeGenerator extends TextShapeGenerator {

    public static void generatePlotShapes(ZChart chart) {
        IPlotObject plotObject = chart.getPlotObjects().get(ZChart.ChartType.MARIMEKKO);
        if (!(plotObject instanceof MariMekkoPlotObject) || chart.getData() == null) {
            return;
        }
        ((MariMekkoPlotObject) plotObject).setMariMekkoSeries(
                BarShapeGenerator.generatePlotSeries(chart, ZChart.ChartType.MARIMEKKO));
    }
}
