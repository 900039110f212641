/*
 * Holds one chart note: its x and y position, axis index, text, optional linked entry and text
 * styling.
 */
package com.drararex.core.data

import com.drararex.core.color.Color
import com.drararex.core.color.Colors

/**
 * Used to plot notes in a chart
 *
 */
class NoteEntry {
    var x: Any? = null
    var y: Any? = null
    var axisIndex: Int = 0
    var notes: String = ""
    var noteData: Entry? = null
    var textSizeInDp: Float = 10f
    var textColor: Color = Colors.black
    var font: Any? = null

    var batch = "DEFAULT"
}
