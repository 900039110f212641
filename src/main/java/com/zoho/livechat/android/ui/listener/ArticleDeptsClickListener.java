package com.zoho.livechat.android.ui.listener;

import com.zoho.livechat.android.models.SalesIQArticleDepartments;

/** A tap on a department of the articles list. */
public interface ArticleDeptsClickListener {
    void onDeptClicked(SalesIQArticleDepartments dept);
}
