/*
 * Routes a handshake response: a present response goes on to sendHandshakeId, while a null one
 * fails the handler with a network response error.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

internal fun IAMOAuth2SDKImpl.handleHandShakeResponse(iamNetworkResponse: IAMNetworkResponse?, callBack: HandShakeHandler?){
    if (iamNetworkResponse != null) {
        sendHandshakeId(iamNetworkResponse, callBack)
    } else {
        callBack?.onFailure(IAMErrorCodes.iam_network_response_error)
    }
}
