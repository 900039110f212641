/*
 * Shows a dialog of four radio choices for how excluded emails are handled during a CRM sync, and
 * reports the chosen code string ("0" to "3") to the host activity, which must implement the
 * listener interface checked in onAttach. getInstance stores the current code in arguments.
 * onActivityCreated wires the radio group, then checks the matching button, which runs the same
 * change handler a user tap does. A user tap closes the dialog and passes the new code on.
 */
package com.zoho.campaigns.viewpresenter.synccrm.syncsetup

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentSyncExcludeEmailBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.isNullOrEmpty
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.ViewUtils

class SyncExcludeEmailOptionFragment : BaseDialogFragment() {
    private var _binding: FragmentSyncExcludeEmailBinding? = null
    private val binding: FragmentSyncExcludeEmailBinding
        get() = _binding!!
    private var listener: SyncExcludeEmailFragmentInteractionListener? = null
    lateinit var inflater: LayoutInflater
    /**
     * True while the preselected button is checked on creation, so the change handler skips
     * navigateBack once. It is set false when no code was passed or after the handler first runs.
     */
    var isAlreadySelected = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.inflater = inflater
        _binding = FragmentSyncExcludeEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar()
        initEmailExclude()
        // Must run after initEmailExclude, because checking a button here fires the change
        // handler: with code "2", the host receives onSelectedExcludeEmail("2") once on open
        // without the dialog closing. A null or empty code checks nothing and clears the flag, so
        // the first tap closes the dialog. Arguments must be set, as getInstance does, or the !!
        // throws.
        val selectedEmail = arguments!!.getString(SELECTED_EMAIL)
        if (selectedEmail.isNullOrEmpty()) isAlreadySelected = false
        when (selectedEmail) {
            DONT_EXCLUDE -> binding.dontExcludeRadioButton.isChecked = true
            REMOVE_FROM_MAILING_LIST -> binding.removeFromMailingList.isChecked = true
            REMOVE_FROM_ZOHO_CAMPAIGNS -> binding.removeFromZohoCampaigns.isChecked = true
            MOVE_TO_DO_NOT_EMAIL -> binding.moveToDoNotMail.isChecked = true
        }
    }

    fun initEmailExclude() {
        // i is the id of the newly checked button, and ids other than the four below notify
        // nothing. navigateBack runs before the host is notified.
        binding.syncExcludeEmailRadioGroup.setOnCheckedChangeListener { radioGroup, i ->
            // Checking the preselected option on creation must not close the dialog
            if (!isAlreadySelected) {
                navigateBack()
            }
            isAlreadySelected = false
            when (i) {
                R.id.moveToDoNotMail -> {
                    listener?.onSelectedExcludeEmail(MOVE_TO_DO_NOT_EMAIL)
                }

                R.id.removeFromMailingList -> {
                    listener?.onSelectedExcludeEmail(REMOVE_FROM_MAILING_LIST)
                }

                R.id.removeFromZohoCampaigns -> {
                    listener?.onSelectedExcludeEmail(REMOVE_FROM_ZOHO_CAMPAIGNS)
                }

                R.id.dontExcludeRadioButton -> {
                    listener?.onSelectedExcludeEmail(DONT_EXCLUDE)
                }
            }
        }
    }

    override fun setInsets() {
        super.setInsets()

        // Pads the app bar by the top system inset and the content by the bottom inset, so both
        // clear the system bars.
        binding.root.doOnApplyWindowInsets { v, windowInsets, _ ->
            binding.syncExcludeEmailAppBarLayout.updatePadding(
                top = windowInsets.systemWindowInsetTop
            )
            binding.syncExcludeEmailContentLayout.updatePadding(
                bottom = windowInsets.systemWindowInsetBottom
            )
        }
    }

    private fun initToolbar(){

        binding.syncExcludeEmailLiftingNestedScrollView.attachAppBarLayout(binding.syncExcludeEmailAppBarLayout)

        // Only tablets in landscape with a smallest width of at least 600 get 200dp side padding
        // and 16dp vertical padding on the content.
        if (isTablet() && AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE && AppUtil.getSmallestScreenWidth() >= 600) {
            binding.syncExcludeEmailContentLayout.setPadding(ViewUtils.dpToPx(200),ViewUtils.dpToPx(16),ViewUtils.dpToPx(200),ViewUtils.dpToPx(16))
        }

        binding.syncExcludeEmailToolbar.setNavigationOnClickListener {
            navigateBack()

        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity itself becomes the listener, and any other host throws when attached.
        if (context is SyncExcludeEmailFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement "
                        + "SyncExcludeEmailFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach, so later callbacks through ?. do nothing.
        listener = null
    }

    interface SyncExcludeEmailFragmentInteractionListener : FragmentInteractionListener {
        fun onSelectedExcludeEmail(selectedEmail: String)
    }

    companion object {
        const val TAG = "Sync_Exclude_Email_Option_Fragment"
        const val SELECTED_EMAIL = "selected_email"
        /**
         * Codes passed in the arguments and back to the host, each mapped to one radio button.
         */
        const val DONT_EXCLUDE = "0"
        const val REMOVE_FROM_MAILING_LIST = "1"
        const val REMOVE_FROM_ZOHO_CAMPAIGNS = "2"
        const val MOVE_TO_DO_NOT_EMAIL = "3"
        fun getInstance(selectedEmail: String): SyncExcludeEmailOptionFragment {
            val fragment: SyncExcludeEmailOptionFragment = SyncExcludeEmailOptionFragment()
            val args = Bundle()
            args.putString(SELECTED_EMAIL, selectedEmail)
            fragment.arguments = args
            return fragment
        }
    }
}
