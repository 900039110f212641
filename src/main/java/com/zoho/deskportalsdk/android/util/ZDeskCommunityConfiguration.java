package com.zoho.deskportalsdk.android.util;

/**
 * What the host app lets users do in the community: edit or delete their topics, and reply, edit
 * or delete replies. Everything is allowed unless the app turns it off.
 */
public class ZDeskCommunityConfiguration {
    private boolean topicEditAllowed = true;
    private boolean topicDeleteAllowed = true;
    private boolean replyAllowed = true;
    private boolean replyEditAllowed = true;
    private boolean replyDeleteAllowed = true;

    public boolean isTopicEditAllowed() {
        return topicEditAllowed;
    }

    public void setTopicEditAllowed(boolean topicEditAllowed) {
        this.topicEditAllowed = topicEditAllowed;
    }

    public boolean isTopicDeleteAllowed() {
        return topicDeleteAllowed;
    }

    public void setTopicDeleteAllowed(boolean topicDeleteAllowed) {
        this.topicDeleteAllowed = topicDeleteAllowed;
    }

    public boolean isReplyAllowed() {
        return replyAllowed;
    }

    public void setReplyAllowed(boolean replyAllowed) {
        this.replyAllowed = replyAllowed;
    }

    public boolean isReplyEditAllowed() {
        return replyEditAllowed;
    }

    public void setReplyEditAllowed(boolean replyEditAllowed) {
        this.replyEditAllowed = replyEditAllowed;
    }

    public boolean isReplyDeleteAllowed() {
        return replyDeleteAllowed;
    }

    public void setReplyDeleteAllowed(boolean replyDeleteAllowed) {
        this.replyDeleteAllowed = replyDeleteAllowed;
    }
}
