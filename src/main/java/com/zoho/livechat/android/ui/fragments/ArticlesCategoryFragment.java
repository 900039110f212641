/*
 * Shows the article categories for an optional department and opens a category's articles when one
 * is tapped. Arguments supply the department and the action-bar title. onActivityCreated reads the
 * cached categories, starts background GetArticles fetches when SalesIQCache reports the
 * department as not updated or not synced, and binds the adapter. While the fragment is resumed, a
 * local broadcast receiver on the receivearticles action reloads the categories from LiveChatUtil
 * and refreshes the adapter. A progress bar replaces the list whenever no categories are held.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQArticleCategory;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.ui.adapters.ArticleCategoryAdapter;
import com.zoho.livechat.android.ui.listener.ArticleCategoryClickListener;
import com.zoho.livechat.android.utils.GetArticles;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.livechat.android.utils.SalesIQCache;

import java.util.ArrayList;

public class ArticlesCategoryFragment extends BaseFragment {
    RecyclerView categoryView;
    /**
     * Department filter taken from the dept_id argument; it stays null when there are no
     * arguments, and that null is passed unchanged to the cache lookups and fetches below.
     */
    String deptId;
    String title;
    ArticleCategoryAdapter articleCategoryAdapter;
    ProgressBar progressBar;
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onNetworkChange(boolean isConnected) {

    }

    public ArticlesCategoryFragment() {
        super();
    }

    public String getTitle() {
        return title;
    }

    /**
     * Refreshes the list only when the message extra equals articles, ignoring case. It relies on
     * articleCategoryAdapter, which onActivityCreated sets before onResume registers this
     * receiver.
     */
    private BroadcastReceiver articlesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("message").equalsIgnoreCase("articles")) {
                ArrayList<SalesIQArticleCategory> categories = LiveChatUtil.getArticleCategory(deptId);
                articleCategoryAdapter.updateData(categories);
                handleListVisibility(categories != null && categories.size() > 0);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.siq_fragment_article_category, container, false);
        categoryView = v.findViewById(R.id.siq_category_view);
        progressBar = v.findViewById(R.id.siq_articles_progress);
        progressBar.getIndeterminateDrawable().setColorFilter(ResourceUtil.fetchPrimaryColor(getContext()), PorterDuff.Mode.SRC_ATOP);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            deptId = bundle.getString("dept_id", null);
            title = bundle.getString("title");
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(LiveChatUtil.unescapeHtml(title));
        }
        ArrayList<SalesIQArticleCategory> categories = LiveChatUtil.getArticleCategory(deptId);
        // Two independent fetches that can run together. The first starts from this department's
        // stored modified time when the cache is not marked updated. The second starts with zeros
        // and true when the cache is not marked synced. Until articlesReceiver refreshes it, the
        // list shows the categories cached at this point.
        if (!SalesIQCache.isArticlesUpdated(deptId)) {
            long modifedTime = LiveChatUtil.getArticlesModifiedTime(deptId);
            GetArticles getArticles = new GetArticles(deptId, 50, modifedTime, false);
            getArticles.start();
        }
        if (!SalesIQCache.isArticlesSynced(deptId)) {
            new GetArticles(deptId, 0, 0, true).start();
        }
        // Puts the tapped category's articles in place of this fragment inside
        // siq_article_base_frame; adding the transaction to the back stack lets back navigation
        // return here. dept_id is left out when null, so ArticlesFragment reads null for it too.
        ArticleCategoryClickListener clickListener = new ArticleCategoryClickListener() {
            @Override
            public void onCategoryClicked(SalesIQArticleCategory category) {
                Bundle bundle = new Bundle();
                if (deptId != null) {
                    bundle.putString("dept_id", deptId);
                }
                bundle.putString("category_id", category.getCanned_category_id());
                bundle.putString("title", category.getCanned_category_name());
                ArticlesFragment articlesFragment = new ArticlesFragment();
                articlesFragment.setArguments(bundle);
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.replace(R.id.siq_article_base_frame, articlesFragment, ArticlesFragment.class.getName());
                ft.addToBackStack(ArticlesFragment.class.getName());
                ft.commit();
            }
        };
        articleCategoryAdapter = new ArticleCategoryAdapter(categories, clickListener);
        categoryView.setAdapter(articleCategoryAdapter);
        categoryView.setHasFixedSize(true);
        categoryView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A null or empty cache keeps the progress bar showing until a broadcast delivers
        // categories.
        handleListVisibility(categories != null && categories.size() > 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so list updates arrive only while the fragment
        // is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(articlesReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a SalesIQActivity. When the activity disallows setting the title here,
        // it updates the title itself; otherwise the title is HTML-unescaped before display.
        if(((SalesIQActivity) getActivity()).allowSetTitle()){
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(LiveChatUtil.unescapeHtml(title));
        }else{
            ((SalesIQActivity)getActivity()).updateArticleViewTitle();
        }
        getActivity().invalidateOptionsMenu();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(articlesReceiver, new IntentFilter("receivearticles"));
    }

    // Shows the progress bar until there are categories to list
    private void handleListVisibility(boolean hasArticles)
    {
        if(hasArticles)
        {
            progressBar.setVisibility(View.GONE);
            categoryView.setVisibility(View.VISIBLE);
        }
        else
        {
            progressBar.setVisibility(View.VISIBLE);
            categoryView.setVisibility(View.GONE);
        }
    }
}
