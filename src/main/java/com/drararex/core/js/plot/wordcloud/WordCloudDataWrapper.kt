/*
 * Starts shape preparation for a word cloud. When JavaScript files are required, they are loaded
 * first. After initialisation the manager's formatted data is sent to the JavaScript function
 * getPrepareData, and its result returns through the manager's callback to build shapes. Otherwise
 * the manager regenerates shapes directly, with no JavaScript call. The loader and manager come
 * from the chart through non-null assertions, so construction throws if either is missing.
 */
package com.drararex.core.js.plot.wordcloud

import com.drararex.core.js.JSLoader
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class WordCloudDataWrapper(chart: ZChart) {

    var jsDataSupplier: JSLoader = chart.jsLoaderUnit!!(ChartType.WORD_CLOUD)
    var wordCloudDataManager: WordCloudDataManager = chart.wordCloudDataManager!!

    /**
     * loadJSFiles force-unwraps this callback, so setting it to null before initialisation
     * completes makes that call throw.
     */
    var onInitCompletedCallBack: ((Boolean) -> Unit)? = {
        callJSForData(it)
    }

    private fun callJSForData(invalidate:Boolean) {
            val data = wordCloudDataManager.getDataInFormat()
            jsDataSupplier.executeJSFunction(
                "getPrepareData",
                arrayOf(data),
                wordCloudDataManager.getOnDataPackedCallback(invalidate)
            )
    }

    private fun loadJSFiles(invalidate:Boolean) {
        jsDataSupplier.init(wordCloudDataManager.getJsFilesToBeLoaded()) {
            onInitCompletedCallBack!!.invoke(invalidate)
        }
    }

    fun prepareShapes(fileRequired:Boolean,invalidate: Boolean) {
        if(fileRequired) {
            loadJSFiles(invalidate)
        } else {
            wordCloudDataManager.generatePlotShapeFromJsResponse(invalidate)
        }
    }

    /**
     * Reads and writes the manager's own callback, so there is only one shape-prepared callback.
     */
    var onShapesPreparedOnJsResponse
        get() = wordCloudDataManager.onShapesPreparedOnJsResponse
        set(value) {
            wordCloudDataManager.onShapesPreparedOnJsResponse = value
        }
}
