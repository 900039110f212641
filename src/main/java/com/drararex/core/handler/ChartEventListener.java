/*
 * Pairs a ChartEventHandler with an enable flag. Both are plain mutable fields, and the flag
 * starts true.
 */
package com.drararex.core.handler;

public final class ChartEventListener {

    private boolean isEnable=true;
    /**
     * Null until setHandler is called, so callers of getHandler must allow for null.
     */
    private ChartEventHandler handler;

    public final ChartEventHandler getHandler() {
        return handler;
    }

    public final boolean isEnable() {
        return isEnable;
    }

    public final void setEnable(boolean z) {
        isEnable = z;
    }

    public final void setHandler(ChartEventHandler chartEventHandler) {
        handler = chartEventHandler;
    }
}
