package com.zoho.charts.wrapper;

import android.graphics.RectF;

import com.zoho.charts.shape.DataPathShape;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The map's features (regions): each feature's outline in map coordinates and its bounds, by
 * feature key. Filled by the geo map data wrapper from the map data it loads.
 */
public class GeoMapDataManager {

    private final Map<String, DataPathShape> featureShapeMap = new LinkedHashMap<>();
    private final Map<String, RectF> featureBoundMap = new LinkedHashMap<>();

    public Map<String, DataPathShape> getFeatureShapeMap() {
        return featureShapeMap;
    }

    public Map<String, RectF> getFeatureBoundMap() {
        return featureBoundMap;
    }

    public Set<String> getFeatureKeys() {
        return featureShapeMap.keySet();
    }
}
