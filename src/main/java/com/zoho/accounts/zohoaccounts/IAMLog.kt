/*
 * Holds device details and a throwable for logging; toString joins both, printing null for
 * whichever is unset.
 */
package com.zoho.accounts.zohoaccounts

import org.json.JSONObject

class IAMLog {
    var jsonObject: JSONObject? = null
    var th: Throwable? = null

    constructor()

    constructor(jsonObject: JSONObject, th:Throwable) : this() {
        this.jsonObject = jsonObject
        this.th = th
    }


    override fun toString(): String {
        return "Device Details =" + jsonObject?.toString()+"Throwable = "+th?.toString()
    }
}
