/*
 * Bridges a chart and a JavaScript word-cloud layout step. A JavaScript call's result reaches the
 * manager through WordCloudValueCallBack, which stores it in prevPreparedJson and then asks the
 * subclass to build plot shapes from it. The subclass supplies the input data and the
 * shape-building logic. The extension helpers turn nested Kotlin maps, lists and arrays into
 * kotlinx JSON trees.
 */
package com.drararex.core.js.plot.wordcloud

import com.drararex.core.js.JSDataManager
import com.drararex.core.js.ValueCallBack
import com.drararex.core.viz.ZChart
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

abstract class WordCloudDataManager(val zChart: ZChart) : JSDataManager {

    /**
     * Holds the raw value from the most recent JavaScript response, or null until the first
     * response arrives.
     */
    var prevPreparedJson: Any? = null
    /**
     * By default this redraws the chart. It is nullable and can be replaced, and the wrapper
     * exposes it to callers.
     */
    var onShapesPreparedOnJsResponse: (() -> Unit)? = {
        zChart.invalidate()
    }
    override fun getChart(): ZChart {
        return zChart
    }

    abstract fun getDataInFormat(): Any
    abstract fun generatePlotShapeFromJsResponse(invalidate:Boolean)

    fun getOnDataPackedCallback(invalidate:Boolean): ValueCallBack<Any> {
        return WordCloudValueCallBack(invalidate,this)
    }

     /**
      * Captures the invalidate flag when the callback is created and passes it unchanged to shape
      * generation once the JavaScript value arrives.
      */
     internal class WordCloudValueCallBack(val invalidate: Boolean,val wordCloudDataManager: WordCloudDataManager): ValueCallBack<Any> {
        override fun onReceiveValue(value: Any) {
            // The value is stored before generation runs, so it is already current when
            // generatePlotShapeFromJsResponse is called.
            wordCloudDataManager.prevPreparedJson=value
            wordCloudDataManager.generatePlotShapeFromJsResponse(invalidate)
        }
    }


    /**
     * Entries are dropped if their key is not a String or their value is null. Double, Float and
     * Int become numeric primitives, while anything else, including Long and Boolean, becomes a
     * string. For example, {"a" to 1, 2 to "x", "b" to null} becomes {"a":1}.
     */
    fun Map<*, *>.toJsonElement(): JsonElement {
        return JsonObject(this.mapNotNull { (key, value) ->
            val stringKey = key as? String ?: return@mapNotNull null
            value ?: return@mapNotNull null

            stringKey to when (value) {
                is Map<*, *> -> value.toJsonElement()
                is List<*> -> value.toJsonElement()
                is Array<*> -> value.toJsonElement()
                is Double -> JsonPrimitive(value)
                is Float -> JsonPrimitive(value)
                is Int -> JsonPrimitive(value)
                else -> JsonPrimitive(value.toString())
            }
        }.toMap())
    }

    // Null elements stay in the array as null entries.
    @Suppress("UNCHECKED_CAST")
    fun List<*>.toJsonElement(): JsonElement {
        // Uses the same conversion rules as the Map version, recursing into nested collections.
        return JsonArray(this.map {
            it ?: return@map null

            when (it) {
                is Map<*, *> -> it.toJsonElement()
                is List<*> -> it.toJsonElement()
                is Array<*> -> it.toJsonElement()
                is Double -> JsonPrimitive(it)
                is Float -> JsonPrimitive(it)
                is Int-> JsonPrimitive(it)
                else -> JsonPrimitive(it.toString())
            }

        } as List<JsonElement>)
    }

    // Null elements stay in the array as null entries.
    @Suppress("UNCHECKED_CAST")
    fun Array<*>.toJsonElement(): JsonElement {
        // Uses the same element rules as the List version.
        return JsonArray(this.map {
            it ?: return@map null

            when (it) {
                is Map<*, *> -> it.toJsonElement()
                is List<*> -> it.toJsonElement()
                is Array<*> -> it.toJsonElement()
                is Double -> JsonPrimitive(it)
                is Float -> JsonPrimitive(it)
                is Int-> JsonPrimitive(it)
                else -> JsonPrimitive(it.toString())
            }
        } as List<JsonElement>)

    }

}
