package com.zoho.ma.data.base;

/**
 * Represents an error when there is no network connection.
 *
 * This error occurs when a network request fails due to no network connection.
 */
public final class NoNetworkError implements Error {
    /**
     * Compose stability flag; 0 marks this field-less class as stable.
     */
    public static final int $stable = 0;
}
