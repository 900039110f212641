/*
 * Runs the sunburst layout through a web page. The input tree is serialised to a JSON string, and
 * the page's answer, a JSON array of laid-out nodes, is parsed back into plain maps grouped by
 * data set index before shapes are generated. The two toJsonElement extensions do the serialising,
 * and convertToIntArray turns each node's index path back into integers.
 */
package com.drararex.core.js.plot.sunburst

import com.drararex.core.js.ValueCallBack
import com.drararex.core.viz.ZChart
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import java.util.ArrayList
import java.util.HashMap

class SunBurstWebDataManager(zChart: ZChart?) : SunBurstDataManager(zChart!!) {
    private val onDataPacked: ValueCallBack<Any> = object : ValueCallBack<Any> {
        override fun onReceiveValue(response: Any) {
            sunBurstEntryConfigMap.clear()
            if (response is String) {
                val jsonObject: JsonArray = Json.parseToJsonElement(response).jsonArray

                for (index in 0 until jsonObject.size) {
                    // A node's data may be one object or an array; for an array only the first
                    // element is read.
                    val entryMap = jsonObject[index] as JsonObject
                    val data: JsonObject = if (entryMap["data"] is JsonArray) {
                        (entryMap["data"] as JsonArray)[0] as JsonObject
                    } else {
                        entryMap["data"] as JsonObject
                    }
                    // setIndex and indexArray must be present, because !! throws otherwise; the
                    // other fields fall back to an empty name, 0 or 0.0.
                    val setIndex = data["setIndex"]!!.jsonPrimitive.int

                    if (!sunBurstEntryConfigMap.containsKey(setIndex)) {
                        sunBurstEntryConfigMap[setIndex] = ArrayList()
                    }
                    // Only name, value, the x0, x1, y0 and y1 bounds, depth, indexArray and
                    // traverseIndex are kept for each node.
                    val map: HashMap<String, Any> = HashMap()
                    map["name"] = data["name"]?.jsonPrimitive?.content ?: ""
                    map["value"] = entryMap["value"]?.jsonPrimitive?.double ?: 0.0

                    map["x0"] = entryMap["x0"]?.jsonPrimitive?.double ?: 0.0
                    map["x1"] = entryMap["x1"]?.jsonPrimitive?.double ?: 0.0
                    map["y0"] = entryMap["y0"]?.jsonPrimitive?.double ?: 0.0
                    map["y1"] = entryMap["y1"]?.jsonPrimitive?.double ?: 0.0
                    map["indexArray"] =
                        convertToIntArray(data["indexArray"]!!.jsonArray)
                    map["traverseIndex"] =
                        data["traverseIndex"]?.jsonPrimitive?.int ?: 0
                    map["depth"] = entryMap["depth"]?.jsonPrimitive?.double ?: 0.0
                    sunBurstEntryConfigMap[setIndex]!!.add(map)
                }
            } else if (response is MutableList<*>) {
                print("$response Sunburst Response as List ")
            }

            generatePlotShapeFromJsResponse()
        }
    }

    private fun convertToIntArray(indexArray: JsonArray): ArrayList<Int> {
        val resultList = ArrayList<Int>(indexArray.size)
        indexArray.forEach {
            resultList.add(it.jsonPrimitive.int)
        }
        return resultList
    }

    override fun getDataInFormat(): Any {
        return getSunburstJSInputData().toJsonElement().toString()
    }

    override fun getJsFilesToBeLoaded(): ArrayList<String> {
        val result = ArrayList<String>(1)
        // The loader gets one asset page URL instead of script names.
        result.add("file:///android_asset/ZC-SunBurstLayout.html")
        return result
    }

    override fun getOnDataPackedCallback(): ValueCallBack<Any> {
        return onDataPacked
    }

    /**
     * Drops non-string keys and null values, so the root's null value is not sent at all; any
     * value that is not a map or list becomes a JSON string through toString, so setIndex 2 is
     * sent as "2".
     */
    fun Map<*, *>.toJsonElement(): JsonElement {
        val jsonMap = mutableMapOf<String, JsonElement>()
        this.forEach { (key, value) ->
            if (key !is String || value == null) return@forEach

            when (value) {
                is Map<*, *> -> jsonMap[key] = value.toJsonElement() // Nested Map
                is List<*> -> jsonMap[key] = value.toJsonElement() // List
                else -> jsonMap[key] = JsonPrimitive(value.toString()) // Primitive Value
            }
        }
        return JsonObject(jsonMap)
    }

    /**
     * Skips null items, which moves each later item one position down.
     */
    fun List<*>.toJsonElement(): JsonElement {
        val jsonList = mutableListOf<JsonElement>()
        this.forEach { value ->
            if (value == null) return@forEach

            when (value) {
                is Map<*, *> -> jsonList.add(value.toJsonElement()) // Nested Map
                is List<*> -> jsonList.add(value.toJsonElement()) // Nested List
                else -> jsonList.add(JsonPrimitive(value.toString())) // Primitive Value
            }
        }
        return JsonArray(jsonList)
    }
}
