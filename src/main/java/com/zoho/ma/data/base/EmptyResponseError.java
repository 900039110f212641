package com.zoho.ma.data.base;

/**
 * Represents an empty response error.
 *
 * This error occurs when a service call is successful but there is no data in the response body.
 */
public final class EmptyResponseError implements Error {
    /**
     * Compose stability flag; 0 marks this field-less class as stable.
     */
    public static final int $stable = 0;
}
