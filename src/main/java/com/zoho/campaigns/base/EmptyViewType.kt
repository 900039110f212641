/*
 * Lists the kinds of empty screen: no data, no network, and server error.
 */
package com.zoho.campaigns.base

enum class EmptyViewType {
    NO_DATA, NO_NETWORK, SERVER_ERROR
}
