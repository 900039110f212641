package com.zoho.ma.data.base;

/**
 * Represents a JSON decoding error.
 * This error occurs when there is a failure in decoding a JSON response.
 */
public final class JsonDecodingError implements Error {
    /**
     * Compose stability flag; 0 marks this field-less class as stable.
     */
    public static final int $stable = 0;
}
