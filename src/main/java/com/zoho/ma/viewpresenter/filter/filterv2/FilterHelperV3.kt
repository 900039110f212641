/*
 * Keeps each module's filter choices (folder, status and, for email, type) in a SharedPreferences
 * store resolved through Koin, and maps folder ids for API calls and labels. Each module has a
 * getter that reads its keys into a preference object, with "all" defaults. Each module also has
 * an updater that writes its keys through one editor saved with apply(). The ALL_FOLDER_ID and
 * UNCLASSIFIED_FOLDER_ID sentinels link the stored ids to the mapping and label methods at the
 * end. FilterViewModel calls in here by module name.
 */
package com.zoho.ma.viewpresenter.filter.filterv2

import android.content.Context
import android.content.SharedPreferences
import com.zoho.ma.R
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

object FilterHelperV3 {

    /**
     * Resolved from Koin on first access, so Koin must already be started with this named
     * SharedPreferences bound before any getter or updater runs; after that the same instance is
     * reused.
     */
    private val userPrefs: SharedPreferences by lazy {
        KoinJavaComponent.get(SharedPreferences::class.java, named("com.zoho.campaigns_preferences"))
    }

    /**
     * Held in the singleton, so a value set here lasts for the process and is seen by every
     * caller; FilterViewModel.isFilterChanged() neither reads nor sets it.
     */
    var isFilterChanged: Boolean = false

    const val ALL_FOLDER_ID = "all"

    const val UNCLASSIFIED_FOLDER_ID = "unclassified"

    /**
     * Absent keys fall back to the same defaults that FilterViewModel.clearFilter sets and
     * isFilterDefault tests, so nothing stored reads as an unfiltered view.
     */
    fun getEmailFilterPreference(): EmailFilterPreference{
        val status = userPrefs.getString("email_filter_status", "all_status")!!
        val type = userPrefs.getString("email_filter_type", "all_type")!!
        val folderId = userPrefs.getString("email_filter_folder_id", "all")!!
        val folderName = userPrefs.getString("email_filter_folder_name", "")!!
        return EmailFilterPreference(folderId = folderId, folderName = folderName, type = type, status = status)
    }

    /**
     * A null argument leaves that key untouched. The folder name is written only with a folder id
     * and defaults to empty, so updateEmailFilterPreference(folderId = "7") stores id 7 and wipes
     * the old name. All puts share one editor, and apply() saves them together: in memory at once,
     * to disk in the background.
     */
    fun updateEmailFilterPreference(status: String? = null, type: String? = null, folderId: String? = null, folderName: String = "") {
        val prefs = userPrefs.edit()
        status?.let { prefs.putString("email_filter_status", it) }
        type?.let { prefs.putString("email_filter_type", it) }
        folderId?.let {
            prefs.putString("email_filter_folder_id", it)
            prefs.putString("email_filter_folder_name", folderName)
        }
        prefs.apply()
    }

    fun getSmsFilterPreference(): SMSFilterPreference {
        val status = userPrefs.getString("SMS_filter_status", "all_status")!!
        val folderId = userPrefs.getString("SMS_filter_folder_id", "all")!!
        val folderName = userPrefs.getString("SMS_filter_folder_name", "")!!
        return SMSFilterPreference(folderId = folderId, folderName = folderName, status = status)
    }

    fun updateSmsFilterPreference(status: String? = null, folderId: String? = null, folderName: String = "") {
        val prefs = userPrefs.edit()
        status?.let { prefs.putString("SMS_filter_status", it) }
        folderId?.let {
            prefs.putString("SMS_filter_folder_id", it)
            prefs.putString("SMS_filter_folder_name", folderName)
        }
        prefs.apply()
    }

    /**
     * Returns the SMS shape because WhatsApp keeps the same three fields. The folder key has no
     * "_filter" part, unlike the status and name keys, so these exact strings must be kept or
     * saved values stop being found.
     */
    fun getWhatsAppFilterPreference(): SMSFilterPreference {
        val status = userPrefs.getString("whatsapp_filter_status", "all_status")!!
        val folderId = userPrefs.getString("whatsapp_folder_id", "all")!!
        val folderName = userPrefs.getString("whatsapp_filter_folder_name", "")!!
        return SMSFilterPreference(folderId = folderId, folderName = folderName, status = status)
    }

    fun updateWhatsAppFilterPreference(status: String? = null, folderId: String? = null, folderName: String = "") {
        val prefs = userPrefs.edit()
        status?.let { prefs.putString("whatsapp_filter_status", it) }
        folderId?.let {
            prefs.putString("whatsapp_folder_id", it)
            prefs.putString("whatsapp_filter_folder_name", folderName)
        }
        prefs.apply()
    }

    /**
     * Same key pattern as WhatsApp, including the folder key without "_filter".
     */
    fun getJourneyFilterPreference(): SMSFilterPreference {
        val status = userPrefs.getString("journey_filter_status", "all_status")!!
        val folderId = userPrefs.getString("journey_folder_id", "all")!!
        val folderName = userPrefs.getString("journey_filter_folder_name", "")!!
        return SMSFilterPreference(folderId = folderId, folderName = folderName, status = status)
    }

    fun updateJourneyFilterPreference(status: String? = null, folderId: String? = null, folderName: String = "") {
        val prefs = userPrefs.edit()
        status?.let { prefs.putString("journey_filter_status", it) }
        folderId?.let {
            prefs.putString("journey_folder_id", it)
            prefs.putString("journey_filter_folder_name", folderName)
        }
        prefs.apply()
    }

    fun getListFilterPreference(): FilterPreference {
        val folderId = userPrefs.getString("list_filter_folder_id", "all")!!
        val folderName = userPrefs.getString("list_filter_folder_name", "")!!
        return FilterPreference(folderId = folderId, folderName = folderName)
    }

    /**
     * Unlike the campaign updaters, both values are required and always written.
     */
    fun updateListFilterPreference(folderId: String, folderName: String) {
        val prefs = userPrefs.edit()
        prefs.putString("list_filter_folder_id", folderId)
        prefs.putString("list_filter_folder_name", folderName)
        prefs.apply()
    }

    fun getSegmentFilterPreference(): FilterPreference {
        val folderId = userPrefs.getString("segment_filter_folder_id", "all")!!
        val folderName = userPrefs.getString("segment_filter_folder_name", "")!!
        return FilterPreference(folderId = folderId, folderName = folderName)
    }

    fun updateSegmentFilterPreference(folderId: String, folderName: String) {
        val prefs = userPrefs.edit()
        prefs.putString("segment_filter_folder_id", folderId)
        prefs.putString("segment_filter_folder_name", folderName)
        prefs.apply()
    }

    /**
     * Maps only the "all" sentinel to null; every other id, "unclassified" included, is passed
     * through unchanged.
     */
    fun getApiFolderId(folderId: String): String? {
        return if (folderId == ALL_FOLDER_ID) null else folderId
    }

    // The unclassified folder is sent to the API as "-1"
    fun getApiFolderIdEmail(folderId: String): String?{
        // Differs from getApiFolderId only for the unclassified id: "all" gives null,
        // "unclassified" gives "-1" and "42" gives "42".
        return if( folderId == ALL_FOLDER_ID) null else {
            if (folderId == UNCLASSIFIED_FOLDER_ID) "-1" else folderId
        }
    }

    /**
     * Sentinel ids get a localized label, since their stored name is empty by default; any other
     * id shows the given folderName, which may itself be empty.
     */
    fun getFolderName(context: Context, folderId: String, folderName: String): String {
        return if( folderId == ALL_FOLDER_ID) context.getString(R.string.filter_all_folders)
        else {
            if (folderId == UNCLASSIFIED_FOLDER_ID) context.getString(R.string.unclassified)
            else folderName
        }
    }
}
