/*
 * Holds word cloud settings: size percentage range, dp paddings, a custom-font flag and a rotation
 * list.
 */
package com.drararex.core.data.plotoption

class WordCloudPlotOption:IPlotOptions() {
    var isCustomFontUsed: Boolean = false

    var minSizePercentage = 2.0

    var maxSizePercentage = 20.0

    var interPaddingInDp = 2

    var outerPaddingInDp = 2

    var rotation:List<Int> = listOf(0)

}
