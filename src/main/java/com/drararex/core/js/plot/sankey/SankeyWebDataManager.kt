/*
 * Serializes visible SANKEY rows into node and link JSON, together with layout options and size
 * data, for a web layout page. After the page replies, generatePlotShapeFromJsResponse parses
 * prevPreparedJson into plot objects, notifies listeners, and optionally redraws.
 */
package com.drararex.core.js.plot.sankey

import android.util.Log
import com.drararex.core.data.plotoption.SankeyPlotOption
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import org.json.JSONArray
import org.json.JSONObject

internal class SankeyWebDataManager(chart: ZChart) : SankeyDataManager(chart) {

    override fun generatePlotShapeFromJsResponse(invalidate: Boolean) {
        // Parsing comes first so the pre-render callback and the one-shot listener both see the
        // fresh plotObjects.
        parseData(prevPreparedJson)
        if (zchart.plotConfig.preRenderCallBack != null) {
            zchart.plotConfig.preRenderCallBack?.onShapesPrepared(zchart, zchart.plotObjects)
        }
        if (onShapesPreparedOnJsResponse != null) {
            onShapesPreparedOnJsResponse?.invoke()
            // Cleared after firing so later re-renders from a stored response do not call it
            // again.
            onShapesPreparedOnJsResponse = null
        }
        if (invalidate) {
            zchart.invalidate()
        }
    }

    /*
    * data: {
        nodes: [{"name": "Node A"}, {"name": "Node B"},
                {"name": "Node C"}, {"name": "Node D"}],
        links: [{"source": 0, "target": 1, "value": 10},
                {"source": 1, "target": 2, "value": 15},
                {"source": 1, "target": 3, "value": 20}],
      }
    * */

    override fun getDataInFormat(): Any {
        // Each visible row is a link from its X (source) to its Y (target), weighted by the column
        // at sizeIndex. Rows A→B 10 and B→C 15 give nodes [A, B, C] and links 0→1 and 1→2. Every
        // visible set writes the same nodes and links keys, so the output holds only the last
        // visible set. Any exception is logged, and whatever was built so far is returned.
        val info = JSONObject()
        try {
            val data = zchart.data
            val options = zchart.plotConfig.plotOptions[ChartType.SANKEY] as SankeyPlotOption
            // A missing data object or a negative sizeIndex returns an empty object.
            if (data == null || options.sizeIndex < 0) return info
            val sizeIndex = options.sizeIndex
            val sets = data.getDataSetByType(ChartType.SANKEY)
            for (setIndex in sets.indices) {
                val dataSet = sets[setIndex]
                if (!dataSet.isVisible) continue
                val nodes = JSONArray()
                val links = JSONArray()
                val nameToIndex = hashMapOf<String, Int>()
                // Starting at -1 makes the first pre-increment assign index 0.
                var nodeCount = -1 /*0 index*/
                for (i in 0 until dataSet.entryCount) {
                    val entry = dataSet.getEntryForIndex(i)!!
                    if (entry.isVisible) {
                        val name = zchart.dataInfo.getX(entry)
                        val target = zchart.dataInfo.getY(entry)
                        // A null or non-numeric value becomes NaN here, so the row is skipped
                        // below.
                        val value = "${zchart.dataInfo.getValue(entry, sizeIndex)}".toDoubleOrNull() ?: Double.NaN
                        // Rows whose source or target is not a String, or whose weight is not
                        // numeric, are left out entirely, including their nodes.
                        if (name is String && target is String && !value.isNaN()) {
                            if (!nameToIndex.containsKey(name)) {
                                val node = JSONObject()
                                node.put("name", name)
                                nodes.put(node)
                                nameToIndex[name] = ++nodeCount
                            }
                            if (!nameToIndex.containsKey(target)) {
                                val node = JSONObject()
                                node.put("name", target)
                                nodes.put(node)
                                nameToIndex[target] = ++nodeCount
                            }
                            val link = JSONObject()
                            link.put("source", nameToIndex[name])
                            link.put("target", nameToIndex[target])
                            link.put("value", value)
                            // i is the row's position in the data set, counting hidden rows, so a
                            // link can be traced back to its entry.
                            link.put("index", i)
                            links.put(link)
                        }
                    }
                }
                info.put("nodes", nodes)
                info.put("links", links)
            }
        } catch (e: Exception) {
            Log.e("SankeyWebDataManager", "error getDataInFormat $e")
        }
        return info.toString()
    }

    override fun getJsFilesToBeLoaded(): ArrayList<String> = ArrayList<String>(1).apply {
        add("file:///android_asset/ZC-SankeyLayout.html")
    }

    override fun getSankeyOptions(): Any {
        val info = JSONObject()
        try {
            val options = zchart.plotConfig.plotOptions[ChartType.SANKEY] as SankeyPlotOption?
            if (options == null) {
                info.put("nodeWidth", 0)
                info.put("nodePadding", 0)
                info.put("align", SankeyPlotOption.NodeAlignOption.JUSTIFY)
                return info
            }
            info.put("nodeWidth", options.maxNodeWidthInPx)
            info.put("nodePadding", options.nodePaddingInDp)
            info.put("align", options.alignOption)
        } catch (e: Exception) {
            Log.e("SankeyWebDataManager", "error getSankeyOptions $e")
        }
        return info.toString()
    }

    /**
     * Returns [[outerPadding, outerPadding], [contentWidth, contentHeight]]. Content sizes are
     * truncated to Int, so a width of 300.7 becomes 300. The SANKEY plot option must be
     * registered, or the cast throws.
     */
    override fun getSizeData(): ArrayList<Any> {
        val data = ArrayList<Any>()
        val options = zchart.plotConfig.plotOptions[ChartType.SANKEY] as SankeyPlotOption
        val padding = ArrayList<Any>()
        padding.add(options.outerPaddingInDp) /*width*/
        padding.add(options.outerPaddingInDp) /*height*/
        val size = ArrayList<Any>()
        size.add(zchart.viewPortHandler.contentWidth().toInt()) /*width*/
        size.add(zchart.viewPortHandler.contentHeight().toInt()) /*height*/
        data.add(padding)
        data.add(size)
        return data
    }


}
