/*
 * The zones are turned into display strings before the dialog is shown and kept in its arguments,
 * so it can redraw them after recreation. It shows them as a plain list with a single OK button.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zoho.ma.R
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModel

/**
 * Lists the time zones in which a rescheduled send falls in a restricted time, so the user can
 * pick another time.
 */
class RescheduleRestrictedTimeZoneDialogFragment : DialogFragment() {

    companion object {
        /**
         * Argument key under which the formatted zone strings are stored.
         */
        private const val ZONES = "zones"

        fun getInstance(zones: List<TimeZoneDataModel>) = RescheduleRestrictedTimeZoneDialogFragment().apply {
            arguments = Bundle().apply {
                // Each zone becomes "label (offset)", and only these strings are stored.
                putStringArrayList(ZONES, ArrayList(zones.map { "${it.timezoneLabel} (${it.offset})" }))
            }
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        // The class's simple name serves as the fragment tag.
        show(fragmentManager, RescheduleRestrictedTimeZoneDialogFragment::class.java.simpleName)
    }

    /**
     * A null item listener makes the rows display-only, and a missing list gives an empty dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.restricted_time_zones_title)
            .setItems(requireArguments().getStringArrayList(ZONES)?.toTypedArray() ?: emptyArray(), null)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
