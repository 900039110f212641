/*
 * Builds a searchable list inside a ConstraintLayout. initView discards any earlier children and
 * creates a search bar, a no-result view and an AKAdvancedRecyclerView. It adds them, stacks them
 * vertically with one ConstraintSet, and then wires the listeners. Every text change in the search
 * field goes to the recycler's searchList, and the count passed to its callback decides whether
 * the list or the no-result view is shown. Focus changes, the IME search action and the start of a
 * drag are reported to the AKALInteractionListener, which can also ask for the keyboard to be
 * hidden.
 */
package com.zoho.mobile.aklist.gridlist

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView

import com.zoho.mobile.aklist.R
import com.zoho.mobile.aklist.gridlist.config.AKAdvancedListViewConfig
import com.zoho.mobile.aklist.ui.AKLNoResultView
import com.zoho.mobile.aklist.ui.AKLSearchView
import com.zoho.mobile.aklist.util.ViewUtils

internal class AKAListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These lateinit views are assigned only in initView and replaced on each call, so reading
     * them before the first initView throws UninitializedPropertyAccessException.
     */
    private lateinit var searchView: AKLSearchView
    private lateinit var akAdvancedRecyclerView: AKAdvancedRecyclerView
    private lateinit var searchNoResultView: AKLNoResultView


    /**
     * Called from initView after the three views are created and added, because every listener
     * here reads those fields.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setSearch(interactionListener: AKALInteractionListener) {
        searchView.searchEditTextView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // onSearchInvoked fires only when focus arrives on an empty field, so refocusing a
                // field that already holds a query skips it; onSearchFocusChanged below fires on
                // both gain and loss.
                if (searchView.searchEditTextView.text?.isEmpty() == true) {
                    interactionListener.onSearchInvoked()
                }
            }
            interactionListener.onSearchFocusChanged(hasFocus)
        }
        searchView.searchEditTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(text: Editable?) {
                text?.let {
                    // The clear icon follows the text: hidden when the field is empty, shown
                    // otherwise, and checked on every edit, including programmatic ones such as
                    // setText.
                    if (text.toString().isEmpty()) {
                        searchView.hideClearSearchIcon()
                    } else {
                        searchView.showClearSearchIcon()
                    }
                    // The callback's argument is the match count; onSearch is reported from inside
                    // it with the same text before the visibility switch.
                    akAdvancedRecyclerView.searchList(text.toString()) {
                        interactionListener.onSearch(text.toString())
                        // With zero matches the list becomes INVISIBLE, keeping its laid-out
                        // space, while the no-result view appears; any other count hides the
                        // no-result view with GONE and shows the list.
                        if (it == 0) {
                            searchNoResultView.visibility = View.VISIBLE
                            akAdvancedRecyclerView.visibility = View.INVISIBLE
                        } else {
                            searchNoResultView.visibility = View.GONE
                            akAdvancedRecyclerView.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
        searchView.clearSearchIconView.setOnClickListener {
            searchView.clearSearch()
        }
        // Only IME_ACTION_SEARCH is consumed by returning true; every other action returns false,
        // leaving it to the default editor handling.
        searchView.searchEditTextView.setOnEditorActionListener { textView, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // The keyboard is hidden only when the listener returns a non-null value,
                    // which is passed on to ViewUtils.
                    interactionListener.hideKeyBoardOnSearchDone()?.let {
                        ViewUtils.removeFocusAndHideKeyboard(searchView.searchEditTextView, it)
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }

        // Adds a click action to the search view's accessibility node, labelled with the
        // clear-search string, on top of the default node info set by super.
        ViewCompat.setAccessibilityDelegate(searchView, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val action =
                    AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        context.getString(R.string.akl_vo_clear_search)
                    )
                info.addAction(action)
            }
        })

        hideKeyBoardOnScroll(interactionListener)
    }

    private fun hideKeyBoardOnScroll(interactionListener: AKALInteractionListener) {
        akAdvancedRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reacts only when the user starts dragging, not to settling or idle states, and
                // hides the keyboard only if the listener returns a non-null value.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    interactionListener.hideKeyBoardOnScroll()?.let {
                        searchView.searchEditTextView.clearFocus()
                        ViewUtils.removeFocusAndHideKeyboard(searchView.searchEditTextView, it)
                    }
                }
            }
        })
    }

    /**
     * The search view is pinned to the top, start and end of this layout with no bottom
     * constraint, so its height is its own.
     */
    private fun setSearchViewConstraints(rootViewSet: ConstraintSet) {
        rootViewSet.connect(
            searchView.id,
            ConstraintSet.TOP,
            this@AKAListView.id,
            ConstraintSet.TOP
        )
        rootViewSet.connect(
            searchView.id,
            ConstraintSet.START,
            this@AKAListView.id,
            ConstraintSet.START
        )
        rootViewSet.connect(
            searchView.id,
            ConstraintSet.END,
            this@AKAListView.id,
            ConstraintSet.END
        )
    }

    /**
     * The no-result view spans from the search view's bottom to the parent's bottom; the
     * verticalBias of 0.1 set in setUpConstraints places it a tenth of the way down that gap.
     */
    private fun setNoResultsViewConstraints(rootViewSet: ConstraintSet) {
        rootViewSet.connect(
            searchNoResultView.id,
            ConstraintSet.TOP,
            searchView.id,
            ConstraintSet.BOTTOM
        )
        rootViewSet.connect(
            searchNoResultView.id,
            ConstraintSet.BOTTOM,
            this@AKAListView.id,
            ConstraintSet.BOTTOM
        )
        rootViewSet.connect(
            searchNoResultView.id,
            ConstraintSet.START,
            this@AKAListView.id,
            ConstraintSet.START
        )
        rootViewSet.connect(
            searchNoResultView.id,
            ConstraintSet.END,
            this@AKAListView.id,
            ConstraintSet.END
        )
    }

    private fun setRecyclerViewConstraints(rootViewSet: ConstraintSet) {
        rootViewSet.connect(
            akAdvancedRecyclerView.id,
            ConstraintSet.TOP,
            searchView.id,
            ConstraintSet.BOTTOM
        )
        // When this layout wraps its content, the list's bottom stays unconstrained so its
        // WRAP_CONTENT height comes from its rows. Otherwise it is tied to the parent's bottom,
        // and its MATCH_CONSTRAINT height fills the space below the search view.
        if (this.layoutParams.height != WRAP_CONTENT) {
            rootViewSet.connect(
                akAdvancedRecyclerView.id,
                ConstraintSet.BOTTOM,
                this@AKAListView.id,
                ConstraintSet.BOTTOM
            )
        }
        rootViewSet.connect(
            akAdvancedRecyclerView.id,
            ConstraintSet.START,
            this@AKAListView.id,
            ConstraintSet.START
        )
        rootViewSet.connect(
            akAdvancedRecyclerView.id,
            ConstraintSet.END,
            this@AKAListView.id,
            ConstraintSet.END
        )
    }

    private fun setUpConstraints() {
        val rootViewSet = ConstraintSet()
        // clone copies the constraints of the children currently attached, so this must run after
        // the addView calls in initView; applyTo then writes the merged set back.
        rootViewSet.clone(this@AKAListView)
        setSearchViewConstraints(rootViewSet)
        setNoResultsViewConstraints(rootViewSet)
        setRecyclerViewConstraints(rootViewSet)
        rootViewSet.applyTo(this@AKAListView)

        (searchNoResultView.layoutParams as LayoutParams).apply {
            verticalBias = 0.1f
        }
    }

    /**
     * Counts each group header plus each of its items; for example, groups holding 3 and 0 items
     * give 1+3+1+0 = 5.
     */
    private fun getAllItemSize(itemList: List<AKAdvancedListItem.AKAGroupItem>): Int {
        var size = 0
        itemList.forEach { item ->
            size++
            item.items.forEach { singleItem ->
                size++
            }
        }
        return size
    }

    fun initView(
        items: List<AKAdvancedListItem.AKAGroupItem>,
        akAdvancedListViewConfig: AKAdvancedListViewConfig,
        interactionListener: AKALInteractionListener,
        searchText : String? = null
    ) {
        // Clears earlier children so a repeated initView replaces the views instead of stacking a
        // second copy.
        removeAllViews()
        searchView = AKLSearchView(context, akAdvancedListViewConfig.searchViewConfig)
        akAdvancedRecyclerView = AKAdvancedRecyclerView(context)
        searchNoResultView =
            AKLNoResultView(context, akAdvancedListViewConfig.searchViewConfig.noResultConfig)
        // Reads this view's own layoutParams, so they must already be set before initView is
        // called.
        when (layoutParams.height) {
            WRAP_CONTENT -> {
                akAdvancedRecyclerView.layoutParams =
                    LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                // Deferred with post so searchView.height is measured; for example, top 0,
                // existing bottom padding 8 and search height 56 give bottom padding 64.
                post {
                    akAdvancedRecyclerView.updatePadding(
                        bottom = top +
                                akAdvancedRecyclerView.paddingBottom +
                                searchView.height
                    )
                }
            }
            MATCH_PARENT -> {
                akAdvancedRecyclerView.layoutParams =
                    LayoutParams(MATCH_PARENT, MATCH_CONSTRAINT)
            }
            else -> {
                akAdvancedRecyclerView.layoutParams =
                    LayoutParams(MATCH_PARENT, MATCH_CONSTRAINT)
            }
        }

        // The recycler view gets the items, its config and the listener here, before it is added
        // and constrained.
        akAdvancedRecyclerView.initRecyclerView(
            items,
            akAdvancedListViewConfig.recyclerViewConfig,
            interactionListener
        )

        addView(searchView)
        addView(searchNoResultView)
        addView(akAdvancedRecyclerView)
        // The no-result view starts hidden; only the search callback shows it.
        searchNoResultView.visibility = View.GONE
        setUpConstraints()
        setSearch(interactionListener)
        // setText runs after setSearch, so the restored text goes through afterTextChanged and
        // filters the list right away.
        if (searchText!= null) {
            searchView.searchEditTextView.setText(searchText)
        }
        // The search bar is hidden when total rows fall below the minimum; for example, with a
        // minimum of 10, two groups of 3 items count 8, so it is hidden.
        if (getAllItemSize(items) < akAdvancedListViewConfig.searchViewConfig.minItemsRequiredForSearch) {
            searchView.visibility = View.GONE
        } else {
            searchView.visibility = View.VISIBLE
        }
    }
}
