/*
 * Draws the plot in layers. super.draw runs first, then each enabled node bar, then each enabled
 * label when label drawing is on. The node and label lists are set from outside. The draw order
 * decides stacking, so labels always end up above the bars and the bars above what the superclass
 * paints.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * A sankey diagram: the links (the plot series), the node bars over them and the nodes' labels,
 * which can be hidden while the nodes move.
 */
public class SankeyPlotObject extends DataPlotObject {

    private List<BarShape> nodeShapes = new ArrayList<>();
    private List<IShape> nodeLabelShapes = new ArrayList<>();
    private boolean drawNodeLabelShape = true;

    public PlotSeries getSankeyPlotSeries() {
        return plotSeries;
    }

    public void setSankeyPlotSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }

    public List<BarShape> getNodeShapes() {
        return nodeShapes;
    }

    public void setNodeShapes(List<BarShape> nodeShapes) {
        // A null list is replaced with an empty one, so draw never loops over null. A given list
        // is kept by reference, so the caller's later changes show in the next draw.
        this.nodeShapes = nodeShapes == null ? new ArrayList<>() : nodeShapes;
    }

    public List<IShape> getNodeLabelShapes() {
        return nodeLabelShapes;
    }

    public void setNodeLabelShapes(List<IShape> nodeLabelShapes) {
        this.nodeLabelShapes = nodeLabelShapes == null ? new ArrayList<>() : nodeLabelShapes;
    }

    public void setDrawNodeLabelShape(boolean drawNodeLabelShape) {
        this.drawNodeLabelShape = drawNodeLabelShape;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        for (BarShape node : nodeShapes) {
            // Null entries are skipped, so a list with gaps still draws.
            if (node != null && node.isEnabled()) {
                node.draw(canvas, paint);
            }
        }
        // Clearing this flag hides only the labels; the nodes are still drawn.
        if (drawNodeLabelShape) {
            for (IShape label : nodeLabelShapes) {
                if (label != null && label.isEnabled()) {
                    label.draw(canvas, paint);
                }
            }
        }
    }
}
