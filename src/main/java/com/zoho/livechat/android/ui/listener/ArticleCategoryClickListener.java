package com.zoho.livechat.android.ui.listener;

import com.zoho.livechat.android.models.SalesIQArticleCategory;

/** A tap on an article category of the help list. */
public interface ArticleCategoryClickListener {
    void onCategoryClicked(SalesIQArticleCategory category);
}
