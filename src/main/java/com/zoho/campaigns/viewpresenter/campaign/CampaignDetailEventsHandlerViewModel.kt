/*
 * Carries click events from the campaign detail screen through one ViewModel, so the code that
 * emits a click and the code that reacts to it meet through a shared instance. Each event has a
 * private flow, and a public property whose getter returns that flow and whose setter replaces it.
 */
package com.zoho.campaigns.viewpresenter.campaign

import androidx.lifecycle.ViewModel

import com.zoho.campaigns.base.Module
import com.zoho.campaigns.domain.campaign.model.OpensByLocation
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.Segment

import java.util.ArrayList

import kotlinx.coroutines.flow.MutableSharedFlow

class CampaignDetailEventsHandlerViewModel : ViewModel() {

    /**
     * Default arguments mean no replay and no buffer: a click emitted while nothing collects is
     * lost, and emit suspends until every active collector takes it.
     */
    private var _opensByLocationClicked: MutableSharedFlow<Pair<ArrayList<OpensByLocation>, Module>> = MutableSharedFlow()
    /**
     * Setting this swaps the backing field, and collectors still on the old flow miss everything
     * emitted to the new one, so assign before collecting starts.
     */
    var opensByLocationClicked: MutableSharedFlow<Pair<ArrayList<OpensByLocation>, Module>>
        get() = _opensByLocationClicked
        set(value) {_opensByLocationClicked = value}

    /**
     * The Pair holds the IntArray by reference, so collectors see later changes to that array.
     */
    private var _openClickUnOpenedCardClicked: MutableSharedFlow<Pair<String, IntArray>> = MutableSharedFlow()
    var openClickUnOpenedCardClicked: MutableSharedFlow<Pair<String, IntArray>>
        get() = _openClickUnOpenedCardClicked
        set(value) {_openClickUnOpenedCardClicked = value}

    private var _reachCardClickListener: MutableSharedFlow<ArrayList<Pair<String, Int>>> = MutableSharedFlow()
    var reachCardClickListener: MutableSharedFlow<ArrayList<Pair<String, Int>>>
        get() = _reachCardClickListener
        set(value) {_reachCardClickListener = value}

    private var _deliveredBouncedUnsentClickEvent: MutableSharedFlow<Pair<String, IntArray>> = MutableSharedFlow()
    var deliveredBouncedUnsentClickEvent: MutableSharedFlow<Pair<String, IntArray>>
        get() = _deliveredBouncedUnsentClickEvent
        set(value) {_deliveredBouncedUnsentClickEvent = value}

    private var _contactClicked: MutableSharedFlow<Subscriber> = MutableSharedFlow()
    var contactClicked: MutableSharedFlow<Subscriber>
        get() = _contactClicked
        set(value) {_contactClicked = value}

    private var _mailingListClicked: MutableSharedFlow<Pair<MailingList, Boolean>> = MutableSharedFlow()
    var mailingListClicked: MutableSharedFlow<Pair<MailingList, Boolean>>
        get() = _mailingListClicked
        set(value) {_mailingListClicked = value}

    private var _segmentClicked: MutableSharedFlow<Pair<Segment, Boolean>> = MutableSharedFlow()
    var segmentClicked: MutableSharedFlow<Pair<Segment, Boolean>>
        get() = _segmentClicked
        set(value) {_segmentClicked = value}

}
