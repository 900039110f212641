/*
 * Declares the callbacks through which fragments hand navigation and toolbar requests to the
 * object that implements this interface. The calls cover help-center categories and articles,
 * community categories, sub-categories and topics, tickets, and the toolbar progress indicator.
 */
package com.zoho.deskportalsdk.android.util;

import androidx.fragment.app.Fragment;

import com.zoho.deskportalsdk.android.network.DeskTicketResponse;

public interface DeskFragmentInteraction {

    boolean isInTop(Fragment fragment);

    void onHelpCenterCategoryItemSelected(String categoryName, long categoryId);

    void openHelpcenterSubCategory(String categoryName, long categoryId);

    void onHelpCenterArticleItemSelected(long articleId, String articleTitle, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent);

    void onCommunityCategoryItemSelected(long categoryId,String categoryName, int postsCount,int totalPostsCount, boolean isFollowing);

    void openCommunityTopics(long categoryId,String categoryName, int postsCount,int totalPostsCount,boolean isFollowing);

    void onCommunitySubCategoryItemSelected(long categoryId, String categoryName, int postsCount);

    void onCommunityTopicItemSelected(long topicId, ZDeskEvents.SourceOfTheEvent  sourceOfTheEvent);

    /**
     * This overload takes the topic's answered state, category ids, title and url along with its
     * id, while the one above takes only the id and the event source.
     */
    void onCommunityTopicItemSelected(long topicId, boolean isAnswered, long categoryId,long subCategoryId, String title, String url, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent );

    void onTicketItemSelected(DeskTicketResponse ticketResponse);

    void showHideToolbarProgress(boolean showProgress,boolean isHelpCenter);
}
