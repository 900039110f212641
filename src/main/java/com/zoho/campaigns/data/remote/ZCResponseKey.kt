/*
 * Holds the key names read from a reply's JSON envelope: response and code.
 */
package com.zoho.campaigns.data.remote

class ZCResponseKey {

    companion object {
        val RESPONSE = "response"
        val CODE = "code"

    }

}
