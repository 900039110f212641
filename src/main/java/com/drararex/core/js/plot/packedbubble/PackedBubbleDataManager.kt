/*
 * Builds the nested map that the JavaScript packing layout receives from the chart's packed-bubble
 * data sets, and turns the layout reply kept in packedEntryConfigMap into plot shapes. The root
 * holds one node per top-level entry in tree mode, or one per visible leaf in flat mode. Every
 * node carries name, value, setIndex and indexArray, the path of child positions from the
 * top-level entry down. Subclasses supply the input format, the reply callback and the script
 * list.
 */
package com.drararex.core.js.plot.packedbubble

import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.PackedBubblePlotOption
import com.drararex.core.js.JSDataManager
import com.drararex.core.js.ValueCallBack
import com.drararex.core.shapeGenerator.PackedBubbleShapeGenerator
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAsDoubleOrNan

abstract class PackedBubbleDataManager(val zChart: ZChart) : JSDataManager {

    /**
     * Layout nodes grouped by data set index; filled by the subclass reply callback and read by
     * the shape generator.
     */
    var packedEntryConfigMap = mutableMapOf<Int, MutableList<MutableMap<String,Any>>>()

    override fun getChart(): ZChart {
        return zChart
    }

    /**
     * Runs once: generatePlotShapeFromJsResponse sets it to null after calling it. The default
     * redraws the chart.
     */
    var onShapesPreparedOnJsResponse : (() -> Unit)? = { zChart.invalidate() }

    abstract fun getDataInFormat(): Any

    abstract fun getOnDataPackedCallback(): ValueCallBack<Any>

    /**
     * Flat mode: only leaves are added, directly to resultMap, and hidden or NaN-valued leaves are
     * dropped. For example, leaf 0 of child 1 of top-level entry 2 gets indexArray [2, 1, 0].
     */
    private fun traverseFlatTree(entry: Entry, i: Int, resultMap: ArrayList<Any?>, indexArray: ArrayList<Any>) {
        if(entry.childEntries.isEmpty()) {
            val map = HashMap<String, Any?>()
            val value = zChart.dataInfo.getY(entry).getAsDoubleOrNan()
            if(entry.isVisible && !value.isNaN()) {
                map["name"] = zChart.dataInfo.getX(entry)
                map["value"] = value
                map["setIndex"] = i
                map["indexArray"] = indexArray
                resultMap.add(map)
            }
        }else {
            for (j in entry.childEntries.indices) {
                // A fresh copy per child keeps sibling paths from sharing one list.
                val indexArrayWithLeaf = ArrayList<Any>(indexArray)
                indexArrayWithLeaf.add(j)
                traverseFlatTree(entry.childEntries[j], i, resultMap, indexArrayWithLeaf)
            }
        }
    }

    /**
     * Tree mode: a hidden or NaN leaf returns null and is left out of its parent's children. A
     * parent node is always returned with a null value, even when all of its children were
     * dropped.
     */
    private fun traverseTree(entry: Entry, i: Int, indexArray: ArrayList<Any>): HashMap<String, Any?>? {
        if (entry.childEntries.isEmpty()) {
            val map = HashMap<String, Any?>()
            val value = zChart.dataInfo.getY(entry).getAsDoubleOrNan()
            if(entry.isVisible && !value.isNaN()) {
                map["name"] = zChart.dataInfo.getX(entry)
                map["value"] = value
                map["setIndex"] = i
                map["indexArray"] = indexArray
                return map
            }
        }else {
            val childArray = ArrayList<Any>()
            for (j in entry.childEntries.indices) {
                val childEntry = entry.childEntries[j] as Entry?
                if (childEntry != null) {
                    val indexArrayWithLeaf = ArrayList<Any>(indexArray)
                    indexArrayWithLeaf.add(j)
                    val childMap = traverseTree(childEntry, i, indexArrayWithLeaf)
                    if (childMap != null) {
                        childArray.add(childMap)
                    }
                }
            }
            val parentMap = HashMap<String, Any?>()
            parentMap["name"] = zChart.dataInfo.getX(entry)
            parentMap["children"] = childArray
            parentMap["setIndex"] = i
            parentMap["value"] = null
            parentMap["indexArray"] = indexArray
            return parentMap
        }
        return null
    }

    fun getPackecBubbleJSInputData(): HashMap<String, Any?> {
        val chartData = zChart.data!!
        val type = ChartType.PACKED_BUBBLE
        val dataSets = chartData.getDataSetByType(type)
        val plotOption = zChart.plotConfig.plotOptions.get(type) as PackedBubblePlotOption?
        val setsArray = ArrayList<Any?>()
        for (i in dataSets.indices) {
            val set = dataSets[i]
            if (set.isVisible) {
                // elIndex also advances past null entries, so indexArray[0] matches the entry's
                // position in values.
                val it: Iterator<*> = set.values!!.iterator()
                var elIndex = 0
                while (it.hasNext()) {
                    val e = it.next() as Entry?
                    if (e != null) {
                        val indexArray = ArrayList<Any>()
                        indexArray.add(elIndex)
                        // The !! throws if there is no packed-bubble plot option, but only once a
                        // non-null entry of a visible set is reached.
                        if (plotOption!!.packMode == PackedBubblePlotOption.PackMode.FLAT) {
                            traverseFlatTree(e,i,setsArray,indexArray)
                        } else {
                            // In tree mode a hidden or NaN top-level leaf adds a null child to the
                            // root.
                            setsArray.add(traverseTree(e, i, indexArray))
                        }
                    }
                    elIndex++
                }
            }
        }
        // The root uses setIndex -1 and an empty indexArray.
        val r = HashMap<String, Any?>()
        r["name"] = "root"
        r["children"] = setsArray
        r["value"] = null
        r.put("setIndex", -1)
        r.put("indexArray", ArrayList<Any>())
        return r
    }

    /**
     * Shapes are generated first, so the one-shot hook sees them.
     */
    fun generatePlotShapeFromJsResponse() {
        PackedBubbleShapeGenerator.generatePlotShapes(zChart,packedEntryConfigMap)
        onShapesPreparedOnJsResponse?.let {
            it.invoke()
            onShapesPreparedOnJsResponse = null
        }
    }

}
