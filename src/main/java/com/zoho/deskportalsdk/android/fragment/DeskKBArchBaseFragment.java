/*
 * Shows a knowledge-base screen: a main list of categories, sections and articles, and a toolbar
 * search that overlays a second list with search history, matching categories and articles. Browse
 * data arrives through setCategoryAndSolution, and live search results come from LiveData observed
 * in search; formData flattens both into one mixed list of header strings and entities for
 * DeskCategoryAdapter. Several shared flags tie the search callbacks together and decide which
 * error state returns when search closes. onCreateView must run before the options menu is built,
 * because the menu callbacks use the views it finds and the adapters it installs. Clicks go to the
 * host activity through mDeskFragmentInteractionListener.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.adapter.DeskCategoryAdapter;
import com.zoho.deskportalsdk.android.contract.DeskHelpContract;
import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.ZDeskEvents.ActionName;
import com.zoho.deskportalsdk.android.util.ZDeskEvents.ScreenName;
import com.zoho.deskportalsdk.android.util.ZDeskEvents.SourceOfTheEvent;
import com.zoho.deskportalsdk.android.viewmodel.DeskKBCategoryAndSolutionViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import static com.zoho.deskportalsdk.android.util.ZDeskEvents.ActionName.KB_ARTICLE_CLICK;
import static com.zoho.deskportalsdk.android.util.ZDeskEvents.ActionName.KB_CATEGORY_CLICK;
import static com.zoho.deskportalsdk.android.util.ZDeskEvents.ActionName.KB_SUB_CATEGORY_CLICK;
import static com.zoho.deskportalsdk.android.util.ZDeskEvents.Event.CLICK;
import static com.zoho.deskportalsdk.android.util.ZDeskEvents.ScreenName.KB_CATEGORIES;
import static com.zoho.deskportalsdk.android.util.ZDeskEvents.ScreenName.KB_SUB_CATEGORIES;
import static com.zoho.deskportalsdk.android.util.ZDeskEvents.SourceOfTheEvent.KB_CATEGORIES_LIST;
import static com.zoho.deskportalsdk.android.util.ZDeskEvents.SourceOfTheEvent.KB_SUB_CATEGORIES_LIST;

/**
 * Base for the category screens; checks for DeskKBArchCategoryFragment pick the analytics screen
 * name and decide whether search results get the current-category title row.
 * categoryAndSolutionViewModel is never assigned here, so it must be set before search, retry or
 * any article click runs.
 */
public class DeskKBArchBaseFragment extends DeskBaseFragment implements DeskHelpContract.Category {

    /**
     * Stays null until onCreateOptionsMenu runs, which is why the article click listener checks
     * it.
     */
    private MenuItem searchMenu;
    public RecyclerView mDeskHelpCenterRecyclerView;
    /**
     * The search overlay list. When its adapter holds rows, any category or article click is
     * reported to analytics as coming from search.
     */
    private RecyclerView mDeskCategorySearchRecyclerView;

    private View mRootView;
    /**
     * formData adds this as the first header row; it starts empty.
     */
    public String mCurrentCategoryTitle = "";
    /**
     * Null when the host activity does not implement DeskFragmentInteraction, yet the click
     * listeners and openSolution call it without a check.
     */
    public DeskFragmentInteraction mDeskFragmentInteractionListener;

    protected ProgressBar mProgressBar;
    protected DeskKBCategoryAndSolutionViewModel categoryAndSolutionViewModel;

    private String searchString = "";
    /**
     * Set when search expands: true if the error layout showed the retry button, so the collapse
     * handler can rebuild the no-network page.
     */
    private boolean isNoNetWork;
    /**
     * Set when search expands: true if the error layout was visible without retry (an empty page),
     * so the collapse handler can show it again.
     */
    private boolean isEmptyPageShowing;
    private SearchView searchView;
    /**
     * Debounces typed queries; each keystroke clears every pending callback on it before posting a
     * new one.
     */
    private Handler handler = new Handler();
    /**
     * Holds the size of the last categoryList that formData processed.
     */
    protected int subCategoryListCount = 0;

    /**
     * Kept so checkAndShowSearch can reopen the search view with the last query.
     */
    private boolean isSearchExpanded = false;
    /**
     * The last query passed to search, restored by checkAndShowSearch.
     */
    private String typedSearchString;
    /**
     * True after a submit and false again on the next typed change; formData leaves out history
     * rows while it is true.
     */
    private boolean isSearchSubmitted;
    /**
     * Tells onQueryTextChange to skip the single text change that a history click produces through
     * setQuery.
     */
    private boolean isSearchHistoryClicked;

    /**
     * Reports a category click to analytics, then opens the category. With no overrides the screen
     * is KB_SUB_CATEGORIES, the source is the categories list and the action is a category click.
     * Example: on a DeskKBArchCategoryFragment, tapping a row whose parent tag is 7 while the
     * search list is empty gives screen KB_CATEGORIES, source KB_SUB_CATEGORIES_LIST and action
     * KB_SUB_CATEGORY_CLICK.
     */
    private OnClickListener mOnHelpCenterCategoryClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            SourceOfTheEvent sourceOfTheEvent = KB_CATEGORIES_LIST;
            ScreenName screenName = KB_SUB_CATEGORIES;
            ActionName actionName = KB_CATEGORY_CLICK;
            if (DeskKBArchBaseFragment.this instanceof DeskKBArchCategoryFragment) {
                screenName = KB_CATEGORIES;
            }
            if (view.getTag(R.id.help_center_parent_category_id) != null) {
                // A parent id of -1 keeps the top-level category action. Any other value marks a
                // sub-category.
                if (Long.valueOf(view.getTag(R.id.help_center_parent_category_id).toString()) != -1) {
                    sourceOfTheEvent = KB_SUB_CATEGORIES_LIST;
                    actionName = KB_SUB_CATEGORY_CLICK;
                }
            }
            if (mDeskCategorySearchRecyclerView != null && mDeskCategorySearchRecyclerView.getAdapter() != null
                    && mDeskCategorySearchRecyclerView.getAdapter().getItemCount() > 0) {
                sourceOfTheEvent = SourceOfTheEvent.KB_SEARCH;
            }
            // The row must carry a Long id tag and a String title tag. A missing id tag makes the
            // unboxing throw.
            triggerAnEvent(screenName, CLICK, sourceOfTheEvent, actionName, String.valueOf(((Long) view.getTag(R.id.help_center_category_id)).longValue()), (String) view.getTag(R.id.help_center_category_title));
            mDeskFragmentInteractionListener.onHelpCenterCategoryItemSelected(view.getTag(R.id.help_center_category_title).toString(), (Long) view.getTag(R.id.help_center_category_id));
        }
    };
    /**
     * Stores the current search text as a suggestion, reports the click, then opens the article.
     */
    private OnClickListener mOnHelpCenterArticleClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            SourceOfTheEvent sourceOfTheEvent = SourceOfTheEvent.ARTICLES_LIST;
            if (searchMenu != null) {
                SearchView searchView = (SearchView) searchMenu.getActionView();
                categoryAndSolutionViewModel.addSearchSuggestion(searchView.getQuery().toString());
            }
            if (mDeskCategorySearchRecyclerView != null && mDeskCategorySearchRecyclerView.getAdapter() != null
                    && mDeskCategorySearchRecyclerView.getAdapter().getItemCount() > 0) {
                sourceOfTheEvent = SourceOfTheEvent.KB_SEARCH;
            }
            // The screen name depends only on the fragment type. The source is KB_SEARCH whenever
            // the search list has rows.
            triggerAnEvent(DeskKBArchBaseFragment.this instanceof DeskKBArchCategoryFragment ? KB_CATEGORIES : KB_SUB_CATEGORIES, CLICK, sourceOfTheEvent, KB_ARTICLE_CLICK, String.valueOf(((Long) view.getTag(R.id.help_center_article_id)).longValue()), (String) view.getTag(R.id.help_center_article_title));
            // The host always receives ARTICLES_LIST, whatever source analytics recorded.
            mDeskFragmentInteractionListener.onHelpCenterArticleItemSelected((Long) view.getTag(R.id.help_center_article_id), (String) view.getTag(R.id.help_center_article_title), SourceOfTheEvent.ARTICLES_LIST);
        }
    };

    /**
     * setQuery with submit true first fires onQueryTextChange and then onQueryTextSubmit. The flag
     * makes the change callback return early, so only the submit path searches and history rows
     * are not shown again.
     */
    private OnClickListener mOnHelpCenterSearchHistoryClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (searchView != null) {
                isSearchHistoryClicked = true;
                searchView.setQuery((String) view.getTag(), true);
            }
        }
    };

    /**
     * Reopens search if it was expanded, filling in the last query without submitting it. The work
     * is posted 10 ms later instead of run inline, and it needs searchMenu and searchView, which
     * exist only after onCreateOptionsMenu. Expanding the action view also runs the expand
     * listener again, which re-records the error state.
     */
    public void checkAndShowSearch() {
        if (isSearchExpanded) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    searchMenu.expandActionView();
                    mDeskCategorySearchRecyclerView.setVisibility(View.VISIBLE);
                    searchView.setQuery(typedSearchString, false);
                }
            };

            Handler handler = new Handler();
            handler.postDelayed(runnable, 10);
        }
    }

    public boolean isSearchExpanded() {
        return isSearchExpanded;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is taken only when the activity implements the interface.
        if (getActivity() instanceof DeskFragmentInteraction) {
            mDeskFragmentInteractionListener = (DeskFragmentInteraction) getActivity();
        }

    }

    /**
     * Inflates the search menu item, wires its expand and collapse handling, styles the SearchView
     * from theme colors and attaches the typed-query and submit handling.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_desk_helpcenter, menu);
        searchMenu = menu.findItem(R.id.action_help_center_search);

        searchMenu.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Records which error page was visible before search content covers it. A visible
                // retry button means no network and returns early; any other visible error layout
                // counts as an empty page.
                isSearchExpanded = true;
                isNoNetWork = false;
                isEmptyPageShowing = false;
                if (mErrorLayout.getVisibility() == View.VISIBLE) {
                    if (mErrorLayout.findViewById(R.id.desk_community_retry).getVisibility() == View.VISIBLE) {
                        isNoNetWork = true;
                        return true;
                    }
                    isEmptyPageShowing = true;
                }

                return true; // Return true to expand action view
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Search may have swapped the error layout to a no-data message through
                // handleError, so a no-network page is rebuilt in full: image, text and retry
                // button. An empty page only needs to be made visible again. In both cases the
                // search list is then emptied and hidden.
                isSearchExpanded = false;
                if (isNoNetWork) {
                    ImageView imageView = mErrorLayout.findViewById(R.id.desk_community_error_img);
                    TextView errorView = mErrorLayout.findViewById(R.id.desk_community_error_msg);
                    imageView.setImageResource(R.drawable.ic_desk_no_network_connection);
                    errorView.setText(R.string.DeskPortal_Error_message_noInternet);
                    mErrorLayout.findViewById(R.id.desk_community_retry).setVisibility(View.VISIBLE);
                    mErrorLayout.setVisibility(View.VISIBLE);
                } else if (isEmptyPageShowing) {
                    mErrorLayout.setVisibility(View.VISIBLE);
                }

                clearSerachAndHideList();
                return true;
            }
        });

        // Styles the search field: the hint color and close-button tint come from inverse theme
        // colors, falling back to the light theme resources.
        searchView = (SearchView) searchMenu.getActionView();
        EditText mErrorSearchView = searchView.findViewById(R.id.search_src_text);
        if (mErrorSearchView != null) {
            mErrorSearchView.setHintTextColor(DeskUtil.getThemeColor(getContext(), android.R.attr.textColorSecondaryInverse, R.color.desk_light_theme_textColorSecondary_inverse));
        }
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        if (closeButton != null) {
            closeButton.setColorFilter(DeskUtil.getThemeColor(getContext(), android.R.attr.textColorPrimaryInverse, R.color.desk_light_theme_textColorPrimaryInverse));
        }
        searchView.setQueryHint(getString(R.string.DeskPortal_Options_search));
        EditText editText = searchView.findViewById(R.id.search_src_text);
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimaryInverse, typedValue, true);
        // Only a literal color value is applied. If the attribute resolves to another type, such
        // as a color state list file, the default text color stays.
        if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            editText.setTextColor(typedValue.data);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(final String query) {
                isSearchSubmitted = true;
                searchString = query;
                AddSearchSuggestionTask addSearchSuggestionTask = new AddSearchSuggestionTask();
                addSearchSuggestionTask.execute(query);
                search(query, true);
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String query) {
                // Skips the change echoed by a history-row click and resets the flag for the next
                // keystroke.
                if (isSearchHistoryClicked) {
                    isSearchHistoryClicked = false;
                    return false;
                }
                isSearchSubmitted = false;
                DeskCategoryAdapter mSearchAdapter = ((DeskCategoryAdapter) mDeskCategorySearchRecyclerView.getAdapter());
                // Clearing the text hides the no-data error raised by search, unless an empty page
                // or no-network page was showing before search opened.
                if (TextUtils.isEmpty(query) && mSearchAdapter != null && !isEmptyPageShowing) {
                    if (!isNoNetWork) {
                        mErrorLayout.setVisibility(View.GONE);
                    }
                }

                // Debounce: every change cancels the pending run and posts a new one for 500 ms
                // later. Example: typing "abc" quickly gives one search for "abc", 500 ms after
                // the last letter.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mDeskCategorySearchRecyclerView.setVisibility(View.VISIBLE);
                        if (query.length() > 0) {
                            search(query, false);
                        } else {
                            clearSerachAndHideList();
                        }
                    }
                };
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(runnable, 500);

                // Updates visibility right away, independent of the debounce: an empty query
                // clears and hides the list now, and a non-empty one shows it.
                if (query.length() <= 0) {
                    clearSerachAndHideList();
                } else {
                    mDeskCategorySearchRecyclerView.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
    }

    /**
     * Expects the search adapter that onCreateView installs.
     */
    private void clearSerachAndHideList() {
        ((DeskCategoryAdapter) mDeskCategorySearchRecyclerView.getAdapter()).clearData();
        mDeskCategorySearchRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Each call registers a new observer, tied to this fragment's lifecycle, on the LiveData the
     * view model returns. A non-empty map is flattened in search mode with the query passed along,
     * and an empty or null map shows the no-data error. A map holding only "suggestList" is
     * treated as no results: the rows are set, then showErrorOnSearch clears them.
     */
    private void search(final String query, final boolean isSubmitted) {
        typedSearchString = query;
        final DeskCategoryAdapter deskCategorySearchAdapter = (DeskCategoryAdapter) mDeskCategorySearchRecyclerView.getAdapter();
        categoryAndSolutionViewModel.searchCategoriesAndSolutions(query, true, isSubmitted).observe(this, new Observer<HashMap>() {
            @Override
            public void onChanged(HashMap deskInteractionMapModelWrapper) {
                if (deskInteractionMapModelWrapper != null && !deskInteractionMapModelWrapper.isEmpty()) {
                    deskCategorySearchAdapter.setCategoryList(formData(deskInteractionMapModelWrapper, true), DeskUtil.getColorMap(), query);
                    mDeskCategorySearchRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    showErrorOnSearch();
                }

                if (deskInteractionMapModelWrapper != null && deskInteractionMapModelWrapper.size() == 1 && deskInteractionMapModelWrapper.containsKey("suggestList")) {
                    showErrorOnSearch();
                }
            }
        });
    }

    /**
     * Shows the no-data error (code 103) with no data present, then empties and hides the search
     * list.
     */
    private void showErrorOnSearch() {
        handleError(new DeskErrorModel(103, "noData"), false);
        clearSerachAndHideList();
    }

    /**
     * Builds the main list and the search list, each with its own DeskCategoryAdapter. Both
     * adapters share the category and article listeners; only the search adapter gets the history
     * listener. Neither adapter loads more pages.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_desk_help_center, container, false);
        mErrorLayout = mRootView.findViewById(R.id.desk_error_layout);
        // emptyMsgResource comes from the base class and selects the articles no-data message.
        emptyMsgResource = R.string.DeskPortal_Nodatamsg_articles;
        mProgressBar = mRootView.findViewById(R.id.deskLoader);

        LinearLayoutManager mDeskCategoryLayoutManager = new LinearLayoutManager(getContext());
        mDeskHelpCenterRecyclerView = mRootView.findViewById(R.id.deskcategorylist);
        mDeskHelpCenterRecyclerView.setLayoutManager(mDeskCategoryLayoutManager);

        mDeskCategorySearchRecyclerView = mRootView.findViewById(R.id.deskcategorySearchlist);
        LinearLayoutManager mSearchCategoryLinearLayoutManager = new LinearLayoutManager(getContext());
        mDeskCategorySearchRecyclerView.setLayoutManager(mSearchCategoryLinearLayoutManager);

        DeskCategoryAdapter mDeskCategoryAdapter = new DeskCategoryAdapter(mDeskHelpCenterRecyclerView, null, this, getContext());
        mDeskCategoryAdapter.setOnHelpCenterCategoryClickListener(mOnHelpCenterCategoryClickListener);
        mDeskCategoryAdapter.setOnHelpCenterArticleClickListener(mOnHelpCenterArticleClickListener);
        mDeskCategoryAdapter.setHasLoadMoreData(false);
        mDeskHelpCenterRecyclerView.setAdapter(mDeskCategoryAdapter);

        DeskCategoryAdapter mSearchCategoryAdapter = new DeskCategoryAdapter(mDeskCategorySearchRecyclerView, null, this, getContext());
        mSearchCategoryAdapter.setOnHelpCenterCategoryClickListener(mOnHelpCenterCategoryClickListener);
        mSearchCategoryAdapter.setOnHelpCenterArticleClickListener(mOnHelpCenterArticleClickListener);
        mSearchCategoryAdapter.setOnSearchHistoryClickListener(mOnHelpCenterSearchHistoryClickListener);
        mSearchCategoryAdapter.setHasLoadMoreData(false);
        mDeskCategorySearchRecyclerView.setAdapter(mSearchCategoryAdapter);

        // Any touch on the search results hides the keyboard. Returning false lets the list still
        // scroll and handle taps.
        mDeskCategorySearchRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
                return false;
            }
        });

        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        return mRootView;
    }

    /**
     * Flattens the view-model map into adapter rows in a fixed order: title, history, categories,
     * sections, articles. Strings are headers and the rest are entities. Example: browse mode with
     * 3 categories and 2 articles gives [title, c1, c2, c3, a1, a2]. Search on a sub-category
     * screen with 2 articles gives [articles header, a1, a2].
     */
    private ArrayList formData(HashMap deskInteractionMapModelWrapper, boolean isSearch) {
        ArrayList list = new ArrayList();

        // In browse mode the title is added whenever categories exist; in search mode only on the
        // top-level category fragment.
        if (deskInteractionMapModelWrapper.containsKey("categoryList") && (!isSearch || this instanceof DeskKBArchCategoryFragment)) {
            list.add(mCurrentCategoryTitle);
        }

        // History rows appear only while the user is typing, not after a submit.
        if (deskInteractionMapModelWrapper.containsKey("suggestList") && !isSearchSubmitted) {
            ArrayList<DeskSearchHistoryEntity> deskSearchHistoryEntityArrayList = (ArrayList) deskInteractionMapModelWrapper.get("suggestList");
            for (int i = 0; i < deskSearchHistoryEntityArrayList.size(); i++) {
                list.add(deskSearchHistoryEntityArrayList.get(i));
            }
        }

        if (deskInteractionMapModelWrapper.containsKey("categoryList")) {
            ArrayList<DeskCategoryResponse> deskSolutionResponseArrayList = (ArrayList) deskInteractionMapModelWrapper.get("categoryList");
            // The categories header appears only in search mode and only when categories were
            // found.
            if (isSearch && !deskSolutionResponseArrayList.isEmpty()) {
                list.add(getString(R.string.DeskPortal_Title_categories));
            }
            for (int i = 0; i < deskSolutionResponseArrayList.size(); i++) {
                list.add(deskSolutionResponseArrayList.get(i));
            }
            subCategoryListCount = deskSolutionResponseArrayList.size();
        }

        if (deskInteractionMapModelWrapper.containsKey("subcategoryList")) {
            ArrayList<DeskCategoryResponse> deskSolutionResponseArrayList = (ArrayList) deskInteractionMapModelWrapper.get("subcategoryList");
            if (!deskSolutionResponseArrayList.isEmpty()) {
                list.add(getString(R.string.DeskPortal_Helpcenter_Title_sections));
            }
            for (int i = 0; i < deskSolutionResponseArrayList.size(); i++) {
                list.add(deskSolutionResponseArrayList.get(i));
            }
        }
        if (deskInteractionMapModelWrapper.containsKey("solutionList")) {
            // In browse mode without categories, the title goes right before the articles so the
            // screen still starts with a header.
            if (!deskInteractionMapModelWrapper.containsKey("categoryList") && !isSearch) {
                list.add(mCurrentCategoryTitle);
            }
            if (isSearch) {
                list.add(getString(R.string.DeskPortal_Title_articles));
            }
            ArrayList<DeskSolutionResponse> deskSolutionResponseArrayList = (ArrayList) deskInteractionMapModelWrapper.get("solutionList");
            for (int i = 0; i < deskSolutionResponseArrayList.size(); i++) {
                list.add(deskSolutionResponseArrayList.get(i));
            }
        }
        return list;
    }

    private ArrayList suggestionData(HashMap deskInteractionMapModelWrapper) {
        ArrayList list = new ArrayList();

        if (deskInteractionMapModelWrapper.containsKey("suggestList")) {
            ArrayList<DeskSearchHistoryEntity> deskSearchHistoryEntityArrayList = (ArrayList) deskInteractionMapModelWrapper.get("suggestList");
            for (int i = 0; i < deskSearchHistoryEntityArrayList.size(); i++) {
                list.add(deskSearchHistoryEntityArrayList.get(i));
            }
        }

        if (deskInteractionMapModelWrapper.containsKey("categoryList")) {
            ArrayList<DeskCategoryResponse> deskSolutionResponseArrayList = (ArrayList) deskInteractionMapModelWrapper.get("categoryList");
            for (int i = 0; i < deskSolutionResponseArrayList.size(); i++) {
                list.add(deskSolutionResponseArrayList.get(i));
            }
        }

        if (deskInteractionMapModelWrapper.containsKey("solutionList")) {
            ArrayList<DeskSolutionResponse> deskSolutionResponseArrayList = (ArrayList) deskInteractionMapModelWrapper.get("solutionList");
            for (int i = 0; i < deskSolutionResponseArrayList.size(); i++) {
                list.add(deskSolutionResponseArrayList.get(i));
            }
        }

        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Menu items show only while the host reports this fragment as the top one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAdded() && getActivity() instanceof DeskFragmentInteraction) {
            setMenuVisibility(((DeskFragmentInteraction) getActivity()).isInTop(this));
        }
    }


    @Override
    public void setCategoryData(String currentCategoryTitle, long currentCategoryId, long parentCategoryId) {
    }

    /**
     * Contract callback for browse data. The server-error message is set even when the fragment is
     * detached and the rest is skipped. Otherwise the loader is hidden, paging is marked finished
     * and the list is replaced; any error is then passed to handleError along with whether rows
     * were shown.
     */
    @Override
    public void setCategoryAndSolution(DeskModelWrapper<? extends HashMap> deskViewModelWrapper) {
        serverMsgResource = R.string.DeskPortal_Errormsg_article_fetch_failed;
        if (!isAdded()) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        DeskCategoryAdapter adapter = (DeskCategoryAdapter) mDeskHelpCenterRecyclerView.getAdapter();
        adapter.setLoadMoreFinished();
        boolean isDataPresent = false;
        if (deskViewModelWrapper.getData() != null) {
            ArrayList list = formData(deskViewModelWrapper.getData(), false);
            adapter.setCategoryList(list, DeskUtil.getColorMap());
            if (list.size() > 0) {
                isDataPresent = true;
            }
        }

        if (deskViewModelWrapper.getErrorModel() != null) {
            handleError(deskViewModelWrapper.getErrorModel(), isDataPresent);
        }
    }

    /**
     * Hides the loader. An empty result list leaves the current search rows unchanged.
     */
    @Override
    public void searchResponse(ArrayList<DeskSolutionResponse> deskSolutionResponseArrayList, String query) {
        if (!isAdded()) {
            return;
        }
        showHideDownloadProgress(false);

        if (deskSolutionResponseArrayList.size() > 0) {
            DeskCategoryAdapter mSearchAdapter = ((DeskCategoryAdapter) mDeskCategorySearchRecyclerView.getAdapter());
            mDeskCategorySearchRecyclerView.setVisibility(View.VISIBLE);
            mSearchAdapter.setCategoryList(deskSolutionResponseArrayList, DeskUtil.getColorMap(), query);
        }
    }

    /**
     * Hides the error page, shows the loader and asks the view model to reset its data.
     */
    @Override
    public void retry() {
        mErrorLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        categoryAndSolutionViewModel.resetData();
    }

    /**
     * Stores the current query as a suggestion and collapses search before navigating. Collapsing
     * runs the collapse listener, which restores the saved error page and clears the search list.
     * searchMenu must already exist.
     */
    @Override
    public void openSolution(long solutionId, String solutionTitle, SourceOfTheEvent sourceOfTheEvent) {
        if (!isAdded()) {
            return;
        }
        SearchView searchView = (SearchView) searchMenu.getActionView();
        categoryAndSolutionViewModel.addSearchSuggestion(searchView.getQuery().toString());
        searchMenu.collapseActionView();
        mDeskFragmentInteractionListener.onHelpCenterArticleItemSelected(solutionId, solutionTitle, sourceOfTheEvent);
    }

    /**
     * Stores a search suggestion off the main thread; only the first argument is used.
     */
    public class AddSearchSuggestionTask extends AsyncTask<String, Void, Void> {
        @Override
        public Void doInBackground(String... search) {
            categoryAndSolutionViewModel.addSearchSuggestion(search[0]);

            return null;
        }
    }

    /**
     * The null check covers calls made before onCreateView has found the loader.
     */
    @Override
    public void showHideDownloadProgress(boolean visible) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        if (!isAdded()) {
            return;
        }
    }

    @Override
    public void searchFromServer(String query) {
        if (!isAdded()) {
            return;
        }
    }
}
