package com.zoho.livechat.android.ui.listener;

import com.zoho.livechat.android.models.SalesIQArticle;

/** A tap on an article of a list. */
public interface ArticlesClickListener {
    void onArticleClicked(SalesIQArticle article);
}
