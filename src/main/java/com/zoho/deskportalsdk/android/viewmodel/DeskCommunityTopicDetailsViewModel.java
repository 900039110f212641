/*
 * Backs a community topic screen. It keeps the topic's details and its loaded comments in LiveData
 * holders obtained from the repository, and edits those holders in place when the topic is updated
 * or a comment is added or removed, so a new fetch is not needed. Other calls (vote, follow,
 * upload, move, delete, drafts, create and update) pass straight to the repository; create and
 * update build their JSON body through formDataObject. init must run before any other method,
 * since every call goes through mDetailsRepo. resetData drops the cached details so the next
 * getTopicDetails fetches again.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import android.net.Uri;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

public class DeskCommunityTopicDetailsViewModel extends ViewModel {
    private DeskBaseRepository mDetailsRepo;
    private MutableLiveData mTopicDetails;
    private MutableLiveData mTopicComments;
    private MutableLiveData forumResponse;
    private MutableLiveData uploadResponse;
    private MutableLiveData parentId;
    private MutableLiveData singleTopic;
    private MutableLiveData isDeleted;
    private MutableLiveData topicDraftList;

    /**
     * Must be called before any other method; until then mDetailsRepo is null and every repository
     * call throws a NullPointerException.
     */
    public void init(DeskBaseRepository repository) {
        mDetailsRepo = repository;
    }

    public LiveData<DeskModelWrapper<DeskForumResponse>> getTopicDetails(long topicId) {
        // Fetches again only when there is no holder yet, or when the holder's wrapper came back
        // with no data. A holder whose value is still null (request pending) or already holds data
        // is reused, whatever topicId is passed.
        if (mTopicDetails == null || (mTopicDetails != null && mTopicDetails.getValue() != null && ((DeskModelWrapper) mTopicDetails.getValue()).getData() == null)) {
            mTopicDetails = mDetailsRepo.getTopicDetails(topicId);
        }
        return mTopicDetails;
    }

    public MutableLiveData<List<DeskForumCommentResponse>> getTopicComments(long topicId, int page, int limit) {
        // Parsed as (no holder and page 1) or page above 1. Page 1 with an existing holder returns
        // the cached list, while every later page goes to the repository with the current holder
        // passed along. For example, page=1 twice fetches once, and page=2 always fetches.
        if (mTopicComments == null && page == 1 || page > 1) {
            mTopicComments = mDetailsRepo.getTopicComments(topicId, page, limit, mTopicComments);
        }
        return mTopicComments;
    }

    public void onTopicUpdated(DeskForumResponse forumResponse) {
        // Only applies when details already hold data; the same wrapper is set again so observers
        // are notified, and setValue must run on the main thread.
        if (mTopicDetails != null && mTopicDetails.getValue() != null && ((DeskModelWrapper) mTopicDetails.getValue()).getData() != null) {
            DeskModelWrapper modelWrapper = (DeskModelWrapper) mTopicDetails.getValue();
            modelWrapper.setData(forumResponse);
            mTopicDetails.setValue(modelWrapper);
        }
    }
    /**
     * Returns the position counted for the new comment, where each top-level comment counts as one
     * plus one per reply. Example: comments A (2 replies) and B (no replies) with a new reply to
     * B: A gives 1+2=3 and B gives 4, so 4 is returned. If no comment id matches, the comment is
     * inserted at index viewType and viewType is returned. 0 is returned when no comments are
     * loaded.
     */
    public int onNewCommentAdded(DeskForumCommentResponse deskForumCommentResponse, int viewType) {
        boolean isNewCommentGroup = false;
        if (mTopicDetails != null && mTopicDetails.getValue() != null && ((DeskModelWrapper) mTopicDetails.getValue()).getData() != null) {
            DeskModelWrapper modelWrapper = (DeskModelWrapper) mTopicDetails.getValue();
            DeskForumResponse forumResponse = (DeskForumResponse) ((DeskModelWrapper) mTopicDetails.getValue()).getData();
            // Raises the topic's comment count by one and clears its content-loaded flag before
            // the wrapper is emitted again.
            forumResponse.setCommentCount(forumResponse.getCommentCount() + 1);
            forumResponse.isContentLoaded(false);
            modelWrapper.setData(forumResponse);
            mTopicDetails.setValue(modelWrapper);
        }
        if (mTopicComments != null && mTopicComments.getValue() != null) {
            List<DeskForumCommentResponse> commentList = (List<DeskForumCommentResponse>) mTopicComments.getValue();
            int commentPosition = 0;
            for(DeskForumCommentResponse commentResponse : commentList) {
                commentPosition++;
                if(commentResponse.getReplies() != null) { //if reply comments available, the position is increased by the reply count.
                    commentPosition += commentResponse.getReplies().size();
                }
                // Every comment visited up to the match has its content-loaded flag cleared, not
                // only the matched one.
                commentResponse.setContentLoaded(false);
                //checking if this newly created comment corresponds to this comment then add this as a reply list to existing comment else add as new comment. 
                if (deskForumCommentResponse.getCommentId() == commentResponse.getId()) {
                    isNewCommentGroup = true;
                    // Starts a fresh list when the parent has no replies yet; otherwise the reply
                    // is appended to the parent's existing reply list object.
                    List<DeskForumCommentResponse> replyList = new ArrayList<>();
                    if (commentResponse.getReplies() != null) {
                        replyList = commentResponse.getReplies();
                    }
                    replyList.add(deskForumCommentResponse);
                    commentResponse.setReplies(replyList);
                    break;
                }
            }
            if (!isNewCommentGroup) {
                // List.add shifts the entry at that index and all later ones down by one, so
                // viewType must be between 0 and the list size.
                commentList.add(viewType, deskForumCommentResponse);
                commentPosition = viewType;
            }
            // Setting the same list instance again notifies observers of the in-place change.
            mTopicComments.setValue(commentList);
            return commentPosition;
        }
        return 0;
    }

    /**
     * Vote a particular topic
     *
     * @param postID--> topic Id
     **/
    public MutableLiveData voteTopic(long postID) {
        return mDetailsRepo.voteTopic(postID);
    }

    /**
     * To upload a new attachments
     *
     * @param content
     * @param fileName
     * @param uri
     * @param type
     */
    public MutableLiveData uploadAttachments(String content, String fileName, Uri uri, int type) {
        return mDetailsRepo.uploadCommunityAttachment(content, fileName, uri, type);
    }

    // Follow or unfollow a topic
    public MutableLiveData followTopic(long topicId, boolean isFollow) {
        return mDetailsRepo.followTopic(topicId, isFollow);
    }
    /*Removes a deleted comment or reply from the loaded comments list*/
    public void removeCommentFromList(long commentId, long replyId) {
        // Walks the list to find the parent comment's index. With replyId above 0 it removes only
        // the matching reply from that comment; otherwise it removes the parent comment itself.
        if (mTopicComments != null && mTopicComments.getValue() != null) {
            List<DeskForumCommentResponse> commentList = (List<DeskForumCommentResponse>) mTopicComments.getValue();
            int commentPosition = 0, replyPosition = 0;
            for (DeskForumCommentResponse commentResponse : commentList) {
                if(commentResponse.getId() == commentId)
                {
                    if(replyId > 0) {
                        List<DeskForumCommentResponse> replyList = commentResponse.getReplies();
                        if (replyList != null)
                        {
                            // replyPosition stops at the matching reply's index. Example: replies
                            // with ids 5, 7 and 9 and replyId 7 give index 1.
                            for (DeskForumCommentResponse reply : replyList) {
                                if(reply.getId() == replyId) {
                                    break;
                                } else {
                                    replyPosition++;
                                }
                            }
                            replyList.remove(replyPosition);
                            commentResponse.setReplies(replyList);
                            commentList.set(commentPosition, commentResponse);
                        }
                    }
                    break;
                } else {
                    commentPosition++;
                }
            }
            // A replyId of 0 or less means the whole comment was deleted, so its entry at
            // commentPosition is removed.
            if(replyId <= 0) {
                commentList.remove(commentPosition);
            }
        }
    }

    // It is used to delete the comments
    public MutableLiveData<DeskModelWrapper<Boolean>> deleteTopicComment(long topicId, long postId, long commentId) {
        return mDetailsRepo.deleteTopicComment(topicId, postId, commentId);
    }

    public MutableLiveData<DeskModelWrapper<Boolean>> deleteTopic(String topicID) {
        return mDetailsRepo.deleteTopic(topicID);
    }

    /**
     * Builds the topic body shared by addNewTopic and updateTopic, carrying subject, content,
     * type, isDraft, attachment ids and tags. categoryId is left out when categoryID is 0. Both
     * lists must be non-null because size() is called on them, and empty lists give empty JSON
     * arrays. Example: attachments with ids 11 and 12 and no tags give attachmentIds [11,12] and
     * tags [].
     */
    private JsonObject formDataObject(String subject, String content, String type, long categoryID, boolean isDraft, List<DeskAttachment> attachmentIds, List<String> tags) {
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("subject", subject);
        jsonBody.addProperty("content", content);
        jsonBody.addProperty("type", type);
        if (categoryID != 0) {
            jsonBody.addProperty("categoryId", categoryID);
        }
        jsonBody.add("isDraft", new JsonPrimitive(isDraft));
        JsonArray attachmentArray = new JsonArray();
        for (int i = 0; i < attachmentIds.size(); i++) {
            attachmentArray.add(attachmentIds.get(i).getId());
        }
        jsonBody.add("attachmentIds", attachmentArray);
        JsonArray tagsArray = new JsonArray();
        for (int i = 0; i < tags.size(); i++) {
            tagsArray.add(tags.get(i));
        }
        jsonBody.add("tags", tagsArray);
        return jsonBody;
    }

    // Used for adding new Topic
    public MutableLiveData addNewTopic(String subject, String content, String type, long categoryID, boolean isDraft, List<DeskAttachment> attachmentIds, List<String> tags) {
        // The returned holder is also kept in forumResponse, replacing any earlier one.
        forumResponse = mDetailsRepo.addNewTopic(formDataObject(subject, content, type, categoryID, isDraft, attachmentIds, tags));
        return forumResponse;
    }

    // Used for updating Topic
    public MutableLiveData updateTopic(long topicId, String subject, String content, String type, boolean isDraft, List<DeskAttachment> attachmentIds, List<String> tags) {
        // Passes 0 as the category, so an update body never carries categoryId; in this class only
        // moveTopic sends a category.
        forumResponse = mDetailsRepo.updateTopic(topicId, formDataObject(subject, content, type, 0, isDraft, attachmentIds, tags));
        return forumResponse;
    }

    public MutableLiveData getTopicDraftList(int pageNo, int limit) {
        // Each call fetches anew and replaces the stored holder.
        topicDraftList = mDetailsRepo.getDraftList(pageNo, limit);
        return topicDraftList;
    }

    public void resetTopicDetails() {
        // Clears the loaded topic's content-loaded flag and emits it again; does nothing while
        // details are absent or hold no data.
        if (mTopicDetails != null && mTopicDetails.getValue() != null && ((DeskModelWrapper) mTopicDetails.getValue()).getData() != null) {
            DeskModelWrapper modelWrapper = (DeskModelWrapper) mTopicDetails.getValue();
            DeskForumResponse forumResponse = (DeskForumResponse) modelWrapper.getData();
            forumResponse.isContentLoaded(false);
            modelWrapper.setData(forumResponse);
            mTopicDetails.setValue(modelWrapper);
        }
    }
    public MutableLiveData getCreateTopicCommunityList() {
        return mDetailsRepo.getCreateTopicCommunityList();
    }
    public MutableLiveData getParentId(long topicID) {
        parentId = mDetailsRepo.getParentId(topicID);
        return parentId;
    }
    public MutableLiveData getSingleTopic(String topicID) {
        singleTopic = mDetailsRepo.getSingleTopic(topicID);
        return singleTopic;
    }
    public MutableLiveData moveTopic(long topicId, long categoryId) {
        // The body carries only the target categoryId.
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("categoryId", categoryId);
        return mDetailsRepo.moveTopic(topicId, jsonBody);
    }

    public MutableLiveData getCommunityList(long portalId) {
        return mDetailsRepo.getCommunityList(portalId);
    }


    public void resetData() {
        // Only the details holder is cleared; loaded comments stay cached.
        mTopicDetails = null;
    }
}
