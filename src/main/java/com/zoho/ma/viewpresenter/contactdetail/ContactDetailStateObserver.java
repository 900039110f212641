/*
 * Kotlin one-argument function that receives state updates for ContactDetailV3Fragment. The kind
 * chosen at construction decides what the incoming value is cast to and which fragment handler
 * gets it. That handler's return value is returned unchanged.
 */
package com.zoho.ma.viewpresenter.contactdetail;

import com.zoho.ma.viewmodel.ContactDetailViewModel;
import com.zoho.ma.viewpresenter.DataState;

public final class ContactDetailStateObserver implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ContactDetailV3Fragment fragment;

    public ContactDetailStateObserver(ContactDetailV3Fragment contactDetailV3Fragment, int i) {
        this.kind = i;
        this.fragment = contactDetailV3Fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 0 is the overall contact detail state, 1 account properties, 2 deals, 3 the delete
        // confirmation, 4 association data, 5 notes, 6 contact properties, and any other value
        // tags.
        switch (this.kind) {
            case 0:
                // A null update passes the cast and reaches the handler as null; a value of
                // another type throws ClassCastException.
                ContactDetailViewModel.ContactDetailState state = (ContactDetailViewModel.ContactDetailState)obj;
                return ContactDetailV3Fragment.onContactDetailStateChanged(this.fragment, state);

            case 1:
                DataState dataState = (DataState) obj;
                return  ContactDetailV3Fragment.onAccountPropertiesStateChanged(this.fragment, dataState);

            case 2:
                DataState dataState2 = (DataState) obj;
                return  ContactDetailV3Fragment.onDealsStateChanged(this.fragment, dataState2);

            case 3:
                // Unboxing here makes a null value for kind 3 throw NullPointerException before
                // the handler runs.
                boolean value = ((Boolean) obj).booleanValue();
                return ContactDetailV3Fragment.onDeleteContactConfirmed(this.fragment, value);

            case 4:
                ContactDetailViewModel.AllAssociationData allAssociationData = (ContactDetailViewModel.AllAssociationData)obj;
                return ContactDetailV3Fragment.onAssociationDataChanged(this.fragment, allAssociationData);

            case 5:
                ContactDetailViewModel.LeadNotesState leadNotesState = (ContactDetailViewModel.LeadNotesState)obj;
                return ContactDetailV3Fragment.onNotesStateChanged(this.fragment, leadNotesState);

            case 6:
                ContactDetailViewModel.ContactPropertiesUiState contactPropertiesUiState = (ContactDetailViewModel.ContactPropertiesUiState)obj;
                return ContactDetailV3Fragment.onContactPropertiesStateChanged(this.fragment, contactPropertiesUiState);

            default:
                ContactDetailViewModel.TagsUiState tagsUiState = (ContactDetailViewModel.TagsUiState)obj;
                return ContactDetailV3Fragment.onTagsStateChanged(this.fragment, tagsUiState);
        }
    }
}
