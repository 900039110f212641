package com.zoho.ma.data.base;

/**
 * Represents a database fetch error.
 * This error occurs when there is a failure in fetching data from the database.
 */
public final class DBFetchError implements Error {
    /**
     * Compose stability flag; 0 marks this field-less class as stable.
     */
    public static final int $stable = 0;
}
