/*
 * Packed-bubble manager whose input is the nested root map. It names two scripts to load and
 * groups the layout reply, a list of node maps, by setIndex into packedEntryConfigMap before
 * building shapes.
 */
package com.drararex.core.js.plot.packedbubble

import com.drararex.core.js.ValueCallBack
import com.drararex.core.viz.ZChart

class PackedBubbleJSCoreDataManager(chart: ZChart?) : PackedBubbleDataManager(chart!!) {

    override fun getDataInFormat(): Any {
        return getPackecBubbleJSInputData()
    }

    override fun getJsFilesToBeLoaded(): ArrayList<String> {
        return ArrayList<String>(1).apply {
            add("ZC-d3-hierarchy.v1.min")
            add("ZC-PackedBubbleJSLayout")
        }
    }

    override fun getOnDataPackedCallback(): ValueCallBack<Any> {
        return onDataPacked
    }

    private val onDataPacked: ValueCallBack<Any> = object : ValueCallBack<Any> {
        override fun onReceiveValue(response: Any) {
            // Clearing first means each reply replaces the previous layout instead of adding to
            // it.
            packedEntryConfigMap.clear()
            for (index in (response as MutableList<Any>).indices) {
                val treeMap : MutableMap<String, Any> = response[index] as MutableMap<String, Any>
                // setIndex comes back as a Double and is truncated, so 1.0 becomes 1; a missing or
                // non-Double value throws.
                val setIndex = (treeMap["setIndex"] as Double).toInt()
                if (!packedEntryConfigMap.containsKey(setIndex)) {
                    packedEntryConfigMap[setIndex] = ArrayList()
                }
                packedEntryConfigMap[setIndex]!!.add(treeMap)
            }
            generatePlotShapeFromJsResponse()
        }
    }
}
