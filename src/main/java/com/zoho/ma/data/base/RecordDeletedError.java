package com.zoho.ma.data.base;

/**
 * Represents an error when a record has been deleted.
 */
public final class RecordDeletedError implements Error {
    /**
     * Compose stability flag; 0 marks this field-less class as stable.
     */
    public static final int $stable = 0;
}
