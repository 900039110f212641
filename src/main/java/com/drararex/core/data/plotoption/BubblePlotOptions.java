/*
 * Scatter options with a size column index and a flag for long data labels. The constructor
 * presets the inherited shape size bounds.
 */
package com.drararex.core.data.plotoption;

import com.drararex.core.viz.ZChartKt;

public class BubblePlotOptions extends ScatterPlotOption{

    /**
     * -1 is the default, used when no index has been set.
     */
    private int sizeIndex=-1;
    private boolean showLongDataLabels;

    /**
     * Seeds the scatter minimum and maximum with 20 and 50 passed through ZChartKt.getPx. Later
     * setter calls overwrite them.
     */
    public BubblePlotOptions(){
        setMinimumShapeSizeInPixel(ZChartKt.getPx(20f));
        setMaximumShapeSizeInPixel(ZChartKt.getPx(50f));
    }

    public final boolean getShowLongDataLabels() {
        return showLongDataLabels;
    }


    public final int getSizeIndex() {
        return sizeIndex;
    }

    public final void setShowLongDataLabels(boolean z) {
        showLongDataLabels = z;
    }

    public final void setSizeIndex(int value) {
        sizeIndex = value;
    }
}
