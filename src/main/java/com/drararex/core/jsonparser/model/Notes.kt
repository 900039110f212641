/*
 * Groups note entries under one shared marker style and an enable flag that starts true.
 */
package com.drararex.core.jsonparser.model

import com.drararex.core.color.Colors
import com.drararex.core.data.datasetoption.MarkerProperties
import com.drararex.core.utils.FSize
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class Notes{
    constructor() {}
    /**
     * Sets a default style: white fill at alpha 1.0, black stroke width 3, size 100 by 100.
     */
    constructor(noteEntries: Array<NoteEntry>) : this() {
        this.noteEntries = noteEntries
        this.noteShapeProperties = MarkerProperties()
        this.noteShapeProperties.fillColor = Colors.white
        this.noteShapeProperties.fillAlpha = 1.0
        this.noteShapeProperties.strokeColor = Colors.black
        this.noteShapeProperties.strokeWidth = 3
        this.noteShapeProperties.size = FSize.getInstance(100f,100f)
    }

    /**
     * The no-argument constructor leaves both lateinit fields unset, so reading them first throws.
     */
    lateinit var noteEntries: Array<NoteEntry>
    @Contextual
    lateinit var noteShapeProperties: MarkerProperties
    var isEnabled: Boolean = true
}
