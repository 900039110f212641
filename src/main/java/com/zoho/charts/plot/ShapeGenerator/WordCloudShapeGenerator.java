package com.zoho.charts.plot.ShapeGenerator;

/** Part of the chart engine: written from its callers. */
public class WordCloudShapeGenerator extends TextShapeGenerator {
}
