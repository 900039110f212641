/*
 * Connects a chart's sunburst data manager to the JavaScript loader for sunburst charts.
 * loadJSFiles loads the manager's files, and when loading completes it sends the packed data for
 * layout. prepareShapes then either sends the data again or only rebuilds the shapes from the
 * stored layout.
 */
package com.drararex.core.js.plot.sunburst

import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.SunBurstPlotOption
import com.drararex.core.js.JSLoader
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import kotlin.math.min

class SunBurstDataWrapper(chart: ZChart) {
    private val jsDataSupplier: JSLoader
    private val sunBurstDataManager: SunBurstDataManager
    private val onInitCompletedCallBack: () -> Unit = {
        callJSForData(true)
    }

    /**
     * Both lookups use !!, so construction throws if the chart has no loader factory or no
     * sunburst data manager.
     */
    init {
        jsDataSupplier =
            chart.jsLoaderUnit!!.invoke(ChartType.SUNBURST) as JSLoader
        sunBurstDataManager = chart.sunBurstDataManager!!
    }

    fun closeDataWrapper() {
        jsDataSupplier.close()
    }

    /**
     * When the data has changed, the manager's tree goes to the JavaScript function doPackLayout
     * and the manager's own callback gets the result; otherwise no script runs and the last layout
     * is reused.
     */
    private fun callJSForData(isDataChanged:Boolean) {
        if (isDataChanged) {
            val plotOption =
                sunBurstDataManager.getChart().plotConfig.plotOptions[ChartType.SUNBURST] as SunBurstPlotOption
            plotOption.maxAngle

            val size = min(
                sunBurstDataManager.zChart.viewPortHandler.contentHeight(),
                sunBurstDataManager.zChart.viewPortHandler.contentWidth()
            )
            jsDataSupplier.executeJSFunction(
                "doPackLayout",
                arrayOf(
                    sunBurstDataManager.getDataInFormat(),
                    1.0,
                    1.0,
                ),
                sunBurstDataManager.getOnDataPackedCallback()

            )
        } else {
            sunBurstDataManager.generatePlotShapeFromJsResponse()
        }


    }

    fun getIndexPathListForEntry(entry: Entry): List<Int>? {
        return sunBurstDataManager.entryIndexPathMap[entry]
    }

    var onShapesPreparedOnJsResponse: (() -> Unit)?
        get() = sunBurstDataManager.onShapesPreparedOnJsResponse
        set(value) {
            sunBurstDataManager.onShapesPreparedOnJsResponse = value
        }

    fun loadJSFiles() {
        jsDataSupplier.init(
            sunBurstDataManager.getJsFilesToBeLoaded(),
            onInitCompletedCallBack
        )
    }

    /**
     * Does nothing until the loader is ready; the first layout is requested by
     * onInitCompletedCallBack instead.
     */
    fun prepareShapes(isDataChanged: Boolean) {
        if(jsDataSupplier.isReady()) {
            callJSForData(isDataChanged)
        }
    }

}
