/*
 * Shows users as selectable avatars and tracks which user ids are selected. It has two modes: a
 * filter screen that shows at most ten users plus a "view more" entry, and a full user grid. The
 * selection lives in selectedUsersSet, a set of user id strings shared with the caller; an empty
 * set together with the "0" entry means all users. One click listener toggles the check mark in
 * place or rebinds every row, then reports the new selection to the hosting fragment. The inner
 * UserFilter narrows userList by a case-insensitive name match and keeps the query so bound names
 * can be highlighted.
 */
package com.zoho.campaigns.viewpresenter.filter

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.FromModule
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.domain.user.model.User
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.inVisible
import com.zoho.campaigns.ktextensions.isInVisible
import com.zoho.campaigns.ktextensions.isVisible
import com.zoho.campaigns.ktextensions.setSpannableString
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.dashboard.UserImageLoader
import java.util.Locale

/**
 * fragment must be a UserListFragment when fromModule is USER_FRAGMENT and a FilterFragment
 * otherwise, because the click listener casts it that way. selectedUsersSet is changed directly,
 * so the caller's set sees every selection change.
 */
class UserRecyclerViewAdapter(
    val context: Context,
    var userList: ArrayList<User>,
    preferenceSelectedUsers: MutableSet<String>,
    var selectedUsersSet: MutableSet<String>,
    var module: Module,
    private var fromModule: FromModule,
    filterInteractionListener: FilterFragment.FilterInteractionListener?,
    private val fragment: Fragment,
    private val presentZuId:String,
    private val userImageLoader: UserImageLoader,
    private val onSearchResultsListener: SearchResultsListener? = null
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Created on the first getFilter call and reused after that, so its snapshot of userList is
     * taken only once.
     */
    private var userFilter: UserFilter? = null

    /**
     * True while the "0" entry is the selection. It is set when that row is bound with an empty
     * set or clicked, and cleared when an individual user is picked.
     */
    private var isAllSelected = false
    /**
     * Written by performFiltering and read when binding, so grid rows can highlight the matched
     * part of each name.
     */
    private var searchString: String = ""
    /**
     * ArrayList copies are kept because Bundle.putStringArrayList accepts only ArrayList.
     */
    private var preferenceSelectedUserList = ArrayList<String>()
    private var temporarySelectedUserList = ArrayList<String>()

    init {
        setHasStableIds(true)
        preferenceSelectedUserList.clear()
        preferenceSelectedUserList.addAll(preferenceSelectedUsers)
    }

    /**
     * Copies the current selection into the temporary list, so the next screen gets the selection
     * as it was at the click. It then packs the module name, both id lists and presentZuId into a
     * bundle, logs an analytics event and passes the bundle and the current userList to the
     * listener.
     */
    private val onViewMoreClickListener: View.OnClickListener = View.OnClickListener {
        temporarySelectedUserList.clear()
        temporarySelectedUserList.addAll(selectedUsersSet)
        val bundle = Bundle()
        bundle.putString("module", module.name)
        bundle.putStringArrayList("preference_user_list", preferenceSelectedUserList)
        bundle.putStringArrayList("temp_user_list", temporarySelectedUserList)
        bundle.putString("presentZuId",presentZuId)
        AppticsEvents.addEvent(ZAEvents.MailingLists.LV_Filters_UserMore)
        filterInteractionListener?.onListFilterSeeAllUsersClicked(bundle,userList)
    }

    private val onImageItemClickListener: View.OnClickListener = View.OnClickListener {
        // When the clicked container is a CardView, the image layout is looked up inside it;
        // otherwise the clicked view is the image layout itself.
        val clickedItem = if (it is CardView){
            it.findViewById<View>(R.id.userImageConstraintLayout)
        }else{
            it
        }
        val userImageLayout = clickedItem as ViewGroup
        // Child 1 of the image layout is the check mark. While it is invisible the user is
        // unselected, so this branch selects the user.
        if (userImageLayout.getChildAt(1).isInVisible()) {
            // The tag "0" stands for the "all users" item
            if (it.tag.toString() != "0") {
                // Compares the clicked id with the stored "zuid" preference to log, per module,
                // whether the signed-in user picked themself or someone else.
                if(SharedPreferenceManager.getSharedPreference(context).getString("zuid") == it.tag.toString()){
                    if (module == Module.MAILING_LIST) AppticsEvents.addEvent(ZAEvents.MailingLists.LV_Filters_UserChange_Me) else AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Filters_UserChange_Me)
                } else {
                    if (module == Module.MAILING_LIST) AppticsEvents.addEvent(ZAEvents.MailingLists.LV_Filters_UserChange_Others) else AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Filters_UserChange_Others)
                }
                // While "all" is selected the set is empty, so a full rebind is needed. Example:
                // the set is {} and the user taps id "5"; the set becomes {"5"}, and the rebind
                // hides the check on the "0" row and shows it on row "5".
                if (isAllSelected) {
                    isAllSelected = false
                    selectedUsersSet.add(it.tag.toString())
                    notifyDataSetChanged()
                } else {
                    // Only the clicked row changes here, so its check mark is shown in place
                    // without a rebind.
                    userImageLayout.getChildAt(1).visible()
                    selectedUsersSet.add(it.tag.toString())
                }
            }else{
                // Choosing "all" empties the set and rebinds. That clears every individual check,
                // and the "0" row shows checked through onBindViewHolder's empty-set rule.
                isAllSelected = true
                if (module == Module.MAILING_LIST) AppticsEvents.addEvent(ZAEvents.MailingLists.LV_Filters_UserChange_All) else AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Filters_UserChange_All)
                selectedUsersSet.clear()
                notifyDataSetChanged()
            }
        }else{
            // A user can be deselected only while at least two are selected, so the last one can't
            // be removed. Tapping a sole selected user, or tapping a checked "0" row while the set
            // is empty, changes nothing.
            if(selectedUsersSet.size >= 2) {
                userImageLayout.getChildAt(1).inVisible()
                selectedUsersSet.remove(it.tag.toString())
            }
        }
        // In the user grid, the border follows the check mark's visibility after the toggle, and
        // the fragment then updates its decision container. The filter screen instead receives the
        // whole set.
        if (fromModule == FromModule.USER_FRAGMENT) {
            if (userImageLayout.getChildAt(1).isVisible()) {
                it.background = ContextCompat.getDrawable(context, R.drawable.list_item_selected_border)
            } else {
                it.background = ContextCompat.getDrawable(context, R.drawable.subscriber_card_border)
            }
            (fragment as UserListFragment).setDecisionContainerVisibility()
        } else {
            (fragment as FilterFragment).setSelectedUsersSet(selectedUsersSet)
        }
    }

    override fun getFilter(): Filter {
        if (userFilter == null) {
            userFilter = UserFilter()
        }
        return userFilter as UserFilter
    }

    /**
     * Stable ids are the user ids parsed as Long, so every userZuid must be a numeric string; the
     * "0" entry gets id 0.
     */
    override fun getItemId(position: Int): Long {
        return userList[position].userZuid.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 is a user row and any other type is the view-more row. A fromModule other
        // than the two handled ones throws IllegalArgumentException.
        return if (viewType == 1) {
            when (fromModule) {
                FromModule.FILTER_FRAGMENT -> {
                    UserViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.campaign_filter_user_layout, parent, false)
                    )
                }
                FromModule.USER_FRAGMENT -> {
                    GridUserViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.user_list_item, parent, false)
                    )
                }
                else -> {
                    throw IllegalArgumentException(" User list is not support the occurred module $fromModule ")
                }
            }
        } else {
            ViewMoreViewHolder(
                LayoutInflater.from(context).inflate(R.layout.filter_user_view_more_layout, parent, false)
            )
        }
    }

    // In the filter screen the 11th item is the "view more" entry
    override fun getItemViewType(position: Int): Int {
        return if (fromModule == FromModule.FILTER_FRAGMENT) {
            if (position == 10) {
                2
            } else 1
        } else 1
    }

    override fun getItemCount(): Int {
        return if (fromModule == FromModule.FILTER_FRAGMENT) {
            // Example: with 25 users the count is 11, with positions 0–9 as users and position 10
            // as view-more. With 7 users the count is 7 and there is no view-more row.
            if (userList.size > 10) 11 else userList.size
        } else {
            userList.size
        }
    }

    /**
     * Only grid holders get border changes when selected.
     */
    private fun isGridViewHolder(viewHolder: UserViewHolder): Boolean {
        return when (viewHolder) {
            is GridUserViewHolder -> true
            else -> false
        }
    }

    private fun showChecked(viewHolder: UserViewHolder) {
        // Acts only when the check is hidden, so rebinding an already checked holder does nothing.
        if (viewHolder.selectedUserImage.isInVisible()) {
            viewHolder.selectedUserImage.visible()
            if (isGridViewHolder(viewHolder)) {
                viewHolder.userImageContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.list_item_selected_border)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is UserViewHolder) {
            // An empty selection shown on the "0" row means all users are selected, and binding
            // that row sets isAllSelected back to true.
            if (selectedUsersSet.isEmpty() && userList[position].userZuid == "0") {
                isAllSelected = true
                showChecked(viewHolder)
            } else if (selectedUsersSet.contains(userList[position].userZuid)) {
                showChecked(viewHolder)
            } else {
                // Recycled grid holders may still carry the selected border, so the plain border
                // is restored along with hiding the check.
                viewHolder.selectedUserImage.inVisible()
                if (fromModule == FromModule.USER_FRAGMENT) {
                    viewHolder.userImageContainer.background =
                        ContextCompat.getDrawable(context, R.drawable.subscriber_card_border)
                }
            }
            // The demo build uses bundled drawables chosen by user id, and no image for an unknown
            // id.
            if(BaseApplication.isDemoApp){
                viewHolder.userImage.setImageDrawable(getImageResource(userList[position].userZuid))
            } else {
                if (userList[position].userZuid == "0") {
                    viewHolder.userImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.empty_user))
                } else {
                    // When online, the image loads through userImageLoader with the hosting
                    // activity; requireActivity throws if the fragment is not attached. When
                    // offline, a placeholder image is shown.
                    if (AppUtil.isNetworkAvailable()) {
                        userImageLoader.getUserImage(
                            fragment.requireActivity(),
                            viewHolder.userImage,
                            userList[position].userZuid
                        )
                    } else {
                        viewHolder.userImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                ViewUtils.getPlaceHolderUserImage()
                            )
                        )
                    }
                }
            }
            // Matches are highlighted only in the grid and only while a query is active.
            if (fromModule == FromModule.USER_FRAGMENT && searchString.isNotEmpty()) {
                viewHolder.userName.setSpannableString(context, userList[position].userName, searchString)
            } else {
                viewHolder.userName.text = userList[position].userName
            }
            viewHolder.userImage.background = null
            // The click listener reads this tag to add the id to or remove it from
            // selectedUsersSet.
            viewHolder.userImageContainer.tag = userList[position].userZuid
        }
    }

    // Bundled user images for the demo app
    private fun getImageResource(userZuid:String): Drawable? {
        return when(userZuid) {
            "0" -> ContextCompat.getDrawable(context, R.drawable.empty_user)
            "639276601" -> ContextCompat.getDrawable(context, R.drawable.user_639276601)
            "639276602" -> ContextCompat.getDrawable(context, R.drawable.user_639276602)
            "639276603" -> ContextCompat.getDrawable(context, R.drawable.user_639276603)
            "639276604" -> ContextCompat.getDrawable(context, R.drawable.user_639276604)
            "639276605" -> ContextCompat.getDrawable(context, R.drawable.user_639276605)
            "639276606" -> ContextCompat.getDrawable(context, R.drawable.user_639276606)
            "639276607" -> ContextCompat.getDrawable(context, R.drawable.user_639276607)
            "639276608" -> ContextCompat.getDrawable(context, R.drawable.user_639276608)
            "639276609" -> ContextCompat.getDrawable(context, R.drawable.user_639276609)
            "639276610" -> ContextCompat.getDrawable(context, R.drawable.user_639276610)
            "639276611" -> ContextCompat.getDrawable(context, R.drawable.user_639276611)
            "639276612" -> ContextCompat.getDrawable(context, R.drawable.user_639276612)
            else -> null
        }
    }

    /**
     * Replaces the list reference and rebinds every row. A filter that already exists keeps
     * filtering the list it captured earlier.
     */
    internal fun swapItems(userList:ArrayList<User>) {
        this.userList = userList
        notifyDataSetChanged()
    }


    /**
     * Shared by both user layouts, and each holder installs the click listener once when it is
     * created.
     */
    open inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var userImage: ImageView = view.findViewById(R.id.userImage)
        val userName: TextView = view.findViewById(R.id.userName)
        val selectedUserImage: CheckedCircle = view.findViewById(R.id.selectedUserImage)
        val userImageContainer: ViewGroup = view.findViewById(R.id.userImageContainer)
        init {
            userImageContainer.setOnClickListener(onImageItemClickListener)
        }
    }

    /**
     * Adds no members; the subclass only lets isGridViewHolder tell grid rows apart.
     */
    inner class GridUserViewHolder(view: View) : UserViewHolder(view)

    inner class ViewMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener(onViewMoreClickListener)
        }
    }

    inner class UserFilter: Filter() {

        /**
         * Captured when the filter is built. Each query filters this list rather than the filtered
         * userList, so a query can widen again as well as narrow.
         */
        private var temporaryUserList: ArrayList<User> = userList
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            searchString = constraint.toString()
            val filterResult = FilterResults()
            // A null or empty constraint returns the whole captured list.
            if (constraint == null || constraint.isEmpty()) {
                filterResult.values = temporaryUserList
                filterResult.count = temporaryUserList.size
            } else {
                val sourceUserList = temporaryUserList
                val filteredUserList: ArrayList<User> = arrayListOf()
                sourceUserList.forEach {
                    // Case-insensitive substring match in the default locale; for example "an"
                    // matches both "Dan" and "ANNA".
                    if (it.userName.lowercase(Locale.getDefault()).contains(constraint.toString().lowercase(Locale.getDefault()))) {
                        filteredUserList.add(it)
                    }
                }
                filterResult.values = filteredUserList
                filterResult.count = filteredUserList.size
            }
            return filterResult
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Replaces userList with the results. In the grid it then reports an empty or
            // non-empty result to the listener before rebinding.
            userList = results?.values as ArrayList<User>
            if (fromModule == FromModule.USER_FRAGMENT) {
                if (userList.isEmpty()) {
                    onSearchResultsListener?.onEmptySearchResultFounded()
                } else {
                    onSearchResultsListener?.onSearchResultFounded()
                }
            }
            notifyDataSetChanged()
        }

    }

}
