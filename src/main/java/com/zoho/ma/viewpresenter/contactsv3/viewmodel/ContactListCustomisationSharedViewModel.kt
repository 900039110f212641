package com.zoho.ma.viewpresenter.contactsv3.viewmodel

import androidx.lifecycle.ViewModel
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.data.fieldtype.responsemodel.FieldType

/**
 * A shared view-model holding the contact list customisation state.
 */
class ContactListCustomisationSharedViewModel : ViewModel() {

    /**
     * The list of field items used for the column customisation.
     */
    var fieldsList: ArrayList<BaseViewItem> = ArrayList()

    /**
     * The list of field property values.
     */
    var fieldPropertyValues: ArrayList<FieldType> = ArrayList()

    /**
     * The display configuration of the list.
     */
    var config: DisplayElementConstraintLayout.Config? = null
}
