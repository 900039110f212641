/*
 * Inflates a container layout and fills its frame with one article screen, chosen in order: the
 * department list if canShowArticleDepartments is true, else the category list if
 * canShowArticleCategories is true, else the plain article list. Each choice gets the same "title"
 * argument, taken from the articles_browse string. The screen is added with replace and no back
 * stack entry, so it becomes the root screen that later screens, pushed into the same frame,
 * return to.
 */
package com.zoho.livechat.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.utils.LiveChatUtil;

public class ArticleBaseFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_fragment_article_base, container, false);
        // The transaction uses the activity's fragment manager, so the target frame is looked up
        // among the activity's views when the scheduled commit runs, not in the view returned
        // here.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        if (LiveChatUtil.canShowArticleDepartments()) {
            Fragment f = new ArticleDepartmentsFragment();
            Bundle data = new Bundle();
            data.putString("title", getString(R.string.articles_browse));
            f.setArguments(data);
            ft.replace(R.id.siq_article_base_frame, f, ArticleDepartmentsFragment.class.getName());
            ft.commit();
        } else if (LiveChatUtil.canShowArticleCategories()) {
            Fragment f = new ArticlesCategoryFragment();
            Bundle data = new Bundle();
            data.putString("title", getString(R.string.articles_browse));
            f.setArguments(data);
            ft.replace(R.id.siq_article_base_frame, f, ArticlesCategoryFragment.class.getName());
            ft.commit();
        } else {
            Fragment f = new ArticlesFragment();
            Bundle data = new Bundle();
            data.putString("title", getString(R.string.articles_browse));
            f.setArguments(data);
            ft.replace(R.id.siq_article_base_frame, f, ArticlesFragment.class.getName());
            ft.commit();
        }
        return view;
    }

    @Override
    public void onNetworkChange(boolean isConnected) {

    }

    /**
     * Returning false leaves Back handling to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
