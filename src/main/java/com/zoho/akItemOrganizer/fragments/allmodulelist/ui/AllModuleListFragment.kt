/*
 * Shows the full list of modules as a scrolling list, with a row of quick-action buttons, a search
 * bar and a collapsing toolbar, all filled with data from the hosting activity through
 * AMLActivityListener. On the first view creation the data is copied from the activity into
 * AllModuleListViewModel; later creations reuse the view model and replace only the module list,
 * and only when the activity's list differs. The UI pieces read their data from the view model
 * through small listener objects, and clicks on modules, quick actions, toolbar items, the search
 * bar and customization options are passed back to the activity. The toolbar is filled twice, once
 * in the main toolbar layout and once in a clone layout, so both show the same profile, title,
 * helper icon and menu icon. Choosing a customization option captures a screenshot of the root
 * view and hands it, with the list's position and height, to RearrangeModuleListFragment's
 * animation.
 */
package com.zoho.akItemOrganizer.fragments.allmodulelist.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.zoho.akItemOrganizer.R
import com.zoho.akItemOrganizer.customviews.ResizableListPopupWindow
import com.zoho.akItemOrganizer.databinding.FragmentAllModuleListBinding
import com.zoho.akItemOrganizer.fragments.allmodulelist.AMLToolBarDataModel
import com.zoho.akItemOrganizer.fragments.allmodulelist.AllModuleListViewModel
import com.zoho.akItemOrganizer.fragments.allmodulelist.interactions.AMLActivityListener
import com.zoho.akItemOrganizer.fragments.allmodulelist.interactions.AMLModuleItemListener
import com.zoho.akItemOrganizer.fragments.allmodulelist.interactions.AMLSearchBarListener
import com.zoho.akItemOrganizer.fragments.allmodulelist.interactions.AMLToolbarListeners
import com.zoho.akItemOrganizer.fragments.allmodulelist.interactions.BaseAMLCustomizeOptionListener
import com.zoho.akItemOrganizer.fragments.allmodulelist.quickList.interactions.QuickListItemListener
import com.zoho.akItemOrganizer.fragments.allmodulelist.quickList.ui.QuickActionListItem
import com.zoho.akItemOrganizer.fragments.allmodulelist.ui.adapters.AllModuleListAdapter
import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.RearrangeModuleListFragment
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akItemOrganizer.utils.AKColorUtil
import com.zoho.akItemOrganizer.utils.AKIconDetails
import com.zoho.akItemOrganizer.utils.AKNBUtil
import com.zoho.akItemOrganizer.utils.StatusBarUtils
import com.zoho.akItemOrganizer.utils.ViewUtils
import com.zoho.akItemOrganizer.utils.getScreenShotFromView
import com.zoho.akItemOrganizer.utils.setAKIcon
import com.zoho.akItemOrganizer.utils.setAKText

import java.util.ArrayList

/**
 * The host activity must implement AMLActivityListener, because onAttach casts the activity to it
 * and any other host throws ClassCastException there.
 */
class AllModuleListFragment: Fragment() {


    /**
     * Backing field for the view binding; it is non-null from onCreateView until onDestroy sets it
     * back to null.
     */
    private var _binding:FragmentAllModuleListBinding?=null;
    /**
     * Throws NullPointerException through !! if used while _binding is null, such as before
     * onCreateView or after onDestroy.
     */
    private val binding : FragmentAllModuleListBinding get() = _binding!!
    /**
     * Replaced with a new adapter on every updateList call; the group expand and collapse handler
     * notifies whichever instance is current.
     */
    private lateinit var allModuleListAdapter : AllModuleListAdapter
    /**
     * Obtained in onCreateView and scoped to this fragment, so the same instance and its data
     * outlive a recreated view.
     */
    private lateinit var viewModel : AllModuleListViewModel
    /**
     * Assigned in onAttach; every listener object below delegates to it, so none of them may run
     * before the fragment is attached.
     */
    private lateinit var activityListener: AMLActivityListener
    /**
     * Cached from the binding in onCreateView, before setQuickActionList fills it.
     */
    private lateinit var quickActionView : FlexboxLayout
    /**
     * Cached from the binding in onCreateView, before updateList attaches the adapter to it.
     */
    private lateinit var allModuleRecyclerView: RecyclerView

    /**
     * Links the adapter to the fragment: the adapter reads the module list and the selected name
     * through it and reports module clicks and group toggles back.
     */
    private val amlModuleItemListener = object : AMLModuleItemListener{
        override fun onAMLModuleItemClick(
            holder: AllModuleListViewHolder.ModuleItemViewHolder,
            moduleItem: AllModuleListViewItem.ModuleItem
        ) {
            activityListener.onModuleItemClicked(moduleItem)
        }

        override fun getModuleList(): ArrayList<AllModuleListViewItem> {
            return viewModel.allModuleList
        }

        override fun getSelectedModuleName() = viewModel.selectedModuleName

        // Position must be the adapter position of groupItem, because only that row is redrawn and
        // scrolled to.
        override fun expandOrCollapseGroup(groupItem: AllModuleListViewItem.GroupItem, position: Int) {
            // The flag is flipped before notifyItemChanged so that the rebind of the row sees the
            // new expanded state.
            groupItem.setIsExpanded(!groupItem.isExpanded)

            allModuleListAdapter.notifyItemChanged(position)

            // Only expanding scrolls the group to the centre; collapsing leaves the scroll
            // position as it is.
            if(groupItem.isExpanded){
                ViewUtils.scrollRVItemToCenter(allModuleRecyclerView,position)
            }
        }

    }

    /**
     * Quick actions are read from the view model and their clicks are passed straight to the
     * activity.
     */
    private val quickActionItemListener = object: QuickListItemListener{

        override fun onAMLQuickActionItemClicked(quickActionListItem: QuickActionListItem) {
            activityListener.onAMLQuickActionItemClicked(quickActionListItem)
        }

        override fun getAMLQuickActionList(): ArrayList<QuickActionListItem> {
            return viewModel.quickActionList
        }

    }

    /**
     * Public, unlike the other listeners; the popup in setCustomizeOption reads its options
     * through it and reports the chosen string back through it.
     */
    val customizeOptionListener = object : BaseAMLCustomizeOptionListener{

        override fun onAMLCustomizationItemCLick(selectedOption: String) {
            activityListener.onAMLCustomizationItemCLick(selectedOption)
        }

        override fun getAMLCustomizationList(): ArrayList<String> {
            return viewModel.customizationOptionsList
        }
    }

    /**
     * Toolbar setup reads the data model and the dropdown flag through this listener; back, title
     * and profile clicks all reach the activity through it.
     */
    private val toolbarListener = object : AMLToolbarListeners{
        override fun onAMLBackClicked() { activityListener.onAMLBackClicked() }
        override fun onAMLToolBarTitleClicked() {
            activityListener.onAMLToolBarTitleClicked()
        }
        // Decides whether the title helper icon is visible in both the main and the clone toolbar.
        override fun isDropDownOptionAvailable() : Boolean {
            return viewModel.isToolbarShowMoreOptionAvailable
        }

        override fun getToolBarDataModel(): AMLToolBarDataModel {
            return viewModel.toolBarDataModel
        }

    }

    /**
     * The activity decides once per view creation whether the search bar is shown, in
     * setSearchBar.
     */
    private val searchBarListener = object : AMLSearchBarListener{
        override fun hideAMLSearchBar(): Boolean {
            return activityListener.hideAMLSearchBar()
        }
        override fun onAMLSearchBarClicked() {
            activityListener.onAMLSearchBarClicked()
        }
    }

    companion object{

        @JvmStatic
        fun newInstance(activity : FragmentActivity): AllModuleListFragment{
            val fragment = AllModuleListFragment()
            if (activity !is AMLActivityListener) {
                throw IllegalArgumentException("The activity must implement the AKNBActivityListener interface to use this fragment.")
            }
            return fragment;
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casts the host activity, not the context argument; a host that does not implement
        // AMLActivityListener fails here with ClassCastException.
        activityListener = activity as AMLActivityListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = FragmentAllModuleListBinding.inflate(inflater,container,false)
        StatusBarUtils.setStatusBarColor(activity,R.color.aknb_aml_status_bar_color)


        // ViewModelProvider(this) returns the same instance for this fragment across view
        // recreation, which is why isInitialised is used to tell the first creation apart.
        viewModel = ViewModelProvider(this)[AllModuleListViewModel::class.java]


        // On the first creation every field is copied from the activity; afterwards quick actions,
        // customization options, toolbar data and the selected module name keep the values already
        // held in the view model.
        if(!viewModel.isInitialised){
            initViewModel()
        }else{

            // The module list is replaced only when AKNBUtil.areModuleListSame reports a
            // difference from the activity's current list.
            if ( !AKNBUtil.areModuleListSame(activityListener.moduleList,viewModel.allModuleList) ){
                viewModel.allModuleList = activityListener.moduleList
            }

        }

        // Both lateinit views must be assigned here, before updateList and setQuickActionList use
        // them.
        quickActionView = binding.quickActionItemLayoutWrapper.quickActionLayout
        allModuleRecyclerView = binding.mainListContainer.moduleListRecyclerView
        setToolbar()


        // Two of the four corner arguments use the dimension radius and the other two are 0F, so
        // only two corners of the wrapper come out rounded, following the argument order of
        // getRectangularRoundedCornersBackground.
        binding.mainListContainer.modulesListWrapper.apply {

            val corner = this@AllModuleListFragment.resources.getDimension(R.dimen.aknb_module_list_background_corner_radius)

            val background = ViewUtils.getRectangularRoundedCornersBackground(context,corner, corner, 0F, 0F, R.color.aknb_module_list_container_background_color)
            setBackground(background)
        }

        // Builds a new adapter from the view model's module list and selected module name.
        updateList()
        // The quick-action list comes from the view model through the listener, so a recreated
        // view shows the stored list.
        setQuickActionList(quickActionItemListener.getAMLQuickActionList())
        setSearchBar()

        val moreAppBarLayout = binding.moreAppbarLayout
        // Restores the app bar's expanded or collapsed state from the view model, so a recreated
        // view opens in the same state.
        moreAppBarLayout.setExpanded(viewModel.isExpanded)

        // Built first with a zero top inset; setStatusBarInsetToAppBarLayout builds another one
        // with the real status bar inset once window insets arrive.
        ToolBarOffsetHandler(binding,viewModel,0)
        setStatusBarInsetToAppBarLayout()

        return binding.root
    }

    /**
     * used to init AllModuleListViewModel when view created first
     */
    private fun initViewModel(){
        // Reads everything the fragment shows from the activity in one pass.
        viewModel.allModuleList = activityListener.moduleList
        viewModel.quickActionList = activityListener.getAMLQuickActionList()
        viewModel.customizationOptionsList = activityListener.getAMLCustomizationList()
        viewModel.selectedModuleName = activityListener.selectedModuleName
        viewModel.toolBarDataModel = activityListener.getToolBarDataModel()
        viewModel.isToolbarShowMoreOptionAvailable = activityListener.isDropDownOptionAvailable()
        // Set last, so the flag is true only after every field above has been assigned.
        viewModel.isInitialised = true
    }

    /**
     * used to set data to toolbar
     */
    private fun setToolbar(){

        // Each setter below fills the clone toolbar first and then the main one, so both show the
        // same data.
        val toolBarDataModel = viewModel.toolBarDataModel

        val amlToolBarCancelView = binding.amlToolbarLayoutWrapper.amlToolbarCancelIcon

        setToolBarProfile()
        setToolBarTitleView()
        setToolBarTitleHelperIcon()
        setToolBarCustomizeIcon()

        // A null dismissIcon leaves the button's current icon unchanged, but the back click
        // listener is attached either way.
        toolBarDataModel.dismissIcon?.let { amlToolBarCancelView.setIconResource(it) }

        amlToolBarCancelView.setOnClickListener {
            toolbarListener.onAMLBackClicked()
        }

    }


    /**
     * used to set data to toolbar profile image view
     */
    private fun setToolBarProfile(){

        // The clone is filled first; the main layout is then filled from the same data model.
        setToolBarProfileClone()

        val toolBarDataModel = viewModel.toolBarDataModel

        val amlToolBarProfileLayout = binding.amlToolbarLayoutWrapper.profileImgWrapper
        val amlProfileView = binding.amlToolbarLayoutWrapper.amlToolbarProfileImg
        val amlProfileTextView = binding.amlToolbarLayoutWrapper.amlToolbarProfileImgTextview

        // With no profile icon none of the main toolbar's profile views change and no click
        // listener is attached to the main profile layout.
        if(toolBarDataModel.profileIcon != null){

            when(toolBarDataModel.profileIcon){
                is AKIconDetails.AKIconAsImage -> {

                    // The image variant shows the image view and hides the text view; the text
                    // variant does the reverse, so only one of the two is visible.
                    amlProfileView.visibility  = View.VISIBLE
                    amlProfileTextView.visibility = View.GONE

                    amlProfileView.setAKIcon(
                        (toolBarDataModel.profileIcon as AKIconDetails.AKIconAsImage).akIcon
                    )



                }
                is AKIconDetails.AKIconAsText -> {

                    amlProfileTextView.visibility  = View.VISIBLE
                    amlProfileView.visibility = View.GONE

                    amlProfileTextView.setAKText(
                        (toolBarDataModel.profileIcon as AKIconDetails.AKIconAsText).akText
                    )

                    val backGroundColor = (toolBarDataModel.profileIcon as AKIconDetails.AKIconAsText).backGroundColor

                    // A null background colour keeps whatever background the text view already
                    // had.
                    if(backGroundColor != null){

                        amlProfileTextView.setBackgroundColor(
                            AKColorUtil.getColorForTheme(
                                amlProfileTextView.context,
                                backGroundColor
                            )
                        )

                    }

                }
            }

            // Clicking the profile reports a title click, the same callback the title text uses.
            amlToolBarProfileLayout.setOnClickListener {
                onToolBarProfileClick()
            }
        }
    }

    private fun onToolBarProfileClick(){
        toolbarListener.onAMLToolBarTitleClicked()
    }

    /**
     * Mirrors setToolBarProfile for the clone layout, but here the click listener is attached even
     * when profileIcon is null.
     */
    private fun setToolBarProfileClone(){

        val toolBarDataModel = viewModel.toolBarDataModel

        val amlToolBarProfileLayout = binding.amlToolbarCloneWrapper.profileImgWrapper
        val amlProfileView = binding.amlToolbarCloneWrapper.amlToolbarProfileImg
        val amlProfileTextView = binding.amlToolbarCloneWrapper.amlToolbarProfileImgTextview

        if(toolBarDataModel.profileIcon != null){

            when(toolBarDataModel.profileIcon){
                is AKIconDetails.AKIconAsImage -> {

                    amlProfileView.visibility  = View.VISIBLE
                    amlProfileTextView.visibility = View.GONE

                    amlProfileView.setAKIcon(
                        (toolBarDataModel.profileIcon as AKIconDetails.AKIconAsImage).akIcon
                    )



                }
                is AKIconDetails.AKIconAsText -> {

                    amlProfileTextView.visibility  = View.VISIBLE
                    amlProfileView.visibility = View.GONE

                    amlProfileTextView.setAKText(
                        (toolBarDataModel.profileIcon as AKIconDetails.AKIconAsText).akText
                    )

                    val backGroundColor = (toolBarDataModel.profileIcon as AKIconDetails.AKIconAsText).backGroundColor

                    if(backGroundColor != null){

                        amlProfileTextView.setBackgroundColor(
                            AKColorUtil.getColorForTheme(
                                amlProfileTextView.context,
                                backGroundColor
                            )
                        )

                    }

                }
            }


        }
        amlToolBarProfileLayout.setOnClickListener {
            onToolBarProfileCloneClick()
        }
    }

    private fun onToolBarProfileCloneClick(){
        toolbarListener.onAMLToolBarTitleClicked()
    }

    /**
     * used to set data to toolbar title text view
     */
    private fun setToolBarTitleView(){

        // The clone title is set first with the same text and width rule.
        setToolBarTitleViewClone()

        val toolBarDataModel = viewModel.toolBarDataModel

        val amlProfileHeaderTextIconView = binding.amlToolbarLayoutWrapper.amlProfileHeaderWrapper
        val amlProfileHeaderView = amlProfileHeaderTextIconView.textView

        amlProfileHeaderView.setAKText(toolBarDataModel.titleName)
        // Width is the measured pixel width of the text, truncated to Int; a title measuring 120.7
        // px gets a width of 120.
        amlProfileHeaderView.width = amlProfileHeaderView.paint.measureText(amlProfileHeaderView.text.toString()).toInt()

        // The whole title wrapper, text and helper icon together, reports a title click.
        amlProfileHeaderTextIconView.setOnClickListener{
            onToolBarTitleClick()
        }

    }

    private fun onToolBarTitleClick(){
        toolbarListener.onAMLToolBarTitleClicked()
    }

    private fun setToolBarTitleViewClone(){

        val toolBarDataModel = viewModel.toolBarDataModel

        val amlProfileHeaderTextIconView = binding.amlToolbarCloneWrapper.amlProfileHeaderWrapper
        val amlProfileHeaderView = amlProfileHeaderTextIconView.textView

        amlProfileHeaderView.setAKText(toolBarDataModel.titleName)
        amlProfileHeaderView.width = amlProfileHeaderView.paint.measureText(amlProfileHeaderView.text.toString()).toInt()

        amlProfileHeaderTextIconView.setOnClickListener{
            onToolBarTitleCloneClick()
        }
    }

    private fun onToolBarTitleCloneClick(){
        toolbarListener.onAMLToolBarTitleClicked()
    }

    /**
     * used to set toolbar title Help Icon
     */
    private fun setToolBarTitleHelperIcon(){

        setToolBarTitleHelperIconClone()

        val toolBarDataModel = viewModel.toolBarDataModel

        val amlProfileHeaderTextIconView = binding.amlToolbarLayoutWrapper.amlProfileHeaderWrapper
        val amlProfileHeaderImgView = amlProfileHeaderTextIconView.imageView

        amlProfileHeaderImgView.setAKIcon(toolBarDataModel.titleHelperIcon)
        // The helper icon is set in both cases but is shown only when the dropdown option is
        // available.
        amlProfileHeaderImgView.visibility = if(toolbarListener.isDropDownOptionAvailable())View.VISIBLE else View.GONE

    }

    private fun setToolBarTitleHelperIconClone(){

        val toolBarDataModel = viewModel.toolBarDataModel

        val amlProfileHeaderTextIconView = binding.amlToolbarCloneWrapper.amlProfileHeaderWrapper
        val amlProfileHeaderImgView = amlProfileHeaderTextIconView.imageView

        amlProfileHeaderImgView.setAKIcon(toolBarDataModel.titleHelperIcon)

        // Same visibility rule as the main toolbar, so the two helper icons stay in step.
        amlProfileHeaderImgView.visibility = if(toolbarListener.isDropDownOptionAvailable())View.VISIBLE else View.GONE

    }

    /**
     * used to set toolbar customize icon
     */
    private fun setToolBarCustomizeIcon(){

        // The clone icon is handled first, with the same null rule as below.
        setToolBarCustomizeIconClone()

        val toolBarDataModel = viewModel.toolBarDataModel

        val customizeIconView = binding.amlToolbarLayoutWrapper.amlToolbarCustomizeIcon
        val menuIconId = toolBarDataModel.menuIcon
        // Without a menu icon the button is made non-clickable and the method returns early,
        // leaving any earlier icon and click listener in place.
        if(menuIconId == null){
            customizeIconView.isClickable = false
            return
        }
        customizeIconView.isClickable = true
        // The popup listener is attached only when a menu icon exists.
        customizeIconView.setIconResource(menuIconId)
        setCustomizeOption(customizeIconView)

    }

    private fun setToolBarCustomizeIconClone(){

        val toolBarDataModel = viewModel.toolBarDataModel

        val customizeIconView = binding.amlToolbarCloneWrapper.amlToolbarCustomizeIcon
        val menuIconId = toolBarDataModel.menuIcon
        if(menuIconId == null){
            customizeIconView.isClickable = false
            return
        }
        customizeIconView.isClickable = true
        customizeIconView.setIconResource(menuIconId)
        setCustomizeOption(customizeIconView)

    }

    /**
     * used to add popupmenu to toolbar customize icon click listener
     */
    private fun setCustomizeOption(optionIcon : MaterialButton){

        // A new popup is built on every click, so it reflects the data held at that moment.
        optionIcon.setOnClickListener {

            run {

                val context = requireContext()
                val popup = ResizableListPopupWindow(context)
                // Read at click time from the view model, so a list replaced through
                // updateCustomizationOptionsList shows up on the next click.
                val customizationList = customizeOptionListener.getAMLCustomizationList()
                val radius = resources.getDimension(R.dimen.custom_list_popup_background_corner_radius)

                popup.run {

                    anchorView = optionIcon
                    // The adapter's items are the customization strings, shown with the
                    // customize_popup_menu_item_layout row layout.
                    setAdapter(
                        this@AllModuleListFragment.context?.let {
                            ArrayAdapter(
                                it,
                                R.layout.customize_popup_menu_item_layout,
                                customizationList
                            )
                        }
                    )
                    isModal = true
                    setBackgroundDrawable(
                        ViewUtils.getRectangularRoundedCornersBackground(
                            optionIcon.context,
                            radius,
                            R.color.aknb_popup_menu_background_color
                        )
                    )

                    setOnItemClickListener { adapterView, _, position, _ ->
                        popup.dismiss()

                        // The cast is to String because the adapter holds the customization
                        // strings.
                        val item = adapterView?.getItemAtPosition(position) as String

                        val view = binding.root

                        // The activity is told about the chosen option only inside the callback,
                        // after the screenshot of the root view has been taken.
                        getScreenShotFromView(view, requireActivity()) { result ->

                            customizeOptionListener.onAMLCustomizationItemCLick(item)

                            val amlCustomizeContainerStart =
                                binding.mainListContainer.root.top

                            val amlListReyclerViewStart =
                                binding.mainListContainer.moduleListRecyclerView.top

                            // Sums the main container's top, the recycler view's own top offset
                            // and 8 dp; for a container top of 300 px, a recycler top of 40 px and
                            // 8 dp at density 2 (16 px) this gives 356.
                            val amlListFinalTopLocation =
                                amlCustomizeContainerStart + amlListReyclerViewStart + ViewUtils.convertDpToPixel(
                                    8F
                                )

                            val amlListReyclerViewHeight =
                                binding.mainListContainer.moduleListRecyclerView.height

                            // The animation receives the list's computed top, its current height
                            // and the screenshot result.
                            RearrangeModuleListFragment.setUpAnimation(
                                amlListFinalTopLocation,
                                amlListReyclerViewHeight,
                                result
                            )
                        }
                    }

                    show()
                }
            }

        }

    }
    /**
     * used to set Search Bar view for AMLSearchBarView
     */
    private fun setSearchBar(){

        // The rounded background and click listener are set even when the bar is then hidden.
        val searchBarView = binding.mainListContainer.amlSearchBar.root

        val descBgColor = R.color.aknb_search_bar_background_color
        val descBgCornerRadius = resources.getDimension(R.dimen.aknb_searchbar_background_corner_radius)
        val bgDrawable = ViewUtils.getRectangularRoundedCornersBackground(
            context = searchBarView.context,
            radius = descBgCornerRadius,
            colorResource = descBgColor
        )

        searchBarView.background = bgDrawable

        searchBarView.setOnClickListener {
            searchBarListener.onAMLSearchBarClicked()
        }

        // Decided once per call; hiding and showing also change the list's top margin and the
        // wrapper's top padding.
        if(searchBarListener.hideAMLSearchBar()) hideSearchBar() else showSearchBar()

    }

    private fun setQuickActionList(list : ArrayList<QuickActionListItem>){

        // Existing items are removed first, so repeated calls do not add duplicate buttons.
        quickActionView.removeAllViews()

        // Every item but the last gets a 4 dp end margin and every item but the first a 4 dp start
        // margin; with three items the gaps between neighbours are 8 dp and the outer edges have
        // none.
        list.forEachIndexed { index, item ->

            val quickActionLayout = layoutInflater.inflate(
                R.layout.quick_action_item_layout,
                binding.quickActionItemLayoutWrapper.quickActionLayout,
                false
            )
            // Throws NullPointerException if the inflated layout has no quick_action_icon view.
            val quickActionIcon = quickActionLayout.findViewById<ImageView>(R.id.quick_action_icon)!!

            quickActionIcon.setImageResource(item.actionIcon)
            // The cast holds because inflating against the FlexboxLayout parent, even without
            // attaching, gives the view FlexboxLayout layout params.
            val flexParams = quickActionLayout.layoutParams as FlexboxLayout.LayoutParams

            if (index != list.size - 1) {
                flexParams.marginEnd = ViewUtils.convertDpToPixel(4F)
            }
            if (index != 0) {
                flexParams.marginStart = ViewUtils.convertDpToPixel(4F)
            }

            // A grow factor of 1 on every item makes the buttons share the row's free space
            // equally.
            flexParams.flexGrow = 1f
            quickActionLayout.layoutParams = flexParams

            quickActionLayout.setOnClickListener {
                quickActionItemListener.onAMLQuickActionItemClicked(item)
            }

            quickActionView.addView(quickActionLayout)
        }

    }

    /**
     * used for to update the AMLModuleList
     */
    fun updateAMLModuleList(updatedAllModuleList : ArrayList<AllModuleListViewItem>){

        // Must only be called after onCreateView, since the adapter and recycler view are
        // lateinit.
        viewModel.allModuleList = updatedAllModuleList

        allModuleListAdapter.apply {
            mData = viewModel.allModuleList
            // The selected module name is refreshed from the activity before updateList reads it.
            viewModel.selectedModuleName = activityListener.selectedModuleName
            // updateList then builds a new adapter from viewModel.allModuleList and the refreshed
            // selected name and attaches it to the recycler view.
            updateList()
        }

    }

    /**
     * used to update Customization options
     */
    fun updateCustomizationOptionsList(updatedCustomizationList : ArrayList<String>){
        // No redraw of the popup is needed, because the popup reads this list each time it opens.
        viewModel.customizationOptionsList = updatedCustomizationList
        // Re-running the icon setup for both toolbars keeps the icon and popup listener in step
        // with the current data model.
        setToolBarCustomizeIcon()
    }

    /**
     * used to update toolbar after init
     */
    fun updateToolBar(toolBarDataModel: AMLToolBarDataModel){
        // Re-runs every toolbar setter, so both the main and the clone toolbar show the new data.
        viewModel.toolBarDataModel = toolBarDataModel
        setToolbar()
    }


    private fun updateList(){

        // The module list and the selected name are read through the item listener, which returns
        // the view model's values.
        val listAdapterItemEnableStatus = amlModuleItemListener.getModuleList()
        val selectedModuleName = amlModuleItemListener.getSelectedModuleName()

        allModuleListAdapter = AllModuleListAdapter(listAdapterItemEnableStatus, amlModuleItemListener, selectedModuleName)

        val topPadding = resources.getDimension(R.dimen.aknb_recyclerview_item_margin_top).toInt()
        val bottomPadding = resources.getDimension(R.dimen.aknb_recyclerview_item_margin_bottom).toInt()

        allModuleRecyclerView.apply {
            // Declares that the recycler view's size does not depend on its adapter contents.
            setHasFixedSize(true)
            adapter = allModuleListAdapter
            // A new LinearLayoutManager is attached on each call along with the new adapter.
            layoutManager = LinearLayoutManager(context)
            // The margin decoration stays on the view across updates, so it is added only once.
            if (itemDecorationCount == 0) addItemDecoration(ViewUtils.MarginTopBottomItemDecoration(topPadding,bottomPadding))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, any access through binding throws NullPointerException.
        _binding = null
    }

    private fun setStatusBarInsetToAppBarLayout(){

        // The root is padded by the system bar insets on the left, top and right but not the
        // bottom; the insets are returned unconsumed so child views also receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left,systemBars.top,systemBars.right,0)
            // Built again with the actual status bar height, replacing the zero inset used in
            // onCreateView.
            ToolBarOffsetHandler(binding,viewModel,systemBars.top)
            return@setOnApplyWindowInsetsListener insets
        }

    }

    /**
     * Showing the search bar gives the list an 8 dp top margin and the wrapper a 16 dp top
     * padding; other paddings are kept.
     */
    private fun showSearchBar(){
        val searchBar = binding.mainListContainer.amlSearchBar.root
        val moduleListWrapper = binding.mainListContainer.modulesListWrapper
        val moduleListRecyclerView = binding.mainListContainer.moduleListRecyclerView

        searchBar.visibility = View.VISIBLE
        val moduleListRecyclerViewParams = moduleListRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
        moduleListRecyclerViewParams.topMargin = ViewUtils.convertDpToPixel(8F)
        moduleListRecyclerView.layoutParams = moduleListRecyclerViewParams
        moduleListWrapper.setPadding( moduleListWrapper.paddingLeft,ViewUtils.convertDpToPixel(16F), moduleListWrapper.paddingRight, moduleListWrapper.paddingBottom )
    }

    /**
     * Hiding the search bar resets the list's top margin and the wrapper's top padding to 0; other
     * paddings are kept.
     */
    private fun hideSearchBar(){
        val searchBar = binding.mainListContainer.amlSearchBar.root
        val moduleListWrapper = binding.mainListContainer.modulesListWrapper
        val moduleListRecyclerView = binding.mainListContainer.moduleListRecyclerView

        searchBar.visibility = View.GONE
        val moduleListRecyclerViewParams = moduleListRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
        moduleListRecyclerViewParams.topMargin = 0
        moduleListRecyclerView.layoutParams = moduleListRecyclerViewParams
        moduleListWrapper.setPadding(moduleListWrapper.paddingLeft, 0, moduleListWrapper.paddingRight, moduleListWrapper.paddingBottom)
    }

}
