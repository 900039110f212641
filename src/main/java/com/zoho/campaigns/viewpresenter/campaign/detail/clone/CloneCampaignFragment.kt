/*
 * Loads a campaign's details by key, fills a form with an editable name, one or two editable
 * subjects and read-only sender rows, then validates the input and asks CloneCampaignViewModel to
 * clone the campaign. onActivityCreated wires the view model, registers two observers and requests
 * the detail. viewStateObserver fills the lateinit fields and the form, then enables the save
 * item. Save runs validateAndPerformClone, which calls cloneCampaign. cloneObserver, or a
 * CloneCampaignViewStateData on the view-state stream, then hands the new campaign key to the host
 * Listener. Merge tags take two steps: a tag-icon click records the target EditText, and the host
 * later passes the chosen tags to setMergeTags.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.clone

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.campaign.ABTestType
import com.zoho.campaigns.databinding.FragmentCloneCampaignV2Binding
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.MergeTag
import com.zoho.campaigns.ktextensions.containSpecialCharacters
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hideKeyboard
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.isVisible
import com.zoho.campaigns.ktextensions.showDialog
import com.zoho.campaigns.ktextensions.showSnackbar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailViewModel

import java.util.regex.Pattern

/**
 * The hosting context must implement Listener, otherwise onAttach throws, so every listener call
 * below goes to the host activity.
 */
class CloneCampaignFragment : BaseFragment() {
    
    private var _binding : FragmentCloneCampaignV2Binding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel : CloneCampaignViewModel
    private var listener : Listener? = null

    /**
     * campaignKey comes from the arguments; the fields after it are filled only when
     * viewStateObserver receives CampaignDetailViewStateData. The save item stays disabled until
     * then, which keeps validateAndPerformClone from reading them uninitialised. testingType is
     * set only for "abtesting" campaigns, and campaignBSubject only for SUBJECT tests.
     */
    private lateinit var campaignKey : String
    private var isABCampaign = false
    private lateinit var testingType : ABTestType
    private lateinit var campaignName : String
    private lateinit var campaignASubject : String
    private lateinit var campaignBSubject : String
    private lateinit var campaignDetail: CampaignDetail

    /**
     * Set by onMergeTagViewClickedListener to the subject field whose tag icon was tapped;
     * setMergeTags writes into it, so it must be called after such a click.
     */
    private lateinit var selectedTextViewForMergeTags : EditText

    companion object {
        const val TAG = "CLONE_CAMPAIGN_FRAGMENT"
        const val DISABLED_TEXT_VIEW_TEXT_COLOR = "#9E9E9E"
        /**
         * Upper bound on the name field, enforced by the TextWatcher in initViews and by the
         * initial cursor position in viewStateObserver.
         */
        const val CAMPAIGN_NAME_MAX_LENGTH = 125
        @JvmStatic
        fun newInstance(campaignKey : String): CloneCampaignFragment = CloneCampaignFragment().also {
            val bundle = Bundle()
            bundle.putString("campaign_key", campaignKey)
            it.arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            campaignKey = args.getString("campaign_key")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCloneCampaignV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cap the content width on wide screens
        binding.parentLinearLayout.doOnPreDraw {
            val maxWidth = requireContext().resources.getDimensionPixelSize(R.dimen.detailViewMaxWidth)
            if(it.measuredWidth > maxWidth) {
                it.updateLayoutParams {
                    width = maxWidth
                }
            }
        }
        // On tablets the card gets 8dp rounded top corners and square bottom corners.
        if(isTablet()) {
            binding.materialCardView.shapeAppearanceModel = binding.materialCardView.shapeAppearanceModel.toBuilder()
                .setBottomLeftCornerSize(0f)
                .setBottomRightCornerSize(0f)
                .setTopLeftCornerSize(requireContext().resources.getDimension(R.dimen.dp8))
                .setTopRightCornerSize(requireContext().resources.getDimension(R.dimen.dp8))
                .build()
        }
    }

    override fun setInsets() {
        super.setInsets()
        // Pushes the app bar below the status bar and keeps the content above the bottom system
        // inset.
        binding.cloneAppBarLayout.doOnApplyWindowInsets { windowInsets ->
            binding.cloneAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
            binding.parentLinearLayout.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is Listener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Order matters: the view model and observers exist before the fetch, and initToolbar runs
     * first so the save item is there when viewStateObserver enables it. Observers are bound to
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if(isTablet()) {
            binding.materialCardView.strokeWidth = requireContext().resources.getDimensionPixelSize(R.dimen.dp1)
            binding.materialCardView.strokeColor = ContextCompat.getColor(requireContext(),R.color.campaignCardViewBorderColor)
        }
        viewModel = ViewModelProvider(this)[CloneCampaignViewModel::class.java]
        viewModel.getViewStateLiveData().observe(viewLifecycleOwner,viewStateObserver)
        viewModel.cloneLiveData.observe(viewLifecycleOwner,cloneObserver)
        initToolbar()
        initViews()
        viewModel.getCampaignDetail(campaignKey)
     }

    private fun initToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener {
            listener?.onNavigationIconClicked()
        }
        binding.toolbar.inflateMenu(R.menu.menu_save)
        // Disabled until campaign detail arrives, because validation reads fields that only the
        // detail state fills.
        setMenuItemEnabled(binding.toolbar.menu.findItem(R.id.save),false)
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.save) {
                validateAndPerformClone()
            }
            // Returns true for every item, so all toolbar menu clicks are treated as handled.
            true
        }
    }

    private fun initViews() {
        binding.campaignSubjectAView.mergeTagsView.visible()
        binding.campaignSubjectBView.mergeTagsView.visible()
        binding.campaignSenderEmailAddressAView.divider.gone()
        binding.campaignSenderEmailAddressBView.divider.gone()
        binding.campaignNameView.labelView.text = getString(R.string.campaigns_detailsview_label_name)
        binding.sectionTitleA.text = getString(R.string.campaign_clone_form_section_senderInfo, getString(R.string.campaigns_abcampaign_label_A))
        binding.sectionTitleB.text = getString(R.string.campaign_clone_form_section_senderInfo, getString(R.string.campaigns_abcampaign_label_B))
        binding.campaignSenderNameAView.labelView.text = getString(R.string.campaign_clone_form_label_senderName)
        binding.campaignSenderNameBView.labelView.text = getString(R.string.campaign_clone_form_label_senderName)
        binding.campaignSenderEmailAddressAView.labelView.text = getString(R.string.campaign_clone_form_label_senderAddress)
        binding.campaignSenderEmailAddressBView.labelView.text = getString(R.string.campaign_clone_form_label_senderAddress)
        // Sender rows are read-only in this form; the grey colour marks them as disabled.
        binding.campaignSenderNameAView.valueView.isEnabled = false
        binding.campaignSenderNameBView.valueView.isEnabled = false
        binding.campaignSenderEmailAddressAView.valueView.isEnabled = false
        binding.campaignSenderEmailAddressBView.valueView.isEnabled = false
        binding.campaignSenderNameAView.valueView.setTextColor(DISABLED_TEXT_VIEW_TEXT_COLOR.toColorInt())
        binding.campaignSenderNameBView.valueView.setTextColor(DISABLED_TEXT_VIEW_TEXT_COLOR.toColorInt())
        binding.campaignSenderEmailAddressAView.valueView.setTextColor(DISABLED_TEXT_VIEW_TEXT_COLOR.toColorInt())
        binding.campaignSenderEmailAddressBView.valueView.setTextColor(DISABLED_TEXT_VIEW_TEXT_COLOR.toColorInt())
        binding.campaignSubjectAView.mergeTagsView.setOnClickListener(onMergeTagViewClickedListener)
        binding.campaignSubjectBView.mergeTagsView.setOnClickListener(onMergeTagViewClickedListener)
        binding.campaignNameView.valueView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Trims overlong input, e.g. pasting 130 characters shows the limit toast, keeps the
            // first 125 and moves the cursor to the end. The setText call re-enters this watcher,
            // but with length 125 the check fails, so it does not loop.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if(s.length > CAMPAIGN_NAME_MAX_LENGTH)
                    {
                        Toast.makeText(context, getString(R.string.ui_message_charlimitexceeded,"$CAMPAIGN_NAME_MAX_LENGTH"),Toast.LENGTH_LONG).show()
                        binding.campaignNameView.valueView.setText(binding.campaignNameView.valueView.text.subSequence(0, CAMPAIGN_NAME_MAX_LENGTH).toString())
                        binding.campaignNameView.valueView.setSelection(binding.campaignNameView.valueView.text.length)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    private val onMergeTagViewClickedListener = View.OnClickListener { mergeTagsView ->
        ViewUtils.hideKeyboard(activity)
        // The tag icon and the valueView share a parent row, so this finds the subject EditText of
        // that same row (A or B). The host receives the allowed category names and later answers
        // through setMergeTags.
        selectedTextViewForMergeTags = (mergeTagsView.parent as ViewGroup).findViewById(R.id.valueView)
        listener?.onMergeTagViewClicked(arrayOf("Predefined", "Custom"))
    }

    private fun setMenuItemEnabled(menuItem: MenuItem?, isEnabled: Boolean) {
        menuItem?.isEnabled = isEnabled
        // A full alpha of 255 shows the icon as active; 100 dims it to signal the disabled state.
        menuItem?.icon?.alpha = if (isEnabled) 255 else 100
    }

    /**
     * Loading is ignored. Error is acted on only when it carries a message, which is a string
     * resource id: the progress overlay is hidden, touch is restored and a snackbar is shown.
     * Success with a key restores touch and passes the key to the host.
     */
    private val cloneObserver = Observer<DataState<String>> {
        when(it) {
            is DataState.Loading -> {

            }
            is DataState.Error -> {
                it.message?.let { message ->
                    binding.progressLayout.visibility = View.GONE
                    listener?.removeFlagNotTouchable()
                    showSnackbar(binding.root,getString(message))
                }
            }
            is DataState.Success -> {
                it.data?.let { clonedCampaignKey ->
                    listener?.removeFlagNotTouchable()
                    listener?.onCloneCampaignComplete(clonedCampaignKey)
                }
            }
        }
    }

    /**
     * Checks stop at the first failure: an empty name, then special characters in the name, then
     * an empty or angle-bracketed subject A. Subject B is checked only while its row is visible.
     * An empty subject opens a dialog that fills the field but does not submit, so the user must
     * tap save again. After the checks pass, analytics events are logged, the progress overlay is
     * shown and touch is blocked until cloneObserver or viewStateObserver restores it.
     */
    private fun validateAndPerformClone() {
        val newCampaignNameValue = binding.campaignNameView.valueView.text.toString().trim()
        if(newCampaignNameValue.isEmpty()) {
            Toast.makeText(activity,getString(R.string.ui_alert_message_nameCannotBeEmpty),Toast.LENGTH_SHORT).show()
            binding.campaignNameView.valueView.requestFocus()
            return
        } else if(newCampaignNameValue.containSpecialCharacters()) {
            Toast.makeText(activity,getString(R.string.mailinglist_validation_info_removeSpecialCharacters),Toast.LENGTH_SHORT).show()
            binding.campaignNameView.valueView.requestFocus()
            return
        }
        val newCampaignSubjectA = binding.campaignSubjectAView.valueView.text.toString().trim()
        if(newCampaignSubjectA.isEmpty()) {
            showSubjectSelectionDialog(binding.campaignSubjectAView.valueView, campaignASubject)
            return
        } else if(!isValidString(newCampaignSubjectA)) {
            Toast.makeText(activity,getString(R.string.mailinglist_validation_info_removeSpecialCharacters),Toast.LENGTH_SHORT).show()
            return
        }
        AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Clone_Adv_SubjectA_NewSubject)
        // Stays null when the B subject row is hidden, which tells cloneCampaign that there is no
        // second subject.
        var newCampaignSubjectB : String? = null
        if(binding.campaignSubjectBView.root.isVisible()) {
            newCampaignSubjectB = binding.campaignSubjectBView.valueView.text.toString().trim()
            if(newCampaignSubjectB.isEmpty()) {
                showSubjectSelectionDialog(binding.campaignSubjectBView.valueView, campaignBSubject)
                return
            } else if(!isValidString(newCampaignSubjectB)) {
                Toast.makeText(activity,getString(R.string.mailinglist_validation_info_removeSpecialCharacters),Toast.LENGTH_SHORT).show()
                return
            }
            AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Clone_Adv_SubjectB_NewSubject)
        }
        if(isABCampaign) {
            when(testingType) {
                ABTestType.SUBJECT -> AppticsEvents.addEvent(ZAEvents.clone.action_cloneab_subject)
                ABTestType.CONTENT -> AppticsEvents.addEvent(ZAEvents.clone.action_cloneab_content)
                ABTestType.SENDER -> AppticsEvents.addEvent(ZAEvents.clone.action_cloneab_sender)
                else -> {

                }
            }
        } else {
            AppticsEvents.addEvent(ZAEvents.clone.action_cloneregular)
        }
        binding.progressLayout.visible()
        listener?.setFlagNotTouchable()
        binding.campaignNameView.valueView.hideKeyboard()
        AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Clone_Save)
        // The localised "not yet synced" label is passed to the view model for use with the cloned
        // campaign.
        val notYetSyncedLabel = getString(R.string.ui_label_notyetsynced)
        viewModel.cloneCampaign(campaignDetail
                ,newCampaignNameValue,newCampaignSubjectA,newCampaignSubjectB,notYetSyncedLabel)
    }

    /**
     * Offers two fixes for an empty subject: index 0 copies the parent's subject for that row, and
     * index 1 uses the loaded campaign name. Passing -1 leaves no option preselected. Either
     * choice dismisses the dialog.
     */
    private fun showSubjectSelectionDialog(editText: EditText, subject: String) {
        ViewUtils.hideKeyboard(activity)
        AlertDialog.Builder(requireContext()).showDialog {
            setTitle(getString(R.string.ui_dialog_label_subjectEmpty))
            val singleItems = arrayOf(getString(R.string.ui_dialog_selection_label_useParentsSubject),
                    getString(R.string.ui_dialog_selection_label_useCampaignName))
            setSingleChoiceItems(singleItems,-1) { dialogInterface, selectedItemIndex ->
                when(selectedItemIndex) {
                    0 -> {
                        if(isABCampaign) {
                            // Comparing with the A field tells which subject row the dialog
                            // serves, so the right A/B analytics event is logged.
                            if (editText == binding.campaignSubjectAView.valueView)
                                AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Clone_Adv_SubjectA_ParentCampaignSubject)
                            else
                                AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Clone_Adv_SubjectB_ParentCampaignSubject)
                        } else {
                            AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Clone_ParentCampaignSubject)
                        }
                        editText.setText(subject)
                        dialogInterface.dismiss()
                    }
                    1 -> {
                        if(isABCampaign) {
                            if (editText == binding.campaignSubjectAView.valueView)
                                AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Clone_Adv_SubjectA_CampaignNameSubject)
                            else
                                AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Clone_Adv_SubjectB_CampaignNameSubject)
                        } else {
                            AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Clone_CampaignNameSubject)
                        }
                        editText.setText(campaignName)
                        dialogInterface.dismiss()
                    }
                }
            }
        }
    }

    private fun isValidString(value:String):Boolean {
        // Rejects a '<' with at least one character after it, or a '>' with at least one character
        // before it. "Hi <b" and "<>" fail, while a lone trailing "a<" or leading ">x" pass.
        return !(Pattern.compile(".*<.+").matcher(value).find() || Pattern.compile(".+>.*").matcher(value).find())
    }

    /**
     * A CampaignDetailViewStateData fills the form and enables save; a CloneCampaignViewStateData
     * completes the clone like cloneObserver's success branch. Generic ViewState cases are
     * ignored.
     */
    private val viewStateObserver = Observer<ViewState?> { viewState ->
        if (viewState is CampaignDetailViewModel.CampaignDetailViewStateData) {
            binding.progressLayout.gone()
            setMenuItemEnabled(binding.toolbar.menu.findItem(R.id.save),true)
            campaignDetail = viewState.campaignDetail
            // A campaign counts as A/B only when its type string equals "abtesting"; this decides
            // which analytics event validateAndPerformClone logs.
            isABCampaign = campaignDetail.campaign.type.equals("abtesting")
            campaignName = campaignDetail.campaign.name
            binding.campaignNameView.valueView.setText(campaignName)
            // setText has already run through the length watcher, so text longer than 125 is
            // truncated; coercing keeps the cursor in range, e.g. a 130-character name leaves the
            // cursor at 125.
            binding.campaignNameView.valueView.setSelection(campaignName.length.coerceAtMost(CAMPAIGN_NAME_MAX_LENGTH))
            campaignASubject = campaignDetail.aCampaignDetail.subject
            binding.campaignSubjectAView.labelView.text = getString(R.string.campaigns_detailsview_testingWith_value_subject)
            binding.campaignSubjectAView.valueView.setText(campaignASubject)
            binding.campaignSenderNameAView.valueView.setText(campaignDetail.aCampaignDetail.senderName)
            binding.campaignSenderEmailAddressAView.valueView.setText(campaignDetail.aCampaignDetail.fromEmailAddress)
            if(campaignDetail.campaign.type.equals("abtesting")) {
                testingType = campaignDetail.abSplitDetail?.testingWith!!
                // The test type decides the extra rows. SUBJECT shows an editable B subject and
                // remembers it for the empty-subject dialog. SENDER shows read-only B sender rows.
                // Other types keep the single-subject layout.
                when (testingType) {
                    ABTestType.SUBJECT -> {
                        binding.campaignSubjectAView.labelView.text =
                            getString(
                                R.string.campaign_clone_form_label_subject,
                                getString(R.string.campaigns_abcampaign_label_A)
                            )
                        binding.campaignSubjectAView.valueView.setText(campaignDetail.aCampaignDetail.subject)
                        campaignBSubject = campaignDetail.bCampaignDetail?.subject!!
                        binding.campaignSubjectBView.root.visible()
                        binding.campaignSubjectBView.labelView.text = getString(R.string.campaign_clone_form_label_subject,
                                getString(R.string.campaigns_abcampaign_label_B))
                        binding.campaignSubjectBView.valueView.setText(campaignDetail.bCampaignDetail?.subject)
                    }
                    ABTestType.SENDER -> {
                        binding.campaignSubjectAView.divider.gone()
                        binding.sectionSenderAView.visible()
                        binding.sectionSenderBView.visible()
                        binding.campaignSenderNameBView.root.visible()
                        binding.campaignSenderEmailAddressBView.root.visible()
                        binding.campaignSenderNameBView.valueView.setText(campaignDetail.bCampaignDetail?.senderName)
                        binding.campaignSenderEmailAddressBView.valueView.setText(campaignDetail.bCampaignDetail?.fromEmailAddress)
                    }
                    else -> {

                    }
                }
            }
        } else if(viewState is CloneCampaignViewModel.CloneCampaignViewStateData) {
            listener?.removeFlagNotTouchable()
            ViewUtils.hideKeyboard(activity)
            // Also hides the keyboard before handing the new key to the host.
            listener?.onCloneCampaignComplete(viewState.clonedCampaignKey)
        } else if(viewState is ViewState.Loading) {

        } else if(viewState is ViewState.Error) {

        } else if(viewState is ViewState.DataAvailable) {

        } else if(viewState is ViewState.DataAndError) {

        }
    }

    /**
     * Appends each tag's text, in list order, to the current text of the field last chosen by a
     * tag-icon click. For example, "Hello " with tags "$A" and "$B" becomes "Hello $A$B".
     */
    fun setMergeTags(selectedMergeTagList: List<MergeTag>) {
        selectedMergeTagList.forEach { mergeTag ->
            selectedTextViewForMergeTags.setText(selectedTextViewForMergeTags.text.append(mergeTag.tag))
        }
    }

    /**
     * Contract the host activity must fulfil. It receives the new campaign key when cloning
     * finishes, and it receives merge-tag requests with the allowed category names, answering
     * later through setMergeTags.
     */
    interface Listener : FragmentInteractionListener {
        fun onCloneCampaignComplete(clonedCampaignKey : String)
        fun onMergeTagViewClicked(allowedCategories: Array<String>?)
    }
}
