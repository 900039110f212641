package com.zoho.apptics.core.network

import qk.h_2

internal interface AppticsAuthProtocol {
    /**
     * A timeoutInSecs of -1 is the default when none is passed.
     */
    suspend fun makeNetworkRequestWithAuth(requestProtocol:Int,timeoutInSecs:Int=-1,requestBuilder:h_2):AppticsResponse
    suspend fun makeRequestWithAuthUsingPreFetchedValues(requestProtocol:Int,timeoutInSecs:Int=-1,requestBuilder: h_2):AppticsResponse
}
