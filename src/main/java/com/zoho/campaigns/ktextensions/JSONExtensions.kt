/*
 * Reads a JSON value as a string, then parses it to Int.
 */
package com.zoho.campaigns.ktextensions

import org.json.JSONObject

fun JSONObject.getIntFromOptString(key : String, defaultValue : String = "0") = optString(key, defaultValue).toInt()
