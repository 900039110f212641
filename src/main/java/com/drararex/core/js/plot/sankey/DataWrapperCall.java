/*
 * Turns a wrapper object and an error flag into a no-argument Kotlin function whose body is chosen
 * by index. Index 0 passes the wrapper, cast to SankeyDataWrapper, to invokeInitCompletedCallBack.
 * Any other index casts it to WordCloudDataWrapper for triggerJSDataCall, and both paths pass
 * along the error flag.
 */
package com.drararex.core.js.plot.sankey;

import com.drararex.core.js.plot.wordcloud.WordCloudDataWrapper;

import kotlin.jvm.functions.Function0;

public final class DataWrapperCall implements Function0 {

    public final int index;

    public final Object wrapper;

    public final boolean error;

    public DataWrapperCall(int index, Object wrapper, boolean error) {

        this.index = index;

        this.wrapper = wrapper;

        this.error = error;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                return SankeyDataWrapper.invokeInitCompletedCallBack((SankeyDataWrapper) wrapper, error);
            }
            // Any index other than 0 lands here, so the wrapper must then be a
            // WordCloudDataWrapper or the cast throws ClassCastException.
            default:
                return WordCloudDataWrapper.triggerJSDataCall((WordCloudDataWrapper) wrapper, error);
        }
    }

}
