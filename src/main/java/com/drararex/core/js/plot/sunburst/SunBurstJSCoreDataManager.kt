/*
 * Takes the sunburst layout back from the JavaScript engine as a list of maps, groups the nodes by
 * data set and triggers shape generation. The input tree is passed as the raw map, not as text.
 */
package com.drararex.core.js.plot.sunburst

import com.drararex.core.js.ValueCallBack
import com.drararex.core.viz.ZChart
import java.util.ArrayList

class SunBurstJSCoreDataManager(zChart: ZChart?) : SunBurstDataManager(zChart!!) {
    private val onDataPacked: ValueCallBack<Any> = object : ValueCallBack<Any> {
        override fun onReceiveValue(response: Any) {
            sunBurstEntryConfigMap.clear()
            // Numbers from the script arrive as Double, so setIndex, traverseIndex and each
            // indexArray element are turned into Int; a node without data or setIndex makes the
            // casts throw.
            response as MutableList<Any?>
            for (index in response.indices) {
                // Copies the node's own layout fields and adds name, traverseIndex and indexArray
                // from its data map, using "", 0 and an empty list when they are absent.
                val entryMap = (response[index] as Map<String, Any>).toMutableMap()
                val data = entryMap["data"] as Map<String, Any?>
                val setIndex = (data["setIndex"] as Double).toInt()

                if (!sunBurstEntryConfigMap.containsKey(setIndex)) {
                    sunBurstEntryConfigMap[setIndex] = ArrayList()
                }
                entryMap["name"] = data["name"] as? String ?: ""
                entryMap["traverseIndex"] = (data["traverseIndex"] as? Double)?.toInt() ?: 0
                entryMap["indexArray"] =
                    convertToIntArray((data["indexArray"] as? MutableList<Double>) ?: ArrayList())

                sunBurstEntryConfigMap[setIndex]!!.add(entryMap)
            }

            generatePlotShapeFromJsResponse()
        }
    }

    private fun convertToIntArray(indexArray: List<Double>): ArrayList<Int> {
        val resultList = ArrayList<Int>(indexArray.size)
        indexArray.forEach {
            resultList.add(it.toInt())
        }
        return resultList
    }

    override fun getDataInFormat(): Any {
        return getSunburstJSInputData()
    }

    /**
     * These two names are passed to the loader in SunBurstDataWrapper.loadJSFiles.
     */
    override fun getJsFilesToBeLoaded(): ArrayList<String> {
        val result = ArrayList<String>(1)
        result.add("ZC-d3-hierarchy.v1.min")
        result.add("ZC-sunburstclass")
        return result
    }

    override fun getOnDataPackedCallback(): ValueCallBack<Any> {
        return onDataPacked
    }
}
