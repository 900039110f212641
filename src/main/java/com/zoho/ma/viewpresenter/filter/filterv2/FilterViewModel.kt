/*
 * Holds the filter screen's editable state for one module at a time and moves it to and from
 * FilterHelperV3. getFilterPreference must run first: it loads the stored snapshot into
 * filterPreference, and updatePreference and isFilterChanged read that lateinit property and throw
 * if it is unset. The screen edits the selected fields. clearFilter resets them, isFilterDefault
 * and isFilterChanged compare them, and updatePreference saves them.
 */
package com.zoho.ma.viewpresenter.filter.filterv2

import androidx.lifecycle.ViewModel

class FilterViewModel : ViewModel() {

    lateinit var filterPreference: FilterPreference

    /**
     * All four selections start empty and are not filled from filterPreference by this class.
     */
    var selectedType: String = ""

    var selectedStatus: String = ""

    var selectedFolderId: String = ""

    var selectedFolderName: String = ""

    /**
     * Only the four campaign modules read stored values. Any other name, lists and segments
     * included, gets a new FilterPreference with folder "all" and an empty name.
     */
    fun getFilterPreference(moduleName: String){
        filterPreference = when(moduleName){
            "email_campaigns" -> FilterHelperV3.getEmailFilterPreference()
            "sms_campaigns" -> FilterHelperV3.getSmsFilterPreference()
            "whatsapp_campaigns" -> FilterHelperV3.getWhatsAppFilterPreference()
            "journey" -> FilterHelperV3.getJourneyFilterPreference()
            else -> FilterPreference(folderId = "all", folderName = "")
        }

    }

    fun updatePreference(moduleName: String){
        // Dispatches first on the loaded preference's class and then on moduleName, so the module
        // passed here must match the one loaded. With an SMS-shaped preference, "journey" writes
        // the journey keys whatever module was loaded. Unmatched names write nothing, and
        // filterPreference is not refreshed after saving.
        when (filterPreference) {
            is EmailFilterPreference -> {
                // Every argument is non-null here, so all four email keys are overwritten, with
                // empty strings if nothing was selected.
                FilterHelperV3.updateEmailFilterPreference(
                    status = selectedStatus,
                    type = selectedType,
                    folderId = selectedFolderId,
                    folderName = selectedFolderName
                )
            }
            is SMSFilterPreference -> {
                when (moduleName) {
                    "sms_campaigns" -> {
                        FilterHelperV3.updateSmsFilterPreference(
                            status = selectedStatus,
                            folderId = selectedFolderId,
                            folderName = selectedFolderName
                        )
                    }
                    "whatsapp_campaigns" -> {
                        FilterHelperV3.updateWhatsAppFilterPreference(
                            status = selectedStatus,
                            folderId = selectedFolderId,
                            folderName = selectedFolderName
                        )
                    }
                    "journey" -> {
                        FilterHelperV3.updateJourneyFilterPreference(
                            status = selectedStatus,
                            folderId = selectedFolderId,
                            folderName = selectedFolderName
                        )
                    }
                }
            }
            else -> {
                when (moduleName) {
                    "lists" -> {
                        FilterHelperV3.updateListFilterPreference(
                            folderId = selectedFolderId,
                            folderName = selectedFolderName
                        )
                    }
                    "segments" -> {
                        FilterHelperV3.updateSegmentFilterPreference(
                            folderId = selectedFolderId,
                            folderName = selectedFolderName
                        )
                    }
                }
            }
        }
    }

    /**
     * Resets only the in-memory selections to the stored defaults, and nothing is saved until
     * updatePreference runs. Non-email modules keep selectedType, and a null or unknown module
     * changes nothing.
     */
    fun clearFilter(moduleName: String? = null){
        when(moduleName){
            "email_campaigns" -> {
                    selectedType =  "all_type"
                    selectedStatus = "all_status"
                    selectedFolderId = "all"
                    selectedFolderName = ""
            }
            "sms_campaigns" -> {
                selectedStatus = "all_status"
                selectedFolderId = "all"
                selectedFolderName = ""
            }
            "whatsapp_campaigns" -> {
                selectedStatus = "all_status"
                selectedFolderId = "all"
                selectedFolderName = ""
            }
            "journey" -> {
                selectedStatus = "all_status"
                selectedFolderId = "all"
                selectedFolderName = ""
            }
        }
    }

    /**
     * The folder name is ignored, and any module not listed returns false, so lists and segments
     * never count as default.
     */
    fun isFilterDefault(module: String): Boolean {
        when(module){
            "email_campaigns" -> {
                return selectedType == "all_type" && selectedStatus == "all_status" && selectedFolderId == "all"
            }
            "sms_campaigns" -> {
                return selectedStatus == "all_status" && selectedFolderId == "all"
            }
            "whatsapp_campaigns" -> {
                return selectedStatus == "all_status" && selectedFolderId == "all"
            }
            "journey" -> {
                return selectedStatus == "all_status" && selectedFolderId == "all"
            }
        }
        return false
    }

    fun isFilterChanged(): Boolean {
        // Compares the snapshot from getFilterPreference with the current selections, ignoring
        // folder names, and a plain FilterPreference always gives false. For example, a stored
        // folder "all" with selectedFolderId "12" gives true.
        return when (filterPreference) {
            is EmailFilterPreference -> {
                val preference = filterPreference as EmailFilterPreference
                preference.folderId != selectedFolderId || preference.status != selectedStatus || preference.type != selectedType
            }
            is SMSFilterPreference -> {
                val preference = filterPreference as SMSFilterPreference
                preference.folderId != selectedFolderId || preference.status != selectedStatus
            }
            else -> {
                false
            }
        }
    }

}
