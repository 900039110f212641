/*
 * Resumes the suspended field-mapping request with the returned fields wrapped in
 * DataState.Success. It is the success counterpart to FieldMappingsErrorCallback.
 */
package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.kmp.contacts.datamodel.Field
import com.zoho.ma.kmp.contacts.datamodel.ImportContactsFieldMappingDataModel
import com.zoho.ma.viewpresenter.DataState
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation

class FieldMappingsSuccessCallback(val suspendFunc: Continuation<DataState<LinkedHashMap<String, Field>>>):(ImportContactsFieldMappingDataModel) -> Unit {
    override operator fun invoke(model: ImportContactsFieldMappingDataModel) {
        suspendFunc.resumeWith(Result.success(DataState.Success(model.fields)))

    }
}
