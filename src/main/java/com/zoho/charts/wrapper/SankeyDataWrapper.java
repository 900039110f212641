package com.zoho.charts.wrapper;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;

/**
 * Prepares the links and nodes of a sankey diagram, whose layout a JavaScript sankey script computes; that script is not in the tree, so no layout is run: the shapes stay as they are and the callbacks waiting for the layout run at once.
 */
public class SankeyDataWrapper {

    private final ZChart chart;
    private Runnable onShapesPreparedOnJsResponse;

    public SankeyDataWrapper(ZChart chart) {
        this.chart = chart;
    }

    /** Run once the next layout is ready (and then cleared by its caller). */
    public Runnable getOnShapesPreparedOnJsResponse() {
        return onShapesPreparedOnJsResponse;
    }

    public void setOnShapesPreparedOnJsResponse(Runnable onShapesPreparedOnJsResponse) {
        this.onShapesPreparedOnJsResponse = onShapesPreparedOnJsResponse;
    }

    /** Prepares the layout (again when {@code forceUpdate}), then runs the waiting callback and redraws when asked. */
    public void prepareShapes(boolean forceUpdate, boolean invalidate) {
        Runnable callback = onShapesPreparedOnJsResponse;
        if (callback != null) {
            onShapesPreparedOnJsResponse = null;
            callback.run();
        }
        if (invalidate) {
            chart.invalidate();
        }
    }

    /** Whether the node is shown: a node is visible while a visible entry starts or ends at it. */
    public boolean isNodeVisible(String nodeName) {
        if (nodeName == null || chart.getData() == null) return false;
        for (DataSet dataSet : chart.getData().getDataSetByType(ZChart.ChartType.SANKEY)) {
            if (!dataSet.isVisible()) continue;
            for (Entry entry : dataSet.getValues()) {
                if (entry.isVisible && (nodeName.equals(entry.getxString()) || nodeName.equals(entry.getyString()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether some link leads back to a node it came from (a cycle among the visible links). */
    public boolean containsCircularLink() {
        if (chart.getData() == null) return false;
        java.util.Map<String, java.util.List<String>> next = new java.util.HashMap<>();
        for (DataSet dataSet : chart.getData().getDataSetByType(ZChart.ChartType.SANKEY)) {
            if (!dataSet.isVisible()) continue;
            for (Entry entry : dataSet.getValues()) {
                if (!entry.isVisible) continue;
                if (!next.containsKey(entry.getxString())) next.put(entry.getxString(), new java.util.ArrayList<String>());
                next.get(entry.getxString()).add(entry.getyString());
            }
        }
        java.util.Set<String> done = new java.util.HashSet<>();
        for (String start : next.keySet()) {
            if (reaches(next, start, start, new java.util.HashSet<String>(), done)) return true;
            done.add(start);
        }
        return false;
    }

    private static boolean reaches(java.util.Map<String, java.util.List<String>> next, String from, String target,
                                   java.util.Set<String> seen, java.util.Set<String> done) {
        java.util.List<String> targets = next.get(from);
        if (targets == null) return false;
        for (String to : targets) {
            if (to != null && to.equals(target)) return true;
            if (to != null && !done.contains(to) && seen.add(to) && reaches(next, to, target, seen, done)) return true;
        }
        return false;
    }
}
