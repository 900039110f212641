/*
 * Declares one execute callback, which receives the affected IShape, the ZChart and the
 * EventRecognizer that fired.
 */
package com.drararex.core.handler;

import com.drararex.core.recognizer.EventRecognizer;
import com.drararex.core.shape.IShape;
import com.drararex.core.viz.ZChart;

public interface ChartEventHandler {

    public void execute(IShape iShape, ZChart zChart, EventRecognizer eventRecognizer);
}
