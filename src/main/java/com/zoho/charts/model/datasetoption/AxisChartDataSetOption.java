package com.zoho.charts.model.datasetoption;

/** Options of data sets drawn on x/y axes. */
public class AxisChartDataSetOption extends IDataSetOption {
}
