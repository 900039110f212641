/*
 * Shows templates in two lists, a vertical list grouped by category and a grid for one category,
 * and switches between them with sliding transitions. After the view exists, onActivityCreated
 * sets up both lists, gets a TemplateListViewModel for this fragment, observes its list and link
 * results, then starts loading. Tapping a template shows a loading overlay and asks the view model
 * to link it to the campaign key. On success the returned key goes into the activity-scoped
 * ComposeCampaignViewModel and then to the host Listener. Back navigation from the grid returns to
 * the grouped list.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.databinding.FragmentTemplateListBinding
import com.zoho.campaigns.domain.campaign.model.Template
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isLargeLayout
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.showSnackbar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.ktextensions.withDismissedAction
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.ComposeCampaignViewModel

class TemplateListFragment : BaseDialogFragment() {

    companion object {
        private const val ARG_CAMPAIGN_KEY = "campaign_key"
        private const val ARG_CATEGORY = "category"
        private const val CATEGORY_HYBRID = "hybrid"
        const val TAG = "TEMPLATE_LIST_FRAGMENT"

        /**
         * The category defaults to the hybrid value, so the grouped list is used. The campaign key
         * may be null and is stored as given.
         */
        fun newInstance(campaignKey: String?,category : String = CATEGORY_HYBRID) =
                TemplateListFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_CAMPAIGN_KEY,campaignKey)
                        putString(ARG_CATEGORY,category)
                    }
                }
    }

    private var _binding : FragmentTemplateListBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the campaign key written here after a successful link is seen by
     * other fragments of the same activity.
     */
    private val composeCampaignViewModel by activityViewModels<ComposeCampaignViewModel>()
    private var campaignKey : String? = null
    /**
     * Created in onActivityCreated, so the back handler and click listeners that read it must not
     * run before that.
     */
    lateinit var templateListViewModel : TemplateListViewModel
    private lateinit var listener : Listener
    private lateinit var category : String
    private var isCategorizedList : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            campaignKey = it.getString(ARG_CAMPAIGN_KEY)
            // The double bang throws if the bundle has no category. newInstance always writes one,
            // using the default when none is passed.
            category = it.getString(ARG_CATEGORY)!!
            // True only when the category equals the hybrid value.
            isCategorizedList = category == CATEGORY_HYBRID
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTemplateListBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app bar lifts on scroll only on large layouts, and only for the grouped list.
        if(requireActivity().isLargeLayout()){
            binding.categorizedTemplateRecyclerView.addOnScrollListener(LiftingScrollListener(appBarLayout = binding.elevatedAppBarLayout))
        }
    }

    /**
     * The top system-bar inset becomes the coordinator's top padding. The bottom inset becomes the
     * bottom padding of both lists and the empty-state view, and every other padding is kept.
     * Android R and later read systemBars insets, while older versions use the systemWindowInset
     * getters.
     */
    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { windowInsets ->
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                val insets = windowInsets.getInsets(WindowInsets.Type.systemBars())
                binding.coordinatorLayout.setPadding(binding.coordinatorLayout.paddingLeft,insets.top,binding.coordinatorLayout.paddingRight,binding.coordinatorLayout.paddingBottom)
                binding.categorizedTemplateRecyclerView.setPadding(binding.categorizedTemplateRecyclerView.paddingLeft,binding.categorizedTemplateRecyclerView.paddingTop,binding.categorizedTemplateRecyclerView.paddingRight,insets.bottom)
                binding.templateRecyclerView.setPadding(binding.templateRecyclerView.paddingLeft,binding.templateRecyclerView.paddingTop,binding.templateRecyclerView.paddingRight,insets.bottom)
                binding.emptyStateView.setBottomPadding(insets.bottom)
            }else{
                binding.coordinatorLayout.setPadding(binding.coordinatorLayout.paddingLeft,windowInsets.systemWindowInsetTop,binding.coordinatorLayout.paddingRight,binding.coordinatorLayout.paddingBottom)
                binding.categorizedTemplateRecyclerView.setPadding(binding.categorizedTemplateRecyclerView.paddingLeft,binding.categorizedTemplateRecyclerView.paddingTop,binding.categorizedTemplateRecyclerView.paddingRight,windowInsets.systemWindowInsetBottom)
                binding.templateRecyclerView.setPadding(binding.templateRecyclerView.paddingLeft,binding.templateRecyclerView.paddingTop,binding.templateRecyclerView.paddingRight,windowInsets.systemWindowInsetBottom)
                binding.emptyStateView.setBottomPadding(windowInsets.systemWindowInsetBottom)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener, or attaching fails with a RuntimeException
        // naming the context.
        if(context is Listener) {
            listener = context
        }else {
            throw RuntimeException(context.toString() + " must implement Listener")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initViews must run first so both adapters exist before the observers cast them with a
        // double bang. loadTemplates comes last, after both observers are registered.
        initViews()
        templateListViewModel = ViewModelProvider(this).get(TemplateListViewModel::class.java)
        with(templateListViewModel){
            dataStateLiveData.observe(viewLifecycleOwner, templateListObserver)
            linkTemplateLiveData.observe(viewLifecycleOwner, linkTemplateObserver)
        }
        templateListViewModel.loadTemplates()

    }

    /**
     * Both adapters start with empty lists and share the same click callbacks. They differ only in
     * the isCategorizedList flag and the layout manager.
     */
    private fun initViews(){
        binding.toolbar.setNavigationOnClickListener{
            listener.onNavigationIconClicked()
        }
        binding.categorizedTemplateRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = TemplateListRecyclerViewAdapter(requireContext(),baseViewItemList = ArrayList(), onTemplateClickedListener = onTemplateClickedListener, onShowAllClickedListener = onShowAllClickedListener,isCategorizedList = true)
        }
        binding.templateRecyclerView.apply {
            // The grid uses 3 columns on a tablet and 2 otherwise.
            layoutManager = GridLayoutManager(context, if(this@TemplateListFragment.isTablet()) 3 else 2)
            adapter = TemplateListRecyclerViewAdapter(requireContext(),baseViewItemList = ArrayList(), onTemplateClickedListener = onTemplateClickedListener, onShowAllClickedListener = onShowAllClickedListener,isCategorizedList = false)
        }
    }

    /**
     * Returns true to consume back only while the grid is showing (the view model is not
     * categorised). It then reloads the grouped list and slides back to it. Returning false leaves
     * back handling to the caller.
     */
    override fun isBackNavigationHandled() :Boolean{
        return if(!templateListViewModel.isCategorised){
            templateListViewModel.loadCategorizedTemplateList()
            showCategorizedTemplateList()
            true
        }else{
            false
        }
    }

    private val onTemplateClickedListener  = object : OnTemplateClickedListener {
        override fun onTemplateClicked(template: Template) {
            // The overlay stays up until linkTemplateObserver receives a Success with data or an
            // Error. Loading states leave it alone.
            showSemiTransparentLoading()
            templateListViewModel.linkTemplate(campaignKey,template.id)
        }
    }

    private val onShowAllClickedListener = object : TemplateListRecyclerViewAdapter.OnShowAllClickedListener{
        override fun onShowAllClicked(category: String) {
            // Only the view model is told. When the new list arrives with isCategorised false,
            // templateListObserver fills the grid and slides to it.
            templateListViewModel.loadTemplatesForCategory(category)
        }

    }

    /**
     * Null values and Success with null data are ignored. Which list gets the data depends on
     * isCategorised at the moment of delivery, not on which list asked for it.
     */
    private val templateListObserver = Observer<DataState<List<BaseViewItem>>> {
        if(it!=null){
            when(it){
                is DataState.Success ->{
                    if(it.data!=null){
                        if(templateListViewModel.isCategorised){
                            (binding.categorizedTemplateRecyclerView.adapter!! as TemplateListRecyclerViewAdapter).updateList(baseViewItemList = it.data,isCategorised = templateListViewModel.isCategorised)
                            // If the empty-state view is still visible, only its progress is
                            // hidden and the grouped list faded in. Otherwise the data is a reload
                            // after leaving the grid, so the view slides back from the grid.
                            if(binding.emptyStateView.visibility == View.VISIBLE){
                                hideLoading(binding.categorizedTemplateRecyclerView)
                            }else{
                                showCategorizedTemplateList()
                            }
                        }else{
                            (binding.templateRecyclerView.adapter!! as TemplateListRecyclerViewAdapter).updateList(baseViewItemList = it.data, isCategorised = templateListViewModel.isCategorised)
                            hideCategorizedTemplateList()
                        }
                    }
                }
                is DataState.Error ->{
                    // The message is a string resource id shown in the empty-state view. A null
                    // message shows nothing.
                    it.message?.let { message -> binding.emptyStateView.showError(getString(message)) }
                }
                is DataState.Loading -> {

                }
            }
        }
    }

    /**
     * A null value is skipped. This matters because the error path below sets the LiveData to
     * null.
     */
    private val linkTemplateObserver = Observer<DataState<String>>{
        if(it!=null){
            when(it){
                is DataState.Success -> {
                    if(it.data!=null){
                        // The key is stored in the shared view model before the host is notified,
                        // so the host reads the updated key.
                        composeCampaignViewModel.campaignKey = it.data
                        hideSemiTransparentLoading()
                        listener.onTemplateClicked(it.data)
                    }
                }
                is DataState.Error -> {
                    hideSemiTransparentLoading()
                    // When the snackbar is dismissed, the link result is reset to null. This keeps
                    // the error from being replayed when the LiveData is observed again, since
                    // this observer ignores null.
                    it.message?.let { message -> showSnackbar(binding.root, getString(message)) { it.withDismissedAction { templateListViewModel.linkTemplateLiveData.value = null } } }
                }
                is DataState.Loading ->{

                }
            }
        }
    }

    private fun hideSemiTransparentLoading(){
        // The fade runs over the coordinator layout, so the overlay fades out instead of
        // vanishing.
        MaterialFadeThrough().apply {
            TransitionManager.beginDelayedTransition(binding.coordinatorLayout,this)
            binding.semiTransparentLoadingLayout.loadingFrameLayout.gone()
        }
    }

    private fun showSemiTransparentLoading(){
        MaterialFadeThrough().apply {
            TransitionManager.beginDelayedTransition(binding.coordinatorLayout,this)
            binding.semiTransparentLoadingLayout.loadingFrameLayout.visible()
        }
    }

    private fun hideLoading(viewToShow : RecyclerView){
        // Hides only the progress inside the empty-state view, not the view itself, and fades the
        // given list in within the content frame.
        MaterialFadeThrough().apply {
            TransitionManager.beginDelayedTransition(binding.contentFrameLayout,this)
            binding.emptyStateView.setProgressVisibility(false)
            viewToShow.visible()
        }
    }

    private fun hideCategorizedTemplateList(){
        // A forward slide on the X axis, leaving the grouped list for the grid.
        MaterialSharedAxis(MaterialSharedAxis.X,true).apply {
            TransitionManager.beginDelayedTransition(binding.contentFrameLayout,this)
            binding.categorizedTemplateRecyclerView.visibility = View.GONE
            binding.templateRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun showCategorizedTemplateList(){
        // A backward slide on the X axis, the reverse of hideCategorizedTemplateList.
        MaterialSharedAxis(MaterialSharedAxis.X,false).apply {
            TransitionManager.beginDelayedTransition(binding.contentFrameLayout,this)
            binding.templateRecyclerView.visibility = View.GONE
            binding.categorizedTemplateRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Implemented by the host activity, as onAttach enforces. onTemplateClicked receives the
     * campaign key returned by the link call. onNavigationIconClicked, called from the toolbar,
     * comes through the inherited interface.
     */
    interface Listener : FragmentInteractionListener {
        fun onTemplateClicked(campaignKey: String)
        fun onShowAllClicked(campaignKey: String, category: String)
    }

}
