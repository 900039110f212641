/*
 * Runs the geo heat map's JavaScript pipeline as a chain of callbacks. When the loader finishes
 * initialising, the data manager is reset and reloaded and its content goes to "getFeatures". The
 * reply fills the feature map and triggers "initGeoObject", then "getSVGPath" for the whole
 * collection, then one "getSVGPath" call per feature. Each per-feature reply becomes a
 * DataPathShape and a bound stored under the feature key, and the callback given to the last
 * feature in the map also builds the plot shapes. Each step starts only inside the previous step's
 * callback, so the order comes from that nesting.
 */
package com.drararex.core.js.plot.geo

import com.drararex.core.js.JSLoader
import com.drararex.core.js.ValueCallBack
import com.drararex.core.shape.DataPathShape
import com.drararex.core.utils.Logger
import com.drararex.core.utils.RectBound
import com.drararex.core.utils.SVGPath
import com.drararex.core.utils.helpers.GeoMapHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import java.util.regex.Matcher
import java.util.regex.Pattern

class GeoMapDataWrapper(chart: ZChart) {

    /**
     * Loader built by the chart's factory for the geo heat map type; the !! throws a
     * NullPointerException if the chart has no jsLoaderUnit.
     */
    private val jsDataSupplier: JSLoader = chart.jsLoaderUnit!!.invoke(ChartType.GEO_HEATMAP)

    val geoDataManager: GeoMapDataManager = chart.geoMapDataManager!!

    /**
     * Handed to the loader's init in loadJSFiles, so the first run always takes the fresh path
     * through the full chain.
     */
    private val onInitCompletedCallBack: () -> Unit = {
        callJSForData(true)
    }

    /**
     * With fetchFresh true the whole JavaScript chain restarts from a reset manager; with false
     * only plot shapes are rebuilt from what the manager already holds, with no JavaScript call.
     */
    private fun callJSForData(fetchFresh : Boolean) {
        if (fetchFresh) {
            // Reset and reload must come before the call, because the argument to getFeatures is
            // read from the manager just after.
            geoDataManager.resetDataManager()
            geoDataManager.loadGeoDataContent()
            jsDataSupplier.executeJSFunction(
                "getFeatures",
                arrayOf(geoDataManager.getGeoContentAfterExcludeFeatures()),
                constructGeoMapJsCallCallBack()
            )
        } else {
            geoDataManager.generatePlotShapeFromJsResponse()
        }
    }

    /**
     * First link of the chain: stores the returned features, builds the feature map from them and
     * then starts initGeoObject.
     */
    private fun constructGeoMapJsCallCallBack(): ValueCallBack<Any> {
        return object : ValueCallBack<Any> {
            override fun onReceiveValue(value: Any) {
                geoDataManager.getOnFeaturesCallBack().onReceiveValue(value)
                // loadFeatureMap reads the featureCollection set by the call above, so these two
                // lines must stay in this order.
                geoDataManager.loadFeatureMap()
                jsDataSupplier.executeJSFunction("initGeoObject",
                    geoDataManager.getInitGeoMapParameters(), getInitGeoCallBack())
            }
        }
    }

    /**
     * Second link: once initGeoObject answers, its value is ignored and the whole feature
     * collection is sent to getSVGPath.
     */
    private fun getInitGeoCallBack(): ValueCallBack<Any> {
        return object : ValueCallBack<Any> {
            override fun onReceiveValue(value: Any) {
                jsDataSupplier.executeJSFunction("getSVGPath",
                    arrayOf(geoDataManager.featureCollection.toString()), getSVGPathCallBackForFeatureCollection())
            }
        }
    }

    /**
     * Third link: the collection's path reply is not read; it only triggers one getSVGPath request
     * per entry of featureMap.
     */
    private fun getSVGPathCallBackForFeatureCollection(): ValueCallBack<Any> {
        return object : ValueCallBack<Any> {
            override fun onReceiveValue(value: Any) {
                // k counts positions from 1, so k == mapSize picks the final entry; with three
                // features, the third gets the shape-building callback. With an empty map no
                // request is sent and no shapes are built here.
                var k = 0
                val mapSize = geoDataManager.featureMap.size
                for (o in geoDataManager.featureMap) {
                    k++
                    // the last feature's callback also builds the plot shapes
                    val svgCallBack = if(k == mapSize) {
                        getPrepareShapeCallBack(o.key)
                    }else {
                        getSVGPathCallBackForFeature(o.key)
                    }
                    jsDataSupplier.executeJSFunction("getSVGPath", arrayOf<Any>(o.value), svgCallBack)
                }
            }
        }
    }

    /**
     * Wraps the per-feature callback so the last feature's shape is stored before plot shapes are
     * generated from all stored shapes.
     */
    private fun getPrepareShapeCallBack(key : String) : ValueCallBack<Any> {
        return object : ValueCallBack<Any> {
            override fun onReceiveValue(value: Any) {
                getSVGPathCallBackForFeature(key).onReceiveValue(value)
                geoDataManager.generatePlotShapeFromJsResponse()
            }
        }
    }

    private fun getSVGPathCallBackForFeature(key : String): ValueCallBack<Any> {
        return object : ValueCallBack<Any> {
            override fun onReceiveValue(value: Any) {
                // The raw reply is stored before the "null" check, so every feature that answers
                // gets a path string entry.
                geoDataManager.featurePathStringMap[key] = value.toString()
                // The cast throws a ClassCastException if the reply is not a String.
                var parsedString = value as String

                if (parsedString == "null") {
                    Logger.info("SVG PATH null for ", key)
                    return
                }

                // Drops the first quote and then cuts at the next one, keeping the text between
                // the first pair of quotes; a reply like "M0,0L1,1" in quotes becomes M0,0L1,1. A
                // string with no quotes passes through unchanged.
                val matcher: Matcher = Pattern.compile("\"").matcher(parsedString)
                parsedString = matcher.replaceFirst("")

                val index = parsedString.indexOf("\"")

                if (index >= 0) {
                    parsedString = parsedString.substring(0, index)
                }

                val shape : DataPathShape = SVGPath.parseToDataPathShape(parsedString)

                // Each feature gets its own bound, stored under the same key as its shape.
                val mapBound = RectBound()
                GeoMapHelper.calcBound(shape,mapBound)

                geoDataManager.featureShapeMap[key] = shape
                geoDataManager.featureBoundMap[key] = mapBound
            }
        }
    }

    /**
     * Holds no state of its own; reads and writes the manager's hook.
     */
    var onShapesPreparedOnJsResponse : (() -> Unit)?
        get() = geoDataManager.onShapesPreparedOnJsResponse
        set(value) { geoDataManager.onShapesPreparedOnJsResponse = value}

    fun loadJSFiles() {
        jsDataSupplier.init(geoDataManager.getJsFilesToBeLoaded(), onInitCompletedCallBack)
    }

    /**
     * Does nothing until the loader is ready; before that the first load arrives through
     * onInitCompletedCallBack.
     */
    fun prepareShapes(fetchFresh : Boolean) {
        if (jsDataSupplier.isReady()) {
            callJSForData(fetchFresh)
        }
    }

    fun closeDataWrapper(){
        jsDataSupplier.close()
    }
}
