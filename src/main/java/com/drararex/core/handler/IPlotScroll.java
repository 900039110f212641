/*
 * Declares the scroll contract: scrollPlot and flingAtEnd take the ScrollEventRecognizer, while
 * endGesture and isEnded take no input.
 */
package com.drararex.core.handler;

import com.drararex.core.recognizer.ScrollEventRecognizer;

public interface IPlotScroll {

    public void scrollPlot(ScrollEventRecognizer scrollEventRecognizer);

    public void flingAtEnd(ScrollEventRecognizer scrollEventRecognizer);

    public void endGesture();

    public boolean isEnded();
}
