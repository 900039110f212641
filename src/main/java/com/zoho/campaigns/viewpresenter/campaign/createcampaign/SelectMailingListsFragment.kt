/*
 * Shows a dialog whose toolbar title comes from its arguments bundle. newInstance puts a list of
 * mailing lists and a title into the bundle, onCreate reads both back into fields, and
 * onViewCreated sets the title on a toolbar inflated through view binding.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.databinding.FragmentSelectMailingListsBinding
import com.zoho.campaigns.domain.mailinglist.model.MailingList

class SelectMailingListsFragment : BaseDialogFragment() {

    private var _binding: FragmentSelectMailingListsBinding? = null
    /**
     * _binding is only assigned in onCreateView, so reading binding before that throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Stays null when the fragment has no arguments or the key is absent.
     */
    private var selectedMailingLists: ArrayList<MailingList>? = null
    private var toolBarTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectedMailingLists = it.getParcelableArrayList(SELECTED_MAILING_LISTS)
            toolBarTitle = it.getString(TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectMailingListsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            // Falls back to fixed text when no title argument was read, for example if the
            // fragment was built without newInstance.
            title = toolBarTitle ?: "Select Mailing Lists"
        }
    }

    companion object {
        /**
         * These keys link newInstance and onCreate, so both must use the same constants.
         */
        const val SELECTED_MAILING_LISTS = "selected_mailing_lists"
        const val TITLE = "title"

        fun newInstance(
            selectedMailingLists: ArrayList<MailingList>,
            title: String
        ): SelectMailingListsFragment {
            val fragment = SelectMailingListsFragment()
            val args = Bundle()

            args.putParcelableArrayList(SELECTED_MAILING_LISTS, selectedMailingLists)
            args.putString(TITLE, title)

            fragment.arguments = args
            return fragment
        }

        const val TAG = "SelectMailingListsFragment"
    }
}
