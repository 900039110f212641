/*
 * Supplies display-field content from a fixed sampleHashMap given at construction. Text ignores
 * the record passed in, so every row rendered through it shows the same sample values. Icons are
 * still looked up from the record's own fieldName through DisplayNameToIconMapper. The action and
 * profile hooks do nothing.
 */
package com.zoho.ma.viewpresenter.contactsv3.dataprovider

import android.widget.TextView
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.ma.viewmodel.ContactFieldResponse
import com.zoho.ma.viewpresenter.contactsv3.DisplayNameToIconMapper

class SampleContactDataProvider(
    val sampleHashMap: HashMap<String, ContactFieldResponse>
) : DisplayElementDataProvider<HashMap<String, ContactFieldResponse>> {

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

    /**
     * The icon comes from recordEntity, unlike getText, so a field missing from the record passes
     * a null name to the mapper even if sampleHashMap has that field.
     */
    override fun getIconResource(fieldId: String, recordEntity: HashMap<String, ContactFieldResponse>?): Int? {
        return DisplayNameToIconMapper.getIcon(recordEntity?.get(fieldId)?.fieldName)
    }

    override fun getText(
        fieldId: String,
        recordEntity: HashMap<String, ContactFieldResponse>?,
        view: TextView
    ): CharSequence {
        // recordEntity is ignored here. If sampleHashMap has no entry for fieldId, or its
        // displayValue is null or empty, the result is "-". For example, a field id absent from
        // the sample map shows "-" on every row.
        return if ((sampleHashMap[fieldId]?.displayValue).isNullOrEmpty()) "-" else sampleHashMap[fieldId]?.displayValue!!
    }

}
