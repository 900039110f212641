/*
 * Parses a module listing into two lists: modules named exactly Leads, Contacts, Accounts or Deals
 * become ModuleList entries, and any other module whose generated_type is "custom" becomes a
 * CustomModuleList entry, while all remaining modules are dropped. Both lists go into one
 * ModuleGroup for OnGetModulesCallback. An empty modules array is reported as NO_SERVER_DATA
 * instead.
 */
package com.zoho.campaigns.datasource.synccrm.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract
import com.zoho.campaigns.domain.synccrm.model.CustomModuleList
import com.zoho.campaigns.domain.synccrm.model.ModuleGroup
import com.zoho.campaigns.domain.synccrm.model.ModuleList
import org.json.JSONObject

class ModuleListParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        // The callback must implement OnGetModulesCallback, or this cast throws before any parsing
        // starts.
        val getModulesCallback = callback as SyncCRMDataContract.OnGetModulesCallback
        val moduleList = arrayListOf<ModuleList>()
        val customList = arrayListOf<CustomModuleList>()
        val moduleJSONObject = JSONObject(responseString)
        // getJSONArray throws if "modules" is missing or is not an array, so that case never
        // reaches the NO_SERVER_DATA branch.
        val moduleJSONArray = moduleJSONObject.getJSONArray(MODULES)
        val moduleLength = moduleJSONArray.length()
        if (moduleLength > 0) {
            for (i in 0 until moduleLength) {
                val moduleObject = moduleJSONArray.getJSONObject(i)
                // The match is exact and case-sensitive; for example, "leads" fails here and is
                // kept only if its generated_type is "custom".
                if (moduleObject.getString(MODULE_NAME) == "Leads" || moduleObject.getString(MODULE_NAME) == "Contacts" ||
                        moduleObject.getString(MODULE_NAME) == "Accounts" || moduleObject.getString(MODULE_NAME) == "Deals") {
                    // Entries keep the order of the response array. Visibility must be an integer,
                    // or getInt throws.
                    moduleList.add(ModuleList(moduleObject.getString(MODULE_NAME), moduleObject.getString(MODULE_DISPLAY_NAME), moduleObject.getInt(VISIBILITY)))
                } else {
                    // Each module outside the four names must carry generated_type, since
                    // getString throws when the key is absent.
                    if (moduleObject.getString(GENERATED_TYPE) == "custom") {
                        customList.add(CustomModuleList(moduleObject.getString(MODULE_NAME), moduleObject.getString(MODULE_DISPLAY_NAME), moduleObject.getInt(VISIBILITY)))
                    }
                }
            }

            (callback as SyncCRMDataContract.OnGetModulesCallback).onGetModulesSuccessful(ModuleGroup(moduleList, customList))
        } else {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
        }
    }

    companion object {
        const val CODE = "code"
        const val MODULES = "modules"
        private const val MODULE_NAME = "module_name"
        const val GENERATED_TYPE = "generated_type"
        private const val MODULE_DISPLAY_NAME = "plural_label"
        private const val VISIBILITY = "visibility"
    }
}
