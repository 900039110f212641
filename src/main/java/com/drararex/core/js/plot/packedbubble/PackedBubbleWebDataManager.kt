/*
 * Builds the tree that a web packed-bubble layout page consumes, and turns the page's reply into
 * per-set node configs for drawing. getDataInFormat walks every visible PACKED_BUBBLE data set. It
 * either flattens each entry to its leaves (FLAT pack mode) or keeps the nesting, and it tags
 * every node with its set index and an index path before serializing through the Map and List
 * toJsonElement extensions. The JS reply arrives at onDataPacked, which refills
 * packedEntryConfigMap grouped by setIndex. It then always calls generatePlotShapeFromJsResponse,
 * so shapes are rebuilt even when nothing was parsed.
 */
package com.drararex.core.js.plot.packedbubble

import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.PackedBubblePlotOption
import com.drararex.core.js.ValueCallBack
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.isNullOrNan
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * The chart argument is unwrapped with !!, so constructing this with a null chart throws
 * immediately.
 */
internal class PackedBubbleWebDataManager(chart: ZChart?) : PackedBubbleDataManager(chart!!) {

    /**
     * Registered with the JS loader through getOnDataPackedCallback; it receives the layout page's
     * result once packing finishes.
     */
    private val onDataPacked = object : ValueCallBack<Any> {

        override fun onReceiveValue(response: Any) {
            // Clearing first means nodes from an earlier layout never mix with this reply, and a
            // "null" reply leaves the map empty.
            packedEntryConfigMap.clear()
            if (response != "null") {
                if (response is MutableList<*>) {
                    print("$response Response as List ")
                    for (item in response) {
                        print("$item Response Obj ")
                    }
                } else if (response is String) {

                    // Each element describes one packed node: name, radius, x, y, value, setIndex and indexArray
                    val jsonArray = Json.parseToJsonElement(response).jsonArray
                    for (i in jsonArray.indices) {
                        val responseObj = jsonArray[i] as JsonObject

                        val setMap = HashMap<String, Any?>()

                        // setIndex is required in every element; a missing one throws here. Nodes
                        // are grouped under it, so one list is kept per data set.
                        val index = responseObj["setIndex"]!!.jsonPrimitive.int
                        if (!packedEntryConfigMap.containsKey(index)) {
                            packedEntryConfigMap[index] = ArrayList()
                        }

                        if (responseObj["name"] != null) {
                            setMap["name"] = responseObj["name"]!!.jsonPrimitive.content
                        }
                        // A missing radius, x or y falls back to 0.0.
                        setMap["radius"] = responseObj["radius"]?.let { it.jsonPrimitive.double }
                                ?: 0.0
                        setMap["x"] =
                            responseObj["x"]?.let { it.jsonPrimitive.double }
                                ?: 0.0
                        setMap["y"] = (responseObj["y"]
                            ?.let { it.jsonPrimitive.double }
                            ?: 0.0)
                        // An absent value and a JSON null, whose content reads as "null", both
                        // become NaN instead of failing the double parse.
                        setMap["value"] = if (responseObj["value"] != null &&
                            responseObj["value"]!!.jsonPrimitive.content != "null"
                        ) {
                            responseObj["value"]!!.jsonPrimitive.double
                        } else {
                            Double.NaN
                        }
                        // indexArray is required and holds the node's path of child positions
                        // produced by the traversal methods below.
                        setMap["indexArray"] = convertToIntArray(
                            responseObj["indexArray"]!!.jsonArray
                        )
                        packedEntryConfigMap[index]!!.add(setMap as MutableMap<String, Any>)
                    }
                } else {
                    print("$response Response ")
                }
            }
            generatePlotShapeFromJsResponse()
        }
    }

    private fun convertToIntArray(values: Array<Any?>): ArrayList<Int> {
        val intArray = ArrayList<Int>(values.size)
        for (value in values) {
            intArray.add(value as Int)
        }
        return intArray
    }

    /**
     * Reads each element's primitive content as an Int, so both 2 and "2" yield 2.
     */
    private fun convertToIntArray(jsonArray: JsonArray): ArrayList<Int> {
        val intArray = ArrayList<Int>(jsonArray.size)
        for (element in jsonArray) {
            intArray.add(element.jsonPrimitive.int)
        }
        return intArray
    }

    /**
     * Depth-first walk that adds only leaves to the shared result list; interior entries
     * contribute nothing themselves. A leaf is kept only when visible and its Y is neither null
     * nor NaN. For a top-level entry at position 2 whose second child is a leaf, the leaf's
     * indexArray is [2, 1].
     */
    private fun traverseFlatTree(
        rootNodeEntry: Entry,
        setIndex: Int,
        result: ArrayList<Any?>,
        indexArray: ArrayList<Any?>
    ) {
        if (rootNodeEntry.childEntries.size == 0) {
            val value = zChart.dataInfo.getY(rootNodeEntry)
            if (rootNodeEntry.isVisible && !value.isNullOrNan()) {
                val node = HashMap<String, Any?>()
                // The template turns any X into text, so a null X becomes the string "null".
                node["name"] = "${zChart.dataInfo.getX(rootNodeEntry)}"
                node["value"] = value!!
                node["setIndex"] = setIndex
                node["indexArray"] = indexArray
                result.add(node)
            }
            return
        }
        for (index in 0 until rootNodeEntry.childEntries.size) {
            // Each child gets its own copy of the path, so siblings never share or extend each
            // other's lists.
            val childIndexArray = ArrayList<Any?>(indexArray)
            childIndexArray.add(index)
            traverseFlatTree(
                rootNodeEntry.childEntries[index],
                setIndex,
                result,
                childIndexArray
            )
        }
    }

    /**
     * Builds a nested node for this entry. Leaves that are hidden or lack a numeric Y return null
     * and are left out of their parent's children. Interior entries are always returned, with
     * value null, even when every child was dropped.
     */
    private fun traverseTree(
        rootNodeEntry: Entry,
        setIndex: Int,
        indexArray: ArrayList<Any?>
    ): HashMap<String, Any?>? {
        if (rootNodeEntry.childEntries.size == 0) {
            val value = zChart.dataInfo.getY(rootNodeEntry)
            return if (!rootNodeEntry.isVisible || value.isNullOrNan()) null else {
                val node = HashMap<String, Any?>()
                node["name"] = zChart.dataInfo.getX(rootNodeEntry)
                node["value"] = value
                node["setIndex"] = setIndex
                node["indexArray"] = indexArray
                node
            }
        }

        val childNodes = ArrayList<Any?>()
        for (index in 0 until rootNodeEntry.childEntries.size) {
            val e: Entry? = rootNodeEntry.childEntries[index]
            if (e != null) {
                val childIndexArray = ArrayList<Any?>(indexArray)
                childIndexArray.add(index)
                val childNode = traverseTree(e, setIndex, childIndexArray)
                if (childNode != null) {
                    childNodes.add(childNode)
                }
            }
        }
        return HashMap<String, Any?>().apply {
            this["name"] = zChart.dataInfo.getX(rootNodeEntry)
            this["children"] = childNodes
            this["setIndex"] = setIndex
            this["value"] = null
            this["indexArray"] = indexArray
        }
    }

    /**
     * Produces one synthetic root whose children are the nodes of every visible set, serialized as
     * a JSON string. setIndex is the set's position in the full list, hidden sets included, so
     * indexes from the reply line up with getDataSetByType.
     */
    override fun getDataInFormat(): Any {
        val set = zChart.data!!.getDataSetByType(ChartType.PACKED_BUBBLE)
        val packedBubblePlotOption = zChart.plotConfig.plotOptions[ChartType.PACKED_BUBBLE] as PackedBubblePlotOption?
        val result: ArrayList<Any?> = ArrayList()
        for (i in set.indices) {
            val dataSet = set[i]
            if (!dataSet.isVisible) continue
            val iterator: Iterator<Entry?> = dataSet.values!!.iterator()
            var index = 0
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry != null) {
                    val indexArray = ArrayList<Any?>()
                    indexArray.add(index)
                    // The plot option must be registered for PACKED_BUBBLE, or this !! throws on
                    // the first non-null entry.
                    if (packedBubblePlotOption!!.packMode == PackedBubblePlotOption.PackMode.FLAT) {
                        traverseFlatTree(entry, i, result, indexArray)
                    } else {
                        // A leaf that traverseTree rejects is added as null here and later dropped
                        // by List.toJsonElement.
                        result.add(traverseTree(entry, i, indexArray))
                    }
                }
                // The counter advances for null entries too, so the first element of indexArray is
                // always the entry's position in dataSet.values.
                ++index
            }
        }
        return HashMap<String, Any?>().apply {
            this["name"] = "root"
            this["children"] = result
            this["value"] = null
            // -1 marks the synthetic root as belonging to no data set.
            this["setIndex"] = -1
            this["indexArray"] = ArrayList<Any?>()
        }.toJsonElement().toString()
    }

    override fun getJsFilesToBeLoaded(): ArrayList<String> = ArrayList<String>(1).apply {
            add("file:///android_asset/ZC-PackedBubbleLayout.html")
        }

    override fun getOnDataPackedCallback(): ValueCallBack<Any> = onDataPacked

    /**
     * Keys that are not strings and null values are skipped. Nested maps and lists recurse, and
     * every other value is written as a JSON string through toString, so a value of 4.5 is sent as
     * "4.5" and setIndex 0 as "0".
     */
    fun Map<*, *>.toJsonElement(): JsonElement {
        val result = LinkedHashMap<String, JsonElement>()
        for ((key, value) in this) {
            if (key !is String) continue
            value ?: continue
            when (value) {
                is Map<*, *> -> result[key] = value.toJsonElement()
                is List<*> -> result[key] = value.toJsonElement()
                else -> result[key] = JsonPrimitive(value.toString())
            }
        }
        return JsonObject(result)
    }

    /**
     * Null elements are dropped, which is how rejected tree leaves disappear from the serialized
     * children.
     */
    fun List<*>.toJsonElement(): JsonElement {
        val array: ArrayList<JsonElement> = ArrayList()
        for (o in this) {
            if (o == null) continue
            when (o) {
                is Map<*, *> -> array.add(o.toJsonElement())
                is List<*> -> array.add(o.toJsonElement())
                else -> array.add(JsonPrimitive(o.toString()))
            }
        }
        return JsonArray(array)
    }

}
