/*
 * Abstract base for highlighting shapes. Subclasses implement the start and end hooks and
 * highlight or clear an entry or dataset for a given IShape. The base class only keeps an enable
 * flag.
 */
package com.drararex.core.highlight;

import com.drararex.core.shape.IShape;

public abstract class IShapeHighlighter {

    /**
     * Starts true. Nothing in this class checks it before the abstract methods run, so callers or
     * subclasses must respect it.
     */
    private boolean isEnabled=true;

    abstract public void atEnd();

    abstract public void atStart();

    abstract public void deHighlightDataset(IShape iShape);

    abstract public void deHighlightEntry(IShape iShape);

    abstract public void highlightDataset(IShape iShape);

    abstract public void highlightEntry(IShape iShape);


    public final boolean isEnabled() {
        return isEnabled;
    }

    public final void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }


}
