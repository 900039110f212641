package com.zoho.mobile.aklist.selectionList.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.zoho.mobile.aklist.getUpdatedCopy
import com.zoho.mobile.aklist.selectionList.AKSLSelectionInteractionListener
import com.zoho.mobile.aklist.selectionList.config.AKSLSelectionInfoConfig
import com.zoho.mobile.aklist.selectionList.config.AKSelectionListViewConfig
import com.zoho.mobile.aklist.selectionList.model.AKSListItem
import com.zoho.mobile.aklist.ui.AKLNoResultView
import com.zoho.mobile.aklist.ui.AKLSearchView
import com.zoho.mobile.aklist.ui.AKLTextView
import com.zoho.mobile.aklist.util.ViewUtils
import com.zoho.mobile.aklist.util.ConvertDpToPixelKt.convertDpToPixel

/**
 * Custom view class which holds the recycler view, search view, info bar message
 * and no result view of the selection list
 */
class AKSelectionListView : ConstraintLayout {
    private lateinit var infoBarView: AKLTextView

    internal lateinit var customizerListSelectionRecyclerView: AKSLRecyclerView

    internal lateinit var searchView: AKLSearchView

    internal lateinit var searchNoResultView: AKLNoResultView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Accessing this before initView throws, because the recycler view is lateinit.
     */
    val allItemsList: List<AKSListItem>
        get() = customizerListSelectionRecyclerView.getAllItemsList()

    val selectedItemsList: List<AKSListItem.AKSSingleListItem>
        get() = customizerListSelectionRecyclerView.getSelectedItemsList()

    /** This method is used to calculate the size of the entire list,
     *  including both group and single items, to be used for deciding the visibility of search views
     * */
    private fun getAllItemSize(list: List<AKSListItem>): Int {
        var count = 0
        for (item in list) {
            when (item) {
                is AKSListItem.AKSGroupItem -> {
                    count++
                    for (childItem in item.items) {
                        count++
                    }
                }
                is AKSListItem.AKSSingleListItem -> count++
            }
        }
        return count
    }

    /**
     * This method is used to hide the keyboard when user scrolls the list
     */
    private fun hideKeyBoardOnScroll(listener: AKSLSelectionInteractionListener) {
        customizerListSelectionRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(
                    recyclerView,
                    newState
                )
                // Reacts only when a drag starts, not during fling or settling. A null activity
                // from the listener leaves the keyboard open.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val activity = listener.hideKeyBoardOnScroll()
                    if (activity != null) {
                        // Clearing focus means the next tap on an empty field gains focus again
                        // and fires onSearchInvoked.
                        searchView.searchEditTextView.clearFocus()
                        ViewUtils.removeFocusAndHideKeyboard(searchView.searchEditTextView, activity)
                    }
                }
            }
        })
    }

    /**
     * Initializes Info bar view with the customized properties which are set in the
     * config class.
     */
    private fun initInfoBarView(config: AKSelectionListViewConfig) {
        val infoUIModel = config.infoTextConfig.infoBarUIModel
        // Custom values are laid over the defaults. If merging yields null, the defaults are used
        // unchanged.
        val defaultInfoUIModel = when(infoUIModel) {
            null -> AKSLSelectionInfoConfig.defaultInfoBarUIModel
            else -> AKSLSelectionInfoConfig.defaultInfoBarUIModel.getUpdatedCopy(infoUIModel)
                ?: AKSLSelectionInfoConfig.defaultInfoBarUIModel
        }
        infoBarView = AKLTextView(this.context, defaultInfoUIModel.infoTextUIModel ?: AKSLSelectionInfoConfig.defaultInfoTextUIModel)
            .apply {
                setText(config.infoTextConfig.infoText)
            }
        // The local name shadows the field. The params are written back to the field's view at the
        // end, and margins left null keep their current values.
        val infoBarView = this.infoBarView.layoutParams as ViewGroup.MarginLayoutParams
        val infoBarMarginTopDp = defaultInfoUIModel.marginTopInDp?.toFloat()?.let { convertDpToPixel(it) }?.toInt()
        val infoBarMarginStartDp = defaultInfoUIModel.marginStartInDp?.toFloat()?.let { convertDpToPixel(it) }?.toInt()
        val infoBarMarginEndDp = defaultInfoUIModel.marginEndInDp?.toFloat()?.let { convertDpToPixel(it) }?.toInt()
        infoBarMarginTopDp?.let { infoBarView.topMargin = it }
        infoBarMarginStartDp?.let { infoBarView.marginStart = it }
        infoBarMarginEndDp?.let { infoBarView.marginEnd = it }
        this.infoBarView.layoutParams = infoBarView
    }

    /**
     * Pins the info bar to the top, start and end of this view
     */
    private fun setInfoBarConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(
            infoBarView.id, ConstraintSet.TOP,
            id, ConstraintSet.TOP
        )
        constraintSet.connect(
            infoBarView.id, ConstraintSet.START,
            id, ConstraintSet.START
        )
        constraintSet.connect(
            infoBarView.id, ConstraintSet.END,
            id, ConstraintSet.END
        )
    }

    /**
     * This method is used to set layout search view constraints
     */
    private fun setSearchViewConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(
            searchView.id, ConstraintSet.TOP,
            infoBarView.id, ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            searchView.id, ConstraintSet.START,
            id, ConstraintSet.START
        )
        constraintSet.connect(
            searchView.id, ConstraintSet.END,
            id, ConstraintSet.END
        )
    }

    /**
     * This method is used to set the layout constraints of
     * No result view
     */
    private fun setNoResultsViewConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(
                searchNoResultView.id, ConstraintSet.TOP,
            searchView.id, ConstraintSet.BOTTOM
        )

        constraintSet.connect(
            searchNoResultView.id, ConstraintSet.BOTTOM,
            id, ConstraintSet.BOTTOM
        )

        constraintSet.connect(
            searchNoResultView.id, ConstraintSet.START,
            id, ConstraintSet.START
        )

        constraintSet.connect(
            searchNoResultView.id, ConstraintSet.END,
            id, ConstraintSet.END
        )
    }

    /**
     * This method is used to set the layout constraints of
     * recycler view
     */
    private fun setRecyclerViewConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(
            customizerListSelectionRecyclerView.id, ConstraintSet.TOP,
            searchView.id, ConstraintSet.BOTTOM
        )

        // With a wrap_content parent, the recycler is left unpinned at the bottom so it grows with
        // its content. Otherwise, its 0 height needs both the top and bottom constraints to get a
        // size.
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
        constraintSet.connect(
            customizerListSelectionRecyclerView.id, ConstraintSet.BOTTOM,
            id, ConstraintSet.BOTTOM)
        }

        constraintSet.connect(
            customizerListSelectionRecyclerView.id, ConstraintSet.START,
            id, ConstraintSet.START
        )

        constraintSet.connect(
            customizerListSelectionRecyclerView.id, ConstraintSet.END,
            id, ConstraintSet.END
        )
    }

    /**
     * Sets the search functionality which includes the updation of the entire
     * list based on the search query and displaying the data
     */
    private fun setSearch(interactionListener: AKSLSelectionInteractionListener) {
        searchView.searchEditTextView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Fires only when the field gains focus while empty, not when refocusing on
                // existing text.
                if (searchView.searchEditTextView.text?.length == 0) {
                    interactionListener.onSearchInvoked()
                }
            }
        }

        searchView.searchEditTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if(s.toString().isEmpty()) {
                        searchView.hideClearSearchIcon()
                    } else {
                        searchView.showClearSearchIcon()
                    }
                    // onSearch is reported only after filtering finishes, including for an empty
                    // query.
                    customizerListSelectionRecyclerView.searchList(s.toString()) { searchResultCount ->
                        interactionListener.onSearch(s.toString())
                        if (searchResultCount == 0) {
                            searchNoResultView.visibility = VISIBLE
                            // INVISIBLE rather than GONE keeps the recycler in the layout while
                            // the no-result view shows.
                            customizerListSelectionRecyclerView.visibility = INVISIBLE
                        } else {
                            searchNoResultView.visibility = GONE
                            customizerListSelectionRecyclerView.visibility = VISIBLE
                        }
                    }
                }
            }
        })

        searchView.clearSearchIconView.setOnClickListener {
            searchView.clearSearch()
        }

        searchView.searchEditTextView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val activity = interactionListener.hideKeyBoardOnSearchDone()
                if (activity != null) {
                    ViewUtils.removeFocusAndHideKeyboard(searchView.searchEditTextView, activity)
                }
                // Returning true consumes the search action; other IME actions keep their default
                // handling.
                true
            } else {
                false
            }
        }
        // Each initView creates a new recycler view, so scroll listeners do not pile up across
        // calls.
        hideKeyBoardOnScroll(interactionListener)
    }

    /**
     * This method is used to set the view's layout constraints by creating
     * a constraint object.
     * It includes the constraints for the info bar, search view, no result view, and recycler view.
     */
    private fun setUpConstraints() {
        val constraintSet = ConstraintSet()
        // clone copies the current children, so it must run after the addView calls. ConstraintSet
        // requires every child to have an id.
        constraintSet.clone(this)
        setInfoBarConstraints(constraintSet)
        setSearchViewConstraints(constraintSet)
        setNoResultsViewConstraints(constraintSet)
        setRecyclerViewConstraints(constraintSet)
        constraintSet.applyTo(this)
        // The bias is set after applyTo because applyTo rewrites the children's layout params from
        // the set and would reset it. At 0.1, the no-result view sits near the top of the space
        // between the search view and the bottom.
        val lp = searchNoResultView.layoutParams as ConstraintLayout.LayoutParams
        lp.verticalBias = 0.1f
    }

    /**
     * Initializes the current custom view with the mandatory configurations.
     * The initialized view includes the info bar, search view, no result view and the list.
     * @param allItems - entire list items needs to be passed to populate in recycler view
     * @param selectedItems - items that are already selected
     * @param akSelectionListViewConfig - for customizing the UI of the view
     * @param interactionListener - to get the callback for interaction that happens
     * @param initialSearchQuery - optional text to prefill the search field with
     */
    @Suppress("DEPRECATION")
    fun initView(
        allItems: List<AKSListItem>,
        selectedItems: List<AKSListItem.AKSSingleListItem>,
        akSelectionListViewConfig: AKSelectionListViewConfig,
        interactionListener: AKSLSelectionInteractionListener,
        initialSearchQuery: String? = null
    ) {
        // Clearing old children lets initView run again, since each call builds new child views
        // and reassigns every lateinit field.
        this.removeAllViews()

        initInfoBarView(akSelectionListViewConfig)

        searchView = AKLSearchView(this.context, akSelectionListViewConfig.searchViewConfig)

        customizerListSelectionRecyclerView = AKSLRecyclerView(this.context)

        searchNoResultView = AKLNoResultView(this.context, akSelectionListViewConfig.searchViewConfig.noResultConfig)

        // Sizes the recycler view according to how this view's height is specified
        val height = layoutParams.height
        when (height) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                customizerListSelectionRecyclerView.layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Posted so that top and searchView.height are measured before use. For example,
                // top 40, an existing bottom padding of 8 and a search height of 56 give a bottom
                // padding of 104. The recycler view is new on each call, so the padding does not
                // accumulate.
                post {
                    val bottomPadding = customizerListSelectionRecyclerView.paddingBottom
                    val searchViewHeight = searchView.height
                    val paddingBottomSum = top + bottomPadding + searchViewHeight
                    customizerListSelectionRecyclerView.setPadding(
                        customizerListSelectionRecyclerView.paddingLeft,
                        customizerListSelectionRecyclerView.paddingTop,
                        customizerListSelectionRecyclerView.paddingRight,
                        paddingBottomSum
                    )
                }
            }
            // A height of 0 means match constraints, so the recycler fills the space between the
            // search view and the bottom it is pinned to in setRecyclerViewConstraints.
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                customizerListSelectionRecyclerView.layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0
                )
            }
            else -> {
                customizerListSelectionRecyclerView.layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0
                )
            }
        }

        customizerListSelectionRecyclerView.initRecyclerView(
            allItems,
            selectedItems,
            akSelectionListViewConfig.recyclerViewConfig,
            interactionListener,
        )

        addView(infoBarView)
        addView(searchView)
        addView(searchNoResultView)
        addView(customizerListSelectionRecyclerView)

        // Stays hidden until a search returns zero results.
        searchNoResultView.visibility = GONE

        setUpConstraints()
        setSearch(interactionListener)

        // The query is set only after setSearch has attached the TextWatcher, so the prefilled
        // text filters the list and toggles the no-result view like typed text. setText does not
        // move focus, so onSearchInvoked is not fired here.
        if (initialSearchQuery != null) {
            searchView.searchEditTextView.setText(initialSearchQuery)
        }

        // Groups count as one item plus one per child. For example, one group of 3 children and 2
        // single items give 6, and the search view shows when 6 is at least
        // minItemsRequiredForSearch. A prefilled query still filters the list even when the search
        // view is hidden.
        if (getAllItemSize(allItems) < akSelectionListViewConfig.searchViewConfig.minItemsRequiredForSearch) {
            searchView.visibility = GONE
        } else {
            searchView.visibility = VISIBLE
        }
    }
}
