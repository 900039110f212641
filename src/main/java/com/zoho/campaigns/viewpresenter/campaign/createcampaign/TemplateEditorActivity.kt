/*
 * Runs the campaign template editor. On first creation it shows EditTemplateFragment for the
 * campaign key from the intent. It then answers listener callbacks from child fragments by
 * stacking the text, button, image and social widget editors, link dialogs, merge tag pickers and
 * the icon set picker in one container. Results go back either by finding the target fragment by
 * its tag and calling it directly, or by posting to HrefSharedViewModel. Most tags are class
 * names, so each lookup depends on the matching add having used the same tag. While the window is
 * marked untouchable, back presses are ignored.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.ActivityTemplateEditorBinding
import com.zoho.campaigns.domain.campaign.model.MergeTag
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidget
import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.getCurrentFragmentFromBackStack
import com.zoho.campaigns.ktextensions.replaceFragment
import com.zoho.campaigns.ktextensions.setViewToFullscreen
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.ButtonEditorFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.ButtonEditorSharedViewModel
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.HrefConfigurationFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.fontfamily.FontFamilyListActivity
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.common.HrefFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.common.HrefSharedViewModel
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.imagecomponent.ImageComponentEditorFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates.EditTemplateFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.textcomponent.TextEditorFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent.AddSocialWidgetFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent.EditSocialWidgetFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent.IconSetFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent.SocialWidgetEditorFragment
import com.zoho.campaigns.viewpresenter.mergetags.MergeTagGroupsFragment
import com.zoho.campaigns.viewpresenter.mergetags.MergeTagListFragment

/**
 * Implements the Listener interface of every child fragment so each of them can report user
 * actions here. The activity then decides which fragment or dialog comes next.
 */
class TemplateEditorActivity : BaseAppCompatActivity(),FragmentInteractionListener,EditTemplateFragment.Listener,TextEditorFragment.Listener,ButtonEditorFragment.Listener,HrefFragment.Listener,HrefConfigurationFragment.Listener,SocialWidgetEditorFragment.Listener,
EditSocialWidgetFragment.Listener,AddSocialWidgetFragment.Listener,ImageComponentEditorFragment.Listener , MergeTagGroupsFragment.Listener,MergeTagListFragment.Listener,IconSetFragment.Listener {

    lateinit var binding: ActivityTemplateEditorBinding

    /**
     * Set only when the intent carries a "campaign_key" string. The intent must supply it, because
     * building the first EditTemplateFragment reads this lateinit property and would throw if it
     * were never assigned.
     */
    lateinit var campaignKey:String
    /**
     * Both view models use the activity as their ViewModelProvider owner. They therefore last as
     * long as the activity and survive configuration changes.
     */
    private lateinit var buttonEditorSharedViewModel : ButtonEditorSharedViewModel
    private lateinit var hrefSharedViewModel : HrefSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Together with the fullscreen container, the transparent status bar lets content draw
        // behind the status bar.
        window.statusBarColor = Color.TRANSPARENT
        binding = ActivityTemplateEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extras bundle or a missing key both leave campaignKey unassigned.
        intent.extras?.run {
            getString("campaign_key")?.run {
                campaignKey = this
            }
        }

        binding.container.setViewToFullscreen()

        // Offer the insets to every child and consume them if any child did
        binding.container.setOnApplyWindowInsetsListener { v, insets ->
            var consumed = false
            (v as ViewGroup).run {
                // Each child gets the original insets. Default ViewGroup dispatch can stop at the
                // first child that consumes them. For example, with two children where the first
                // consumes the insets, the second still receives the unconsumed values here.
                for (i in 0 until childCount) {
                    if (getChildAt(i).dispatchApplyWindowInsets(insets).isConsumed) {
                        consumed = true
                    }
                }
            }
            // When any child consumed the insets, the result has its system window insets zeroed.
            // This stops them being applied again further up the hierarchy.
            if (consumed) insets.consumeSystemWindowInsets() else insets
        }

        buttonEditorSharedViewModel = ViewModelProvider(this).get(ButtonEditorSharedViewModel::class.java)
        hrefSharedViewModel = ViewModelProvider(this).get(HrefSharedViewModel::class.java)
        // The first fragment is created only on a fresh start. After recreation the fragment
        // manager restores the existing stack, and replacing again would reset it.
        if (savedInstanceState == null){
            replaceFragment(R.id.container, EditTemplateFragment.newInstance(campaignKey), EditTemplateFragment::class.java.name)

        }

    }

    override fun onAddedToBackStack() {
        TODO("Not yet implemented")
    }

    /**
     * Records the untouchable state as well as setting the window flag. onResume then leaves the
     * flag in place and onBackPressed ignores presses until removeFlagNotTouchable runs.
     */
    override fun setFlagNotTouchable() {
        shouldEnableFlagNotTouchable = true
        window?.run {
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
    }

    override fun removeFlagNotTouchable() {
        shouldEnableFlagNotTouchable = false
        window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Clears any leftover untouchable flag on return to the foreground, unless a caller has asked
     * for it to stay on.
     */
    override fun onResume() {
        super.onResume()
        if (!shouldEnableFlagNotTouchable){
            window?.run {
                clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
    }

    /**
     * With back-stack entries present, the top fragment gets first chance. A BaseFragment or
     * BaseDialogFragment that does not handle back itself plays its close animation, and the pop
     * happens only once that animation completes. Any other fragment is popped at once.
     */
    override fun onBackPressed() {
        if (!shouldEnableFlagNotTouchable){
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.getCurrentFragmentFromBackStack().run {
                    if (this is BaseFragment){
                        if (!this.isBackNavigationHandled()){
                            this.performCloseAnimation(object :BaseFragment.OnCloseAnimationCompletedListener{
                                override fun onCloseAnimationCompleted() {
                                    supportFragmentManager.popBackStack()
                                }
                            })
                        }
                    } else if (this is BaseDialogFragment) {
                        if (!this.isBackNavigationHandled()) {
                            this.performCloseAnimation(object : BaseFragment.OnCloseAnimationCompletedListener {
                                override fun onCloseAnimationCompleted() {
                                    supportFragmentManager.popBackStack()
                                }
                            })
                        }
                    } else {
                        supportFragmentManager.popBackStack()
                    }
                }
            } else if (supportFragmentManager.backStackEntryCount == 0) {
                // If a fragment is tagged TEMPLATE_PREVIEW_FRAGMENT and is a BaseFragment, the
                // activity closes only when that fragment reports back as handled. Other fragments
                // under that tag, or no such fragment at all, fall through to the default back
                // behaviour.
                supportFragmentManager.findFragmentByTag("TEMPLATE_PREVIEW_FRAGMENT")?.run {
                    if (this is BaseFragment){
                        if (this.isBackNavigationHandled()){
                            super.onBackPressed()
                        }
                    } else {
                        super.onBackPressed()
                    }
                }?:run {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onTextComponentClicked(campaignKey: String, componentId: String) {
        AppticsEvents.addEvent(ZAEvents.CreateCampaign.Template_Edit_TextEditor_Open)
        // Editors are added rather than replaced, so EditTemplateFragment stays underneath. The
        // class-name tag is what later lookups use.
        addFragment(R.id.container,TextEditorFragment.newInstance(campaignKey,componentId),TextEditorFragment::class.java.name)
    }

    override fun onButtonComponentClicked(campaignKey: String, componentId: String) {
        AppticsEvents.addEvent(ZAEvents.CreateCampaign.Template_Edit_ButtonEditor_Open)
        addFragment(R.id.container,ButtonEditorFragment.newInstance(campaignKey,componentId),ButtonEditorFragment::class.java.name)
    }

    override fun onFontFamilyClicked(fontFamily: String) {
        val intent = Intent(this,FontFamilyListActivity::class.java)
        intent.putExtra("selected_font_family", fontFamily)
        // Launched for a result under request code 100, with the current font passed as
        // "selected_font_family".
        startActivityForResult(intent,100)
    }

    override fun onAddLinkClicked(configurationType: HrefConfigurationFragment.ConfigurationType,selectedString:String?) {
        // Link configuration opens as a dialog fragment. Its class-name tag lets
        // onMergeTagSelected find it later.
        addDialogFragment(HrefConfigurationFragment.newInstance(configurationType, selectedString),HrefConfigurationFragment::class.java.name)
    }

    override fun onEditLinkClicked(href: String, target: String?, title: String?) {
        addDialogFragment(HrefConfigurationFragment.newInstance(href,target,title),HrefConfigurationFragment::class.java.name)
    }

    override fun onMergeTagsClicked(allowedCategories: Array<String>,invokedFrom: String){
        addDialogFragment(MergeTagGroupsFragment.newInstance(allowedCategories,invokedFrom),MergeTagGroupsFragment::class.java.name,false)
    }

    override fun onFontFamilyClickedFromButtonComponent(selectedFontFamily: String) {
        TODO("Not yet implemented")
    }

    override fun onConfigurationOptionClicked(configurationType: HrefConfigurationFragment.ConfigurationType) {
        // The "button" argument marks this dialog as opened from the button editor. Compare the
        // "text" caller check in onConfigurationCompleted.
        addDialogFragment(HrefConfigurationFragment.newInstance(configurationType,"button"),HrefConfigurationFragment::class.java.name)
    }

    override fun onEditConfigurationClicked(currentConfigurationType: HrefConfigurationFragment.ConfigurationType, hrefValue: String, target: String
    ) {
        addDialogFragment(HrefConfigurationFragment.newInstance(hrefValue,target,"button"),HrefConfigurationFragment::class.java.name)
    }

    /**
     * Routes the finished link by caller. "text" goes straight into the TextEditorFragment found
     * by tag, and nothing happens if that fragment is absent. Any other caller, including null, is
     * treated as the button editor.
     */
    override fun onConfigurationCompleted(href: String, target: String?, title: String? ,caller:String?) {
        if (caller == "text") {
            supportFragmentManager.findFragmentByTag(TextEditorFragment::class.java.name)?.run {
                (this as TextEditorFragment).addLink(href, title,target)
            }
        } else {
            // Posts href, target (an empty string when target is null) and true. The button
            // editor's observers can then pick up the change through the shared view model.
            hrefSharedViewModel.buttonHrefChangedLiveData.value = Triple(href,target.orEmpty(),true)
        }
    }

    override fun onWidgetComponentClicked(campaignKey: String, componentId: String) {
        AppticsEvents.addEvent(ZAEvents.CreateCampaign.Template_Edit_SocialWidgetEditor_Open)
        addFragment(R.id.container,SocialWidgetEditorFragment.newInstance(campaignKey,componentId),SocialWidgetEditorFragment::class.java.name)
    }

    override fun onAddSocialWidgetClicked(disabledSocialWidgetList: List<SocialWidget>) {
        addFragment(R.id.container,AddSocialWidgetFragment.newInstance().apply {
            // The cast requires the caller to pass an ArrayList. Any other List implementation
            // throws ClassCastException.
            this.disabledSocialWidgetList = disabledSocialWidgetList as ArrayList<SocialWidget>
        },AddSocialWidgetFragment::class.java.name)

    }

    /**
     * Uses a literal tag instead of the class name. Anything that looks up the edit fragment must
     * use "EDIT_SOCIAL_WIDGET_FRAGMENT".
     */
    override fun onEditSocialWidgetInvoked(socialWidget: SocialWidget) {
        addFragment(R.id.container, EditSocialWidgetFragment.newInstance().apply {
            this.socialWidget = socialWidget
        },"EDIT_SOCIAL_WIDGET_FRAGMENT")
    }

    override fun onIconSetClicked(currentIconSetId: Int) {
        addDialogFragment(IconSetFragment.newInstance(currentIconSetId),IconSetFragment::class.java.name)
    }

    override fun onIconSetSelected(iconSetId: Int) {
        // popBackStack with flags 0 removes every entry above the one named after
        // SocialWidgetEditorFragment and keeps that entry. The editor is then found by tag and
        // given the selected icon set. The non-null cast throws if the editor is not in the
        // fragment manager.
        supportFragmentManager.popBackStack(SocialWidgetEditorFragment::class.java.name,0)
        (supportFragmentManager.findFragmentByTag(SocialWidgetEditorFragment::class.java.name) as SocialWidgetEditorFragment).onIconSetSelected(iconSetId)
    }

    override fun onSocialWidgetAdded(socialWidget: SocialWidget) {
        addFragment(R.id.container,EditSocialWidgetFragment.newInstance().apply {
            this.socialWidget = socialWidget
            // Differs from onEditSocialWidgetInvoked only by isNew being true on the edit
            // fragment.
            this.isNew = true
        },"EDIT_SOCIAL_WIDGET_FRAGMENT")
    }


    override fun onNewSocialWidgetAdded(socialWidget: SocialWidget) {
        // Same unwind as onIconSetSelected: back to the social widget editor, which then receives
        // the new widget.
        supportFragmentManager.popBackStack(SocialWidgetEditorFragment::class.java.name,0)
        (supportFragmentManager.findFragmentByTag(SocialWidgetEditorFragment::class.java.name) as SocialWidgetEditorFragment).onNewSocialWidgetAdded(socialWidget)
    }

    override fun onSocialWidgetEdited(updatedSocialWidget: SocialWidget) {
        // Same unwind again, this time handing the editor the updated widget.
        supportFragmentManager.popBackStack(SocialWidgetEditorFragment::class.java.name,0)
        (supportFragmentManager.findFragmentByTag(SocialWidgetEditorFragment::class.java.name) as SocialWidgetEditorFragment).onSocialWidgetEdited(updatedSocialWidget)
    }

    override fun onImageComponentClicked(campaignKey: String, componentId: String) {
        AppticsEvents.addEvent(ZAEvents.CreateCampaign.Template_Edit_ImageEditor_Open)
        addFragment(R.id.container,ImageComponentEditorFragment.newInstance(campaignKey,componentId), ImageComponentEditorFragment::class.java.name)
    }

    override fun onMergeTagGroupSelected(selectedGroup: String, displayName: String? ,invokedFrom : String) {
        // The tag list is added as a second dialog over the group picker. invokedFrom is passed
        // through so the final selection can be routed.
        addDialogFragment(MergeTagListFragment.newInstance(selectedGroup,displayName,invokedFrom),MergeTagListFragment::class.java.name)
    }

    override fun onMergeTagSelected(mergeTag: MergeTag, invokedFrom: String) {
        // "from_text_editor" inserts into the text editor, and "from_href_config" inserts into the
        // open link dialog. Any other invokedFrom value does nothing. The tag lookup with a
        // non-null cast throws if the target fragment is missing.
        if (invokedFrom == "from_text_editor"){
            (supportFragmentManager.findFragmentByTag(TextEditorFragment::class.java.name) as TextEditorFragment).insertMergeTags(mutableListOf(mergeTag))
        } else if (invokedFrom == "from_href_config"){
            (supportFragmentManager.findFragmentByTag(HrefConfigurationFragment::class.java.name) as HrefConfigurationFragment).insertMergeTags(mutableListOf(mergeTag))
        }


    }

    /**
     * The navigation icon goes through the same back handling, including the untouchable check and
     * close animations.
     */
    override fun onNavigationIconClicked() {
        onBackPressed()
    }

}
