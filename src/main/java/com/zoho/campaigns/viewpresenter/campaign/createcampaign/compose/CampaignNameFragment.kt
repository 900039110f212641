/*
 * Lets the user rename a campaign and save the new name through the activity-scoped
 * ComposeCampaignViewModel. The campaign key and starting name come from fragment arguments.
 * onActivityCreated fills the text field, sets up the toolbar's done item, and adds a text watcher
 * that enables or disables done and shows errors while the user types. saveName validates the
 * text, shows a loading overlay and calls updateCampaignName; updateCampaignObserver then closes
 * the screen on success or shows a snackbar on error. Pressing back with an unsaved change opens a
 * save/discard dialog, and a ScribbleFragment can be placed in scribble_container below the field.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialFadeThrough
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.CampaignTextWatcher
import com.zoho.campaigns.databinding.FragmentCampaignNameV2Binding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.enable
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hideKeyboard
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.setTabletCardview
import com.zoho.campaigns.ktextensions.showKeyboard
import com.zoho.campaigns.ktextensions.showSnackbar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.ktextensions.withDismissedAction
import com.zoho.campaigns.scribble.extension.hideKeyboard as hideScribbleKeyboard
import com.zoho.campaigns.scribble.ui.ScribbleFragment
import com.zoho.campaigns.util.containsRestrictedSpecialCharacters
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.ComposeCampaignViewModel
import com.zoho.campaigns.scribble.interactions.CreateCampaignScribbleInteractionListener

/**
 * Acts both as a screen hosted by a Listener activity and as the scribble interaction target that
 * hands its EditText to ScribbleFragment.
 */
class CampaignNameFragment : BaseFragment(), CreateCampaignScribbleInteractionListener {

    /**
     * The host activity must implement this; onAttach throws otherwise.
     */
    interface Listener : FragmentInteractionListener

    private var _binding: FragmentCampaignNameV2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if it is read outside that
     * window.
     */
    private val binding get() = _binding!!
    /**
     * The view model is scoped to the host activity, so updateCampaignLiveData keeps its last
     * value after this fragment's view is gone.
     */
    internal val composeCampaignViewModel: ComposeCampaignViewModel by activityViewModels()
    private var campaignKey: String? = null
    private var campaignName: String? = null
    /**
     * Holds the name as it was opened; isBackNavigationHandled compares the current text against
     * it to decide whether to ask about saving.
     */
    private var originalName: String? = null
    private lateinit var listener: Listener
    /**
     * Assigned in onActivityCreated before the text watcher is added, because the watcher reads it
     * on every edit.
     */
    private lateinit var doneMenuItem: MenuItem

    companion object {
        /**
         * Maximum name length. Both the text watcher and validateName enforce it.
         */
        private const val KEY_FILE_NAME_CHARACTER_LIMIT = 150
        /**
         * Either argument may be null. Bundle.putString stores null, and getString in onCreate
         * then returns null.
         */
        fun newInstance(campaignKey: String?, name: String?) = CampaignNameFragment().apply {
            val bundle = Bundle()
            bundle.putString("campaign_key", campaignKey)
            bundle.putString("campaign_name", name)
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // campaignKey is overwritten only with a non-null value, so a missing key leaves it
            // null.
            it.getString("campaign_key")?.let { campaignKey = it }
            campaignName = it.getString("campaign_name")
            originalName = campaignName
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCampaignNameV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun setInsets() {
        super.setInsets()

        // Pads the app bar by the top system-bar inset and the scribble layout by the bottom
        // inset, and keeps the other padding sides unchanged.
        binding.campaignNameAppBarLayout.doOnApplyWindowInsets { windowInsets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val systemBarInset = windowInsets.getInsets(WindowInsets.Type.systemBars())
                binding.campaignNameAppBarLayout.setPadding(
                    binding.campaignNameAppBarLayout.paddingLeft,
                    systemBarInset.top,
                    binding.campaignNameAppBarLayout.paddingRight,
                    binding.campaignNameAppBarLayout.paddingBottom
                )

                binding.scribbleLayout.root.setPadding(
                    binding.scribbleLayout.root.paddingLeft,
                    binding.scribbleLayout.root.paddingTop,
                    binding.scribbleLayout.root.paddingRight,
                    systemBarInset.bottom
                )
            } else {
                binding.campaignNameAppBarLayout.setPadding(
                    binding.campaignNameAppBarLayout.paddingLeft,
                    windowInsets.systemWindowInsetTop,
                    binding.campaignNameAppBarLayout.paddingRight,
                    binding.campaignNameAppBarLayout.paddingBottom
                )

                binding.scribbleLayout.root.setPadding(
                    binding.scribbleLayout.root.paddingLeft,
                    binding.scribbleLayout.root.paddingTop,
                    binding.scribbleLayout.root.paddingRight,
                    windowInsets.systemWindowInsetBottom
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (isTablet()) binding.materialCardView.setTabletCardview()

        // When the name is the default literal, focusing the field selects all of it, so typing
        // replaces it.
        if (campaignName == "Untitled campaign") binding.nameInputEditText.setSelectAllOnFocus(true)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // observer never touches a null binding.
        composeCampaignViewModel.updateCampaignLiveData.observe(viewLifecycleOwner, updateCampaignObserver)

        binding.campaignNameEditorToolbar.apply {
            doneMenuItem = menu.findItem(R.id.done).also {
                it.isVisible = true
                // Done starts enabled only when the argument name is non-null and non-empty.
                it.enable(campaignName.isNotNullOrEmpty())
            }

            setNavigationOnClickListener {
                listener.onNavigationIconClicked()
            }

            // Returns true for every item, so every menu click counts as handled.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.done -> saveName()
                }
                true
            }
        }

        binding.campaignNameScrollView.attachAppBarLayout(binding.campaignNameAppBarLayout, true)

        // The text is set before the watcher is attached, so this initial text does not trigger
        // validation or errors.
        binding.nameInputEditText.setText(campaignName)

        binding.nameInputEditText.addTextChangedListener(object : CampaignTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                // The restricted-character check runs first and the length check second, so the
                // length check can disable done after the first check enabled it. For example, 160
                // allowed characters enable done and then disable it again.
                if (s != null && s.length > 0) {
                    if (s.toString().containsRestrictedSpecialCharacters()) {
                        doneMenuItem.enable(false)
                        setSpecialCharactersFoundError()
                    } else {
                        doneMenuItem.enable(true)
                        // An empty string clears the error shown in the layout.
                        binding.nameInputLayout.error = ""
                    }

                    // Show and highlight the part of the name beyond the allowed length
                    if (s.toString().length > KEY_FILE_NAME_CHARACTER_LIMIT) {
                        doneMenuItem.enable(false)
                        val exceedingString: String =
                            s.subSequence(KEY_FILE_NAME_CHARACTER_LIMIT, s.length).toString()
                        Toast.makeText(requireContext(), exceedingString, Toast.LENGTH_SHORT).show()
                        s.setSpan(
                            BackgroundColorSpan(
                                requireContext().getColor(R.color.exceedingStringColor)
                            ),
                            KEY_FILE_NAME_CHARACTER_LIMIT,
                            s.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    // Empty text disables done and shows the blank-name error.
                    doneMenuItem.enable(false)
                    setNameCannotBeEmptyError()
                }
            }
        })

        binding.nameInputEditText.showKeyboard()

        // The scribble panel is reopened without animation only when the saved state carries the
        // flag.
        savedInstanceState?.let {
            if (it.getBoolean("is_scribble_frag_attached"))
                openScribbleFragment(false)
        }
    }

    /**
     * Reads the field and stops if validation fails. Otherwise it hides the keyboard, shows the
     * overlay and asks the view model to update. The result arrives later through
     * updateCampaignObserver.
     */
    private fun saveName() {
        binding.nameInputEditText.text.toString().let {
            if (validateName(it)) {
                binding.nameInputEditText.hideKeyboard()
                showLoading()
                composeCampaignViewModel.updateCampaignName(campaignKey, it)
            }
        }
    }

    /**
     * Checks run in order: empty, then restricted characters, then length. An over-length name
     * sets no layout error; the only signal is the highlighted overflow from the text watcher.
     */
    private fun validateName(name: String): Boolean {
        if (name.isEmpty()) {
            setNameCannotBeEmptyError()
            return false
        }
        if (name.containsRestrictedSpecialCharacters()) {
            setSpecialCharactersFoundError()
            return false
        }
        if (name.length > KEY_FILE_NAME_CHARACTER_LIMIT) {
            return false
        }
        return true
    }

    private fun setSpecialCharactersFoundError() {
        binding.nameInputLayout.error = getString(R.string.mailinglist_validation_info_removeSpecialCharacters)
    }


    private fun setNameCannotBeEmptyError() {
        binding.nameInputLayout.error = getString(R.string.campaign_error_nameCannotBeLeftBlank)
    }

    /**
     * Uses a fade-through transition on contentFrameLayout so the overlay appears with animation.
     * hideLoading reverses this.
     */
    private fun showLoading() {
        val transition = MaterialFadeThrough()
        TransitionManager.beginDelayedTransition(binding.contentFrameLayout, transition)
        binding.loadingFrameLayout.visible()
    }

    private fun hideLoading() {
        val transition = MaterialFadeThrough()
        TransitionManager.beginDelayedTransition(binding.contentFrameLayout, transition)
        binding.loadingFrameLayout.gone()
    }

    /**
     * Success closes the screen by popping the back stack. Error shows the message resource, if
     * there is one, in a snackbar. A null value does nothing.
     */
    private val updateCampaignObserver = Observer<DataState<String>?> { dataState ->
        when (dataState) {
            is DataState.Success -> {
                hideLoading()
                parentFragmentManager.popBackStack()
            }

            is DataState.Loading -> showLoading()

            is DataState.Error -> {
                hideLoading()
                dataState.message?.let {
                    showSnackbar(binding.root, getString(it)) { snackbar ->
                        snackbar.withDismissedAction {
                            // Clearing the value after the snackbar is dismissed means a later
                            // observer receives null instead of the same error again.
                            composeCampaignViewModel.updateCampaignLiveData.value = null
                        }
                    }
                }
            }
            null -> {}
        }
    }

    /**
     * Returns true when it shows the dialog, which consumes the back press; false lets default
     * back handling proceed. Note that a null originalName never equals the field's string, even
     * an empty one, so the dialog also appears in that case.
     */
    override fun isBackNavigationHandled(): Boolean {
        val newName = binding.nameInputEditText.text.toString()
        if (originalName != newName) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.campaign_title_saveCampaignName)
                .setMessage(R.string.campaign_message_nameModifiedConfirmToSave)
                .setNeutralButton(getString(R.string.ui_button_cancel)) { dialog, _ ->
                    dialog.cancel()
                }
                .setPositiveButton(getString(R.string.menu_hint_save)) { dialog, _ ->
                    if (validateName(newName)) {
                        // saveName validates again and then starts the save. The dialog closes
                        // only when the name passed validation; otherwise it stays open and shows
                        // the field error.
                        saveName()
                        dialog.dismiss()
                    }
                }
                .setNegativeButton(getString(R.string.filter_discard)) { dialog, _ ->
                    dialog.dismiss()
                    // Discard leaves without saving by popping the back stack directly.
                    parentFragmentManager.popBackStack()
                }
                .show()
            return true
        }
        return false
    }

    /**
     * Gives the scribble component the field it writes into.
     */
    override fun getEditTextFromFragment(): EditText {
        return binding.nameInputEditText
    }

    /**
     * Hides the keyboard and stops focus from reopening it. It then puts a ScribbleFragment,
     * tagged by its class name, into scribble_container and moves the guideline to the halfway
     * point. toAnimate is false when the panel is restored from saved state.
     */
    private fun openScribbleFragment(toAnimate:Boolean = true) {
        hideScribbleKeyboard(binding.nameInputEditText)
        binding.nameInputEditText.showSoftInputOnFocus = false
        parentFragmentManager.beginTransaction().replace(
            R.id.scribble_container,
            ScribbleFragment.newInstance(
                CampaignNameFragment::class.java.name,
                isEnterKeyAllowed
            ),
            ScribbleFragment::class.java.name
        ).commit()
        binding.scribbleLayout.addEditNoteScribbleGuideline.moveGuidePercentage(0.5f,toAnimate)

    }

    /**
     * Reverses openScribbleFragment: the guideline goes back to 1.0, focus shows the keyboard
     * again, and the field regains focus.
     */
    override fun closeScribbleView() {
        binding.scribbleLayout.addEditNoteScribbleGuideline.moveGuidePercentage(1.0f, true)
        binding.nameInputEditText.showSoftInputOnFocus = true
        binding.nameInputEditText.requestFocus()
    }

    /**
     * Always false, so ScribbleFragment is created with the enter key not allowed.
     */
    private val isEnterKeyAllowed: Boolean
        get() = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }


}
