package com.zoho.charts.model.data;

import com.zoho.charts.model.datasetoption.MarkerProperties;

/** A note pinned to a data point: the entry it belongs to, its text and its marker. */
public class NoteEntry {

    public Entry noteData;
    public String text;
    public MarkerProperties markerProperties = new MarkerProperties();

    public NoteEntry(Entry noteData, String text) {
        this.noteData = noteData;
        this.text = text;
    }
}
