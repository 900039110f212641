/*
 * Links the packed-bubble data manager to its JavaScript loader. After init, the formatted data
 * and the content width and height go to doPackLayout, and the manager's callback handles the
 * layout. A call with fetchFresh false rebuilds shapes from the stored layout without calling
 * JavaScript.
 */
package com.drararex.core.js.plot.packedbubble

import com.drararex.core.js.JSLoader
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class PackedBubbleDataWrapper(chart: ZChart) {

    private val jsDataSupplier: JSLoader = chart.jsLoaderUnit!!.invoke(ChartType.PACKED_BUBBLE)

    private val packedBubbleDataManager: PackedBubbleDataManager = chart.packedBubbleDataManager!!

    private val onInitCompletedCallBack: () -> Unit = {
        callJSForData(true)
    }

    /**
     * Width and height come from the chart's view port, so the layout fits the content area.
     */
    private fun callJSForData(fetchFresh : Boolean) {
        if (fetchFresh) {
            val input = packedBubbleDataManager.getDataInFormat()
            jsDataSupplier.executeJSFunction("doPackLayout",
                    arrayOf(input, packedBubbleDataManager.zChart.viewPortHandler.contentWidth(),
                        packedBubbleDataManager.zChart.viewPortHandler.contentHeight() ),
                        packedBubbleDataManager.getOnDataPackedCallback())
        } else {
            packedBubbleDataManager.generatePlotShapeFromJsResponse()
        }
    }

    var onShapesPreparedOnJsResponse : (() -> Unit)?
        get() = packedBubbleDataManager.onShapesPreparedOnJsResponse
        set(value) { packedBubbleDataManager.onShapesPreparedOnJsResponse = value }

    fun loadJSFiles() {
        jsDataSupplier.init(packedBubbleDataManager.getJsFilesToBeLoaded(), onInitCompletedCallBack)
    }

    /**
     * Does nothing until the loader is ready; before that the first run comes through
     * onInitCompletedCallBack.
     */
    fun prepareShapes(fetchFresh : Boolean) {
        if (jsDataSupplier.isReady()) {
            callJSForData(fetchFresh)
        }
    }

    fun closeDataWrapper() {
        jsDataSupplier.close()
    }

}
