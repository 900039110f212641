/*
 * Hosts the whole campaign compose flow in one fragment container. It starts from
 * ComposeCampaignFragment and answers each child screen's listener callback by adding the next
 * editor to R.id.container, showing it as a dialog fragment, or launching TemplateEditorActivity
 * or FontFamilyListActivity. Results travel back by finding a fragment by its tag and calling it
 * directly, so the tag used when a screen is added must match the tag used in every later lookup.
 * Back presses go to the top screen first and pop only after its close animation. Scribble
 * callbacks write handwritten input into the EditText of whichever fragment the given tag names.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.databinding.ActivityCreateCampaignBinding
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.SenderAddress
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidget
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.replaceFragment
import com.zoho.campaigns.ktextensions.getCurrentFragmentFromBackStack
import com.zoho.campaigns.ktextensions.setViewToFullscreen
import com.zoho.campaigns.scribble.extension.insertScribbleNewLine
import com.zoho.campaigns.scribble.extension.insertScribbleSpace
import com.zoho.campaigns.scribble.extension.insertScribbleWord
import com.zoho.campaigns.scribble.extension.removeScribbleCharacter
import com.zoho.campaigns.scribble.interactions.CreateCampaignScribbleInteractionListener
import com.zoho.campaigns.scribble.interactions.LanguageInteractionListener
import com.zoho.campaigns.scribble.interactions.ScribbleToComposeCampaignNameInteractionListener
import com.zoho.campaigns.scribble.ui.ScribbleFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.ButtonEditorFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.fontfamily.FontFamilyListActivity
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose.CampaignNameFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose.ComposeCampaignFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose.SenderAddressFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose.SenderAddressFragmentV2
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose.SenderAddressListFragmentV2
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose.SubjectFragmentV2
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates.EditTemplateFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates.TemplateListFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.textcomponent.TextEditorFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.ComposeCampaignSharedViewModel
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent.AddSocialWidgetFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent.EditSocialWidgetFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent.SocialWidgetEditorFragment
import com.zoho.campaigns.viewpresenter.campaign.events.OnCampaignUpdatedEvent
import com.zoho.campaigns.viewpresenter.contacts.MultiListSearchSelectionFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist.MailingListSelectionFragment
import com.zoho.campaigns.viewpresenter.mailinglist.add.AddMailingListFragment
import com.zoho.campaigns.viewpresenter.topic.AddTopicFragment
import com.zoho.campaigns.viewpresenter.topic.TopicsListFragment
import org.greenrobot.eventbus.EventBus

class CreateCampaignActivity : BaseAppCompatActivity(), ComposeCampaignFragment.Listener, CampaignNameFragment.Listener, TopicsListFragment.Listener, AddTopicFragment.Listener, MailingListSelectionFragment.MailingListSelectionInteractionListener, SenderAddressFragment.Listener, SenderAddressFragmentV2.Listener,
    SubjectFragmentV2.Listener, TemplateListFragment.Listener, EditTemplateFragment.Listener, ButtonEditorFragment.Listener, SocialWidgetEditorFragment.Listener, EditSocialWidgetFragment.Listener, AddSocialWidgetFragment.Listener, AddMailingListFragment.AddMailingListFragmentInteractionListener, MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener,ScribbleToComposeCampaignNameInteractionListener,LanguageInteractionListener{

    /**
     * Set in onCreate before anything else touches it; its container view hosts every fragment
     * this activity adds or replaces.
     */
    lateinit var binding: ActivityCreateCampaignBinding
    /**
     * Obtained with this activity as owner, so it survives configuration changes and any fragment
     * that asks for it with this activity as owner gets the same instance.
     */
    lateinit var sharedViewModel: ComposeCampaignSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent status bar, together with the fullscreen container below, lets content
        // draw behind the system bars; the inset listener then decides which child pads for them.
        window.statusBarColor = Color.TRANSPARENT
        binding = ActivityCreateCampaignBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sharedViewModel = ViewModelProvider(this)[ComposeCampaignSharedViewModel::class.java]
        binding.container.setViewToFullscreen()
        // Hand the insets to every child and consume them if any child did
        binding.container.setOnApplyWindowInsetsListener { v, insets ->
            var consumed = false
            // The listener is attached only to binding.container, which hosts fragments, so this
            // cast holds for the view it receives.
            val group = v as ViewGroup
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                // Every child is given the original insets, not what an earlier sibling left over,
                // so a screen added on top of the compose screen still sees the full system bar
                // sizes.
                val childInsets = child.dispatchApplyWindowInsets(insets)
                if (childInsets.isConsumed) {
                    consumed = true
                }
            }

            // With two children where only the second consumes, consumed ends true and the
            // consumed copy is returned, so the parent stops dispatching; if none consumed, the
            // insets pass through unchanged.
            if (consumed) {
                insets.consumeSystemWindowInsets()
            } else {
                insets
            }
        }

        // Only on first creation: after recreation the fragment manager restores its fragments
        // itself, and replacing again would discard the restored compose screen.
        if (savedInstanceState == null) {
            // The tag is the class name, which onMailingListItemSelectedForBulkImport,
            // onTopicClicked(Topic) and onBackPressed use to find this screen. The extra keys must
            // match newIntent; with no extras the campaign is null and fromOnBoarding falls back
            // to false.
            replaceFragment(
                R.id.container,
                ComposeCampaignFragment.newInstance(
                    intent.extras?.getParcelable("campaign"),
                    intent.extras?.getBoolean("fromOnBoarding") ?: false
                ),
                ComposeCampaignFragment::class.java.name
            )
        }
    }

    /**
     * Logs the analytics event, then overlays the name screen without a back stack entry, so
     * popBackStack calls in this class do not remove it.
     */
    override fun onNameClicked(campaignKey: String?, campaignName: String?) {
        AppticsEvents.addEvent(ZAEvents.CreateCampaign.Compose_Name_Open)
        val campaignNameFragment = CampaignNameFragment.newInstance(campaignKey, campaignName)
        this.addFragment(
            R.id.container,
            campaignNameFragment,
            CampaignNameFragment::class.java.name,
            shouldAddToBackStack = false
        )
    }

    /**
     * Shown as a dialog tagged with its class name, the same tag onTopicAdded uses to reach it
     * when a new topic is created.
     */
    override fun onTopicClicked(topic: String?) {
        AppticsEvents.addEvent(ZAEvents.CreateCampaign.Compose_Topic_Open)
        val topicsListFragment = TopicsListFragment.newInstance(topic)
        this.addDialogFragment(
            topicsListFragment,
            TopicsListFragment::class.java.name
        )
    }

    override fun onFromClicked(
        campaignKey: String?,
        senderName: String?,
        selectedSenderEmailAddress: String?,
        selectedReplyToEmailAddress: String?
    ) {
        AppticsEvents.addEvent(ZAEvents.CreateCampaign.Compose_From_Open)
        // The current sender name and addresses are passed in so the sender screen opens with
        // them; like the name screen, it is added without a back stack entry.
        val senderAddressFragment = SenderAddressFragmentV2.newInstance(campaignKey, senderName, selectedSenderEmailAddress, selectedReplyToEmailAddress)
        this.addFragment(
            R.id.container,
            senderAddressFragment,
            SenderAddressFragmentV2::class.java.name,
            shouldAddToBackStack = false
        )
    }

    override fun onToClicked(
        campaignKey: String?,
        selectedMailingListArrayList: Map<String, MailingList>?
    ) {
        AppticsEvents.addEvent(ZAEvents.CreateCampaign.Compose_To_Open)
        // A missing selection becomes an empty HashMap, so the selection screen starts from no
        // chosen lists.
        val mailingListSelectionFragment = MailingListSelectionFragment.getInstance(
            (selectedMailingListArrayList ?: HashMap()) as HashMap<String, MailingList>
        )
        // This literal tag is also looked up in returnCreateMailingListData and
        // onMailingListSearchItemSelectedForBulkImport; all three must stay identical.
        this.addDialogFragment(
            mailingListSelectionFragment,
            "mailing_list_selection_fragment"
        )
    }

    override fun onSubjectClicked(campaignKey: String?, subject: String?, preheader: String?) {
        AppticsEvents.addEvent(ZAEvents.CreateCampaign.Compose_Subject_Open)
        val subjectFragment = SubjectFragmentV2.newInstance(campaignKey, subject, preheader)
        // The positional false is shouldAddToBackStack, matching the name and sender screens.
        this.addFragment(R.id.container, subjectFragment,SubjectFragmentV2::class.java.name, false)
    }

    override fun onChooseTemplateClicked(campaignKey: String?) {
        AppticsEvents.addEvent(ZAEvents.CreateCampaign.Compose_ChooseTemplate)
        val templateListFragment = TemplateListFragment.newInstance(campaignKey)
        addDialogFragment(
            templateListFragment,
            TemplateListFragment::class.java.name
        )
    }

    /**
     * Uses the same "campaign_key" extra as onTemplateClicked to tell the editor which campaign to
     * open.
     */
    override fun onEditContentClicked(campaignKey: String?) {
        AppticsEvents.addEvent(ZAEvents.CreateCampaign.Compose_EditTemplate)
        val templateEditorActivity = Intent(this, TemplateEditorActivity::class.java)
        templateEditorActivity.putExtra("campaign_key", campaignKey)
        startActivity(templateEditorActivity)
    }

    override fun onSenderEmailAddressClicked(
        senderAddressList: List<SenderAddress>,
        selectedSenderAddress: SenderAddress
    ) {
        // Opened from the sender screen with the full address list and the current choice, shown
        // as a dialog over it.
        val senderAddressListFragmentV2 = SenderAddressListFragmentV2.newInstance(senderAddressList, selectedSenderAddress)
        this.addDialogFragment(
            senderAddressListFragmentV2,
            SenderAddressListFragmentV2::class.java.name
        )
    }

    override fun onTemplateClicked(campaignKey: String) {
        // Closes the template list first through the same path as a hardware back press; because
        // screens pop only once their close animation ends, the pop may finish after the editor
        // has started. The event posted last lets EventBus subscribers react to the changed
        // template.
        onBackPressed()
        val templateEditorActivity = Intent(this, TemplateEditorActivity::class.java)
        templateEditorActivity.putExtra("campaign_key", campaignKey)
        startActivity(templateEditorActivity)
        EventBus.getDefault().post(OnCampaignUpdatedEvent())
    }

    override fun onShowAllClicked(campaignKey: String, category: String) {
        TODO("Not yet implemented")
    }

    override fun onWidgetComponentClicked(
        campaignKey: String,
        componentId: String
    ) {
        // The editor is added under its class name; onNewSocialWidgetAdded and
        // onSocialWidgetEdited later pop back to this entry and find the fragment by that same
        // name.
        this.addFragment(
            R.id.container,
            SocialWidgetEditorFragment.newInstance(campaignKey, componentId),
            SocialWidgetEditorFragment::class.java.name
        )
    }

    override fun onAddedToBackStack() {
    }

    override fun onTextComponentClicked(campaignKey: String, componentId: String) {
        // Same pattern as the widget editor: the campaign key and component id identify which text
        // block the editor loads.
        this.addFragment(
            R.id.container,
            TextEditorFragment.newInstance(campaignKey, componentId),
            TextEditorFragment::class.java.name
        )
    }

    override fun onButtonComponentClicked(campaignKey: String, componentId: String) {
    }

    override fun onImageComponentClicked(campaignKey: String, componentId: String) {
    }

    override fun onFontFamilyClickedFromButtonComponent(selectedFontFamily: String) {
        val fontFamilyListActivity = Intent(this, FontFamilyListActivity::class.java)
        fontFamilyListActivity.putExtra("selected_font_family", selectedFontFamily)
        // The picker's result comes back with REQUEST_CODE_FONT_FAMILY (100), which distinguishes
        // it from other results delivered to this activity.
        startActivityForResult(fontFamilyListActivity, REQUEST_CODE_FONT_FAMILY)
    }

    override fun onIconSetClicked(currentIconSetId: Int) {
    }

    override fun onAddSocialWidgetClicked(disabledSocialWidgetList: List<SocialWidget>) {
        // The list is set on the new fragment's disabledSocialWidgetList before the transaction
        // runs, so it is in place when the fragment builds its view.
        this.addFragment(
            R.id.container,
            AddSocialWidgetFragment.newInstance().apply {
                this.disabledSocialWidgetList = disabledSocialWidgetList as ArrayList<SocialWidget>
            },
            AddSocialWidgetFragment::class.java.name
        )
    }

    override fun onEditSocialWidgetInvoked(socialWidget: SocialWidget) {
        // Opens the existing widget for editing; isNew keeps its default value, unlike
        // onSocialWidgetAdded.
        this.addFragment(
            R.id.container,
            EditSocialWidgetFragment.newInstance().apply {
                this.socialWidget = socialWidget
            },
            EditSocialWidgetFragment::class.java.name
        )
    }

    override fun onSocialWidgetAdded(socialWidget: SocialWidget) {
        // Uses the same edit screen as onEditSocialWidgetInvoked; the only difference is isNew =
        // true.
        this.addFragment(
            R.id.container,
            EditSocialWidgetFragment.newInstance().apply {
                this.socialWidget = socialWidget
                this.isNew = true
            },
            EditSocialWidgetFragment::class.java.name
        )
    }

    override fun onNewSocialWidgetAdded(socialWidget: SocialWidget) {
        // Flag 0 pops every entry above the one named SocialWidgetEditorFragment but keeps that
        // entry: a stack of editor, add and edit entries ends as just the editor. The editor
        // therefore stays in the manager, which is what lets the tag lookup below find it.
        supportFragmentManager.popBackStack(
            SocialWidgetEditorFragment::class.java.name,
            0
        )
        (supportFragmentManager.findFragmentByTag(SocialWidgetEditorFragment::class.java.name) as SocialWidgetEditorFragment).onNewSocialWidgetAdded(
            socialWidget
        )
    }

    override fun onSocialWidgetEdited(updatedSocialWidget: SocialWidget) {
        // Same pop-to-editor step as onNewSocialWidgetAdded, then the changed widget is handed to
        // the editor instead of a new one.
        supportFragmentManager.popBackStack(
            SocialWidgetEditorFragment::class.java.name,
            0
        )
        (supportFragmentManager.findFragmentByTag(SocialWidgetEditorFragment::class.java.name) as SocialWidgetEditorFragment).onSocialWidgetEdited(
            updatedSocialWidget
        )
    }

    override fun onMailingListItemSelectedForBulkImport(mailingList: HashMap<String, MailingList>) {
        // The nullable cast yields null when no compose screen is found, and the call is then
        // skipped.
        val fragment =
            supportFragmentManager.findFragmentByTag(ComposeCampaignFragment::class.java.name) as ComposeCampaignFragment?
        fragment?.onRecipientsSelected(mailingList)
    }

    override fun onMailingListSearchClickedForBulkImport(selectedMailingListData: HashMap<String, MailingList>) {
        // The search screen gets the current selection and reports back through
        // onMailingListSearchItemSelectedForBulkImport, which forwards to the selection dialog
        // rather than to the compose screen.
        val multiListSearchSelectionFragment = MultiListSearchSelectionFragment.getMailingInstance(
            selectedMailingListData
        )
        this.addDialogFragment(
            multiListSearchSelectionFragment,
            "mailing_list_search_selection_fragment"
        )
    }

    override fun onCreateMailingListForBulkImport() {
        // When the new list is created, the fragment reports back through
        // returnCreateMailingListData.
        val addMailingListFragment = AddMailingListFragment.getInstance()
        this.addDialogFragment(
            addMailingListFragment,
            AddMailingListFragment::class.java.name
        )
    }

    override fun returnCreateMailingListData(mailingList: MailingList) {
        // The created list is not passed along; the open selection dialog is told to sync its
        // lists instead.
        val mailingListSelectionFragment =
            supportFragmentManager.findFragmentByTag("mailing_list_selection_fragment")
        (mailingListSelectionFragment as MailingListSelectionFragment).syncMailingLists()
    }

    override fun onMailingListSearchItemSelectedForBulkImport(mailingList: HashMap<String, MailingList>) {
        val mailingListSelectionFragment =
            supportFragmentManager.findFragmentByTag("mailing_list_selection_fragment")
        (mailingListSelectionFragment as MailingListSelectionFragment).onSearchFilterSelectionData(
            mailingList
        )
    }

    override fun onTopicListSearchItemSelectedForBulkImport(mailingList: ArrayList<Topic>) {
        TODO("Not yet implemented")
    }

    /**
     * The chosen topic goes straight to the compose screen found by its tag.
     */
    override fun onTopicClicked(topic: Topic) {
        val fragment =
            supportFragmentManager.findFragmentByTag(ComposeCampaignFragment::class.java.name) as ComposeCampaignFragment?
        fragment?.onTopicSelected(topic)
    }

    override fun onAddTopicClicked(productId: String?) {
        // The product id is passed through unchanged to the add-topic dialog.
        val addTopicFragment = AddTopicFragment.newInstance(productId)
        this.addDialogFragment(
            addTopicFragment,
            AddTopicFragment::class.java.name
        )
    }

    override fun onTopicAdded(topic: Topic) {
        (supportFragmentManager.findFragmentByTag(TopicsListFragment::class.java.name) as TopicsListFragment).onTopicAdded(
            topic
        )
    }

    override fun onNavigationIconClicked() {
        // The toolbar's navigation icon shares the exact back-press logic below.
        onBackPressed()
    }

    override fun onBackPressed() {
        // While shouldEnableFlagNotTouchable is true, back presses are ignored entirely.
        if(shouldEnableFlagNotTouchable.not()) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                // The top back stack entry gets the first say: if isBackNavigationHandled returns
                // true it has dealt with the press itself; otherwise it plays its close animation
                // and the stack is popped only when that animation ends.
                when (val currentFragment = supportFragmentManager.getCurrentFragmentFromBackStack()) {
                    is BaseFragment -> {
                        if (currentFragment.isBackNavigationHandled().not()) {
                            currentFragment.performCloseAnimation(object :
                                BaseFragment.OnCloseAnimationCompletedListener {
                                override fun onCloseAnimationCompleted() {
                                    supportFragmentManager.popBackStack()
                                }
                            })
                        }
                    }

                    is BaseDialogFragment -> {
                        // Dialog fragments follow the same rule and take the same BaseFragment
                        // listener type for their close animation.
                        if (currentFragment.isBackNavigationHandled().not()) {
                            currentFragment.performCloseAnimation(object :
                                BaseFragment.OnCloseAnimationCompletedListener {
                                override fun onCloseAnimationCompleted() {
                                    supportFragmentManager.popBackStack()
                                }
                            })
                        }
                    }

                    else -> {
                        // Anything not built on the base classes has no close animation and is
                        // popped at once.
                        supportFragmentManager.popBackStack()
                    }
                }
            } else if (supportFragmentManager.backStackEntryCount == 0) {
                // With an empty back stack the compose screen is asked instead; if it does not
                // handle the press, or is not a BaseFragment, the default behaviour runs, which
                // with nothing to pop closes the activity.
                val currentFragment =
                    supportFragmentManager.findFragmentByTag(ComposeCampaignFragment::class.java.name)
                if (currentFragment is BaseFragment) {
                    if (currentFragment.isBackNavigationHandled()
                            .not()
                    ) super.onBackPressed()
                } else super.onBackPressed()
            }
        }
    }
    override fun removeFlagNotTouchable() {
        // Both flag methods explicitly pick the default body from ComposeCampaignFragment.Listener
        // among the supertypes that supply one.
        super<ComposeCampaignFragment.Listener>.removeFlagNotTouchable()
    }


    override fun setFlagNotTouchable() {
        super<ComposeCampaignFragment.Listener>.setFlagNotTouchable()
    }

    /**
     * The tag names the fragment that started handwriting input; it must implement
     * CreateCampaignScribbleInteractionListener, and the word is inserted into its EditText's
     * Editable, which is skipped when the text is null.
     */
    override fun onNewWord(word: String, fragmentTag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        (fragment as CreateCampaignScribbleInteractionListener).getEditTextFromFragment().text?.insertScribbleWord(
            word
        )
    }

    /**
     * Backspace, return and space follow the same lookup by tag and edit the same EditText, each
     * through its own scribble extension.
     */
    override fun onBackspacePressed(fragmentTag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        (fragment as CreateCampaignScribbleInteractionListener).getEditTextFromFragment().text?.removeScribbleCharacter()
    }

    override fun onReturnKeyPressed(fragmentTag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        (fragment as CreateCampaignScribbleInteractionListener).getEditTextFromFragment().text?.insertScribbleNewLine()
    }

    override fun onSpaceBarPressed(fragmentTag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        (fragment as CreateCampaignScribbleInteractionListener).getEditTextFromFragment().text?.insertScribbleSpace()
    }

    override fun closeScribbleView(currentCalledTagName: String) {
        // Closing is left to the target fragment, found by the tag of the screen that opened the
        // scribble view.
        val fragment = supportFragmentManager.findFragmentByTag(currentCalledTagName)
        (fragment as CreateCampaignScribbleInteractionListener).closeScribbleView()
    }

    override fun onLanguageChanged(changedLanguage:String){
        val fragment = supportFragmentManager.findFragmentByTag(ScribbleFragment::class.java.name)
        // The language change reaches the scribble screen only when one is currently attached
        // under its class-name tag.
        fragment?.let {
            (fragment as ScribbleFragment).onLanguageSelected(changedLanguage)
        }
    }

    companion object {

        /**
         * Request codes for activities started for result; 100 tags results coming back from the
         * font family picker.
         */
        const val REQUEST_CODE_FONT_FAMILY = 100
        const val REQUEST_CODE_ADD_LINK = 101
        const val REQUEST_CODE = 2000

        /**
         * Builds the launch intent; "campaign" and "fromOnBoarding" are the extra keys onCreate
         * reads back, and a null campaignDetail arrives there as a null campaign.
         */
        fun newIntent(
            fragmentActivity: FragmentActivity?,
            campaignDetail: CampaignDetail?,
            fromOnBoarding:Boolean = false
        ): Intent {
            return Intent(
                fragmentActivity,
                CreateCampaignActivity::class.java
            ).apply {
                putExtra("campaign", campaignDetail)
                putExtra("fromOnBoarding", fromOnBoarding)
            }
        }
    }
}
