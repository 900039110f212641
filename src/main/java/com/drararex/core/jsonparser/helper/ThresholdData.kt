package com.drararex.core.jsonparser.helper

import com.drararex.core.color.Color
import com.drararex.core.jsonparser.newparser.ColorScheme

/**
 * Colours that threshold lines take in turn: the series palette.
 */
val thresholdColors: List<Color> = ColorScheme.greenColorPallet

class ThresholdData(
    var label: String,
    var value: Double,
) {
    object Indexer {
        var index: Int = -1

        // returns the index to the next color
        val colorIndex: Int
            get() {
                // Shared by all instances and starts at -1, so with three colors successive
                // indices run 0, 1, 2, 0.
                index = (index + 1) % thresholdColors.size
                return index
            }
    }

    var colorIndex: Int = Indexer.colorIndex
}
