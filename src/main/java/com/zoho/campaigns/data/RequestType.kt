/*
 * Three constants for whether a request uses the database, the network, or both.
 */
package com.zoho.campaigns.data

enum class RequestType{
    DATABASE_ONLY, NETWORK_ONLY, DATABASE_AND_NETWORK
}
