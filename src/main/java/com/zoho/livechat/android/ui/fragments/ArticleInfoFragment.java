/*
 * Shows one article in a web view built in code. On creation it stamps the stored row's last
 * viewed time, renders the stored copy, and starts a fetch of the article. While the fragment is
 * resumed, a local broadcast naming the same article makes it read the stored row again and
 * re-render it. That way the fetched copy replaces the first one once it has been stored.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.GetArticleInfoUtil;

/**
 * One article (its "article_id" argument): the stored copy at once, then the server's when it
 * arrives. Opening it counts as viewing it.
 */
public class ArticleInfoFragment extends BaseFragment {
    private WebView webView;
    private String articleId;

    /**
     * Ignores broadcasts about other articles, and a broadcast without an article id never
     * matches.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (articleId != null && articleId.equals(intent.getStringExtra("article_id"))) {
                show();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        // Without arguments or an id, the fragment returns an empty web view and does nothing
        // else.
        articleId = getArguments() == null ? null : getArguments().getString("article_id");
        if (articleId != null) {
            ContentValues viewed = new ContentValues();
            viewed.put("LAST_VIEWED_TIME", System.currentTimeMillis());
            // Stamps only an existing row; if the article is not stored yet, the update matches
            // nothing.
            CursorUtility.INSTANCE.update(ZohoLDContract.Articles.TABLE, viewed, "ARTICLE_ID=?", new String[]{articleId});
            show();
            new GetArticleInfoUtil(articleId).start();
        }
        return webView;
    }

    private SalesIQArticle stored() {
        // Reads at most one row for the article id, or returns null when it is not stored; the
        // cursor is closed on every path.
        Cursor cursor = CursorUtility.INSTANCE.executeQuery(ZohoLDContract.Articles.TABLE, null, "ARTICLE_ID=?", new String[]{articleId}, null, null, null, "1");
        try {
            return cursor.moveToFirst() ? new SalesIQArticle(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    private void show() {
        SalesIQArticle article = stored();
        // With no stored row nothing is drawn, and the page stays blank until a broadcast finds
        // one.
        if (article == null || webView == null) {
            return;
        }
        if (getActivity() instanceof AppCompatActivity && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(article.getMessage());
        }
        // The body is the "content" entry of the article info; a missing info map or entry loads
        // an empty page rather than failing.
        Object content = article.getArticleInfo() == null ? null : article.getArticleInfo().get("content");
        webView.loadDataWithBaseURL(null, content == null ? "" : String.valueOf(content), "text/html", "utf-8", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and paired with the unregister in onPause, so broadcasts
        // sent while paused are not heard.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, new IntentFilter("receivearticles"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onNetworkChange(boolean isConnected) {
    }
}
