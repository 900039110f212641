package com.zoho.apptics.core.network

import kotlin.jvm.functions.Function5

internal interface AppticsAuthProtocol {
    /**
     * A timeoutInSecs of -1 is the default when none is passed.
     */
    suspend fun makeNetworkRequestWithAuth(requestProtocol:Int,timeoutInSecs:Int=-1,requestBuilder:Function5<Any?, Any?, Any?, Any?, Any?, Any?>):AppticsResponse
    suspend fun makeRequestWithAuthUsingPreFetchedValues(requestProtocol:Int,timeoutInSecs:Int=-1,requestBuilder: Function5<Any?, Any?, Any?, Any?, Any?, Any?>):AppticsResponse
}
