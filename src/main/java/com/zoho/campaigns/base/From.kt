/*
 * Tells whether data was loaded from the database or from the network.
 */
package com.zoho.campaigns.base

enum class From {
    DATABASE, NETWORK
}
