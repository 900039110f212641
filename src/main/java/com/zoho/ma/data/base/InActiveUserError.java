package com.zoho.ma.data.base;

/**
 * Represents an error where the current user is inactive.
 */
public final class InActiveUserError implements Error {
    /**
     * Compose stability flag; 0 marks this field-less class as stable.
     */
    public static final int $stable = 0;
}
