/*
 * Connects the chart's SankeyDataManager with the JSLoader for SANKEY. Both are taken from the
 * chart at construction, and either being absent throws. prepareShapes either loads the JS files,
 * whose init completion runs callJSForData to send data, size and options to "doPackLayout", or
 * rebuilds shapes from the manager's previous response. The other members read node order and
 * visibility from the manager.
 */
package com.drararex.core.js.plot.sankey

import com.drararex.core.js.JSLoader
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

public class SankeyDataWrapper(chart: ZChart) {

    var sankeyDataManager: SankeyDataManager
    var jsDataSupplier: JSLoader
    var onInitCompletedCallBack: ((Boolean) -> Unit)? = null

    /**
     * Stored on the manager, so a callback set here fires from the manager's shape generation.
     */
    var onShapesPreparedOnJsResponse: (() -> Unit)?
        get() = sankeyDataManager.onShapesPreparedOnJsResponse
        set(value) {
            sankeyDataManager.onShapesPreparedOnJsResponse = value
        }

    init {
        jsDataSupplier = chart.jsLoaderUnit!!.invoke(ChartType.SANKEY)
        sankeyDataManager = chart.sankeyDataManager!!
        // Kept in a var and invoked through !! after JS init, so replacing it before prepareShapes
        // changes what runs once the files load.
        onInitCompletedCallBack = { invalidate -> callJSForData(invalidate) }
        // Node order is prepared once here, so getNodeIndex reflects the order at construction
        // time.
        sankeyDataManager.prepareNodeOrder()
    }

    // Sends data, size and options to the JS layout; the result comes back through the packed callback
    private fun callJSForData(invalidate: Boolean) {
        val args = arrayOf(
            sankeyDataManager.getDataInFormat(),
            sankeyDataManager.getSizeData(),
            sankeyDataManager.getSankeyOptions()
        )
        jsDataSupplier.executeJSFunction("doPackLayout", args, sankeyDataManager.getOnDataPackedCallback(invalidate))
    }

    private fun loadJSFiles(invalidate: Boolean) {
        jsDataSupplier.init(sankeyDataManager.getJsFilesToBeLoaded()) {
            onInitCompletedCallBack!!.invoke(invalidate)
        }
    }

    fun containsCircularLink(): Boolean = sankeyDataManager.containsCircularLink

    /**
     * Returns the node's position in the initial order; an unknown or null name returns 0, the
     * same as the first node.
     */
    fun getNodeIndex(nodeName: String?): Int {
        if (sankeyDataManager.initialNodeOrder.contains(nodeName)) {
            return sankeyDataManager.initialNodeOrder.indexOf(nodeName)
        }
        return 0
    }

    fun isNodeVisible(nodeName: String?): Boolean = sankeyDataManager.currentVisibleNodes.contains(nodeName)

    // Either runs the JS layout or rebuilds shapes from the last JS response
    fun prepareShapes(shouldLoadJs: Boolean, invalidate: Boolean) {
        if (shouldLoadJs) {
            loadJSFiles(invalidate)
            return
        }
        sankeyDataManager.generatePlotShapeFromJsResponse(invalidate)
    }

    companion object {
        const val CIRCULAR_LINK = "CIRCULAR_LINK"
        const val STRAIGHT_LINK = "STRAIGHT_LINK"
    }

}
