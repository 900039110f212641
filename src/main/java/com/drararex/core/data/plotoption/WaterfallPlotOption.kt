package com.drararex.core.data.plotoption

import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor

class WaterfallPlotOption:BarPlotOptions() {

    //whether draw zero line.
    var isZeroLineEnabled = false

    //whether draw connector line between two bars
    var isConnectorLineEnabled = true

    //connector line stroke width
    var connectorLineStrokeWidth = 2

    //connector line stroke color
    var connectorLineColor: RgbColor = Colors.black

    //cascade by which category?
    var cascadeCategoriesDataIndex:Int = -1
}
