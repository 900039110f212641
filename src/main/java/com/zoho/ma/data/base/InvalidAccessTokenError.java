package com.zoho.ma.data.base;

/**
 * Represents an invalid access token error.
 *
 * This error occurs when a request is made with an invalid access token.
 */
public final class InvalidAccessTokenError implements Error {
    /**
     * Compose stability flag; 0 marks this field-less class as stable.
     */
    public static final int $stable = 0;
}
