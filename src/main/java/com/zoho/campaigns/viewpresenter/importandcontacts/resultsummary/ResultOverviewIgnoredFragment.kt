/*
 * getInstance stores the import id, file name, row-count text and ResultOverview in the arguments,
 * and onViewCreated reads them back with !!, so an instance made without getInstance fails there.
 * Each ignored reason is one row bound by setRow. A tap on a row sends the import id and a reason
 * key to the hosting context, which must implement the interaction listener, or onAttach throws.
 * The binding is valid from onCreateView to onDestroyView, and the listener from onAttach to
 * onDetach.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.resultsummary

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zoho.campaigns.R
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.PopBackStackOnTouchDialogFragment
import com.zoho.campaigns.databinding.FragmentResultOverviewIgnoredBinding
import com.zoho.campaigns.domain.importandcontacts.model.ResultOverview

/**
 * The ignored part of an import's result summary: the uploaded file and, for each reason a contact
 * was left out (bounced, duplicate in the file, no e-mail address, do-not-mail, group address,
 * blocked, invalid pattern), how many. A reason with contacts opens their list.
 */
class ResultOverviewIgnoredFragment : PopBackStackOnTouchDialogFragment() {

    private var _binding: FragmentResultOverviewIgnoredBinding? = null
    /**
     * Reading this outside the time between onCreateView and onDestroyView throws on the !!.
     */
    private val binding get() = _binding!!
    private var listener: ImportIgnoredResultSummaryFragmentInteractionListener? = null

    /**
     * Set in onViewCreated before any row's click listener can read it.
     */
    private lateinit var importId: String

    companion object {
        const val TAG = "IMPORT_IGNORED_RESULT_SUMMARY_FRAGMENT"

        /**
         * Reason keys passed to the listener to say which ignored contacts to list.
         */
        private const val CONTACT_TYPE_BOUNCED = "bounced"
        private const val CONTACT_TYPE_FILE_DUPLICATES = "fileduplicates"
        private const val CONTACT_TYPE_EMPTY_EMAILS = "emptyemails"
        private const val CONTACT_TYPE_DO_NOT_MAIL = "donotmail"
        private const val CONTACT_TYPE_GROUP_EMAILS = "groupemails"
        private const val CONTACT_TYPE_BLOCKED = "blocked"
        private const val CONTACT_TYPE_INVALID_PATTERNS = "invalidpatterns"
        private const val IMPORT_ID = "import_id"
        private const val FILE_NAME = "file_name"
        private const val FILE_ROW_COUNT = "file_row_count"
        private const val RESULT_SUMMARY = "result_summary"

        fun getInstance(importId: String, fileName: String, fileRowsCount: String, resultSummary: ResultOverview) =
            ResultOverviewIgnoredFragment().apply {
                arguments = Bundle().apply {
                    putString(IMPORT_ID, importId)
                    putString(FILE_NAME, fileName)
                    putString(FILE_ROW_COUNT, fileRowsCount)
                    // The ResultOverview is carried as a Parcelable and read back in
                    // onViewCreated.
                    putParcelable(RESULT_SUMMARY, resultSummary)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentResultOverviewIgnoredBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // A missing argument fails here, at view creation, rather than later on a tap.
        importId = arguments.getString(IMPORT_ID)!!
        val fileName = arguments.getString(FILE_NAME)!!
        val summary = arguments.getParcelable<ResultOverview>(RESULT_SUMMARY)!!

        binding.ignoredResultSummaryToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.ignoredResultSummaryToolbar.setNavigationOnClickListener { listener?.onNavigationIconClicked() }
        binding.ignoredResultSummaryStateView.visibility = View.GONE

        binding.uploadFileName.text = fileName
        // The row-count text is put into the string resource as given.
        binding.uploadFileSize.text = getString(R.string.bulk_import_contacts, arguments.getString(FILE_ROW_COUNT)!!)
        binding.uploadImage.setImageResource(
            when {
                // Checks run in order, and ignoreCase lets "DATA.XLSX" match the xlsx check; a
                // name with any other ending, or with no extension, gets the CSV icon.
                fileName.endsWith(".xls", ignoreCase = true) -> R.drawable.ic_xls_24dp
                fileName.endsWith(".xlsx", ignoreCase = true) -> R.drawable.ic_xlsx_24dp
                else -> R.drawable.ic_csv_24dp
            }
        )

        setRow(binding.bouncedConsId, binding.bouncedCount, binding.bouncedRightArrow, summary.bouncedContacts, CONTACT_TYPE_BOUNCED)
        setRow(binding.fileDuplicatesConsId, binding.fileDuplicatesCount, binding.fileDuplicatesRightArrow, summary.fileDuplicates, CONTACT_TYPE_FILE_DUPLICATES)
        // The empty e-mail row has no arrow view, so null is passed, but a count above zero still
        // makes the row tappable.
        setRow(binding.emptyEmailAddressConsId, binding.emptyEmailAddressCount, null, summary.emptyEmails, CONTACT_TYPE_EMPTY_EMAILS)
        setRow(binding.doNotMailConsId, binding.doNotMailCount, binding.doNotMailRightArrow, summary.doNotEmail, CONTACT_TYPE_DO_NOT_MAIL)
        setRow(binding.groupEmailConsId, binding.groupEmailCount, binding.groupEmailRightArrow, summary.groupEmail, CONTACT_TYPE_GROUP_EMAILS)
        setRow(binding.blockedConsId, binding.blockedCount, binding.blockedRightArrow, summary.blockedContacts, CONTACT_TYPE_BLOCKED)
        setRow(binding.invalidPatternConsId, binding.invalidPatternCount, binding.invalidPatternRightArrow, summary.invalidPatterns, CONTACT_TYPE_INVALID_PATTERNS)
    }

    /**
     * Shows a reason's count; with contacts, the row shows its arrow and opens them.
     */
    private fun setRow(row: View, count: TextView, arrow: View?, value: Int, contactType: String) {
        count.text = value.toString()
        // For example, a value of 3 shows "3", shows the arrow and opens those contacts on a tap;
        // a value of 0 shows "0", hides the arrow and removes any click action.
        if (value > 0) {
            arrow?.visibility = View.VISIBLE
            // The listener is read at tap time, so after onDetach it is null and a tap does
            // nothing.
            row.setOnClickListener { listener?.openContactListFragmentFromIgnoredResultSummary(importId, contactType) }
        } else {
            arrow?.visibility = View.GONE
            row.setOnClickListener(null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ImportIgnoredResultSummaryFragmentInteractionListener) {
            listener = context
        } else {
            // Failing at attach time means every row tap later has a listener to reach.
            throw RuntimeException(context.toString() + " must implement ImportIgnoredResultSummaryFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the view hierarchy after the view is destroyed.
        _binding = null
    }

    interface ImportIgnoredResultSummaryFragmentInteractionListener : FragmentInteractionListener {
        fun openContactListFragmentFromIgnoredResultSummary(importId: String, contactType: String)
    }
}
