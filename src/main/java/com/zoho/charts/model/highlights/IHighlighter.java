package com.zoho.charts.model.highlights;

import com.zoho.charts.model.data.Entry;

/** Finds what a touch at (x, y) points at, and the entry a highlight stands for. */
public interface IHighlighter {

    Highlight getHighlight(float x, float y);

    Highlight getHighlightForAllSet(float x, float y);

    Entry getEntryForHighlight(Highlight highlight);
}
