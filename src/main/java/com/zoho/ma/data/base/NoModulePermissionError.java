package com.zoho.ma.data.base;

/**
 * Represents an error when module permission is not granted.
 *
 * This error occurs when a user attempts to perform an operation on a module that the user does not have permission to access.
 */
public final class NoModulePermissionError implements Error {
    /**
     * Compose stability flag; 0 marks this field-less class as stable.
     */
    public static final int $stable = 0;
}
