package com.zoho.ma.data.base;

/**
 * Represents an error when no data is found.
 */
public final class NoDataError implements Error {
    /**
     * Compose stability flag; 0 marks this field-less class as stable.
     */
    public static final int $stable = 0;
}
