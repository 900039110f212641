package com.zoho.ma.data.base;

/**
 * Interface for providing the base URL of a service.
 */
public interface BaseUrlProvider {
    /**
     * Retrieves the base URL for the service.
     * @return The base URL as a String.
     */
    String getBaseUrl();
}
