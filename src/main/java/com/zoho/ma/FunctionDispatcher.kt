/*
 * Bridges two-argument calls to many handlers chosen by an integer id, and adds two routines of
 * its own: a coroutine-context counter and a delimiter search. The caller builds a
 * FunctionDispatcher with a switchId and one captured object, then invokes it with two arguments;
 * invoke casts those three values to the types the chosen case needs. Insets cases get a View and
 * WindowInsets, Composer cases get a Composer and an Int, and two cases get lists or strings. The
 * file-level opt-in and suppressions let case 20 read kotlinx.coroutines internals such as
 * SafeCollector.collectContext and a job's parentHandle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package com.zoho.ma

import android.view.View
import android.view.WindowInsets
import androidx.compose.runtime.Composer
import com.zoho.ma.component.compose.TileCardDetails
import com.zoho.ma.component.compose.`composeToolbarTitle$lambda$0`
import com.zoho.ma.component.compose.`tileCardContent$lambda$6`
import com.zoho.ma.component.send.`datePickerContent$lambda$0$lambda$1`
import com.zoho.ma.compose.AddContactsFragment
import com.zoho.ma.compose.ImportContactsFragment
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignConfigurationFragment
import com.zoho.ma.viewpresenter.dashboard.DashboardFragment
import com.zoho.ma.viewpresenter.org.workspace.SelectWorkspaceFragment
import com.zoho.ma.viewpresenter.setting.AboutFragment
import com.zoho.ma.viewpresenter.setting.AcknowledgementFragment
import com.zoho.ma.viewpresenter.setting.SelectLanguageFragment
import com.zoho.ma.viewpresenter.setting.SelectPortalFragment
import com.zoho.ma.viewpresenter.setting.SettingsFragment
import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignConfigurationFragment
import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignDetailContainerFragment
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignDetailContainerFragment
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappContentFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState

/**
 * One instance stands for one fixed handler: switchId picks the case and captured is the receiver
 * or state that case casts to its own type, so a mismatched pair fails with a ClassCastException
 * on first invoke.
 */
class FunctionDispatcher(@JvmField val switchId: Int, @JvmField val captured: Any?) :
    Function2<Any?, Any?, Any?> {
    /**
     * Routes to the case for switchId; any id outside 0 to 20, negatives included, falls into the
     * delimiter search and then needs captured to be a CharArray.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (switchId) {
            0 -> LoginFragment.applySignInInsets(captured as LoginFragment, p1 as View, p2 as WindowInsets)
            1 -> `composeToolbarTitle$lambda$0`(captured as Int?, p1 as Composer?, p2 as Int?)
            2 -> `tileCardContent$lambda$6`(captured as TileCardDetails, p1 as Composer?, p2 as Int?)
            3 -> `datePickerContent$lambda$0$lambda$1`(captured as DatePickerState, p1 as Composer?, p2 as Int?)
            4 -> AddContactsFragment.`createViewContent$lambda$10`(captured as AddContactsFragment, p1 as Composer?, p2 as Int?)
            5 -> AddContactsFragment.`renderFirstNamePlaceholder$lambda$26`(captured as HashMap<*, *>, p1 as Composer?, p2 as Int?)
            6 -> ImportContactsFragment.`createViewContent$lambda$14`(captured as ImportContactsFragment, p1 as Composer?, p2 as Int?)
            7 -> CampaignConfigurationFragment.`onRecipientListSelected$lambda$15`(captured as CampaignConfigurationFragment, p1 as List<*>, p2 as String?)
            8 -> DashboardFragment.`newVsReturnCardBody$lambda$56`(captured as MutableState<Any?>, p1 as Composer?, p2 as Int?)
            9 -> DashboardFragment.`onViewCreatedContent$lambda$25`(captured as DashboardFragment, p1 as Composer?, p2 as Int?)
            10 -> SelectWorkspaceFragment.applyInsets(captured as SelectWorkspaceFragment, p1 as View, p2 as WindowInsets)
            11 -> AboutFragment.onApplyWindowInsets(captured as AboutFragment, p1 as View, p2 as WindowInsets)
            12 -> AcknowledgementFragment.applyWindowInsets(
                captured as AcknowledgementFragment,
                p1 as View,
                p2 as WindowInsets
            )

            13 -> SelectLanguageFragment.applyWindowInsets(
                captured as SelectLanguageFragment,
                p1 as View,
                p2 as WindowInsets
            )

            14 -> SelectPortalFragment.onApplyInsets(captured as SelectPortalFragment, p1 as View, p2 as WindowInsets)
            15 -> SettingsFragment.onApplyInsets(captured as SettingsFragment, p1 as View, p2 as WindowInsets)
            16 -> SmsCampaignConfigurationFragment.`composeToolTipContent$lambda$14`(captured as SmsCampaignConfigurationFragment, p1 as Composer?, p2 as Int?)
            17 -> SmsCampaignDetailContainerFragment.`onViewCreatedContent$lambda$12`(captured as SmsCampaignDetailContainerFragment, p1 as Composer?, p2 as Int?)
            18 -> WhatsappCampaignDetailContainerFragment.`renderContent$lambda$23`(captured as WhatsappCampaignDetailContainerFragment, p1 as Composer?, p2 as Int?)
            19 -> WhatsappContentFragment.`navigateToFullScreen$lambda$10`(captured as WhatsappContentFragment, p1 as String?, p2 as String?)
            20 -> {
                // Counts matching context elements while checking that emissions come from the collecting coroutine
                val collector = captured as SafeCollector<*>
                // Takes a running count and one context element and returns the new count, so it
                // works as a fold step; a null count fails the cast.
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.collectContext[key]
                // For the Job key the element is compared by ancestry, not identity, because an
                // emission inside nested scope coroutines carries a child job of the collector's
                // job.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionParentJob: Job? = element as Job
                    // Walk up through scope coroutines to the job that really emits
                    while (emissionParentJob != null && emissionParentJob !== collectJob && emissionParentJob is ScopeCoroutine<*>) {
                        // Example: a ScopeCoroutine whose parent handle leads to the collecting
                        // job takes one step and then equals collectJob; a job that is not a
                        // ScopeCoroutine stops the loop where it is.
                        emissionParentJob = emissionParentJob.parentHandle?.parent
                    }
                    // When collectJob is null, a walk ending at null passes; if the walk stops at
                    // any non-null job instead, the check throws.
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ${emissionParentJob}, expected child of ${collectJob}.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A Job only counts when the collector had one, so a context without a Job at
                    // collection time never gains a count from this key.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Int.MIN_VALUE leaves the running total far below zero, so later increments
                    // from a few matching elements cannot bring it back to a plausible count.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }

            else -> {
                // Finds the next delimiter position for a char-delimited range sequence
                val delimiters = captured as CharArray
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                // Case-sensitive search from startIndex; e.g. delimiters [','] over "a,b" from 0
                // gives index 1 and yields the pair (1, 1), while starting at 2 finds nothing and
                // returns null.
                val index = sequence.indexOfAny(delimiters, startIndex, false)
                // The second value is always 1 because each delimiter is a single character.
                if (index < 0) null else Pair(index, 1)
            }
        }
    }
}
