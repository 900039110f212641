/*
 * Supplies display-field content for a contact row from a map keyed by field id. The text comes
 * from each entry's displayValue, and the icon comes from its fieldName through
 * DisplayNameToIconMapper. The action and profile hooks do nothing, so those elements get no data
 * from this provider.
 */
package com.zoho.ma.viewpresenter.contactsv3.dataprovider

import android.widget.TextView
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.ma.viewmodel.ContactFieldResponse
import com.zoho.ma.viewpresenter.contactsv3.DisplayNameToIconMapper

class LeadContactDataProvider : DisplayElementDataProvider<HashMap<String, ContactFieldResponse>> {

    override fun setDataForAction(
        actionId: String,
        displayElementAction: DisplayElementAction,
        recordEntity: HashMap<String, ContactFieldResponse>?
    ) {
    }

    override fun setProfileData(
        fieldId: String,
        displayElementProfile: DisplayElementProfile,
        config: DisplayElementProfile.Config,
        recordEntity: HashMap<String, ContactFieldResponse>?
    ) {
    }

    override fun getIconResource(
        fieldId: String,
        recordEntity: HashMap<String, ContactFieldResponse>?
    ): Int? {
        return DisplayNameToIconMapper.getIcon(recordEntity?.get(fieldId)?.fieldName)
    }

    override fun getText(
        fieldId: String,
        recordEntity: HashMap<String, ContactFieldResponse>?,
        view: TextView
    ): CharSequence {
        // A null map, a missing key, or a null or empty displayValue all produce "-". Otherwise
        // the value is returned, so blank cells never render empty.
        return if ((recordEntity?.get(fieldId)?.displayValue).isNullOrEmpty()) "-" else recordEntity?.get(fieldId)?.displayValue!!
    }
}
