/*
 * Handles each delete result for the shown contact. On success it logs a tracking event, stores
 * the list position in the previous back-stack entry under ON_DELETE_CONTACT, and leaves the
 * screen. On error it hides the progress views and shows a long snackbar.
 */
package com.zoho.ma.viewpresenter.contactdetail

import com.google.android.material.snackbar.Snackbar
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.hide
import com.zoho.ma.viewmodel.ContactDetailViewModel

private class DeleteContactTypeCollector(
	private val fragment : ContactDetailV3Fragment
) : kotlinx.coroutines.flow.FlowCollector<ContactDetailViewModel.DeleteContactTypeState> {
	
	override suspend fun emit(value : ContactDetailViewModel.DeleteContactTypeState) {
		when (value) {
			is ContactDetailViewModel.DeleteContactTypeState.Success -> {
				EventsUtil.addEvent(
					Group.CONTACT, Event.DELETE_SUCCEEDED
				)
				// hand the deleted position back to the previous screen
				(androidx.navigation.fragment.NavHostFragment.findNavController(fragment).previousBackStackEntry)?.savedStateHandle?.set(
					ContactDetailV3Fragment.ON_DELETE_CONTACT,
					fragment.args.position
				)
				// This runs after the position is stored, because the previous entry is looked up
				// on the back stack that navigateUp pops. With no previous entry, the store is
				// skipped but navigation still happens.
				androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp()
			}
			
			is ContactDetailViewModel.DeleteContactTypeState.Error -> {
				with(fragment.binding) {
					progress.hide()
					progressFrameLayout.hide()
				}
				// The text uses the description resource, or the title when the description is
				// null.
				Snackbar.make(
					fragment.binding.root,
					fragment.getString(value.error.desc ?: value.error.title),
					Snackbar.LENGTH_LONG
				).show()
			}
			
		}
	}
	
}
