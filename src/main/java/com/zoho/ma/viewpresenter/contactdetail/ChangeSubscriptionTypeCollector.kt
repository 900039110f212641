/*
 * Handles each subscription-type change result from the contact detail view model. On success it
 * logs a tracking event and requests the header state again. On error it hides both progress views
 * and shows a long snackbar.
 */
package com.zoho.ma.viewpresenter.contactdetail

import com.google.android.material.snackbar.Snackbar
import com.zoho.ma.base.Globals
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.hide
import com.zoho.ma.viewmodel.ContactDetailViewModel

private class ChangeSubscriptionTypeCollector(
	private val fragment : ContactDetailV3Fragment
) : kotlinx.coroutines.flow.FlowCollector<ContactDetailViewModel.ChangeSubscriptionTypeState> {
	override suspend fun emit(value : ContactDetailViewModel.ChangeSubscriptionTypeState) {
		when (value) {
			is ContactDetailViewModel.ChangeSubscriptionTypeState.Success -> {
				EventsUtil.addEvent(
					Group.CONTACT, Event.SUBSCRIPTION_TYPE_CHANGED
				)
				// Reloads the header for the current portal, workspace and lead, so it shows the
				// new subscription type.
				fragment.contactDetailViewModel.getContactHeaderUiState(
					Globals.portalId, Globals.workspaceId, fragment.leadId
				)
			}
			
			is ContactDetailViewModel.ChangeSubscriptionTypeState.Error -> {
				with(fragment.binding) {
					progress.hide()
					progressFrameLayout.hide()
				}
				// The message prefers the error's description resource and falls back to its title
				// when the description is null.
				Snackbar.make(
					fragment.binding.root,
					fragment.getString(value.error.desc ?: value.error.title),
					Snackbar.LENGTH_LONG
				).show()
			}
		}
	}
	
}
