/*
 * Holds mutable Sankey chart settings on top of IPlotOptions: paddings, node width bounds and
 * interpolation percents, node alignment and node and link opacity.
 */
package com.drararex.core.data.plotoption

class SankeyPlotOption() :IPlotOptions() {
    enum class NodeAlignOption {
        LEFT,RIGHT,JUSTIFY,CENTER
    }

    //sankey graph related
    var linkPaddingInDp = 0f

    var outerPaddingInDp = 0

    var sizeIndex = -1

    var nodePaddingInDp = 8

    var minNodeWidthInPx = 24

    /**
     * Equal to the minimum by default, so both width bounds give one value.
     */
    var maxNodeWidthInPx = 24

    var nodeWidthInterpolateStartPercent = 0.2f

    var nodeWidthInterpolateEndPercent = 0.7f

    var nodeOpacity = 1.0

    var alignOption: NodeAlignOption = NodeAlignOption.JUSTIFY

    var linkOpacity = 0.7
}
