/*
 * Lets the user edit a campaign's subject and preheader, prefilled from the fragment arguments,
 * and hands the result to a view model shared at activity scope. Both fields are checked as the
 * user types, and errors are shown on their input layouts. The subject must be non-empty, and both
 * fields must be free of restricted special characters. Leaving through back or the toolbar home
 * button compares the fields with the starting values and, if they differ, offers save, discard or
 * cancel, while the done item saves directly. Saving writes a Pair(subject, preheader) to
 * subjectPreheaderLiveData and pops the activity's fragment back stack.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.databinding.FragmentSubjectBinding
import com.zoho.campaigns.ktextensions.showKeyboard
import com.zoho.campaigns.util.containsRestrictedSpecialCharacters
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.ComposeCampaignSharedViewModel

class SubjectFragment : BaseFragment() {

    private var _binding: FragmentSubjectBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so it may only be read while the
     * view exists.
     */
    private val binding: FragmentSubjectBinding
        get() = _binding!!

    private val sharedViewModel: ComposeCampaignSharedViewModel by activityViewModels()

    /**
     * These keep the values passed in the arguments and are not changed after onCreate, so the
     * back handler always compares the fields against the starting text.
     */
    private var subject: String? = null
    private var preheader: String? = null

    companion object {
        const val TAG = "SUBJECT_FRAGMENT"
        /**
         * The keys must match the ones read in onCreate; null values are allowed and leave the
         * fields empty.
         */
        fun newInstance(subject: String?, preheader: String?) = SubjectFragment().apply {
            arguments = Bundle().apply {
                putString("campaign_subject", subject)
                putString("campaign_preheader", preheader)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            subject = it.getString("campaign_subject")
            preheader = it.getString("campaign_preheader")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
        _binding = FragmentSubjectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle()
        binding.subjectInputEditText.showKeyboard()
    }

    private fun setToolbarTitle() = (requireActivity() as AppCompatActivity).supportActionBar?.let {
        it.title = getString(R.string.campaign_create_Subject)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this fragment as lifecycle owner ties the callback to it, so system back is
        // intercepted only while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Text is set before the watchers are added, so prefilling does not run validation or show
        // errors before the user types.
        subject?.let { binding.subjectInputEditText.setText(it) }
        preheader?.let { binding.preheaderInputEditText.setText(it) }
        binding.subjectInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The empty let turns the Boolean into Unit to fit the override; only the side effect
            // of setting the error text is used.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                validateSubject(s.toString()).let {}

            override fun afterTextChanged(s: Editable?) {}

        })
        binding.preheaderInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                validatePreheader(s.toString()).let {}

            override fun afterTextChanged(s: Editable?) {}


        })
    }

    // Asks whether to save when the subject or preheader was edited before leaving.
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val subject = binding.subjectInputEditText.text.toString()
            val preheader = binding.preheaderInputEditText.text.toString()
            // orEmpty makes a missing starting value equal an empty field, so with no subject
            // argument and an empty field the screen closes with no dialog.
            if (this@SubjectFragment.subject.orEmpty() == subject && this@SubjectFragment.preheader.orEmpty() == preheader) navigateBack()
            else
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.menu_hint_save)
                    .setMessage(R.string.campaign_message_subjectOrPreheaderModifiedConfirmToSave)
                    .setNeutralButton(getString(R.string.ui_button_cancel)) { dialog, _ -> dialog.cancel() }
                    .setPositiveButton(getString(R.string.menu_hint_save)) { dialog, _ ->
                        if (validateSubject(subject) && validatePreheader(preheader)) {
                            // This runs only when both checks pass; otherwise the error text is
                            // already on the layouts and the screen stays open.
                            sharedViewModel.subjectPreheaderLiveData.value = Pair(subject, preheader)
                            dialog.dismiss()
                            navigateBack()
                        }
                    }
                    .setNegativeButton(getString(R.string.filter_discard)) { dialog, _ ->
                        dialog.dismiss()
                        // Discard leaves without writing to the view model, so the shared value
                        // keeps whatever it held before.
                        navigateBack()
                    }
                    .show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops items added elsewhere, so only the done item from menu_done is
        // shown.
        menu.clear()
        inflater.inflate(R.menu.menu_done, menu)
        menu.findItem(R.id.done).isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The home button goes through the same unsaved-changes check as system back.
                onBackPressedCallback.handleOnBackPressed()
                true
            }
            R.id.done -> {
                val subject = binding.subjectInputEditText.text.toString()
                val preheader = binding.preheaderInputEditText.text.toString()
                // && short-circuits, so if the subject fails, the preheader is not checked and its
                // error text is not refreshed.
                if (validateSubject(subject) && validatePreheader(preheader)) {
                        sharedViewModel.subjectPreheaderLiveData.value = Pair(subject, preheader)
                    navigateBack()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun navigateBack() =
        requireActivity().supportFragmentManager.popBackStack()

    private fun validateSubject(subject: String?): Boolean = when {
        // Null fails without touching the error text.
        subject == null -> false

        subject.isEmpty() -> {
            binding.subjectInputLayout.error =
                getString(R.string.campaign_error_subjectCannotBeLeftBlank)
            false
        }

        else -> {
            // The error is cleared here, then set again or cleared by the character check below,
            // so a stale blank-field message never remains.
            binding.subjectInputLayout.error = ""
            when {
                subject.containsRestrictedSpecialCharacters() -> {
                    binding.subjectInputLayout.error =
                        getString(R.string.mailinglist_validation_info_removeSpecialCharacters)
                    false
                }
                else -> {
                    binding.subjectInputLayout.error = ""
                    true
                }
            }
        }
    }

    private fun validatePreheader(preheader: String?): Boolean = when {
        // Unlike the subject, an empty preheader passes, because only restricted characters are
        // rejected.
        preheader == null -> false

        else -> when {
            preheader.containsRestrictedSpecialCharacters() -> {
                binding.preheaderInputLayout.error =
                    getString(R.string.mailinglist_validation_info_removeSpecialCharacters)
                false
            }
            else -> {
                binding.preheaderInputLayout.error = ""
                true
            }
        }
    }
}
