/*
 * Adapts three contacts repository mappings to a one-argument function. The index fixed at
 * construction decides whether the argument is treated as a current-view, set-default-view or
 * contact-view response. The stored repository is handed to the chosen static mapper together with
 * the cast response.
 */
package com.zoho.ma.kmp.contacts;

import com.zoho.ma.kmp.contacts.responsemodel.CurrentViewResponse;
import com.zoho.ma.kmp.contacts.responsemodel.GetContactViewResponse;
import com.zoho.ma.kmp.contacts.responsemodel.SetDefaultViewResponse;

import kotlin.jvm.functions.Function1;

/**
 * Dispatches a view response to the contacts repository mapping selected by the index.
 */
public final class ContactsResultMapper implements Function1 {
    public final int index;
    public final ContactsRepository repository;

    public ContactsResultMapper(ContactsRepository repository, int index) {
        this.index = index;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object response) {
        switch (this.index) {
            case 0:
                return ContactsRepository.mapCurrentView(this.repository, (CurrentViewResponse) response);
            case 1:
                return ContactsRepository.mapDefaultView(this.repository, (SetDefaultViewResponse) response);
            // Any index other than 0 or 1 lands here, so a response of another type throws
            // ClassCastException at this cast.
            default:
                return ContactsRepository.mapContactViews(this.repository, (GetContactViewResponse) response);
        }
    }
}
