/*
 * On a fresh creation this starts the first contact fetch; a restored instance only suspends 200
 * ms instead. It then attaches two observers, scoped to the back stack entry for
 * contactListFragment: one feeds the field list to the fragment's contactListObserver, and the
 * other passes fetch errors to showErrorInUi.
 */
package com.zoho.ma.viewpresenter.contactsv3

import android.os.Bundle
import com.zoho.ma.R
import com.zoho.ma.util.getBackStackEntryObserver
import com.zoho.ma.viewpresenter.CommonError
import kotlinx.coroutines.delay

class ContactListViewCreatedObservers(private val savedInstanceState: Bundle?, private val fragment: ContactListV3Fragment){
    suspend fun observeFields() {

                if (savedInstanceState == null) {
                    // The first load passes 0, the fragment's initial limit and false.
                    fragment.getContactsFromViewModel(0, fragment.INITIAL_LIMIT, false)
                } else {
                    delay(200)
                }
                // Observers are attached only after the fetch or the delay has happened.
                fragment.contactListViewModel.fieldsList.observe(
                    fragment.getBackStackEntryObserver(
                        R.id.contactListFragment
                    ), fragment.contactListObserver
                )
                fragment.contactListViewModel.fieldContactsErrorObserver.observe(
                    fragment.getBackStackEntryObserver(
                        R.id.contactListFragment
                    )
                ) { errorData -> showErrorInUi(fragment, errorData) }
            }

    companion object {
        /**
         * A null error is ignored; otherwise the fragment gets the error's fullScreenError flag
         * together with empty-state data built from the same error.
         */
        fun showErrorInUi(fragment: ContactListV3Fragment, errorData: CommonError?) {
                errorData?.let {
                    fragment.setErrorInUi(
                        it.fullScreenError,
                        errorData.toEmptyStateData(),
                    )
                }
            }
        }}
