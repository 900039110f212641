/*
 * Holds an optional word cloud series, draws it when present, and finds its shape by the identity
 * of its data.
 */
package com.drararex.core.shape

class WordCloudPlotObject : IPlotObject {

    var wordCloudSeries : PlotSeries? = PlotSeries()

    override fun draw() {
        wordCloudSeries?.draw()
    }

    /**
     * Unlike the waterfall lookup, a null dataObject is not rejected here, so it matches the first
     * shape whose data is null.
     */
    override fun getShapeForObject(dataObject: Any?): IShape? {
        if(wordCloudSeries == null || wordCloudSeries!!.shapeList == null){
            return null
        }
        for (shape in wordCloudSeries!!.shapeList) {
            if ((shape as AbstractShape).data === dataObject) {
                return shape
            }
        }
        return null
    }

}
