package com.zoho.deskportalsdk.android.contract;

import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;

import java.util.List;

/** What the community screens hand to their host, and what their lists hand to the screens. */
public interface DeskCommunityContract {
    void setCommunityList(List<DeskCommunityResponse> communityResponses);

    void setForumList(List<DeskForumResponse> forumResponse, int type, String callingFragmentTag);

    void showError(String error);

    /** A topic's screen, for the actions on its comments and on the topic itself. */
    interface commentContract {
        void addComment(DeskForumCommentResponse comment, int eventType, int position);

        void commentReply(long commentId);

        void deleteComment(long commentId, long replyId, int position);

        void editComment(DeskForumCommentResponse comment, int position);

        void editTopic(DeskForumResponse forum);

        void deleteTopic(long forumId);
    }

    /** The topic drafts' screen: open a draft, or delete it. */
    interface DeskTopics {
        void getTopic(long draftId);

        void deleteDraft(long draftId, int position);
    }
}
