/*
 * Lets the user edit a campaign's subject and preheader, send them to the shared compose view
 * model, and leave once that update succeeds. Start-up values come from the argument bundle built
 * by newInstance; saveSubject and the back-navigation dialog both validate the fields, show a
 * loading overlay and call the view model. The fragment watches the view model's update LiveData
 * to hide the overlay, then either pop itself off the back stack or show an error snackbar. It
 * also acts as the scribble host: it opens a ScribbleFragment, hands it the focused EditText, and
 * removes it again when asked to close.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialFadeThrough
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.CampaignTextWatcher
import com.zoho.campaigns.databinding.FragmentSubjectV2Binding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.enable
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hideKeyboard
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.setTabletCardview
import com.zoho.campaigns.ktextensions.showKeyboard
import com.zoho.campaigns.ktextensions.showSnackbar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.ktextensions.withDismissedAction
import com.zoho.campaigns.scribble.extension.hideKeyboard as hideScribbleKeyboard
import com.zoho.campaigns.scribble.interactions.CreateCampaignScribbleInteractionListener
import com.zoho.campaigns.scribble.ui.ScribbleFragment
import com.zoho.campaigns.util.containsRestrictedSpecialCharacters
import com.zoho.campaigns.util.restrictedSpecialCharactersForSubject
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.ComposeCampaignSharedViewModel
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.ComposeCampaignViewModel

class SubjectFragmentV2 : BaseFragment() , CreateCampaignScribbleInteractionListener {

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so binding must only be read between those two calls.
     */
    private var _binding: FragmentSubjectV2Binding? = null

    private val binding get() = _binding!!

    private val sharedViewModel: ComposeCampaignSharedViewModel by activityViewModels()

    /**
     * Scoped to the activity, so its updateCampaignLiveData keeps its last value across this
     * fragment's view recreations.
     */
    internal val composeCampaignViewModel: ComposeCampaignViewModel by activityViewModels()

    private lateinit var listener: Listener

    /**
     * Start-up values from the arguments, used later to tell whether the user changed anything.
     * onCreate stores them with orEmpty, so they are empty strings rather than null when the
     * argument is absent.
     */
    private var subject : String? = null
    private var preheader : String? = null

    /**
     * Stays null when the arguments carry no campaign_key. It is passed as-is to
     * updateSubjectAndPreHeader.
     */
    private var campaignKey: String? = null

    /**
     * Assigned in onActivityCreated from the toolbar menu. Both text watchers toggle it, so it
     * must be set before any text change fires.
     */
    private lateinit var doneMenuItem: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("campaign_key")?.let {
            campaignKey = it
        }

        subject = arguments?.getString("campaign_subject").orEmpty()
        preheader = arguments?.getString("campaign_preheader").orEmpty()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener, or attaching fails at once. The toolbar's
        // navigation icon reports through it.
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        _binding = FragmentSubjectV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Applies window insets by padding: the system bar top inset goes to the app bar and the
     * bottom inset to the scribble layout. API R and newer read systemBars insets, while older
     * versions use the systemWindowInset getters.
     */
    override fun setInsets() {
        super.setInsets()
        binding.appBarLayout.doOnApplyWindowInsets { insets ->
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val systemBarInsets = insets.getInsets(WindowInsets.Type.systemBars())
                binding.appBarLayout.setPadding(
                    binding.appBarLayout.paddingLeft,
                    systemBarInsets.top,
                    binding.appBarLayout.paddingRight,
                    binding.appBarLayout.paddingBottom
                )
                binding.scribbleLayout.root.setPadding(
                    binding.scribbleLayout.root.paddingLeft,
                    binding.scribbleLayout.root.paddingTop,
                    binding.scribbleLayout.root.paddingRight,
                    systemBarInsets.bottom
                )
            }
            else {
                binding.appBarLayout.setPadding(
                    binding.appBarLayout.paddingLeft,
                    insets.systemWindowInsetTop,
                    binding.appBarLayout.paddingRight,
                    binding.appBarLayout.paddingBottom
                )
                binding.scribbleLayout.root.setPadding(
                    binding.scribbleLayout.root.paddingLeft,
                    binding.scribbleLayout.root.paddingTop,
                    binding.scribbleLayout.root.paddingRight,
                    insets.systemWindowInsetBottom
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if(isTablet()) {
            binding.materialCardView.setTabletCardview()
        }

        composeCampaignViewModel.updateCampaignLiveData.observe(viewLifecycleOwner, updateCampaignObserver)

        binding.subjectEditorToolbar.apply {
            doneMenuItem = menu.findItem(R.id.done)
            doneMenuItem.isVisible = true
            // Done starts disabled and only the text watchers below can enable it.
            doneMenuItem.enable(false)
            setNavigationOnClickListener {
                listener.onNavigationIconClicked()
            }
            setOnMenuItemClickListener {
                when(it.itemId) {
                    R.id.done -> saveSubject()
                }
                true
            }
        }
        // Because of orEmpty in onCreate these are never null, so both fields always get text,
        // which may be empty. The watchers are added after this, so these setText calls do not run
        // them.
        subject?.let { binding.subjectInputEditText.setText(it) }
        preheader?.let { binding.preheaderInputEditText.setText(it) }
        binding.subjectInputEditText.addTextChangedListener(object: CampaignTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // An empty subject always disables Done. Otherwise validateSubject decides, which
                // also sets or clears the subject field's error.
                if(s.toString().isNotEmpty()) {
                    doneMenuItem.enable(validateSubject(s.toString()))
                }
                else {
                    doneMenuItem.enable(false)
                }
            }
        })

        binding.preheaderInputEditText.addTextChangedListener(object: CampaignTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Editing the preheader re-checks the subject too, so Done is enabled only when
                // the subject is non-empty and valid and the preheader is valid.
                if(validateSubject(binding.subjectInputEditText.text.toString()) && binding.subjectInputEditText.text.toString().isNotEmpty()) {
                    doneMenuItem.enable(validatePreheader(s.toString()))
                }
                else {
                    doneMenuItem.enable(false)
                }
            }
        })

        binding.subjectInputEditText.showKeyboard()

        // Reopens the scribble view after recreation when the saved state says it was attached.
        // Passing false moves the guideline without animation.
        if(savedInstanceState != null && savedInstanceState.getBoolean("is_scribble_frag_attached")) {
            openScribbleFragment(false)
        }

    }

    /**
     * Tells the scribble view which field to write into: the subject when it has focus, otherwise
     * the preheader, even when neither is focused.
     */
    override fun getEditTextFromFragment(): EditText {
        return if(binding.subjectInputEditText.hasFocus()) {
            binding.subjectInputEditText
        }
        else {
            binding.preheaderInputEditText
        }
    }

    /**
     * Passed to ScribbleFragment.newInstance. It is a constant false for both fields here.
     */
    private fun isEnterKeyAllowed(): Boolean {
        return false
    }

    /**
     * Nothing happens when either field fails validation; the error text shown by the validators
     * is the only feedback. On success the keyboard is hidden and the overlay shown before the
     * update request. The result arrives later through updateCampaignObserver.
     */
    private fun saveSubject() {
        val subject = binding.subjectInputEditText.text.toString()
        val preheader = binding.preheaderInputEditText.text.toString()
        if(validateSubject(subject) && validatePreheader(preheader)) {
            binding.subjectInputEditText.hideKeyboard()
            showLoading()
            composeCampaignViewModel.updateSubjectAndPreHeader(campaignKey, subject, preheader)
        }

    }

    /**
     * Returns false and sets the localized error on the subject layout when the text holds any
     * character from restrictedSpecialCharactersForSubject. Otherwise it clears the error with an
     * empty string and returns true. A null input returns false without touching the error.
     */
    private fun validateSubject(subject: String?): Boolean {
        subject?.let { charSequence ->
            return if(charSequence.containsRestrictedSpecialCharacters(restrictedSpecialCharactersForSubject)) {
                binding.subjectInputLayout.error = getString(R.string.mailinglist_validation_info_removeSpecialCharacters)
                false
            } else {
                binding.subjectInputLayout.error = ""
                true
            }
        }?: run {
            return false
        }
    }

    /**
     * Same contract as validateSubject, but it checks the preheader against the default restricted
     * set of containsRestrictedSpecialCharacters instead of the subject-specific one.
     */
    private fun validatePreheader(preheader: String?): Boolean {
        preheader?.let { charSequence ->
            return if(charSequence.containsRestrictedSpecialCharacters()) {
                binding.preheaderInputLayout.error = getString(R.string.mailinglist_validation_info_removeSpecialCharacters)
                false
            } else {
                binding.preheaderInputLayout.error = ""
                true
            }
        }?: run {
            return false
        }
    }

    /**
     * Returning false lets normal back handling go ahead when both fields still equal their
     * start-up values. Any difference shows a discard dialog and returns true, so the back press
     * is consumed while the dialog decides.
     */
    override fun isBackNavigationHandled(): Boolean {
        val currentSubjectContent = binding.subjectInputEditText.text.toString()
        val currentPreheaderContent = binding.preheaderInputEditText.text.toString()
        return if(subject == currentSubjectContent && preheader == currentPreheaderContent) {
             false
        }
        else {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.filter_discard)
                .setMessage(R.string.common_alert_discardChanges)
                .setNeutralButton(getString(R.string.ui_button_cancel)) { dialog, _ -> //cancel the dialog
                    dialog.cancel()
                }
                .setNegativeButton(getString(R.string.filter_discard)) { dialog, _ -> // discard the changes
                    dialog.dismiss()
                    // Discard leaves the screen at once without saving.
                    parentFragmentManager.popBackStack()
                }
                .setPositiveButton(getString(R.string.menu_hint_save)) { dialog, _ ->  // save the subject
                    if(validateSubject(currentSubjectContent) && validatePreheader(currentPreheaderContent)) {
                        saveSubject()
                        dialog.dismiss()
                    }
                }.show()
            true
        }
    }

    /**
     * Both overlay toggles run a MaterialFadeThrough transition on the content layout so the
     * loading frame fades in or out.
     */
    private fun showLoading() {
        TransitionManager.beginDelayedTransition(binding.contentConstraintLayout, MaterialFadeThrough())
        binding.semiTransparentLoadingLayout.loadingFrameLayout.visible()
    }

    private fun hideLoading() {
        TransitionManager.beginDelayedTransition(binding.contentConstraintLayout, MaterialFadeThrough())
        binding.semiTransparentLoadingLayout.loadingFrameLayout.gone()
    }


    /**
     * Registered with the view lifecycle in onActivityCreated. Loading shows the overlay; Success
     * hides it and pops this fragment. Error shows the message resource only when one is present.
     */
    private val updateCampaignObserver = Observer<DataState<String>?> { dataState ->
        when (dataState) {
            is DataState.Success -> {
                hideLoading()
                @Suppress("UNUSED_VARIABLE")
                val subject = binding.subjectInputEditText.text.toString()
                @Suppress("UNUSED_VARIABLE")
                val preheader = binding.preheaderInputEditText.text.toString()
                parentFragmentManager.popBackStack()
            }
            is DataState.Loading -> {
                showLoading()
            }
            is DataState.Error -> {
                hideLoading()
                dataState.message?.let { resourceId ->
                    showSnackbar(binding.root, getString(resourceId)) {
                        it.withDismissedAction {
                            // When the snackbar is dismissed, the LiveData is reset to null. Since
                            // LiveData delivers its latest value to each new observer, this stops
                            // a recreated view from showing the same error again; the null branch
                            // below ignores the reset.
                            composeCampaignViewModel.updateCampaignLiveData.value = null
                        }
                    }
                }
            }
            null -> {}
        }
    }

    /**
     * Hides the keyboard for both fields and stops them from raising it on focus while scribble
     * input is active.
     */
    private fun openScribbleFragment(isToAnimateGuideline: Boolean = true) {
        hideScribbleKeyboard(binding.subjectInputEditText)
        hideScribbleKeyboard(binding.preheaderInputEditText)
        // Keep the soft keyboard from showing while the scribble view is open
        binding.subjectInputEditText.setShowSoftInputOnFocus(false)
        binding.subjectInputEditText.setShowSoftInputOnFocus(false)
        binding.preheaderInputEditText.setShowSoftInputOnFocus(false)
        binding.preheaderInputEditText.setShowSoftInputOnFocus(false)

        // The tag must match the one closeScribbleView looks up to remove this fragment.
        parentFragmentManager.beginTransaction()
            .replace(R.id.scribble_container, ScribbleFragment.newInstance(SubjectFragmentV2::class.java.name, isEnterKeyAllowed()), ScribbleFragment::class.java.name).commit()

        // Moves the scribble guideline to half the height so the scribble area takes up the lower
        // part of the screen. The argument chooses whether the move is animated.
        binding.scribbleLayout.addEditNoteScribbleGuideline.moveGuidePercentage(0.5f, isToAnimateGuideline)
    }

    /**
     * Reverses openScribbleFragment by moving the guideline back to 1 with animation.
     */
    override fun closeScribbleView() {
        // Both fields get their soft keyboard back, and the subject field takes focus.
        binding.scribbleLayout.addEditNoteScribbleGuideline.moveGuidePercentage(1f, true)
        binding.subjectInputEditText.setShowSoftInputOnFocus(true)
        binding.preheaderInputEditText.setShowSoftInputOnFocus(true)
        binding.subjectInputEditText.requestFocus()
        // Removes the scribble fragment only if one with the class-name tag is currently attached.
        val scribbleFragment = parentFragmentManager.findFragmentByTag(ScribbleFragment::class.java.name)
        scribbleFragment?.let {
            parentFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    interface Listener: FragmentInteractionListener {
    }

    companion object {
        /**
         * The bundle keys must match the ones read in onCreate. Null values are stored as given
         * and then read back as absent.
         */
        fun newInstance(campaignKey: String?, subject: String?, preheader: String?) = SubjectFragmentV2().apply {
            val bundle = Bundle()
            bundle.putString("campaign_key", campaignKey)
            bundle.putString("campaign_subject", subject)
            bundle.putString("campaign_preheader", preheader)
            this.arguments = bundle
        }
    }

}
