/*
 * Shows one help-center category's sub-categories and solutions in a paged list, reached either by
 * category id and title or by a permalink that is first turned into that id and title. The
 * arguments are read in onCreate, the ViewModel is built in onActivityCreated, and then one of two
 * fetch paths runs depending on whether a non-empty permalink was given. Each response updates the
 * toolbar progress, the adapter's load-more state and the stored solution count before the base
 * class renders it. The load-more listener uses that count to ask for the next solutions.
 */
package com.zoho.deskportalsdk.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.android.adapter.DeskCategoryAdapter
import com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter
import com.zoho.deskportalsdk.android.model.DeskModelWrapper
import com.zoho.deskportalsdk.android.network.DeskCategoryResponse
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction
import com.zoho.deskportalsdk.android.viewmodel.DeskKBCategoryAndSolutionViewModel

class DeskKBArchSubCategoryFragment : DeskKBArchBaseFragment() {

    /**
     * Stays 0 when the fragment was built from a permalink, until the permalink lookup returns the
     * real id.
     */
    private var mHelpCenterCategoryId = 0L
    private var mHelpCenterPermalink: String? = null
    /**
     * Number of solutions in the last response, used as the paging offset.
     */
    private var solutionsListSize = 0

    companion object {

        /**
         * Get a instance of DeskKBArchSubCategoryFragment object
         *
         * @param helpCenterCategoryId - the helpCenterCategoryId for the categorie's articles and sub categories to be fetched
         * @return DeskKBArchSubCategoryFragment
         */
        @JvmStatic
        fun newInstance(categoryName: String?, helpCenterCategoryId: Long) =
            DeskKBArchSubCategoryFragment().apply {
                val args = Bundle()
                args.putLong("helpCenterCategoryId", helpCenterCategoryId)
                args.putString("helpCenterCategoryTitle", categoryName)
                arguments = args
            }

        /**
         * Permalink entry point: no id or title is stored, so onCreate leaves the id at 0 and the
         * title empty, and onActivityCreated takes the lookup path.
         */
        @JvmStatic
        fun newInstance(helpCenterPermalink: String?) =
            DeskKBArchSubCategoryFragment().apply {
                val args = Bundle()
                args.putString("helpcenterPermalink", helpCenterPermalink)
                arguments = args
            }

    }

    private val loadMoreListener = object : DeskLoadmoreAdapter.OnLoadMoreListener {
        override fun onLoadMore() {
            // Asks for solutions starting after those already loaded; with 20 solutions shown, the
            // offset passed is 21.
            categoryAndSolutionViewModel.getSolutionsList(
                mHelpCenterCategoryId,
                solutionsListSize + 1
            )
        }
    }

    /**
     * Calls ViewModel getSubCategoryAndSolution method and observes LiveData and sets UI based on response object from ViewModel.
     */
    private fun fetchCategoriesAndSolutions() {
        // The observer is tied to the fragment's lifecycle, so results arriving after it is
        // destroyed are not delivered.
        categoryAndSolutionViewModel.getSubCategoryAndSolution(mHelpCenterCategoryId)
            .observe(this, { result: Any? ->
                val responseDataWrapper: DeskModelWrapper<HashMap<String, Any>> =
                    result as DeskModelWrapper<HashMap<String, Any>>
                (mDeskHelpCenterRecyclerView.adapter as DeskCategoryAdapter?)?.setLoadMoreFinished()
                val dataMap = responseDataWrapper.data
                if (activity is DeskFragmentInteraction) {
                    (activity as DeskFragmentInteraction).showHideToolbarProgress(
                        dataMap?.get("isBgRunning") != null && dataMap["isBgRunning"] as Boolean,
                        false
                    )
                }
                if (dataMap?.get("solutionList") != null) {
                    dataMap["solutionList"].let {
                        //	Load more stays enabled only while more data is available
                        (mDeskHelpCenterRecyclerView.adapter as DeskCategoryAdapter?)?.setHasLoadMoreData(
                            "true" == dataMap["isLoadMoreAvail"].toString())
                        it as List<*>
                        // The whole list size is stored, not an increment, so the next load-more
                        // offset is always the current count plus one.
                        solutionsListSize = it.size
                    }
                }

                // Runs on every emission, including ones with no solution list, so the base class
                // handles empty and error states.
                setCategoryAndSolution(responseDataWrapper)

            })
    }

    private fun fetchCategoryDetails() {
        var lookupStarted = false
        // The result of this call is ignored; its first emission only starts the permalink lookup,
        // and the flag turns later emissions into no-ops, so the lookup is subscribed to just
        // once.
        categoryAndSolutionViewModel.getSubCategoryAndSolution(-1)
            .observe(this, { _: Any? ->
                if (lookupStarted) return@observe
                lookupStarted = true
                categoryAndSolutionViewModel.getKBCategoryDetailsByPermalink(mHelpCenterPermalink)
                    .observe(this, { result: Any? ->
                        val responseDataWrapper: DeskModelWrapper<DeskCategoryResponse>? =
                            result as DeskModelWrapper<DeskCategoryResponse>?
                        if (responseDataWrapper?.data != null) {
                            // The resolved id and title overwrite the argument values, so
                            // fetchCategoriesAndSolutions and load-more then use the real
                            // category.
                            mHelpCenterCategoryId = responseDataWrapper.data.categoryId
                            mCurrentCategoryTitle = responseDataWrapper.data.categoryName
                            fetchCategoriesAndSolutions()
                        } else if (responseDataWrapper?.errorModel != null) {
                            // The message resource is set before handleError so the error view
                            // shows the article-fetch text; an empty response with no error does
                            // nothing.
                            serverMsgResource = R.string.DeskPortal_Errormsg_article_fetch_failed
                            handleError(responseDataWrapper.errorModel, false)
                        }


                    })

            })
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val repository: DeskBaseRepository =
            DeskBaseRepository.getInstance(requireContext().applicationContext)
        categoryAndSolutionViewModel =
            ViewModelProvider(this).get(DeskKBCategoryAndSolutionViewModel::class.java).also {
                it.init(repository)
            }
        // A null or empty permalink falls back to the id passed in the arguments.
        if(mHelpCenterPermalink?.isNotEmpty() == true){
            fetchCategoryDetails()
        }else{
            fetchCategoriesAndSolutions()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // getLong returns 0 when the key is absent, which is the case for the permalink
            // constructor.
            mHelpCenterCategoryId = requireArguments().getLong("helpCenterCategoryId")
            mCurrentCategoryTitle = requireArguments().getString("helpCenterCategoryTitle", "")
            mHelpCenterPermalink = requireArguments().getString("helpcenterPermalink")

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        (mDeskHelpCenterRecyclerView.adapter as DeskCategoryAdapter?)?.setHasLoadMoreData(false)
        (mDeskHelpCenterRecyclerView.adapter as DeskCategoryAdapter?)?.setLoadMoreListener(
            loadMoreListener
        )
        return view
    }

    /**
     * Repeats the same branch as onActivityCreated, so a retry after a failed permalink lookup
     * resolves the permalink again.
     */
    override fun retry() {
        super.retry()
        if (mHelpCenterPermalink?.isNotEmpty() == true) {
            fetchCategoryDetails()
        } else {
            fetchCategoriesAndSolutions()
        }
    }
}
