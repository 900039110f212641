/*
 * Hosts a pager with a conversation page and an articles page, plus a toolbar search that switches
 * between them. onCreate styles the toolbar, builds the pager adapter from the conversation and
 * articles settings, and sets up the tabs only when both pages exist. It also adds a page listener
 * that recolours the tabs, sets the title and rebuilds the options menu. On the conversation page,
 * typed search text goes to the ConversationFragment. Elsewhere it runs a local LIKE query over
 * SIQ_ARTICLES, shows the rows in an overlay list, and after a 500 ms pause starts a
 * SearchArticlesUtil. A broadcast receiver, registered in onResume and removed in onPause, reruns
 * the local query when a "search_articles" message for the current text arrives. The text
 * listener, the receiver and the timer task all share the searchQuery field.
 */
package com.zoho.livechat.android.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.ui.adapters.SalesIQPagerAdapter;
import com.zoho.livechat.android.ui.adapters.SearchArticlesAdapter;
import com.zoho.livechat.android.ui.customviews.CustomViewPager;
import com.zoho.livechat.android.ui.fragments.ArticleDepartmentsFragment;
import com.zoho.livechat.android.ui.fragments.ArticlesCategoryFragment;
import com.zoho.livechat.android.ui.fragments.ArticlesFragment;
import com.zoho.livechat.android.ui.fragments.ConversationFragment;
import com.zoho.livechat.android.ui.listener.SearchArticleClickListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.livechat.android.utils.SearchArticlesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SalesIQActivity extends SalesIQBaseActivity implements SearchView.OnQueryTextListener {
    /**
     * Custom pager whose swiping can be turned off; setSearchViewVisibility turns it off while the
     * search overlay is open.
     */
    private CustomViewPager viewPager;
    private SalesIQPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ActionBar mActionBar;
    private Toolbar toolbar;
    /**
     * Last trimmed search text. It starts empty, so an empty first change event is ignored. The
     * receiver compares against it, and the timer task reads it when it fires.
     */
    private String searchQuery = "";
    private FloatingActionButton startChatButton;
    private SearchArticlesAdapter searchArticlesAdapter;
    private SearchViewHolder searchViewHolder;
    /**
     * Replaced on each new non-empty articles query, because a cancelled Timer cannot schedule
     * again.
     */
    private Timer searchTimer = new Timer();

    /**
     * Listens on the "receivearticles" action while the activity is resumed and refreshes the
     * overlay list with rows matching the current query.
     */
    private BroadcastReceiver articlesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts whose message is not "search_articles" are ignored.
            if (intent.getStringExtra("message").equalsIgnoreCase("search_articles")) {
                String searched = intent.getStringExtra("search_query");
                // Results for an older query are dropped; only the text still in the search box is
                // refreshed.
                if (searchQuery.equals(searched)) {
                    // The overlay list is only refreshed on the articles page. That is page 1 when
                    // both tabs exist, or the only page when conversation is off. For example,
                    // with conversation off and one page, current item 0 still passes.
                    if (viewPager.getCurrentItem() == 1 || (!LiveChatUtil.isConversationEnabled() && pagerAdapter.getCount() == 1)) {
                        ArrayList<SalesIQArticle> articles = getArticles(searchQuery);
                        searchArticlesAdapter.updateArticles(articles);
                        if (searchArticlesAdapter.getItemCount() == 0) {
                            // An empty result here, after the delayed search has finished,
                            // replaces the progress spinner with the empty state.
                            setSearchViewState(SearchStates.EMPTY_STATE);
                        } else {
                            setSearchViewState(SearchStates.LIST);
                        }
                    }
                }
            }
        }
    };

    /**
     * Reads matching articles from the local table, most viewed first. Because the query is
     * wrapped in '%' on both sides, "chat" matches any message containing that text.
     */
    private ArrayList<SalesIQArticle> getArticles(String query) {
        ArrayList<SalesIQArticle> articles = new ArrayList<SalesIQArticle>();
        // Escape single quotes so the search text stays inside the LIKE literal
        String escapedQuery = query.replace("'", "''");
        String rawQuery = "SELECT * FROM SIQ_ARTICLES WHERE ARTICLE_MESSAGE LIKE '%" + escapedQuery + "%' ORDER BY VISITORS_VIEWED DESC";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(rawQuery);
            // On an empty cursor, isAfterLast is true right after moveToFirst, so the loop never
            // runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SalesIQArticle article = new SalesIQArticle(cursor);
                articles.add(article);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return articles;
    }

    /**
     * Puts a custom icon-and-text view on each of the two tabs. Tab 0 uses the primary colour and
     * tab 1 uses grey, matching the pager's starting page 0. It is only called when both pages
     * exist, so getTabAt(0) and getTabAt(1) are present.
     */
    private void initTabLayout() {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Creates one tab per adapter page, so the adapter must already be set on the pager.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(ResourceUtil.fetchPrimaryColor(this));

        int tabIcons[] = {R.drawable.salesiq_vector_chat, R.drawable.salesiq_vector_faq};
        int tabTitles[] = {R.string.livechat_conversation, R.string.articles_name};
        int iconColorActive = ResourceUtil.fetchPrimaryColor(this);
        int textColorActive = ResourceUtil.fetchPrimaryColor(this);
        int iconColorInactive = Color.parseColor("#6f7c8e");
        int textColorInactive = Color.parseColor("#6f7c8e");

        //Tab 1
        TabLayout.Tab tab1 = tabLayout.getTabAt(0);
        View view1 = LayoutInflater.from(tab1.view.getContext()).inflate(R.layout.siq_item_salesiq_tab, tab1.view, false);
        tab1.setCustomView(view1);
        TabLayout.TabView tabView1 = tab1.view;
        // Asks the tab to lay out again so the new custom view is measured.
        if (tabView1 != null) {
            tabView1.requestLayout();
        }
        ImageView iconToModify1 = view1.findViewById(R.id.siq_tab_icon);
        iconToModify1.setImageResource(tabIcons[0]);
        iconToModify1.setColorFilter(iconColorActive, PorterDuff.Mode.SRC_ATOP);
        TextView textToModify1 = view1.findViewById(R.id.siq_tab_text);
        textToModify1.setTypeface(DeviceConfig.getRegularFont());
        textToModify1.setText(tabTitles[0]);
        textToModify1.setTextColor(textColorActive);

        //Tab 2
        TabLayout.Tab tab2 = tabLayout.getTabAt(1);
        View view2 = LayoutInflater.from(tab2.view.getContext()).inflate(R.layout.siq_item_salesiq_tab, tab2.view, false);
        tab2.setCustomView(view2);
        TabLayout.TabView tabView2 = tab2.view;
        if (tabView2 != null) {
            tabView2.requestLayout();
        }
        ImageView iconToModify2 = view2.findViewById(R.id.siq_tab_icon);
        iconToModify2.setImageResource(tabIcons[1]);
        iconToModify2.setColorFilter(iconColorInactive, PorterDuff.Mode.SRC_ATOP);
        TextView textToModify2 = view2.findViewById(R.id.siq_tab_text);
        textToModify2.setTypeface(DeviceConfig.getRegularFont());
        textToModify2.setText(tabTitles[1]);
        textToModify2.setTextColor(textColorInactive);
    }

    /**
     * Shows exactly one of list, spinner or empty state, according to a SearchStates constant. Any
     * other value leaves the views unchanged.
     */
    private void setSearchViewState(int state) {
        if (state == SearchStates.LIST) {
            searchViewHolder.searchRecyclerView.setVisibility(View.VISIBLE);
            searchViewHolder.emptyState.setVisibility(View.GONE);
            searchViewHolder.searchProgress.setVisibility(View.GONE);
        } else if (state == SearchStates.PROGRESS) {
            searchViewHolder.searchRecyclerView.setVisibility(View.GONE);
            searchViewHolder.emptyState.setVisibility(View.GONE);
            searchViewHolder.searchProgress.setVisibility(View.VISIBLE);
        } else if (state == SearchStates.EMPTY_STATE) {
            searchViewHolder.searchRecyclerView.setVisibility(View.GONE);
            searchViewHolder.emptyState.setVisibility(View.VISIBLE);
            searchViewHolder.searchProgress.setVisibility(View.GONE);

            // The empty-state button offers to resume an ongoing chat if there is one, and
            // otherwise to start a new chat.
            SalesIQChat ongoingChat = LiveChatUtil.getOngoingChat();
            if (ongoingChat != null) {
                searchViewHolder.emptyStateButtonText.setText(R.string.articles_pursuechat);
            } else {
                searchViewHolder.emptyStateButtonText.setText(R.string.articles_startchat);
            }
        }
    }

    /**
     * Fades the search overlay in or out over 200 ms and locks or unlocks paging to match. Views
     * are only set to GONE when a fade ends, so the fade stays visible.
     */
    private void setSearchViewVisibility(boolean show) {
        // Equals 1 only when conversation is on and its page is showing. In that case the overlay
        // is skipped, because the conversation fragment handles search itself. For example,
        // conversation on with page 1 showing gives 0, and the overlay opens.
        int articlesIndex = (LiveChatUtil.isConversationEnabled() && viewPager.getCurrentItem() == 0) ? 1 : 0;
        if (show) {
            viewPager.setPagingEnabled(false);
            if (articlesIndex == 0) {
                searchViewHolder.searchContainerLayout.setAlpha(0f);
                searchViewHolder.searchContainerLayout.setVisibility(View.VISIBLE);
                searchViewHolder.searchContainerLayout.animate().alpha(1f).setDuration(200).setListener(null);
                viewPager.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        viewPager.setVisibility(View.GONE);
                    }
                });
                setSearchViewState(SearchStates.LIST);
                // On open, the list shows recent article searches until the user types.
                searchArticlesAdapter.updateRecentArticles(LiveChatUtil.getRecentSearchArticles());
            }
            // The tab strip only exists when both pages are shown, so it is only hidden or
            // restored in that case.
            if (pagerAdapter.canShowArticles() && pagerAdapter.canShowConversation()) {
                tabLayout.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        tabLayout.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            viewPager.setPagingEnabled(true);
            if (articlesIndex == 0) {
                searchViewHolder.searchContainerLayout.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        searchViewHolder.searchContainerLayout.setVisibility(View.GONE);
                    }
                });
                viewPager.setAlpha(0f);
                viewPager.setVisibility(View.VISIBLE);
                viewPager.animate().alpha(1f).setDuration(200).setListener(null);
            }
            if (pagerAdapter.canShowArticles() && pagerAdapter.canShowConversation()) {
                tabLayout.setAlpha(0f);
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.animate().alpha(1f).setDuration(200).setListener(null);
            }
        }
    }

    /**
     * False only when both conversation and articles are on, which is when the page listener
     * manages the toolbar title.
     */
    public boolean allowSetTitle() {
        return !(LiveChatUtil.isConversationEnabled() && LiveChatUtil.isArticlesAllowed());
    }

    @Override
    public void onBackPressed() {
        // On the conversation page the activity closes directly. Other pages fall back to the
        // superclass back handling.
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof ConversationFragment) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the SearchViewHolder is built, since its constructor looks up views in
        // this layout.
        setContentView(R.layout.siq_activity_salesiq);

        DeviceConfig.initialize();
        searchViewHolder = new SearchViewHolder();

        toolbar = findViewById(R.id.siq_livechattoolbar);
        setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setBackgroundDrawable(new ColorDrawable(ResourceUtil.fetchPrimaryColor(this)));
            mActionBar.setDisplayShowHomeEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(true);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            // The starting title follows the first page: the custom conversation title, or a
            // default if none is set, or the articles browse title when conversation is off.
            if (LiveChatUtil.isConversationEnabled()) {
                if (LiveChatUtil.getConversationTitle() != null) {
                    mActionBar.setTitle(LiveChatUtil.getConversationTitle());
                } else {
                    mActionBar.setTitle(R.string.livechat_conversation_title);
                }
            } else {
                mActionBar.setTitle(R.string.articles_browse);
            }
            mActionBar.setSubtitle(null);
            LiveChatUtil.applyFontForToolbarTitle(toolbar);
        }
        viewPager = findViewById(R.id.siq_viewpager);

        toolbar.setElevation(DeviceConfig.dpToPx(10.0f));
        getWindow().setStatusBarColor(ResourceUtil.fetchPrimaryColorDark(this));
        getWindow().setNavigationBarColor(ResourceUtil.fetchNavigationBarColor(this));

        startChatButton = findViewById(R.id.siq_start_chat_fab);
        startChatButton.getBackground().setColorFilter(ResourceUtil.fetchPrimaryColor(startChatButton.getContext()), PorterDuff.Mode.SRC_ATOP);
        // The floating chat button only appears when the conversation page is off and embedding is
        // not hidden. It then gives the only route into a chat from here.
        if (!LiveChatUtil.isConversationEnabled() && !LiveChatUtil.isHideEmbed()) {
            startChatButton.setVisibility(View.VISIBLE);
            startChatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentToOpenChat = new Intent(SalesIQActivity.this, ChatActivity.class);
                    SalesIQChat currentChat = LiveChatUtil.getOngoingChat();
                    // Passes the ongoing chat's id, or the literal "temp_chid" when there is no
                    // chat or the chat has no id.
                    if (currentChat != null && currentChat.getChid() != null) {
                        intentToOpenChat.putExtra("chid", currentChat.getChid());
                    } else {
                        intentToOpenChat.putExtra("chid", "temp_chid");
                    }
                    startActivity(intentToOpenChat);
                }
            });
        } else {
            startChatButton.setVisibility(View.GONE);
        }

        // The two flags decide which pages the adapter holds. Later checks ask the adapter through
        // canShowArticles and canShowConversation.
        pagerAdapter = new SalesIQPagerAdapter(getSupportFragmentManager(), LiveChatUtil.isConversationEnabled(), LiveChatUtil.isArticlesAllowed());
        viewPager.setAdapter(pagerAdapter);

        tabLayout = findViewById(R.id.siq_salesiq_tabview);
        tabLayout.setSelectedTabIndicatorHeight(DeviceConfig.dpToPx(2.0f));
        tabLayout.setSelectedTabIndicatorColor(ResourceUtil.fetchPrimaryColor(this));
        // Keeps the tab strip drawn above the pager and overlay.
        tabLayout.bringToFront();
        if (pagerAdapter.canShowArticles() && pagerAdapter.canShowConversation()) {
            initTabLayout();
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Rebuilds the options menu, because whether search is offered depends on the page
                // now showing.
                supportInvalidateOptionsMenu();

                int unselectedIconColor = Color.parseColor("#6f7c8e");
                int unselectedTextColor = Color.parseColor("#6f7c8e");

                // Relies on the custom tab views set in initTabLayout; getCustomView is not null
                // only after that has run.
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                ImageView iconToModify = tab.getCustomView().findViewById(R.id.siq_tab_icon);
                TextView textToModify = tab.getCustomView().findViewById(R.id.siq_tab_text);

                int tabSelectedIcon = ResourceUtil.fetchPrimaryColor(SalesIQActivity.this);
                int tabSeletedText = ResourceUtil.fetchPrimaryColor(SalesIQActivity.this);

                iconToModify.setColorFilter(tabSelectedIcon, PorterDuff.Mode.SRC_ATOP);
                textToModify.setTextColor(tabSeletedText);

                // Page 0 restores the conversation title and greys tab 1. Page 1 greys tab 0 and
                // takes its title from the articles fragment.
                if (position == 0) {
                    if (LiveChatUtil.getConversationTitle() != null) {
                        getSupportActionBar().setTitle(LiveChatUtil.getConversationTitle());
                    } else {
                        getSupportActionBar().setTitle(R.string.livechat_conversation_title);
                    }
                    TabLayout.Tab tab1 = tabLayout.getTabAt(1);
                    ImageView iconToModify1 = tab1.getCustomView().findViewById(R.id.siq_tab_icon);
                    TextView textToModify1 = tab1.getCustomView().findViewById(R.id.siq_tab_text);
                    iconToModify1.setColorFilter(unselectedIconColor, PorterDuff.Mode.SRC_ATOP);
                    textToModify1.setTextColor(unselectedTextColor);
                } else if (position == 1) {
                    TabLayout.Tab tab1 = tabLayout.getTabAt(0);
                    ImageView iconToModify1 = tab1.getCustomView().findViewById(R.id.siq_tab_icon);
                    TextView textToModify1 = tab1.getCustomView().findViewById(R.id.siq_tab_text);
                    iconToModify1.setColorFilter(unselectedIconColor, PorterDuff.Mode.SRC_ATOP);
                    textToModify1.setTextColor(unselectedTextColor);

                    updateArticleViewTitle();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts with no rows. Tapping a result records it as a recent search, then opens
        // ArticlesActivity for that article id.
        searchArticlesAdapter = new SearchArticlesAdapter(null, new SearchArticleClickListener() {
            @Override
            public void onSearchClicked(SalesIQArticle article) {
                CursorUtility.INSTANCE.updateRecentArticleSearch(article.getId());
                Intent intent = new Intent(SalesIQActivity.this, ArticlesActivity.class);
                intent.putExtra("article_id", article.getId());
                startActivity(intent);
            }
        });
        searchViewHolder.searchRecyclerView.setAdapter(searchArticlesAdapter);
        searchViewHolder.searchRecyclerView.setHasFixedSize(true);
        searchViewHolder.searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Builds the menu from scratch each time it is invalidated. The search item is left out when
     * the page showing says search is not allowed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();

        // Page indices follow the adapter's layout. With conversation on, conversation is 0 and
        // articles is 1. With conversation off, articles is 0. A page that is absent stays at -1.
        int conversationIndex = -1;
        int articlesIndex = -1;
        if (LiveChatUtil.isConversationEnabled()) {
            conversationIndex = 0;
            if (LiveChatUtil.isArticlesAllowed()) {
                articlesIndex = 1;
            }
        } else {
            if (LiveChatUtil.isArticlesAllowed()) {
                articlesIndex = 0;
            }
        }

        if (conversationIndex != -1) {
            ConversationFragment conversationFragment = (ConversationFragment) pagerAdapter.getItem(conversationIndex);
            // The cast assumes the adapter's item at the conversation index is a
            // ConversationFragment.
            if (viewPager.getCurrentItem() == conversationIndex && !conversationFragment.canShowSearch()) {
                return super.onCreateOptionsMenu(menu);
            }
        }
        if (articlesIndex != -1) {
            if (viewPager.getCurrentItem() == articlesIndex) {
                try {
                    List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                    // Any ArticleDepartmentsFragment held by the fragment manager that refuses
                    // search hides the item for the articles page.
                    for (Fragment f : fragmentList) {
                        if (f instanceof ArticleDepartmentsFragment) {
                            if (!((ArticleDepartmentsFragment) f).canShowSearch()) {
                                return super.onCreateOptionsMenu(menu);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        getMenuInflater().inflate(R.menu.siq_menu_search, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(false);

        ImageView searchIcon = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
        // Shrinking the magnifier icon to zero size hides it, while the always-expanded field
        // stays.
        searchIcon.setLayoutParams(params);

        SearchView.SearchAutoComplete searchEditText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(Color.parseColor("#66ffffff"));
        searchEditText.setHint(R.string.abc_search_hint);
        searchEditText.setTextColor(Color.parseColor("#ffffff"));

        // Expanding and collapsing the search action is what opens and closes the overlay.
        menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                setSearchViewVisibility(true);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                setSearchViewVisibility(false);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // Consumed without extra work; the action view's expand listener already handles
            // opening.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so results arriving while paused are not
        // applied.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(articlesReceiver);
    }

    /**
     * Ignores events whose trimmed text is unchanged. For example, typing a trailing space after
     * "abc" does nothing.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (!searchQuery.equals(newText.trim())) {
            searchQuery = newText.trim();

            if (LiveChatUtil.isConversationEnabled() && viewPager.getCurrentItem() == 0) {
                ConversationFragment conversationFragment = (ConversationFragment) pagerAdapter.getItem(0);
                if (conversationFragment != null) {
                    // The conversation fragment receives the untrimmed text.
                    conversationFragment.onSearch(newText);
                }
            } else {
                if (searchQuery.length() > 0) {
                    ArrayList<SalesIQArticle> articles = getArticles(searchQuery);
                    searchArticlesAdapter.updateArticles(articles);
                    if (searchArticlesAdapter.getItemCount() == 0) {
                        // No local match yet shows the spinner rather than the empty state. The
                        // receiver settles it once the delayed search reports back.
                        setSearchViewState(SearchStates.PROGRESS);
                    } else {
                        setSearchViewState(SearchStates.LIST);
                    }
                    // Debounce: each keystroke cancels the pending task, so typing "a", "ab",
                    // "abc" within 500 ms starts only one SearchArticlesUtil. It uses searchQuery
                    // as it stands when the task runs.
                    searchTimer.cancel();
                    searchTimer = new Timer();
                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            new SearchArticlesUtil(searchQuery).start();
                        }
                    }, 500L);
                } else {
                    // Clearing the text goes back to the recent-searches list.
                    setSearchViewState(SearchStates.LIST);
                    searchArticlesAdapter.updateRecentArticles(LiveChatUtil.getRecentSearchArticles());
                }
            }
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returns false so the SearchView keeps its default submit handling; results are driven
        // only by text changes.
        return false;
    }

    @Override
    public void onResume() {
        // finish() does not return, so the rest of onResume still runs when embedding is not
        // allowed.
        super.onResume();
        if (!LiveChatUtil.isEmbedAllowed()) {
            finish();
        }
        // Rebuilds the menu in case a fragment's search setting changed while the activity was
        // away.
        supportInvalidateOptionsMenu();
        LocalBroadcastManager.getInstance(this).registerReceiver(articlesReceiver, new IntentFilter("receivearticles"));
        // Every resume starts with the overlay closed and the pager showing.
        setSearchViewVisibility(false);
    }

    /**
     * Only acts on page 1, and only when the fragment manager holds exactly three fragments, of
     * which it reads the third. The title resets to the browse title, then is replaced by that
     * fragment's title if it is non-null.
     */
    public void updateArticleViewTitle() {
        if (viewPager.getCurrentItem() == 1) {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (fragmentList.size() == 3) {
                Fragment fragment = fragmentList.get(2);
                getSupportActionBar().setTitle(R.string.articles_browse);
                if (fragment instanceof ArticlesCategoryFragment) {
                    String title = ((ArticlesCategoryFragment) fragment).getTitle();
                    if (title != null) {
                        // Category titles are HTML-unescaped before display; article titles are
                        // shown as they are.
                        getSupportActionBar().setTitle(LiveChatUtil.unescapeHtml(title));
                    }
                } else if (fragment instanceof ArticlesFragment) {
                    String title = ((ArticlesFragment) fragment).getTitle();
                    if (title != null) {
                        getSupportActionBar().setTitle(title);
                    }
                }
            }
        }
    }

    /**
     * Inner class bound to the activity's content view, so it must be created after
     * setContentView. It styles the spinner, the empty-state text and the chat button, and wires
     * the button.
     */
    public class SearchViewHolder {
        RelativeLayout searchContainerLayout;
        RecyclerView searchRecyclerView;
        ProgressBar searchProgress;
        LinearLayout emptyState;
        ImageView emptyStateIcon;
        TextView emptyStateText;
        RelativeLayout emptyStateButton;
        TextView emptyStateButtonText;

        public SearchViewHolder() {
            searchContainerLayout = findViewById(R.id.siq_search_item_view);
            searchRecyclerView = findViewById(R.id.siq_search_item_list);
            searchProgress = findViewById(R.id.siq_search_progress);
            searchProgress.getIndeterminateDrawable().setColorFilter(ResourceUtil.fetchPrimaryColor(SalesIQActivity.this), PorterDuff.Mode.SRC_ATOP);

            emptyState = findViewById(R.id.siq_search_empty_state);
            emptyStateIcon = findViewById(R.id.siq_empty_state_icon);
            emptyStateText = findViewById(R.id.siq_empty_state_text);
            emptyStateText.setTypeface(DeviceConfig.getRegularFont());
            emptyStateButton = findViewById(R.id.siq_empty_state_startchat_layout);
            emptyStateButtonText = findViewById(R.id.siq_empty_state_startchat);
            emptyStateButtonText.setTypeface(DeviceConfig.getMediumFont());
            // Gives the empty-state button a rectangle with 4 dp rounded corners in the primary
            // colour.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(ResourceUtil.fetchPrimaryColor(getApplicationContext()));
            drawable.setCornerRadius(DeviceConfig.dpToPx(4.0f));
            emptyStateButton.setBackground(drawable);
            emptyStateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a chat with the same chid rule as the floating button.
                    Intent intentToOpenChat = new Intent(getApplicationContext(), ChatActivity.class);
                    SalesIQChat currentChat = LiveChatUtil.getOngoingChat();
                    if (currentChat != null && currentChat.getChid() != null) {
                        intentToOpenChat.putExtra("chid", currentChat.getChid());
                    } else {
                        intentToOpenChat.putExtra("chid", "temp_chid");
                    }
                    startActivity(intentToOpenChat);
                }
            });

            // The button follows the hide-embed setting, the same setting that affects the
            // floating button.
            if (LiveChatUtil.isHideEmbed()) {
                emptyStateButton.setVisibility(View.GONE);
            } else {
                emptyStateButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Int constants for setSearchViewState. The private constructor stops instances from being
     * made.
     */
    public static final class SearchStates {
        static final int LIST = 1;
        static final int PROGRESS = 2;
        static final int EMPTY_STATE = 3;

        private SearchStates() {
        }
    }

}
