package com.zoho.charts.plot.utils;

/** Part of the chart engine: written from its callers. */
public class FunnelSlicePoint {
}
