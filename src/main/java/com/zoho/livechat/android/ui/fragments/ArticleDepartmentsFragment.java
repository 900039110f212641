/*
 * Shows a list of article departments above a list of recently viewed articles, with a progress
 * bar while departments load and an empty state whose button opens a chat. onCreateView binds the
 * views to fields. onActivityCreated may start a GetArticleDepartments fetch, then builds both
 * adapters and their click handlers. updateDeptList reads the departments from LiveChatUtil and
 * uses the SalesIQCache status to choose among the list, the empty state and the spinner. A local
 * "receivearticles" broadcast carrying message "depts" triggers that refresh again, but only
 * between onResume and onPause, since that is when the receiver is registered.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.models.SalesIQArticleDepartments;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.ui.adapters.ArticleDeptsAdapter;
import com.zoho.livechat.android.ui.adapters.SearchArticlesAdapter;
import com.zoho.livechat.android.ui.listener.ArticleDeptsClickListener;
import com.zoho.livechat.android.ui.listener.SearchArticleClickListener;
import com.zoho.livechat.android.utils.GetArticleDepartments;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.livechat.android.utils.SalesIQCache;

import java.util.ArrayList;

public class ArticleDepartmentsFragment extends BaseFragment {
    RecyclerView deptsView;
    NestedScrollView articlesViewParent;
    /**
     * Null until onActivityCreated builds it; updateDeptList and canShowSearch both depend on
     * that.
     */
    ArticleDeptsAdapter articleDeptsAdapter;
    RecyclerView recentlyViewed;
    LinearLayout emptyStateParent;
    ImageView emptyStateIcon;
    RelativeLayout emptyStateButtonLayout;
    TextView emptyStateButtonText;
    ProgressBar articlesProgress;
    SearchArticlesAdapter recentViewedAdapter;

    /**
     * Any message other than "depts" is ignored, so other article broadcasts do not refresh this
     * list.
     */
    private BroadcastReceiver articlesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("message").equalsIgnoreCase("depts")) {
                updateDeptList();
            }
        }
    };

    /**
     * Picks one of three views. A non-empty result shows the list and hides the other two. A null
     * or empty result shows the empty state when getArticlesDeptStatus is true, and the spinner
     * when it is false, so the screen then waits for a later "depts" broadcast.
     */
    private void updateDeptList() {
        // Calls made before onActivityCreated has built the adapter do nothing.
        if (articleDeptsAdapter == null) {
            return;
        }
        ArrayList<SalesIQArticleDepartments> result = LiveChatUtil.getArticleDepartments();
        if (result != null && result.size() > 0) {
            articlesViewParent.setVisibility(View.VISIBLE);
            emptyStateParent.setVisibility(View.GONE);
            articlesProgress.setVisibility(View.GONE);
            articleDeptsAdapter.updateDepartments(result);
        } else {
            if (SalesIQCache.getArticlesDeptStatus()) {
                articlesViewParent.setVisibility(View.GONE);
                emptyStateParent.setVisibility(View.VISIBLE);
                articlesProgress.setVisibility(View.GONE);
            } else {
                articlesViewParent.setVisibility(View.GONE);
                emptyStateParent.setVisibility(View.GONE);
                articlesProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * False before the adapter exists and while it holds zero departments.
     */
    public boolean canShowSearch() {
        return articleDeptsAdapter != null && articleDeptsAdapter.getItemCount() > 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch starts only when the cached status is false and articles are allowed;
        // clearArticleStatus is called before the service starts.
        if (!SalesIQCache.getArticlesDeptStatus() && LiveChatUtil.isArticlesAllowed()) {
            SalesIQCache.clearArticleStatus();
            GetArticleDepartments service = new GetArticleDepartments();
            service.start();
        }
        ArticleDeptsClickListener clickListener = new ArticleDeptsClickListener() {
            @Override
            public void onDeptClicked(SalesIQArticleDepartments dept) {
                Bundle data = new Bundle();
                data.putString("dept_id", dept.getDeptId());
                data.putString("title", dept.getDeptName());
                // Uses the same category-versus-article choice as the container's fallback. The
                // back stack entry, named after the class, makes Back return to this list, and the
                // department id and name travel as "dept_id" and "title".
                if (LiveChatUtil.canShowArticleCategories()) {
                    Fragment f = new ArticlesCategoryFragment();
                    f.setArguments(data);
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.siq_article_base_frame, f, ArticlesCategoryFragment.class.getName());
                    ft.addToBackStack(ArticlesCategoryFragment.class.getName());
                    ft.commit();
                } else {
                    Fragment f = new ArticlesFragment();
                    f.setArguments(data);
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.siq_article_base_frame, f, ArticlesFragment.class.getName());
                    ft.addToBackStack(ArticlesFragment.class.getName());
                    ft.commit();
                }
            }
        };
        // The adapter starts with a null list; the updateDeptList call below fills it from the
        // cached departments.
        ArrayList<SalesIQArticleDepartments> depts = null;
        articleDeptsAdapter = new ArticleDeptsAdapter(depts, clickListener);
        deptsView.setAdapter(articleDeptsAdapter);
        deptsView.setHasFixedSize(true);
        // Turning off nested scrolling on both lists leaves the scrolling to the enclosing
        // NestedScrollView.
        deptsView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        deptsView.setLayoutManager(layoutManager);
        updateDeptList();

        // The recently viewed list is read only here; neither onResume nor the receiver refreshes
        // it, and it is hidden when empty.
        ArrayList<SalesIQArticle> recentViewed = LiveChatUtil.getRecentViewedArticles();
        if (recentViewed.size() > 0) {
            recentlyViewed.setVisibility(View.VISIBLE);
            SearchArticleClickListener articleClickListener = new SearchArticleClickListener() {
                @Override
                public void onSearchClicked(SalesIQArticle article) {
                    // The article id is passed to updateRecentArticleSearch before
                    // ArticlesActivity opens with the same id as "article_id".
                    CursorUtility.INSTANCE.updateRecentArticleSearch(article.getId());
                    Intent intent = new Intent(getActivity(), ArticlesActivity.class);
                    intent.putExtra("article_id", article.getId());
                    startActivity(intent);
                }
            };
            recentViewedAdapter = new SearchArticlesAdapter(null, articleClickListener);
            recentlyViewed.setAdapter(recentViewedAdapter);
            recentlyViewed.setHasFixedSize(true);
            recentlyViewed.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
            recentlyViewed.setLayoutManager(layoutManager2);
            recentViewedAdapter.updateRecentlyViewedArtciles(recentViewed);
        } else {
            recentlyViewed.setVisibility(View.GONE);
        }

        // Gives the empty-state button a rectangle filled with the primary color, with 4dp corners
        // converted to pixels by DeviceConfig.dpToPx.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ResourceUtil.fetchPrimaryColor(getContext()));
        drawable.setCornerRadius(DeviceConfig.dpToPx(4));
        emptyStateButtonLayout.setBackground(drawable);

        emptyStateButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ChatActivity.class);
                SalesIQChat chat = LiveChatUtil.getOngoingChat();
                // Reuses the ongoing chat's id when one exists with a non-null chid; otherwise the
                // literal "temp_chid" is sent.
                if (chat != null && chat.getChid() != null) {
                    intent.putExtra("chid", chat.getChid());
                } else {
                    intent.putExtra("chid", "temp_chid");
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflates the category screen's layout and keeps its views in fields for
        // onActivityCreated and updateDeptList.
        View view = inflater.inflate(R.layout.siq_fragment_article_category, container, false);

        articlesViewParent = view.findViewById(R.id.siq_articles_view);
        deptsView = view.findViewById(R.id.siq_category_view);
        recentlyViewed = view.findViewById(R.id.siq_recently_viewed);
        emptyStateParent = view.findViewById(R.id.siq_articles_emptystate);
        emptyStateIcon = view.findViewById(R.id.siq_empty_state_icon);
        emptyStateButtonLayout = (RelativeLayout)view.findViewById(R.id.siq_empty_state_startchat_layout);
        emptyStateButtonText = (TextView)view.findViewById(R.id.siq_empty_state_startchat);
        emptyStateButtonText.setTypeface(DeviceConfig.getMediumFont());
        articlesProgress = view.findViewById(R.id.siq_articles_progress);
        // SRC_ATOP tints the indeterminate spinner drawable with the primary color.
        articlesProgress.getIndeterminateDrawable().setColorFilter(ResourceUtil.fetchPrimaryColor(getContext()), PorterDuff.Mode.SRC_ATOP);

        return view;
    }

    @Override
    public void onNetworkChange(boolean isConnected) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so broadcasts sent while the screen is paused
        // are not delivered here.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.articlesReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, including a return from a pushed category or article screen.
        updateDeptList();
        SalesIQActivity activity = (SalesIQActivity)getActivity();
        // Sets the action bar title directly when allowSetTitle is true; otherwise the activity
        // updates the title itself.
        if (activity.allowSetTitle()) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.articles_browse);
        } else {
            activity.updateArticleViewTitle();
        }
        getActivity().invalidateOptionsMenu();
        // Registered after the refresh above, listening for the "receivearticles" action.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.articlesReceiver, new IntentFilter("receivearticles"));
    }
}
