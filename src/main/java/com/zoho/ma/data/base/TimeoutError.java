package com.zoho.ma.data.base;

/**
 * Represents a network timeout error.
 * This error is used when a request takes too long to complete and times out.
 */
public final class TimeoutError implements Error {
    /**
     * Compose stability flag; 0 marks this field-less class as stable.
     */
    public static final int $stable = 0;
}
