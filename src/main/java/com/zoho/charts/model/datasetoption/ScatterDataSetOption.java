package com.zoho.charts.model.datasetoption;

/** A scatter series: the marker drawn at each point. */
public class ScatterDataSetOption extends AxisChartDataSetOption {

    private MarkerProperties shapeProperties = new MarkerProperties();

    public MarkerProperties getShapeProperties() {
        return shapeProperties;
    }

    public void setShapeProperties(MarkerProperties shapeProperties) {
        this.shapeProperties = shapeProperties;
    }
}
