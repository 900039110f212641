/*
 * Wraps a result with its request type; requestType can be reassigned after construction.
 */
package com.zoho.ma.data.base

import com.zoho.ma.data.RequestType

data class Success<out T>(val data: T, var requestType: RequestType)
