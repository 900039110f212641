/*
 * Supplies a pager with one or two fragments: the conversation and/or the articles. Each fragment
 * is created once in the constructor and returned every time it is asked for. There are two pages
 * only when both are enabled, and the conversation then comes first.
 */
package com.zoho.livechat.android.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zoho.livechat.android.ui.fragments.ArticleBaseFragment;
import com.zoho.livechat.android.ui.fragments.ConversationFragment;

public class SalesIQPagerAdapter extends FragmentPagerAdapter {

    private boolean canShowConversation;
    private boolean canShowArticles;
    private ConversationFragment conversationFragment;
    private ArticleBaseFragment articleBaseFragment;

    /**
     * Only enabled fragments are created; a disabled one stays null.
     */
    public SalesIQPagerAdapter(FragmentManager supportFragmentManager, boolean canshowconversation, boolean canshowarticles) {
        super(supportFragmentManager);
        this.canShowArticles = canshowarticles;
        this.canShowConversation = canshowconversation;
        if (canShowConversation) {
            conversationFragment = new ConversationFragment();
        }
        if (canShowArticles) {
            articleBaseFragment = new ArticleBaseFragment();
        }
    }

    public boolean canShowArticles() {
        return canShowArticles;
    }

    public boolean canShowConversation() {
        return canShowConversation;
    }

    @Override
    public int getCount() {
        // Example: both flags true gives 2 pages; only one true gives 1 page.
        return canShowArticles && canShowConversation ? 2 : 1;
    }

    @Override
    public Fragment getItem(int position) {
        // Example: conversation off and articles on gives one page, and position 0 returns the
        // articles fragment.
        if (position == 0 && canShowConversation) {
            return conversationFragment;
        } else {
            return articleBaseFragment;
        }
    }
}
