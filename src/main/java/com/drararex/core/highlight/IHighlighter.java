/*
 * Declares lookups for a highlight at two float coordinates, for the last highlight, and for the
 * Entry behind a highlight.
 */
package com.drararex.core.highlight;

import com.drararex.core.data.Entry;

public interface IHighlighter {

    public Highlight getHighlight(float f, float f1);

    public Highlight getLastHighlighted();

    public Entry getEntryForHighlight(Highlight highlight);
}
