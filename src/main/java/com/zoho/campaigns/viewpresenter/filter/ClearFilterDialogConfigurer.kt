/*
 * Fills in a MaterialAlertDialogBuilder that asks before clearing all filters. Confirming logs an
 * analytics event picked by the fragment's module and then resets the fragment's filter options.
 * Cancel only dismisses the dialog. Because it is a function type, it can be passed wherever a
 * builder transform is expected.
 */
package com.zoho.campaigns.viewpresenter.filter

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.Module

internal class ClearFilterDialogConfigurer(private val fragment: FilterFragment) : (MaterialAlertDialogBuilder) -> MaterialAlertDialogBuilder {

    override fun invoke(builder: MaterialAlertDialogBuilder): MaterialAlertDialogBuilder {

        builder.setTitle(fragment.getString(R.string.filter_clear_all))
        builder.setMessage(fragment.getString(R.string.filter_clear_all_prompt_message))

        builder.setPositiveButton(
            fragment.getString(R.string.filter_clear)) { _, _ ->
            when (fragment.module) {
                // Mailing-list screens log their own event. Every other module falls back to the
                // campaigns event.
                Module.MAILING_LIST ->
                    AppticsEvents.addEvent(ZAEvents.MailingLists.LV_Filters_Clear)
                else ->
                    AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Filters_Clear)
            }
            fragment.setDefaultFilterOptions()
        }

        builder
            .setNegativeButton(fragment.getString(R.string.filter_cancel)) {
                dialog, _ -> dialog.cancel()
            }
        return builder
    }
}
