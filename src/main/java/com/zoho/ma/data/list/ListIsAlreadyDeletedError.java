/*
 * Error type with no fields that implements the shared Error interface, so callers can tell it
 * apart by its class.
 */
package com.zoho.ma.data.list;

public final class ListIsAlreadyDeletedError implements com.zoho.ma.data.base.Error {
    public static final int $stable = 0;
    
    public ListIsAlreadyDeletedError() {
        super();
    }
}
