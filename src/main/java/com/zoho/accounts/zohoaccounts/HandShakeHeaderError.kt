/*
 * Maps the header_error value to a code and fails the optional handler.
 */
package com.zoho.accounts.zohoaccounts

import java.util.HashMap

internal fun handleHandShakeHeaderError(callBack: HandShakeHandler?, header: HashMap<String, String>){
    callBack?.onFailure(Util.getErrorCode(header["header_error"]))
}
