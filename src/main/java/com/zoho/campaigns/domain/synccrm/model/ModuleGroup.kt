/*
 * Bundles a list of ModuleList entries and a list of CustomModuleList entries into one value.
 */
package com.zoho.campaigns.domain.synccrm.model

import java.util.ArrayList

data class ModuleGroup(
    val moduleName: ArrayList<ModuleList>,
    val customModuleList: ArrayList<CustomModuleList>
)
