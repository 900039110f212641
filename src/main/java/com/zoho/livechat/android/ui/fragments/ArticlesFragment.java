/*
 * Lists the articles of one category, or of a whole department when no category is given, and
 * opens a tapped article in ArticlesActivity. onActivityCreated reads the dept_id, category_id and
 * title arguments, starts GetArticles fetches when there is no category, and binds an adapter that
 * starts empty. Each onResume reloads the articles from LiveChatUtil and registers a local
 * broadcast receiver. That receiver reloads the articles again on an articles message until
 * onPause unregisters it.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.ui.adapters.ArticlesAdapter;
import com.zoho.livechat.android.ui.listener.ArticlesClickListener;
import com.zoho.livechat.android.utils.GetArticles;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;

public class ArticlesFragment extends BaseFragment {
    RecyclerView articlesView;
    ArticlesAdapter articlesAdapter;
    private String deptId;
    private String categoryId;
    String title;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onNetworkChange(boolean isConnected) {

    }

    public ArticlesFragment() {
        super();
    }

    public String getTitle() {
        return title;
    }

    private BroadcastReceiver articlesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("message").equalsIgnoreCase("articles")) {
                articlesAdapter.updateArticles(LiveChatUtil.getArticles(deptId, categoryId));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.siq_fragment_articles_list, container, false);
        articlesView = v.findViewById(R.id.siq_category_view);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            deptId = bundle.getString("dept_id");
            categoryId = bundle.getString("category_id");
            title = bundle.getString("title");
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
        // With no category, both fetches start on every activity creation, with no SalesIQCache
        // check: one from the stored modified time, and one with zeros and true.
        if (categoryId == null) {
            long modifedTime = LiveChatUtil.getArticlesModifiedTime(deptId);
            GetArticles getArticles = new GetArticles(deptId, 50, modifedTime, false);
            getArticles.start();
            GetArticles getAllArticles = new GetArticles(deptId, 0, 0, true);
            getAllArticles.start();
        }
        ArticlesClickListener clickListener = new ArticlesClickListener() {
            @Override
            public void onArticleClicked(SalesIQArticle article) {
                // Only the article id is handed over, as the article_id extra.
                Intent intent = new Intent(getActivity(), ArticlesActivity.class);
                intent.putExtra("article_id", article.getId());
                startActivity(intent);
            }
        };
        // Starts with a null list; onResume runs after this and fills it from the cache, so the
        // adapter exists before the receiver is registered.
        articlesAdapter = new ArticlesAdapter(null, clickListener);
        articlesView.setAdapter(articlesAdapter);
        articlesView.setHasFixedSize(true);
        articlesView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(articlesReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up articles cached while the fragment was paused, because
        // the receiver is unregistered during that time.
        ArrayList<SalesIQArticle> articles = LiveChatUtil.getArticles(deptId, categoryId);
        articlesAdapter.updateArticles(articles);
        // Requires a SalesIQActivity host; when that activity disallows setting the title here, it
        // updates the title instead.
        if(((SalesIQActivity) getActivity()).allowSetTitle()){
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }else{
            ((SalesIQActivity)getActivity()).updateArticleViewTitle();
        }
        getActivity().invalidateOptionsMenu();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(articlesReceiver, new IntentFilter("receivearticles"));
    }
}
