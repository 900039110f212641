/*
 * Models a remote-config parameter with a default value and a string map of conditions and values.
 */
package com.zoho.apptics.remoteconfig

import java.util.HashMap

data class RemoteConfigParam(
    var paramID: String,
    var paramName: String,
    var defaultValue: String
    ) {

    var conditionsAndValues = HashMap<String, String>()

}
