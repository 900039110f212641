/*
 * Turns the visible sunburst data sets of a chart into one nested map tree under a synthetic
 * "root" node, which subclasses send to a JavaScript layout, and holds the per-set layout results
 * that those subclasses parse back. getSunburstJSInputData passes each top-level entry to
 * traverseNewTreeForSunburst, which recurses into child entries and shares traverseIndexCounter
 * across all levels. After a subclass has filled sunBurstEntryConfigMap from the response,
 * generatePlotShapeFromJsResponse builds the shapes and fires the one-shot redraw callback.
 */
package com.drararex.core.js.plot.sunburst

import com.drararex.core.data.Entry
import com.drararex.core.js.JSDataManager
import com.drararex.core.js.ValueCallBack
import com.drararex.core.shapeGenerator.SunBurstShapeGenerator
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.isNullOrNan
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

abstract class SunBurstDataManager(val zChart: ZChart) : JSDataManager {
    /**
     * Shared by every recursion level of traverseNewTreeForSunburst; getSunburstJSInputData resets
     * it to 0 after each top-level entry, so traverse indices restart for each tree.
     */
    var traverseIndexCounter: Int = 0
    /**
     * Layout results keyed by data set index, each a list of node maps; subclasses clear and
     * refill it in their data-packed callbacks before shapes are generated.
     */
    var sunBurstEntryConfigMap: MutableMap<Int, MutableList<Map<String, Any>>> = LinkedHashMap()
    /**
     * Read through SunBurstDataWrapper.getIndexPathListForEntry, which returns null for an entry
     * with no path stored.
     */
    val entryIndexPathMap: MutableMap<Entry, List<Int>> = LinkedHashMap()
    /**
     * generatePlotShapeFromJsResponse nulls this after its first call, so the default redraw runs
     * only for the first response unless a new callback is assigned.
     */
    var onShapesPreparedOnJsResponse: (() -> Unit)? = {
        zChart.invalidate()
    }

    /**
     * Builds the map for one entry and appends it to the caller's childList. An invisible entry
     * adds no map of its own, but its built children go into childList, which lifts them one level
     * up. Children whose Y is null or NaN are skipped with their whole subtree, yet indexArray
     * keeps each child's position among all children, so for children [a, NaN, c] the path of c
     * ends in 2.
     */
    private fun traverseNewTreeForSunburst(
        currentEntry: Entry,
        setIndex: Int,
        index: ArrayList<Int>,
        traverseIndex: Int,
        childList: ArrayList<Any?>,
        zChart: ZChart
    ) {
        val childData = HashMap<String, Any?>()
        childData["name"] = zChart.dataInfo.getX(currentEntry)
        childData["value"] = zChart.dataInfo.getY(currentEntry)
        childData["setIndex"] = setIndex
        childData["indexArray"] = index
        childData["traverseIndex"] = traverseIndex
        if (currentEntry.childEntries.size > 0) {
            val subChildList = ArrayList<Any?>()
            for (iEntryChildEntry in 0 until currentEntry.childEntries.size) {
                val subEntry = currentEntry.childEntries[iEntryChildEntry]
                if (zChart.dataInfo.isYNullOrNan(subEntry)) {
                    continue
                }
                // Each child gets a fresh copy, so siblings never share one growing path list.
                val indexTemp = ArrayList<Int>(index)
                indexTemp.add(iEntryChildEntry)
                // Each child takes the current shared counter as its traverseIndex, so two leaf
                // children of one entry get 0 and 1 when the counter starts at 0.
                traverseNewTreeForSunburst(
                    subEntry,
                    setIndex,
                    indexTemp,
                    traverseIndexCounter,
                    subChildList,
                    zChart
                )
                traverseIndexCounter += 1
            }

            childData["children"] = subChildList
            if (currentEntry.childEntries.any { !zChart.dataInfo.isYNullOrNan(it) }) {
                // Undoes the last increment when at least one child was visited, so after two leaf
                // children the counter is 1, not 2, before the caller adds its own increment.
                traverseIndexCounter -= 1
            }
            // Children of an invisible entry are lifted to the parent's level
            if (currentEntry.isVisible) {
                childData["children"] = subChildList
            } else if (!currentEntry.isVisible && subChildList.size > 0) {
                childList.addAll(subChildList)
            }
        }

        // Leaves carry no children key, while a visible entry whose children were all skipped
        // carries an empty children list.
        if (currentEntry.isVisible) {
            childList.add(childData)
        }
    }

    private fun traverseTree(
        entry: Entry,
        setIndex: Int,
        index: ArrayList<Any?>,
        zChart: ZChart
    ): HashMap<String, Any?>? {

        if (entry.childEntries.size == 0) {
            val yValue = zChart.dataInfo.getY(entry)
            var subChartData: HashMap<String, Any?>? = null
            if (entry.isVisible && !yValue.isNullOrNan()) {
                subChartData = HashMap()
                subChartData["name"] = zChart.dataInfo.getX(entry)
                subChartData["value"] = yValue
                subChartData["setIndex"] = setIndex
                subChartData["indexArray"] = index
            }

            return subChartData
        }

        val subChildList = ArrayList<Any?>()
        for (iEntryChildEntry in 0 until entry.childEntries.size) {
            val entry1 = entry.childEntries[iEntryChildEntry]
            if (entry1 != null) {
                val indexTemp = ArrayList<Any?>(index)
                indexTemp.add(iEntryChildEntry)
                traverseTree(
                    entry1,
                    setIndex,
                    indexTemp,
                    zChart
                )?.let { subChildList.add(it) }
            }
        }

        val map = HashMap<String, Any?>()
        map["name"] = zChart.dataInfo.getX(entry)
        map["children"] = subChildList
        map["setIndex"] = setIndex
        map["value"] = null
        map["indexArray"] = index
        return map
    }

    private fun traverseTreeForSunburst(
        currentEntry: Entry,
        setIndex: Int,
        index: ArrayList<Int>,
        traverseIndex: Int,
        zChart: ZChart
    ): HashMap<String, Any?> {

        val childData = HashMap<String, Any?>()

        childData["name"] = zChart.dataInfo.getX(currentEntry)
        childData["value"] = zChart.dataInfo.getY(currentEntry)
        childData["setIndex"] = setIndex
        childData["indexArray"] = index
        childData["traverseIndex"] = traverseIndex
        if (currentEntry.childEntries.size > 0) {
            val subChildList = ArrayList<Any?>()
            for (iEntryChildEntry in 0 until currentEntry.childEntries.size) {
                val subEntry = currentEntry.childEntries[iEntryChildEntry]
                if (zChart.dataInfo.isYNullOrNan(subEntry)) {
                    continue
                }
                val indexTemp = ArrayList<Int>(index)
                indexTemp.add(iEntryChildEntry)
                subChildList.add(
                    traverseTreeForSunburst(
                        subEntry,
                        setIndex,
                        indexTemp,
                        traverseIndexCounter,
                        zChart
                    )
                )
                traverseIndexCounter += 1
            }

            childData["children"] = subChildList
            traverseIndexCounter -= 1

        }

        return childData
    }

    /**
     * Shapes come from whatever sunBurstEntryConfigMap holds now, so a call with no new response
     * reuses the previous layout.
     */
    fun generatePlotShapeFromJsResponse() {
        SunBurstShapeGenerator.generatePlotShapes(zChart, sunBurstEntryConfigMap)
        onShapesPreparedOnJsResponse?.let {
            it.invoke()
            onShapesPreparedOnJsResponse = null
        }
    }

    override fun getChart(): ZChart {
        return zChart
    }

    abstract fun getDataInFormat(): Any
    abstract fun getOnDataPackedCallback(): ValueCallBack<Any>

    fun getSunburstJSInputData(): HashMap<String, Any?> {

        // Throws if the chart has no data. Hidden sets are skipped without renumbering, so
        // setIndex is the position among all sunburst sets, hidden ones included.
        val totalSets = zChart.data!!.getDataSetByType(ChartType.SUNBURST)
        val dataList: ArrayList<Any?> = ArrayList()

        var indexList: ArrayList<Int> = ArrayList()

        for (iSets in 0 until totalSets.size) {
            val set = totalSets[iSets]
            if (!set.isVisible) {
                continue
            }
            // iEntry also counts skipped entries, so each root path starts with the entry's
            // position in set.values.
            var iEntry = 0
            for (entry in set.values) {
                if (!zChart.dataInfo.isYNullOrNan(entry)) {
                    indexList = ArrayList()
                    indexList.add(iEntry)
                    traverseNewTreeForSunburst(
                        entry,
                        iSets,
                        indexList,
                        0,
                        dataList,
                        zChart
                    )
                    traverseIndexCounter = 0
                }
                iEntry += 1
            }
        }

        // The root holds the visible top-level entries of every visible set, and -1 for setIndex
        // and traverseIndex ties it to no set.
        val dataForRoot: HashMap<String, Any?> = HashMap()
        dataForRoot["name"] = "root"
        dataForRoot["children"] = dataList
        dataForRoot["value"] = null
        dataForRoot["setIndex"] = -1
        dataForRoot["indexArray"] = ArrayList<Any>()
        dataForRoot["traverseIndex"] = -1

        return dataForRoot
    }
}
