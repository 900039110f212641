/*
 * Names the categories a failed load or request can fall into.
 */
package com.zoho.campaigns.base

enum class ErrorType {
    NO_NETWORK, NO_LOCAL_DATA, NO_SERVER_DATA, TIMEOUT, PARSE, INVALID_ACCESS_TOKEN, OTHER, SERVER
}
