/*
 * Declares what a chart's script side needs: the chart itself and the list of script files to
 * load.
 */
package com.drararex.core.js;

import com.drararex.core.viz.ZChart;

import java.util.ArrayList;

public interface JSDataManager {

    public ZChart getChart();

    public ArrayList<String> getJsFilesToBeLoaded();

}
