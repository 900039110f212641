/*
 * Forwards every string the flow emits to ContactsFragment's onLabelOrCompanyNameChanged.
 */
package com.zoho.import_device_contacts.ui

import kotlinx.coroutines.flow.FlowCollector

private class LabelOrCompanyNameCollector(private val fragment: ContactsFragment) :
    FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.onLabelOrCompanyNameChanged(value)
    }
}
