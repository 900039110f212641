package com.zoho.ma.data.base;

/**
 * Represents a job cancellation error.
 *
 * This error is used when a job is cancelled.
 */
public final class JobCancellationError implements Error {
    /**
     * Compose stability flag; 0 marks this field-less class as stable.
     */
    public static final int $stable = 0;
}
