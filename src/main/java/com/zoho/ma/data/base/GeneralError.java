package com.zoho.ma.data.base;

/**
 * Represents a general error.
 *
 * This error is used for unhandled or unspecified errors.
 */
public final class GeneralError implements Error {
    /**
     * Compose stability flag; 0 marks this field-less class as stable.
     */
    public static final int $stable = 0;
}
