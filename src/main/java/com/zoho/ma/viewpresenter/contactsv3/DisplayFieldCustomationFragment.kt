/*
 * Hosts the screen where the user picks which contact fields show in each list row, and keeps the
 * result in an activity-scoped view model shared with other screens. After the view is created, it
 * reuses the stored layout config or builds one from the current field list. It recolours the
 * label icons and hands the config, together with three listener objects, to the customizer view.
 * The info provider reads the field list and preview data from the same view model. On save, the
 * interaction listener stores a copy of the config, writes two preference flags, navigates up and
 * posts a fragment result. The bottom navigation is hidden on entry, both back handlers show it
 * again, and window insets pad the customizer's top and bottom.
 */
package com.zoho.ma.viewpresenter.contactsv3

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.OnBackPressedCallback
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zoho.displayfields.DFCustomizerInfoProvider
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.displayfields.DFCustomizerInteractionListener
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementConstraintLayout.Companion.copyFrom
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.helper.DFAlertData
import com.zoho.displayfields.helper.DFAlertOption
import com.zoho.displayfields.helper.DFAllLayoutOptions
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.helper.DFFieldData
import com.zoho.displayfields.helper.DFLargeScreen
import com.zoho.displayfields.helper.DFLayoutOptions
import com.zoho.displayfields.preview.data.helper.LayoutData
import com.zoho.displayfields.toolbar.primaryAction.ActionItem
import com.zoho.displayfields.toolbar.primaryAction.ToolBarAction
import com.zoho.displayfields.util.configMaker.BasicTemplate
import com.zoho.displayfields.util.configMaker.ConfigMaker
import com.zoho.displayfields.util.configMaker.ItemsCount
import com.zoho.displayfields.profileselection.initializer.DFAdvanceOptionsInitializer
import com.zoho.displayfields.profileselection.initializer.DFCardStyleControls
import com.zoho.displayfields.profileselection.initializer.DFImageOptionControls
import com.zoho.displayfields.profileselection.initializer.helper.DFActionData
import com.zoho.displayfields.profileselection.initializer.helper.DFProfileData
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.data.fieldtype.responsemodel.FieldType
import com.zoho.ma.databinding.FragmentDisplayFieldCustomationBinding
import com.zoho.ma.ktextensions.InitialPadding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.viewpresenter.NavControlViewModel
import com.zoho.ma.viewpresenter.contactsv3.dataprovider.SampleContactDataProvider
import com.zoho.ma.viewpresenter.contactsv3.viewmodel.ContactListCustomisationSharedViewModel
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor
import java.util.ArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named

class DisplayFieldCustomationFragment : BaseFragment() {
    
    
    /**
     * Set in onCreateView. The launched coroutine and applyInsets read it, so neither may run
     * before the view is inflated.
     */
    private lateinit var binding: FragmentDisplayFieldCustomationBinding
    
    /**
     * Activity-scoped, so the config and field lists outlive this fragment. A config saved here is
     * the one reused the next time the screen opens.
     */
    private val displayFieldsSharedViewModel: ContactListCustomisationSharedViewModel by activityViewModels()
    
    /**
     * Passed as jasonUniqueId only when a new config has to be built.
     */
    private val UNIQUE_CONS_ID = "contacts"
    private val navControlViewModel: NavControlViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The fragment's own layoutInflater is used rather than the inflater parameter, and the
        // root is not attached to the container.
        binding = FragmentDisplayFieldCustomationBinding.inflate(layoutInflater)
        return binding.root
    }
    
    /**
     * Resolved through Koin when the fragment is constructed, using the named qualifier. Only
     * onSave writes to it.
     */
    private val userPrefs: SharedPreferences = get(
        qualifier = named("com.zoho.campaigns_preferences"),
    )
    
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        
        // Tied to viewLifecycleOwner, so the handler is removed when the view is destroyed. It is
        // created enabled, so it takes over every system back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        navControlViewModel.hideNav()
        
        // Runs on the fragment's lifecycle scope, so the work is cancelled if the fragment is
        // destroyed during the 200 ms wait.
        lifecycleScope.launch {
            delay(200)
            // The clone is cast without a check. Later reads see the list as it was at this point.
            val fields =
                displayFieldsSharedViewModel.fieldPropertyValues.clone() as ArrayList<FieldType>
            
            // The lambda parameter shadows the list name. Each field maps to its fieldId in the
            // same order.
            val fieldIds = fields.map { fields -> fields.fieldId }
            
            // A config is built only when none is stored: one heading row plus two sub-item rows,
            // with two sub-items filled. Otherwise the previously saved config is kept.
            if (displayFieldsSharedViewModel.config == null) {
                displayFieldsSharedViewModel.config =
                    ConfigMaker.getConfigWithCustomTemplate(
                        fieldIds = fieldIds,
                        jasonUniqueId = UNIQUE_CONS_ID,
                        template =
                            BasicTemplate(
                                cellTypes = arrayListOf(
                                    DFAllLayoutOptions.HEADING,
                                    DFAllLayoutOptions.SUB_ITEMS,
                                    DFAllLayoutOptions.SUB_ITEMS,
                                ),
                                subItemsToBeFilled = ItemsCount.TWO,
                            ),
                    )
            }
            
            val layoutViewConfig = displayFieldsSharedViewModel.config
            // Safe to force here because the block above fills config when it is null. Every label
            // config's items get the secondary content colour, which overwrites any saved icon
            // colour in the shared instance itself.
            layoutViewConfig!!.elementsConfig.forEach {
                if (it is DisplayElementLabel.Config) {
                    val labelItemsConfig = it.labelItemsConfig
                    labelItemsConfig.forEach {
                        it.iconColor =
                            DFColorRes(ZohoMarketingGardetiaColor.sys_content_secondary.resId)
                    }
                }
            }
            
            // infoProvider is a getter, so the customizer receives a freshly built provider
            // object.
            binding.displayFieldsSelector.initDisplayFieldCustomizer(
                activity = requireActivity(),
                viewConfig = layoutViewConfig,
                dfCustomizerInfoProvider = infoProvider,
                dfCustomizerInteractionListener = dfCustomizerInteractionListener,
                dfAdvanceOptionsInitializer = dfAdvanceOptionInfoListener,
            )
        }
    }
    
    val callback =
        object : OnBackPressedCallback(true) {
            // System back navigates up first, then shows the bottom navigation straight away.
            override fun handleOnBackPressed() {
                findNavController()
                    .navigateUp()
                navControlViewModel.showNav()
            }
        }
    
    private val dfCustomizerInteractionListener = object : DFCustomizerInteractionListener {
        // Every alert the customizer raises is answered with the library default.
        override fun onAlertDialogInvoked(dfAlertData: DFAlertData): DFAlertOption =
            DFAlertOption.USE_DEFAULT
        
        override fun onBackButtonPressed() {
            // Launched on the activity's scope, so showing the navigation 200 ms after navigateUp
            // still happens once this fragment has left.
            requireActivity().lifecycleScope.launch {
                findNavController()
                    .navigateUp()
                delay(200)
                navControlViewModel.showNav()
            }
        }
        
        override fun onCustomToolBarActionClicked() {
            super.onCustomToolBarActionClicked()
        }
        
        // Intermediate edits are ignored; only onSave updates the shared config.
        override fun onLayoutViewConfigChanged(newLayoutViewConfig: DisplayElementConstraintLayout.Config) {
        
        }
        
        override fun onMultipleToolBarActionOptionClicked(item: ActionItem) {
            super.onMultipleToolBarActionOptionClicked(item)
        }
        
        override fun onSave(viewConfig: DisplayElementConstraintLayout.Config) {
            // A fresh Config is filled from viewConfig with copyFrom before being stored, rather
            // than storing the customizer's object.
            displayFieldsSharedViewModel.config = DisplayElementConstraintLayout.Config().copyFrom(viewConfig)
            // Update preferences
            userPrefs.edit {
                // The "show_card" key takes showAsCard and "show_pipe" takes showIcons. The edit
                // block applies asynchronously.
                putBoolean("show_card", viewConfig.showAsCard)
                putBoolean("show_pipe", viewConfig.showIcons)
            }
            findNavController()
                .navigateUp()
            
            // The result carries no data; the "on_config_updated" key alone tells a listener to
            // reload from the shared view model.
            val bundle = bundleOf()
            parentFragmentManager.setFragmentResult("on_config_updated", bundle)
        }
        
        override fun onToolBarActionResetDone() {
            super.onToolBarActionResetDone()
        
        }
    }
    
    private val dfAdvanceOptionInfoListener = object : DFAdvanceOptionsInitializer {
        // No extra actions, default card and image controls, and an empty list of profile field
        // types.
        override fun getActions(): List<DFActionData>? {
            return null
        }
        override fun getCardStyleControls(): DFCardStyleControls =
            DFCardStyleControls()
        override fun getImageOptionControls(): DFImageOptionControls =
            DFImageOptionControls()
        
        override fun getProfileFieldTypes(): List<DFProfileData> =
            arrayListOf()
        
    }
    
    // A new provider is created on every access
    private val infoProvider: DFCustomizerInfoProvider
        get() = object : DFCustomizerInfoProvider {
        // The three styling hooks keep the library's defaults.
        override fun modifyToolBarConfig() = DFCustomizerInfoProvider.DefaultImpls.modifyToolBarConfig(this)
        override fun modifyCustomizerTableTitleStyle() = DFCustomizerInfoProvider.DefaultImpls.modifyCustomizerTableTitleStyle(this)
        override fun modifyCustomizerTableAddIcon() = DFCustomizerInfoProvider.DefaultImpls.modifyCustomizerTableAddIcon(this)
        override fun <T> getPreviewData(): LayoutData<T> {
            // fieldsList must be non-empty and hold a ContactListModel first, or the index or the
            // cast throws. The same dataset feeds both the preview data and its provider.
            val dataset = (displayFieldsSharedViewModel.fieldsList[0] as ContactListModel).dataSet
            
            return LayoutData(
                dataset as T,
                SampleContactDataProvider(dataset) as DisplayElementDataProvider<T>,
            )
        }
        
        override fun initFields(): List<DFFieldData> {
            // Builds one entry per field, pairing its id with its display name, in the same order
            // as the fieldIds used to build the config.
            return (displayFieldsSharedViewModel.fieldPropertyValues.clone() as ArrayList<FieldType>).map {
                DFFieldData(it.fieldId, it.displayName)
            }
        }
        
        override fun initCellTypesForTable(): List<DFLayoutOptions> {
            // Mirrors the default template's rows: heading first, then two sub-item rows.
            val tableContent = ArrayList<DFLayoutOptions>()
            tableContent.add(DFLayoutOptions.HEADING)
            tableContent.add(DFLayoutOptions.SUB_ITEMS)
            tableContent.add(DFLayoutOptions.SUB_ITEMS)
            return tableContent
        }
        // No toolbar action button is supplied.
        override fun setToolBarActionButton(): ToolBarAction? = null
        
        // No large-screen layout details are supplied.
        override fun supportLargeScreen(): List<DFLargeScreen.DFCustomizerScreenDetails>? = null
        
    }
    
    
    companion object {
        
        /**
         * Each call replaces the customizer's top and bottom padding rather than adding to it. For
         * example, with a top inset of 63 and a bottom inset of 48, the padding becomes left
         * unchanged, 63, right unchanged, 48, whatever it was before.
         */
        internal fun applyInsets(
            fragment: DisplayFieldCustomationFragment,
            v: View,
            insets: WindowInsets,
            initialState: InitialPadding,
        ) {
            // First call sets only the top. Left, right and bottom are read back unchanged.
            fragment.binding.displayFieldsSelector.setPadding(
                /* left = */ fragment.binding.displayFieldsSelector.paddingLeft,
                /* top = */ insets.systemWindowInsetTop,
                /* right = */ fragment.binding.displayFieldsSelector.paddingRight,
                /* bottom = */ fragment.binding.displayFieldsSelector.paddingBottom,
            )
            
            // Second call keeps the top just set and replaces only the bottom.
            fragment.binding.displayFieldsSelector.setPadding(
                /* left = */ fragment.binding.displayFieldsSelector.paddingLeft,
                /* top = */ fragment.binding.displayFieldsSelector.paddingTop,
                /* right = */ fragment.binding.displayFieldsSelector.paddingRight,
                /* bottom = */ insets.systemWindowInsetBottom,
            )
        }
    }
    
    /**
     * Hooks into BaseFragment's insets step and registers applyInsets on the customizer, so the
     * padding follows every inset dispatch.
     */
    override fun setInsets() {
        super.setInsets()
        binding.displayFieldsSelector.doOnApplyWindowInsets { view, windowInsets, initialPadding ->
            applyInsets(this, view, windowInsets, initialPadding)
        }
    }
}
