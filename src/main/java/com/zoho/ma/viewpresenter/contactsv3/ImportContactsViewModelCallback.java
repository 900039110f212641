/*
 * Gives ImportContactsViewModel one single-argument Kotlin callback class, whose kind picks which
 * result handler receives the argument. Kinds pair up by operation: adding a contact (0 success, 1
 * error), edit fields (2, 3), field mappings (4, 5), lawful basis (6, 7), import (8 error, 9
 * status, 10 error) and file upload (11 success, anything else error). Each success handler gets a
 * typed data model and each error handler a ZMAError, both cast from the argument.
 */
package com.zoho.ma.viewpresenter.contactsv3;

import com.zoho.ma.kmp.base.ZMAError;
import com.zoho.ma.kmp.contacts.datamodel.AddContactModel;
import com.zoho.ma.kmp.contacts.datamodel.ContactsImportDataModel;
import com.zoho.ma.kmp.contacts.datamodel.ImportContactsFieldMappingDataModel;
import com.zoho.ma.kmp.emailcampaign.datamodel.NetworkStatus;
import com.zoho.ma.kmp.topic.datamodel.LawFillBasisDataModel;

public final class ImportContactsViewModelCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ImportContactsViewModel model;

    public ImportContactsViewModelCallback(ImportContactsViewModel importContactsViewModel, int i) {
        this.kind = i;
        this.model = importContactsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast must match the kind: a callback built with kind 2 but handed a ZMAError fails
        // with ClassCastException.
        switch (this.kind) {
            case 0:
                return ImportContactsViewModel$addContact$1.onAddContactSuccess(this.model, (AddContactModel) obj);
            case 1:
                return ImportContactsViewModel$addContact$1.onAddContactError(this.model, (ZMAError) obj);
            case 2:
                return ImportContactsViewModel$getEditFields$1.onEditFieldsSuccess(this.model, (ImportContactsFieldMappingDataModel) obj);
            case 3:
                return ImportContactsViewModel$getEditFields$1.onEditFieldsError(this.model, (ZMAError) obj);
            case 4:
                return ImportContactsViewModel$getFieldMappingsWithoutSuspend$1.onFieldMappingsSuccess(this.model, (ImportContactsFieldMappingDataModel) obj);
            case 5:
                return ImportContactsViewModel$getFieldMappingsWithoutSuspend$1.onFieldMappingsError(this.model, (ZMAError) obj);
            case 6:
                return ImportContactsViewModel$getLawfulBasis$1.onLawfulBasisLoaded(this.model, (LawFillBasisDataModel) obj);
            case 7:
                return ImportContactsViewModel$getLawfulBasis$1.onLawfulBasisError(this.model, (ZMAError) obj);
            // Kinds 8 and 10 both take a ZMAError but reach different import handlers, so they are
            // not interchangeable.
            case 8:
                return ImportContactsViewModel$importContacts$1.onImportError(this.model, (ZMAError) obj);
            case 9:
                return ImportContactsViewModel$importContacts$1$1$1.onImportStatus(this.model, (NetworkStatus) obj);
            case 10:
                return ImportContactsViewModel$importContacts$1$1$1.onImportError(this.model, (ZMAError) obj);
            case 11:
                return ImportContactsViewModel$uploadFile$1.onUploadSuccess(this.model, (ContactsImportDataModel) obj);
            // Every kind above 11, and any negative kind, lands here as an upload error.
            default:
                return ImportContactsViewModel$uploadFile$1.onUploadError(this.model, (ZMAError) obj);
        }
    }
}
