package com.zoho.livechat.android.ui.listener;

import com.zoho.livechat.android.models.SalesIQArticle;

/** A tap on an article found by a search. */
public interface SearchArticleClickListener {
    void onSearchClicked(SalesIQArticle article);
}
