/*
 * Shows an editable form for cloning a campaign: the name, one or two subjects, and read-only
 * sender details. The host must implement CloneCampaignInteractionListener, and campaignKey and
 * campaignType must be set before onActivityCreated. onActivityCreated then attaches the
 * presenter, builds the toolbar and fields, and starts the presenter with those two values. The
 * presenter answers through updateViewWithCampaignData, which fills the form and enables Save.
 * Save runs validateAndPerformClone, which calls presenter.cloneCampaign, and the presenter's
 * onCloneCampaignComplete is forwarded to the host. Merge tags are a round trip: a tag icon click
 * records the target field and asks the host, which later calls appendSelectedMergeTags.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.ABTestType
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.detail.domain.model.ABSplitDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail
import com.zoho.campaigns.ktextensions.containSpecialCharacters
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isVisible
import com.zoho.campaigns.ktextensions.showAlert
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.JAnalyticsUtil
import com.zoho.campaigns.util.ViewUtils

import java.util.regex.Pattern

class CloneCampaignFragment: BaseFragment(), CloneCampaignContract.View {

    /**
     * Set by the host before onActivityCreated, which reads it to build the presenter's start
     * bundle; if it is unset, that access throws.
     */
    lateinit var campaignType: CampaignType
    lateinit var campaignKey: String
    /**
     * Filled from the presenter callback; the form reads its testingWith to pick the A/B layout
     * and the analytics event.
     */
    var abSplitDetail: ABSplitDetail? = null
    /**
     * Assigned only in updateViewWithCampaignData, and validateAndPerformClone reads it; Save
     * stays disabled until then, so this field is set before it can be read.
     */
    lateinit var campaignDetail: CampaignDetail
    private lateinit var rootView: View
    private lateinit var presenter: CloneCampaignContract.Presenter
    private lateinit var toolbar: Toolbar
    private lateinit var progressLayout: FrameLayout
    private lateinit var campaignNameView: LinearLayout
    private lateinit var campaignSubjectAView: LinearLayout
    private lateinit var campaignSubjectBView: LinearLayout
    private lateinit var campaignSenderNameAView: LinearLayout
    private lateinit var campaignSenderNameBView: LinearLayout
    private lateinit var campaignSenderEmailAddressAView: LinearLayout
    private lateinit var campaignSenderEmailAddressBView: LinearLayout
    private lateinit var sectionSenderAView: FrameLayout
    private lateinit var sectionSenderBView: FrameLayout
    private lateinit var campaignNameValueView: EditText
    private lateinit var subjectAValueView: EditText
    private lateinit var subjectBValueView: EditText
    private lateinit var senderNameAValueView: EditText
    private lateinit var senderNameBValueView: EditText
    private lateinit var senderEmailAddressAValueView: EditText
    private lateinit var senderEmailAddressBValueView: EditText
    /**
     * Points at the value field of the subject row whose merge-tag icon was clicked last;
     * appendSelectedMergeTags writes into it, so a click must come first.
     */
    private lateinit var selectedTextViewForMergeTags: EditText
    private var listener: CloneCampaignInteractionListener?= null

    /***********************************
     *  Interfaces
     ***********************************/
    interface CloneCampaignInteractionListener: FragmentInteractionListener {
        /**
         * Called when a merge-tag icon is tapped; the host is expected to pick tags and hand them
         * back through appendSelectedMergeTags.
         */
        fun onMergeTagViewClicked()
        /**
         * Receives the new campaign's key and type once the presenter reports a finished clone.
         */
        fun onCloneCampaignComplete(clonedCampaignKey: String, campaignType: CampaignType)
    }

    /***********************************
     *  Companion
     ***********************************/
    companion object {
        /**
         * CAMPAIGN_KEY and CAMPAIGN_TYPE are the bundle keys passed to presenter.start; the type
         * is stored by enum name.
         */
        const val CAMPAIGN_KEY = "campaign_key"
        /**
         * Name limit, enforced by the text watcher and used to clamp the cursor on load.
         */
        const val CAMPAIGN_NAME_MAX_LENGTH = 125
        const val CAMPAIGN_TYPE = "campaign_type"
        const val DISABLED_TEXT_VIEW_TEXT_COLOR = "#9E9E9E"
    }

    /***********************************
     *  Callbacks
     ***********************************/
    override fun updateViewWithCampaignData(campaignDetail: CampaignDetail, abSplitDetail: ABSplitDetail?) {
        // Kept so that validation, the analytics event and the empty-subject dialog can read the
        // loaded values later.
        this.campaignDetail = campaignDetail
        this.abSplitDetail = abSplitDetail
        progressLayout.gone()
        campaignNameValueView.setText(campaignDetail.campaign.name)
        // setText above fires the length watcher, which cuts a longer name down to 125 characters.
        // For a 130-character name, the text becomes 125 long and the cursor goes to min(130, 125)
        // = 125. Without the clamp, setSelection(130) would point past the end of the text.
        campaignNameValueView.setSelection(if (campaignDetail.campaign.name.length <= CAMPAIGN_NAME_MAX_LENGTH) campaignDetail.campaign.name.length else CAMPAIGN_NAME_MAX_LENGTH)
        // Default label for a single subject; the SUBJECT A/B branch below replaces it with a
        // label marked A.
        campaignSubjectAView.findViewById<TextView>(R.id.label_view).text = getString(R.string.campaigns_detailsview_testingWith_value_subject)
        subjectAValueView.setText(campaignDetail.subjectOfA)
        senderNameAValueView.setText(campaignDetail.senderNameOfA)
        senderEmailAddressAValueView.setText(campaignDetail.fromEmailAddressOfA)
        // Only A/B campaigns change the layout; the B rows and sender sections are made visible
        // only in this block.
        when {
            campaignDetail.campaign.type == CampaignType.AB_TESTING -> {
                abSplitDetail?.testingWith?.let { abTestType ->
                    when(abTestType){
                        ABTestType.SENDER -> {
                            // In a sender test, both sender sections and the B sender rows are
                            // shown, and they display the B values read-only.
                            campaignSubjectAView.findViewById<View>(R.id.divider).gone()
                            sectionSenderAView.visible()
                            sectionSenderBView.visible()
                            campaignSenderNameBView.visible()
                            campaignSenderEmailAddressBView.visible()
                            senderNameBValueView.setText(campaignDetail.senderNameOfB)
                            senderEmailAddressBValueView.setText(campaignDetail.fromEmailAddressOfB)
                        }
                        // In a subject test, subject A and B are relabelled and the B subject row
                        // becomes visible; that visibility later makes validation check subject B.
                        ABTestType.SUBJECT -> {
                            campaignSubjectAView.findViewById<TextView>(R.id.label_view).text = getString(R.string.campaign_clone_form_label_subject, getString(R.string.campaigns_abcampaign_label_A))
                            subjectAValueView.setText(campaignDetail.subjectOfA)
                            campaignSubjectBView.visible()
                            campaignSubjectBView.findViewById<TextView>(R.id.label_view).text = getString(R.string.campaign_clone_form_label_subject, getString(R.string.campaigns_abcampaign_label_B))
                            subjectBValueView.setText(campaignDetail.subjectOfB)
                        }
                        else -> {}
                    }
                }
            }
        }
        // Save is enabled only after the data has arrived, because cloning reads campaignDetail.
        toolbar.menu.findItem(R.id.save)?.let { setMenuItemEnabled(it, true) }
    }

    /***********************************
     *  Core Implementation
     ***********************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_clone_campaign, container, false)
    }

    /**
     * The order matters: rootView must be set before the toolbar and field setup look up views.
     * The presenter is attached before start so that its callbacks reach this view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = view!!
        presenter = Injection.provideCloneCampaignPresenter(context!!)
        presenter.attach(this)
        initToolbar()
        initViews()
        presenter.start(Bundle().apply {
            putString(CAMPAIGN_KEY, campaignKey)
            putString(CAMPAIGN_TYPE, campaignType.name)
        }, true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast if the host activity does not implement the listener, because navigation,
        // merge tags and completion all go through it.
        listener = context as? CloneCampaignInteractionListener
                ?: throw RuntimeException("$context must implement CloneCampaignInteractionListener")
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        presenter.detach()
    }

    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.toolbar)
        // Assumes the host is CloneCampaignActivity; any other host makes this cast throw.
        toolbar.title = (activity as CloneCampaignActivity).getString(R.string.title_label_text_cloneCampaign)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener {
            listener?.onNavigationIconClicked()
        }
        toolbar.inflateMenu(R.menu.menu_save)
        // Save starts disabled and stays so until updateViewWithCampaignData enables it.
        setMenuItemEnabled(toolbar.menu.findItem(R.id.save), false)
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.save -> {
                    validateAndPerformClone()
                }
            }
            // Every menu click is reported as handled, including ids other than save.
            return@setOnMenuItemClickListener true
        }
    }

    /**
     * A disabled item gets a dimmed icon (alpha 100 of 255); a null item does nothing.
     */
    private fun setMenuItemEnabled(menuItem: MenuItem?, isEnabled: Boolean) {
        menuItem?.isEnabled = isEnabled
        menuItem?.icon?.alpha = if(isEnabled) 255 else 100
    }

    private fun initViews() {
        progressLayout = rootView.findViewById(R.id.progress_layout)
        campaignNameView = rootView.findViewById(R.id.campaign_name_view)
        campaignSubjectAView = rootView.findViewById(R.id.campaign_subject_a_view)
        campaignSubjectBView = rootView.findViewById(R.id.campaign_subject_b_view)
        campaignSenderNameAView = rootView.findViewById(R.id.sender_name_a_view)
        campaignSenderNameBView = rootView.findViewById(R.id.sender_name_b_view)
        campaignSenderEmailAddressAView = rootView.findViewById(R.id.sender_email_a_view)
        campaignSenderEmailAddressBView = rootView.findViewById(R.id.sender_email_b_view)
        sectionSenderAView = rootView.findViewById(R.id.section_sender_a)
        sectionSenderBView = rootView.findViewById(R.id.section_sender_b)
        campaignNameValueView = campaignNameView.findViewById(R.id.value_view)
        subjectAValueView = campaignSubjectAView.findViewById(R.id.value_view)
        subjectBValueView = campaignSubjectBView.findViewById(R.id.value_view)
        senderNameAValueView = campaignSenderNameAView.findViewById(R.id.value_view)
        senderNameBValueView = campaignSenderNameBView.findViewById(R.id.value_view)
        senderEmailAddressAValueView = campaignSenderEmailAddressAView.findViewById(R.id.value_view)
        senderEmailAddressBValueView = campaignSenderEmailAddressBView.findViewById(R.id.value_view)
        // The subject rows are the only rows whose merge-tag icons are turned on, so tags can only
        // be inserted into subjects.
        val mergeTagViewA = campaignSubjectAView.findViewById<FrameLayout>(R.id.merge_tags_view)
        val mergeTagViewB = campaignSubjectBView.findViewById<FrameLayout>(R.id.merge_tags_view)

        mergeTagViewA.visible()
        mergeTagViewB.visible()
        campaignSenderEmailAddressAView.findViewById<View>(R.id.divider).gone()
        campaignSenderEmailAddressBView.findViewById<View>(R.id.divider).gone()

        campaignNameView.findViewById<TextView>(R.id.label_view).text = getString(R.string.campaigns_detailsview_label_name)
        sectionSenderAView.findViewById<TextView>(R.id.section_title_a).text = getString(R.string.campaign_clone_form_section_senderInfo, getString(R.string.campaigns_abcampaign_label_A))
        sectionSenderBView.findViewById<TextView>(R.id.section_title_b).text = getString(R.string.campaign_clone_form_section_senderInfo, getString(R.string.campaigns_abcampaign_label_B))

        campaignSenderNameAView.findViewById<TextView>(R.id.label_view).text = getString(R.string.campaign_clone_form_label_senderName)
        campaignSenderNameBView.findViewById<TextView>(R.id.label_view).text = getString(R.string.campaign_clone_form_label_senderName)
        campaignSenderEmailAddressAView.findViewById<TextView>(R.id.label_view).text = getString(R.string.campaign_clone_form_label_senderAddress)
        campaignSenderEmailAddressBView.findViewById<TextView>(R.id.label_view).text = getString(R.string.campaign_clone_form_label_senderAddress)

        // Sender fields are shown for reference only: they are disabled, greyed, and never read
        // during validation.
        senderNameAValueView.isEnabled = false
        senderNameBValueView.isEnabled = false
        senderEmailAddressAValueView.isEnabled = false
        senderEmailAddressBValueView.isEnabled = false

        senderNameAValueView.setTextColor(Color.parseColor(DISABLED_TEXT_VIEW_TEXT_COLOR))
        senderNameBValueView.setTextColor(Color.parseColor(DISABLED_TEXT_VIEW_TEXT_COLOR))
        senderEmailAddressAValueView.setTextColor(Color.parseColor(DISABLED_TEXT_VIEW_TEXT_COLOR))
        senderEmailAddressBValueView.setTextColor(Color.parseColor(DISABLED_TEXT_VIEW_TEXT_COLOR))

        mergeTagViewA.setOnClickListener(onMergeTagViewClickedListener)
        mergeTagViewB.setOnClickListener(onMergeTagViewClickedListener)

        // Enforces the name length as the user types or pastes, not only when Save is tapped.
        campaignNameValueView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // For example, pasting text that makes the name 140 characters shows the toast
                    // and cuts the name to 125, with the cursor at the end. The setText inside
                    // this callback fires the watcher again, but 125 is not greater than the
                    // limit, so it stops there.
                    if(it.length > CAMPAIGN_NAME_MAX_LENGTH) {
                        Toast.makeText(rootView.context, getString(R.string.ui_message_charlimitexceeded, CAMPAIGN_NAME_MAX_LENGTH.toString()), Toast.LENGTH_LONG).show()
                        // cut the name down to the maximum length
                        campaignNameValueView.setText(campaignNameValueView.text.subSequence(0, CAMPAIGN_NAME_MAX_LENGTH).toString())
                        campaignNameValueView.setSelection(campaignNameValueView.text.length)
                    }
                }
            }
        })
    }

    private fun validateAndPerformClone() {
        // Trimmed before checking, so a name of only spaces counts as empty, and the trimmed name
        // is what gets cloned.
        val name = campaignNameValueView.text.toString().trim()

        if(name.isEmpty()) {
            Toast.makeText(activity, getString(R.string.ui_alert_message_nameCannotBeEmpty), Toast.LENGTH_SHORT).show()
            campaignNameValueView.requestFocus()
            return
        }

        // A name that the containSpecialCharacters extension flags is refused, and focus returns
        // to the name field.
        if(name.containSpecialCharacters()) {
            Toast.makeText(activity, getString(R.string.mailinglist_validation_info_removeSpecialCharacters), Toast.LENGTH_SHORT).show()
            campaignNameValueView.requestFocus()
            return
        }

        val subjectA: String = subjectAValueView.text.toString().trim()
        if (subjectA.isEmpty()) {
            // An empty subject A does not clone. It opens a dialog to fill the field, and the user
            // must tap Save again.
            showSubjectSelectionDialog(subjectAValueView, campaignDetail.subjectOfA)
            return
        }
        // Subjects that look like they contain markup are refused; see isValidString.
        if (!subjectA.isValidString()) {
            Toast.makeText(activity, getString(R.string.mailinglist_validation_info_removeSpecialCharacters), Toast.LENGTH_SHORT).show()
            return
        }
        var subjectB: String? = null
        // Subject B is checked only when its row is visible, which happens only for subject A/B
        // tests; otherwise subjectB stays null for the presenter.
        if (campaignSubjectBView.isVisible()) {
            subjectB = subjectBValueView.text.toString().trim()
            if (subjectB.isEmpty()) {
                showSubjectSelectionDialog(subjectBValueView, campaignDetail.subjectOfB.orEmpty())
                return
            }
            if (!subjectB.isValidString()) {
                Toast.makeText(activity, getString(R.string.mailinglist_validation_info_removeSpecialCharacters), Toast.LENGTH_SHORT).show()
                return
            }
        }

        //Analytics event for the clone
        if(campaignDetail.campaign.type == CampaignType.AB_TESTING){
            // An A/B campaign with a null or unlisted testingWith logs no clone event.
            when(abSplitDetail?.testingWith){
                ABTestType.SENDER -> JAnalyticsUtil.addEvent("Action_CloneAB_Sender", "Clone")
                ABTestType.SUBJECT -> JAnalyticsUtil.addEvent("Action_CloneAB_Subject", "Clone")
                ABTestType.CONTENT -> JAnalyticsUtil.addEvent("Action_CloneAB_Content", "Clone")
                else -> {}
            }
        }else{
            JAnalyticsUtil.addEvent("Action_CloneRegular", "Clone")
        }

        // The trimmed name and subjects are passed along with the loaded detail, and the presenter
        // performs the clone.
        presenter.cloneCampaign(campaignDetail, abSplitDetail, name, subjectA, subjectB, getString(R.string.ui_label_notyetsynced))
    }

    override fun onCloneCampaignComplete(clonedCampaignKey: String, campaignType: CampaignType) {
        listener?.onCloneCampaignComplete(clonedCampaignKey, campaignType)
    }

    private fun showSubjectSelectionDialog(editText: EditText, subject: String) {
        ViewUtils.hideKeyboard(activity)
        // No choice is preselected (index -1). Choice 0 fills the field with the loaded subject,
        // and choice 1 fills it with the campaign's loaded name, not with the edited name.
        AlertDialog.Builder(context!!).showAlert {
            setTitle(getString(R.string.ui_dialog_label_subjectEmpty))
            setSingleChoiceItems(arrayOf(getString(R.string.ui_dialog_selection_label_useParentsSubject), getString(R.string.ui_dialog_selection_label_useCampaignName)), -1) { dialog, which ->
                when (which) {
                    0 -> {
                        editText.setText(subject)
                        dialog.dismiss()
                    }
                    1 -> {
                        editText.setText(campaignDetail.campaign.name)
                        dialog.dismiss()
                    }
                }
            }
        }
    }
    /**
     * The first pattern finds a '<' followed by at least one character, and the second finds a '>'
     * preceded by at least one character. So "a<b" and "x>" fail, while a lone "<" or ">x" passes.
     */
    private fun String.isValidString(): Boolean {
        val haveOpenTag = Pattern.compile(".*<.+").matcher(this)
        val haveCloseTag = Pattern.compile(".+>.*").matcher(this)
        if (haveOpenTag.find() || haveCloseTag.find())
            return false
        return true
    }
    private val onMergeTagViewClickedListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // The icon and its value field share a parent row, so the tags go into the field of
            // the row whose icon was tapped.
            val viewParent = (v!!.parent) as ViewGroup
            selectedTextViewForMergeTags = viewParent.findViewById(R.id.value_view)
            listener?.onMergeTagViewClicked()
        }
    }
    /**
     * A null list does nothing and logs no event. Each tag is added at the end of the field's
     * text, whatever the cursor position.
     */
    fun appendSelectedMergeTags(selectedMergeTagValueList: Array<String>?) {
        selectedMergeTagValueList?.let {
            JAnalyticsUtil.addEvent("Action_MergeTags_Added","Clone")
            for (selectedMergeTagValue in it) {
                selectedTextViewForMergeTags.setText(selectedTextViewForMergeTags.text.append(selectedMergeTagValue))
            }
        }
    }
}
