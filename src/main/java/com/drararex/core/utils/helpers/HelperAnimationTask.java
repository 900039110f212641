/*
 * Defers one of three word cloud or packed bubble animation steps until invoke, holding a chart, a
 * double and a state object. The constructor used fixes the selector. The listener constructor
 * always sets 2 and stores a ZAnimatorListener. The list constructor takes the selector from its
 * caller and stores an ArrayList of text items for 0 or 1.
 */
package com.drararex.core.utils.helpers;

import com.drararex.core.animation.ZAnimatorListener;
import com.drararex.core.viz.ZChart;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class HelperAnimationTask implements Function0 {
    public final ZChart chart;
    public final double progress;
    /**
     * Cast in invoke to an ArrayList for selectors 0 and 1, and to a ZAnimatorListener otherwise.
     */
    public final Object state;
    public final int $$kt_function_type;

    public HelperAnimationTask(ZChart zChart, double d, ZAnimatorListener zAnimatorListener) {
        this.$$kt_function_type = 2;
        this.chart = zChart;
        this.progress = d;
        this.state = zAnimatorListener;
    }

    @Override
    public final Object invoke() {
        switch (this.$$kt_function_type) {
            case 0: {
                ArrayList textItems = (ArrayList) this.state;
                double d = this.progress;
                return MarkerShapeHelper$doPackedBubbleRemoveDatasetsAnimation$1.runPackedBubbleAlignAnimation(this.chart, textItems, d);
            }
            case 1: {
                ArrayList textItems2 = (ArrayList) this.state;
                double d2 = this.progress;
                return WordCloudHelper$removeDataSets$1.animateAlignAfterRemoval(this.chart, textItems2, d2);
            }
            default: {
                ZAnimatorListener zAnimatorListener = (ZAnimatorListener) this.state;
                return WordCloudHelper.startWordCloudInitialAnimation(this.chart, this.progress, zAnimatorListener);
            }
        }
    }

    public HelperAnimationTask(ZChart zChart, ArrayList list, double d, int functionType) {
        this.$$kt_function_type = functionType;
        this.chart = zChart;
        this.state = list;
        this.progress = d;
    }
}
