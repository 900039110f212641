package com.zoho.charts.wrapper;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Column widths of a marimekko chart: each category (x string) gets a width equal to the sum of
 * its visible entries' sizes (objectData at sizeIndex), laid side by side from 0. xStringSizeMap
 * holds {start, width} per category and sizeSum the total, the x axis' extent.
 */
public class MariMekkoDataManager {

    public LinkedHashMap<String, Double[]> xStringSizeMap = new LinkedHashMap<>();

    public double sizeSum = 0;

    public void prepareMekkoSizeData(List<DataSet> dataSets, int sizeIndex) {
        LinkedHashMap<String, Double> widths = new LinkedHashMap<>();
        if (dataSets != null) {
            for (DataSet dataSet : dataSets) {
                if (!dataSet.isVisible()) continue;
                for (Entry entry : dataSet.getValues()) {
                    if (!entry.isVisible) continue;
                    double size = 0;
                    if (sizeIndex >= 0 && entry.objectData != null && sizeIndex < entry.objectData.size()
                            && entry.objectData.get(sizeIndex) instanceof Number) {
                        size = Math.abs(((Number) entry.objectData.get(sizeIndex)).doubleValue());
                    }
                    String key = entry.getxString();
                    Double current = widths.get(key);
                    widths.put(key, (current == null ? 0 : current) + size);
                }
            }
        }
        xStringSizeMap = new LinkedHashMap<>();
        double start = 0;
        for (String key : new ArrayList<>(widths.keySet())) {
            double width = widths.get(key);
            xStringSizeMap.put(key, new Double[]{start, width});
            start += width;
        }
        sizeSum = start;
    }
}
