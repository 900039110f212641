/*
 * Sends an AppticsRequest and returns its response, with authentication off by default.
 */
package com.zoho.apptics.core.network

interface AppticsNetwork {
    suspend fun callWith(withAuth: Boolean = false, request: AppticsRequest): AppticsResponse

    suspend fun callWith(request: AppticsRequest): AppticsResponse = callWith(false, request)
}
