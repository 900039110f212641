/*
 * Models a remote-config condition: its ID, name, the parameter it is used by, and its criteria.
 */
package com.zoho.apptics.remoteconfig

import java.util.HashMap

data class RemoteConfigCondition(
    var conditionID: String,
    var conditionName: String,
) {
    var paramUsed: String? = null
    var criterion = HashMap<String, List<String>?>()

}
