package com.zoho.ma.kmp.base;

/**
 * Universal representation for the errors and success
 */
public class ZMAResponse {
    /**
     * A public no-argument constructor lets ZMAError and ZMASuccess subclass this.
     */
    public ZMAResponse() {
    }
}
