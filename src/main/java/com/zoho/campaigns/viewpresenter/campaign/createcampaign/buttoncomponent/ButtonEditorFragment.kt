/*
 * Edits one button component of a campaign in three tabs. The campaign key and component id come
 * from the arguments and are passed to a fragment-scoped view model, which loads the button. On a
 * successful load the options are cloned, and the clone goes to an activity-scoped shared view
 * model for the tabs to edit. Done becomes enabled once the shared edited flag turns true. Done
 * blocks touch, shows a saving overlay and passes the clone to the view model. On success it posts
 * a content-updated event and navigates back; on error it restores the screen and shows a
 * snackbar.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.transition.MaterialFadeThrough
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentButtonEditorBinding
import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.enable
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.showSnackbar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.editorfragments.ButtonDesignFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.viewholders.ButtonConfigureViewHolder
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.viewholders.ButtonContentViewHolder
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.common.ColorPaletteBottomSheetFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.events.OnCampaignContentUpdatedEvent

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The hosting context must implement Listener; the other interfaces let the editor pages and the
 * colour sheet report picks back to this fragment.
 */
class ButtonEditorFragment : BaseFragment(), ButtonConfigureViewHolder.ButtonConfigurationCallback, ButtonContentViewHolder.ButtonContentCallback, ColorPaletteBottomSheetFragment.Listener, ButtonDesignFragment.Listener {

    /**
     * Assigned in onCreate only when the argument exists; otherwise reading it in
     * onActivityCreated throws UninitializedPropertyAccessException.
     */
    lateinit var campaignKey: String

    lateinit var componentId: String

    private var _binding: FragmentButtonEditorBinding? = null

    private lateinit var doneMenuItem: MenuItem

    private lateinit var buttonEditorViewModel: ButtonEditorViewModel

    /**
     * The working copy that pickers write to and that Done saves. Both option fields stay
     * uninitialised until the first successful load, so callbacks arriving earlier throw.
     */
    private lateinit var clonedButtonOptions: ButtonOptions

    /**
     * The options exactly as loaded; the colour sheet is seeded from this, not from the clone.
     */
    private lateinit var buttonOptions: ButtonOptions

    private var listener: Listener? = null

    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding :FragmentButtonEditorBinding get() = _binding!!

    /**
     * Scoped to the activity, so any fragment in the same activity gets this same instance.
     */
    private val sharedViewModel: ButtonEditorSharedViewModel by activityViewModels()

    private var originalJSONObject: JSONObject? = null

    private var updatedJSONObject = JSONObject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().getString("campaign_key")?.let { campaignKey = it }
        requireArguments().getString("component_id")?.let { componentId = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentButtonEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun setInsets() {
        super.setInsets()
        // Applies the status bar height as a top margin so the toolbar is not drawn under it.
        binding.coordinatorLayout.doOnApplyWindowInsets { systemBarInsets ->
            (binding.coordinatorLayout.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.topMargin = systemBarInsets.systemWindowInsetTop
                binding.coordinatorLayout.layoutParams = it
            }
        }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keys are set and both observers attached before loadButtonData, so the Loading and
        // Success states it emits reach this screen.
        buttonEditorViewModel = ViewModelProvider(this).get(ButtonEditorViewModel::class.java)
        buttonEditorViewModel.campaignKey = campaignKey
        buttonEditorViewModel.componentId = componentId
        buttonEditorViewModel.onButtonUpdatedLiveData.observe(viewLifecycleOwner, onButtonUpdatedObserver)
        buttonEditorViewModel.buttonLiveData.observe(viewLifecycleOwner, buttonObserver)
        buttonEditorViewModel.loadButtonData(campaignKey, componentId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time, so later listener calls can rely on the host implementing
        // Listener.
        if(context is Listener){
            listener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun initViews(){
        binding.toolbar.apply {
            inflateMenu(R.menu.menu_action)
            doneMenuItem = menu.findItem(R.id.action)
            // Done starts disabled and only isEditedObserver turns it on.
            doneMenuItem.enable(false, getString(R.string.ui_button_title_done))
            setOnMenuItemClickListener {
                // The touch block and saving overlay are lifted in onButtonUpdatedObserver: the
                // overlay on error, the touch flag on success and on error.
                listener?.setFlagNotTouchable()
                ViewUtils.hideKeyboard(activity)
                binding.savingFrameLayout.visible()
                buttonEditorViewModel.setButtonOptions(clonedButtonOptions)
                true
            }
            setNavigationOnClickListener {
                ViewUtils.hideKeyboard(activity)
                listener?.onNavigationIconClicked()
            }
        }
        binding.savingFrameLayout.setOnClickListener { /* no-op */ }  //  Consume touch event for Loader screen
        // With three tabs, a limit of 3 keeps every page created while the user switches tabs.
        binding.viewPager.offscreenPageLimit = 3
    }

    private fun observeButtonData(){

    }

    private val buttonObserver = Observer<DataState<ButtonOptions>>{
        when(it) {
            is DataState.Success -> {
                // A Success without data is ignored, leaving the progress indicator on screen.
                it.data?.let { options ->
                    buttonOptions = options
                    // Cloning keeps buttonOptions untouched. The shared view model holds this same
                    // clone instance, so edits made through it land in what Done saves.
                    clonedButtonOptions = options.clone()
                    sharedViewModel.buttonOptions = clonedButtonOptions
                    // The adapter is given the loaded options, while pickers write to the clone.
                    binding.viewPager.adapter = ButtonEditorViewPagerFragmentStateAdapter(
                        this@ButtonEditorFragment,
                        options,
                        this
                    )
                    binding.tabLayout.let { tabLayoutView ->
                        TabLayoutMediator(
                            tabLayoutView,
                            binding.viewPager
                        ) { tab, position ->
                            tab.setText(
                                when (position) {
                                    // Position 0 is content and 1 is design; any other position,
                                    // here 2, is labelled configure.
                                    0 -> R.string.campaigns_detailsview_testingWith_value_content
                                    1 -> R.string.template_button_segmentcontrol_title_design
                                    else -> R.string.contacts_bulkImport_configure
                                }
                            )
                        }.attach()
                    }
                    showButtonViewPager()
                    sharedViewModel.isEditedLiveData.observe(viewLifecycleOwner, isEditedObserver)
                }
            }
            is DataState.Loading -> { hideButtonViewPager() }
            is DataState.Error -> { showError(it.message!!) }
        }
    }

    private val isEditedObserver = Observer<Boolean>{
        // Only enables; a later false does not disable Done again.
        if(it)
            doneMenuItem.enable(true)
    }
    private val onButtonUpdatedObserver = Observer<DataState<String>>{
        when(it){
            is DataState.Success -> {
                listener?.removeFlagNotTouchable()
                // The string returned by the save rides on the event. The overlay is left visible
                // because the screen is then closed through the same path as the navigation icon.
                EventBus.getDefault().post(OnCampaignContentUpdatedEvent(it.data!!))
                listener?.onNavigationIconClicked()
            }
            is DataState.Error -> {
                listener?.removeFlagNotTouchable()
                binding.apply {
                    savingFrameLayout.gone()
                    // message holds a string resource id, resolved here.
                    showSnackbar(coordinatorLayout, getString(it.message!!))
                }
            }
            else -> {}
        }
    }

    private fun hideButtonViewPager(){
        binding.viewPager.gone()
        // The pager is replaced by the empty-state view's spinner while loading.
        binding.emptyStateView.showProgressIndicator()
    }

    private fun showButtonViewPager(){
        // The tab strip is made visible only here, once the pages exist.
        binding.tabLayout.visible()
        binding.emptyStateView.gone()
        binding.viewPager.visible()
    }

    private fun showError(messageId: Int){
        // Fades between the pager and the error message instead of switching abruptly.
        TransitionManager.beginDelayedTransition(binding.root, MaterialFadeThrough())
        binding.viewPager.gone()
        binding.emptyStateView.showError(getString(messageId))
    }

    override fun onFontFamilyClicked(selectedFontFamily: String) {
        listener?.onFontFamilyClickedFromButtonComponent(selectedFontFamily)
    }

    override fun onFontColorClicked(listener: ColorPaletteBottomSheetFragment.Listener) {
        // Seeded with the colour as loaded, so after a pick, reopening the sheet still shows the
        // original colour rather than the edited one.
        ColorPaletteBottomSheetFragment.newInstance(buttonOptions.textColor).show(childFragmentManager, ColorPaletteBottomSheetFragment::class.java.name)
    }

    override fun onColorSelected(color: String) {
        // Writes to the clone, then asks the adapter to redraw the content page. This fails before
        // the first successful load, because the clone and the adapter do not exist yet.
        clonedButtonOptions.textColor = color
        (binding.viewPager.adapter as ButtonComponentEditorAdapter).refreshContentScreen()
    }

    /**
     * Public entry for applying a font family to the clone, followed by the same content refresh
     * as a colour pick.
     */
    fun updateFontFamily(selectedFontFamily: String){
        clonedButtonOptions.font = selectedFontFamily
        (binding.viewPager.adapter as ButtonComponentEditorAdapter).refreshContentScreen()
    }

    override fun onEditConfigurationClicked(
        configurationType: HrefConfigurationFragment.ConfigurationType,
        hrefValue: String?,
        window: String?
    ) {  }

    /**
     * Extends the shared interaction contract with the font-family request forwarded from
     * onFontFamilyClicked.
     */
    interface Listener: FragmentInteractionListener{
        fun onFontFamilyClickedFromButtonComponent(selectedFontFamily: String)
    }

    companion object{
        const val TAG = "BUTTON_COMPONENT_EDITOR_FRAGMENT"

        /**
         * The argument keys must match the ones read in onCreate, or the keys stay unset.
         */
        fun newInstance(campaignKey: String, componentId: String): ButtonEditorFragment{
            return ButtonEditorFragment().apply {
                arguments = Bundle().apply {
                    putString("campaign_key", campaignKey)
                    putString("component_id", componentId)
                }
            }
        }
    }
}
