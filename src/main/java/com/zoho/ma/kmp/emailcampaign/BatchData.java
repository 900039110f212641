/*
 * Holds two immutable ints, a batch count and a time gap, set once in the constructor and read
 * through getters; neither is range-checked.
 */
package com.zoho.ma.kmp.emailcampaign;

public final class BatchData {
    private final int batches;
    private final int timeGap;

    public BatchData(int batches, int timeGap) {
        this.batches = batches;
        this.timeGap = timeGap;
    }

    public final int getBatches() {
        return batches;
    }

    public final int getTimeGap() {
        return timeGap;
    }
}
