package com.drararex.core.data

import com.drararex.core.shape.noteParsers.DefaultNoteParser
import com.drararex.core.shape.noteParsers.INoteParser

/**
 * This class encapsulates all the notes also ways to parse the notes
 */
class Notes(var noteEntries: MutableList<NoteEntry>) {


    /**
     * This map holds how to parse different kind of notes
     */
    var noteParser = mutableMapOf<String, INoteParser>().also { it["DEFAULT"] = DefaultNoteParser() }

    /**
     * If this bool is false, notes is not rendered in the chart
     */
    var isEnabled = true
}
