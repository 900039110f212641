/*
 * A dialog fragment that shows users in a grid, lets the person pick a subset, narrows the grid by
 * search text and hands the chosen ids back to the FilterFragment tagged "filter_fragment".
 * newInstance stores the arguments and the full user list. onActivityCreated then builds the
 * adapter from the starting selection, taken from arguments or saved state, and wires toolbar
 * search to the adapter's filter. The adapter's selectedUsersSet is the shared state read by
 * apply, back navigation, the apply-bar check and onSaveInstanceState. The apply bar stays visible
 * only while that selection differs from the "preference_user_list" argument.
 */
package com.zoho.campaigns.viewpresenter.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FilterMapper
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.FromModule
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.databinding.FragmentUserListBinding
import com.zoho.campaigns.domain.user.model.User
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isGone
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.isVisible
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.dashboard.UserImageLoader
import com.zoho.campaigns.viewpresenter.main.MainActivity

class UserListFragment : BaseDialogFragment() {

    private lateinit var userImageLoader: UserImageLoader
    private var onUserListFragmentInteractionListener: OnUserListFragmentInteractionListener? = null
    /**
     * Not stored in arguments: set by newInstance on first creation and read back from
     * USER_ARRAY_LIST after recreation, so onSaveInstanceState must keep writing it.
     */
    private lateinit var userArrayList: ArrayList<User>
    private lateinit var searchView : SearchView

    interface OnUserListFragmentInteractionListener : FragmentInteractionListener {
        fun onUserListFragmentInteraction()
    }

    private var _binding: FragmentUserListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Pixel paddings fixed at construction and reapplied to the recycler whenever the apply bar is
     * shown or hidden.
     */
    private var paddingHorizontal12Dp = ViewUtils.convertDpToPixels(R.dimen.margin_12dp)
    private var paddingTop8Dp = ViewUtils.convertDpToPixels(R.dimen.margin_8dp)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the interface, otherwise attaching fails with a
        // RuntimeException.
        if (context is OnUserListFragmentInteractionListener) {
            onUserListFragmentInteractionListener = context
        } else {
            throw RuntimeException("$context must implement OnUserListFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUserListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()
        // On phones the app bar takes the top system inset and the recycler the bottom one,
        // keeping their other padding sides.
        if (!isTablet()) {
            binding.userListAppBarLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
                binding.userListAppBarLayout.setPadding(
                    binding.userListAppBarLayout.paddingLeft, windowInsets.systemWindowInsetTop, binding.userListAppBarLayout.paddingRight, binding.userListAppBarLayout.paddingBottom
                )
                binding.userListRecyclerView.setPadding(
                    binding.userListRecyclerView.paddingLeft, binding.userListRecyclerView.paddingTop, binding.userListRecyclerView.paddingRight, windowInsets.systemWindowInsetBottom
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        userImageLoader = Injection.provideUserImageLoader(requireContext())
        initViews(savedInstanceState)
        initToolbar()
        // After recreation initViews has hidden the apply bar, so the restored selection is
        // compared with the preference again to decide whether to show it.
        if (savedInstanceState != null) {
            setDecisionContainerVisibility()
        }
    }

    private fun initViews(savedInstanceState: Bundle?) {
        // Three columns on tablets, two on phones.
        val spanCount = if (isTablet()) 3 else 2
        val context = requireContext()
        binding.userListRecyclerView.layoutManager = GridLayoutManager(context, spanCount)
        val tempuserList = HashSet<String>()
        val tempUserListArray: ArrayList<String>?
        if (savedInstanceState == null) {
            tempUserListArray = requireArguments().getStringArrayList("temp_user_list")
        } else {
            userArrayList = savedInstanceState.getParcelableArrayList(USER_ARRAY_LIST)!!
            tempUserListArray = savedInstanceState.getStringArrayList(USER_TEMP_ARRAY_LIST)
        }
        tempuserList.addAll(tempUserListArray!!)
        binding.userListDecisionContainer.gone()
        // The same HashSet instance is passed for both set parameters, and the "presentZuId"
        // argument is required.
        binding.userListRecyclerView.adapter = UserRecyclerViewAdapter(context, userArrayList, tempuserList, tempuserList, getModule(), FromModule.USER_FRAGMENT, null ,this, requireArguments().getString("presentZuId")!!, userImageLoader, onSearchResultListener)
        binding.userListApplyAction.setOnClickListener(applyActionListener)
    }

    private val onSearchResultListener = object : SearchResultsListener {
        // These two callbacks swap the grid and the empty view, so exactly one of them is visible.
        override fun onSearchResultFounded() {
            binding.userListEmptyView.gone()
            binding.userListRecyclerView.visible()
        }

        override fun onEmptySearchResultFounded() {
            binding.userListEmptyView.visible()
            binding.userListEmptyView.showEmptyView(getString(R.string.filter_no_users_available))
            binding.userListRecyclerView.gone()
        }
    }

    /**
     * Apply sends the adapter's current selection with the "apply" action to the filter fragment,
     * which must be registered under that tag, then hides the keyboard and closes.
     */
    private val applyActionListener = View.OnClickListener {
        val activity = context as MainActivity
        val fragment = activity.supportFragmentManager.findFragmentByTag("filter_fragment") as FilterFragment
        val tempUserList = (binding.userListRecyclerView.adapter as UserRecyclerViewAdapter).selectedUsersSet
        fragment.onRefreshAdapter("apply",tempUserList as HashSet<String>)
        finishFragment()
    }

    private fun finishFragment() {
        // The keyboard is hidden before navigateBack so it doesn't stay open over the previous
        // screen.
        val imm: InputMethodManager? =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm?.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        navigateBack()
    }

    private fun initToolbar() {
        // Back navigation also returns the current selection, but with a null action instead of
        // "apply".
        binding.userListToolBar.setNavigationOnClickListener {
            val activity = context as MainActivity
            val fragment = activity.supportFragmentManager.findFragmentByTag("filter_fragment") as FilterFragment
            val tempUserList = (binding.userListRecyclerView.adapter as UserRecyclerViewAdapter).selectedUsersSet
            fragment.onRefreshAdapter(null,tempUserList as HashSet<String>)
            finishFragment()
        }

        binding.userListToolBar.inflateMenu(R.menu.menu_search)
        val searchItem = binding.userListToolBar.menu.findItem(R.id.user_search)
        searchView = searchItem.actionView as SearchView
        searchView.queryHint = getString(R.string.ui_label_search)
        searchView.setOnQueryTextListener(searchOnQueryTextListener)
        // On tablets the search field is capped at 400dp when the smallest screen width is exactly
        // 600, else 600dp; a width of 720 gives 600dp.
        if(isTablet()){
            if (AppUtil.getSmallestScreenWidth() == 600) {
                searchView.maxWidth = ViewUtils.dpToPx(400F, requireContext()).toInt()
            }else{
                searchView.maxWidth = ViewUtils.dpToPx(600F, requireContext()).toInt()
            }
        }
    }

    private val searchOnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(query: String?): Boolean {
            (binding.userListRecyclerView.adapter as UserRecyclerViewAdapter).filter.filter(query)
            return true
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returning false leaves submit handling to the SearchView's default behavior.
            return false
        }
    }


    private fun getModule(): Module {
        val module = requireArguments().get("module")
        // The "module" argument must be a String; it is mapped through FilterMapper.
        return FilterMapper.getModuleStatus(module as String)
    }

    // Shows the apply bar only while the selection differs from the saved preference
    fun setDecisionContainerVisibility() {
        val filterUserList = requireArguments().getStringArrayList("preference_user_list")!!
        val tempUserList = (binding.userListRecyclerView.adapter as UserRecyclerViewAdapter).selectedUsersSet
        // Treats both lists as sets: containsAll plus equal size. With preference [a,b], {a,b}
        // hides the bar, while {a} (size 1 vs 2) or {a,c} shows it. A preference list with
        // duplicates such as [a,a] against {a} differs in size, so the bar shows.
        if(tempUserList.containsAll(filterUserList) && tempUserList.size == filterUserList.size) {
            inVisibleAnimation()
        }else{
            visibleAnimation()
        }
    }

    private fun visibleAnimation() {
        // Guarded so repeated calls don't restart the slide. The 88dp bottom padding keeps the
        // last row clear of the bar and replaces the inset padding set in setInsets.
        if (binding.userListDecisionContainer.isGone()) {
            val slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_up)
            binding.userListDecisionContainer.startAnimation(slideUpAnimation)
            binding.userListDecisionContainer.visibility = View.VISIBLE
            binding.userListRecyclerView.setPadding(paddingHorizontal12Dp, paddingTop8Dp, paddingHorizontal12Dp, ViewUtils.dpToPx(88f, requireContext()).toInt())
        }
    }

    private fun inVisibleAnimation() {
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.bottom_down)
        // Only animates out when currently visible; the bottom padding drops back to 16dp.
        if (binding.userListDecisionContainer.isVisible()) {
            binding.userListDecisionContainer.startAnimation(animation)
            binding.userListDecisionContainer.visibility = View.GONE
            binding.userListRecyclerView.setPadding(paddingHorizontal12Dp, paddingTop8Dp, paddingHorizontal12Dp, ViewUtils.dpToPx(16f, requireContext()).toInt())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(USER_ARRAY_LIST, userArrayList)
        val userList = ArrayList<String>()
        // This may run after onDestroyView, for example while on the back stack, when there is no
        // binding. The fallback then saves the starting selection from arguments.
        val currentBinding = _binding
        if (currentBinding != null) {
            val tempUserList = (currentBinding.userListRecyclerView.adapter as UserRecyclerViewAdapter).selectedUsersSet
            userList.addAll(tempUserList)
        } else {
            requireArguments().getStringArrayList("temp_user_list")?.let { userList.addAll(it) }
        }
        outState.putStringArrayList(USER_TEMP_ARRAY_LIST, userList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; a later onActivityCreated
        // rebuilds the adapter.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        onUserListFragmentInteractionListener = null
    }

    companion object {
        const val TAG = "USER_LIST_FRAGMENT"
        const val USER_ARRAY_LIST = "USER_ARRAY_LIST"
        const val USER_TEMP_ARRAY_LIST = "USER_TEMP_ARRAY_LIST"

        /**
         * The caller's bundle is copied into fresh arguments. The user list goes straight into a
         * field, so it survives recreation only through onSaveInstanceState.
         */
        fun newInstance(bundle: Bundle, userList: ArrayList<User>): UserListFragment {
            val fragment = UserListFragment()
            val args = Bundle()
            args.putAll(bundle)
            fragment.arguments = args
            fragment.userArrayList = userList
            return fragment
        }
    }

}
