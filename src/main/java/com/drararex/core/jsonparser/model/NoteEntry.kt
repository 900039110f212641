package com.drararex.core.jsonparser.model

import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor
import com.drararex.core.data.Entry
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class NoteEntry {

    /**
     * Index of the axis on which the note has to be drawn
     */
    var axisIndex: Int = 0
    /**
     * x and y are typed Any?, so serializing them needs a contextual serializer registered in the
     * serializers module.
     */
    @Contextual
    var x: Any? = null
    @Contextual
    var y: Any? = null

    /**
     *  Note which has to be displayed on the dataset
     */
    var notes: String = ""

    /**
     * Note text size
     */
    var textSize: Int = 25

    /**
     * RGB color format of the note text color
     */
    @Contextual var textColor: RgbColor = Colors.black

    /**
     * Entry of the note text
     */
    @Contextual var noteData: Entry? = null
}
