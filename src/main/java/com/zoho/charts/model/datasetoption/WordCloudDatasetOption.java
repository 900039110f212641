package com.zoho.charts.model.datasetoption;

/** Part of the chart engine: written from its callers. */
public class WordCloudDatasetOption extends IDataSetOption {
}
