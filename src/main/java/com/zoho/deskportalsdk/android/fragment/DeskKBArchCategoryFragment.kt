/*
 * Shows the top-level Help Center categories by observing `getSubCategoryAndSolution(-1)` and
 * passing each update to `setCategoryAndSolution`. When the result holds exactly one category, it
 * logs an auto-navigate event and opens that category's subcategory screen directly.
 * `isSubCategoryOpened`, kept across instance state, makes this skip happen only once. Retry runs
 * the same fetch again.
 */
package com.zoho.deskportalsdk.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.android.model.DeskModelWrapper
import com.zoho.deskportalsdk.android.network.DeskCategoryResponse
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository
import com.zoho.deskportalsdk.android.util.ZDeskEvents
import com.zoho.deskportalsdk.android.viewmodel.DeskKBCategoryAndSolutionViewModel

/*
* Fragment class for displaying Help Center categories.
* */
class DeskKBArchCategoryFragment : DeskKBArchBaseFragment() {

    /**
     * Guards the single-category auto-open so that a recreated fragment does not navigate again;
     * it is saved in `onSaveInstanceState`.
     */
    private var isSubCategoryOpened = false;

    private fun fetchCategories() {
        val data =
            categoryAndSolutionViewModel.getSubCategoryAndSolution(-1)

        data.observe(this,
            Observer<DeskModelWrapper<HashMap<String, Any>>> {
                setCategoryAndSolution(it)
                // A list of one category jumps straight into it, while a list of two or more stays
                // on this screen. A missing key or a non-ArrayList value ends the check or throws
                // on the cast.
                if (it.data != null && it.data!!.containsKey("categoryList")
                    && (it.data!!["categoryList"] as ArrayList<Any>).size == 1
                    && !isSubCategoryOpened
                ) {
                    isSubCategoryOpened = true
                    val category =
                        (it.data!!["categoryList"] as ArrayList<*>)[0] as DeskCategoryResponse
                    triggerAnEvent(
                        ZDeskEvents.ScreenName.KB_CATEGORIES,
                        ZDeskEvents.Event.AUTO_NAVIGATE,
                        ZDeskEvents.SourceOfTheEvent.KB_CATEGORIES_LIST,
                        ZDeskEvents.ActionName.KB_CATEGORY_CLICK,
                        category.categoryId.toString(),
                        category.categoryName
                    )

                    mDeskFragmentInteractionListener.openHelpcenterSubCategory(
                        category.categoryName,
                        category.categoryId
                    )
                }
            })
    }

    /**
     * The flag is restored before the fetch so a recreated fragment sees it before any data
     * arrives; the view model must be initialized before `fetchCategories` uses it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if(savedInstanceState != null) {
            isSubCategoryOpened = savedInstanceState.getBoolean("isSubCategoryOpened")
        }
        val repository = DeskBaseRepository.getInstance(context?.applicationContext!!)

        categoryAndSolutionViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory,
            defaultViewModelCreationExtras).get(DeskKBCategoryAndSolutionViewModel::class.java)

        categoryAndSolutionViewModel.init(repository)

        fetchCategories()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Sets the title shown for this top-level list, after the base view is created.
        mCurrentCategoryTitle = getString(R.string.DeskPortal_Title_categories)
        return rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isSubCategoryOpened", isSubCategoryOpened)
    }

    /**
     * Runs the base retry steps, then fetches categories again through a new observer.
     */
    override fun retry() {
        super.retry()
        fetchCategories()
    }
}
