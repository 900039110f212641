/*
 * Holds one conversation entry decoded from JSON and adds fields to
 * DeskTicketConversationResponse. Several values exist in two linked forms: the attachment list
 * and its JSON string, the nested responder and its flat name and photo URL, the from map and a
 * single email, and the hasAttach flag and a 1/0 integer. Each getter fills the missing form from
 * the other on demand, using Gson for the attachment list, so either form can be set and the other
 * read. isShowing and isLoaded are plain flags that default to false and change only through their
 * setters.
 */
package com.zoho.deskportalsdk.android.network;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DeskTicketThreadResponse extends DeskTicketConversationResponse {
    /**
     * Starts as an empty list, so getAttachment still falls back to the string form when the JSON
     * has no attachments key.
     */
    @SerializedName("attachments")
    private ArrayList<DeskAttachmentResponse> attachment = new ArrayList<>();

    private String attachmentsString;

    @SerializedName("channel")
    private String channel;

    @SerializedName("content")
    private String content;

    @SerializedName("createdTime")
    private String createdTime;

    @SerializedName("direction")
    private String direction;

    @SerializedName("from")
    private HashMap<String, String> from;

    private String fromEmail;

    @SerializedName("hasAttach")
    private boolean hasAttach;

    /**
     * -1 means not yet derived from hasAttach; getHasAttachVal replaces it with 1 or 0 on its
     * first call.
     */
    private int hasAttachVal = -1;

    @SerializedName("id")
    private String id;

    @SerializedName("isDraft")
    private boolean isDraft;

    @SerializedName("responder")
    private DeskTicketResponder responder;

    @SerializedName("responderId")
    private String responderId;

    private String responderName;
    private String responderURL;
    private int rowId;

    @SerializedName("summary")
    private String summary;

    private long ticketId;

    @SerializedName("type")
    private String type;

    private boolean isShowing = false;

    private boolean isLoaded = false;

    public ArrayList<DeskAttachmentResponse> getAttachment() {
        // Parses attachmentsString only when the list is null or empty, so a non-empty list is
        // never overwritten by the string; the parsed list replaces the field and is returned on
        // later calls.
        if (attachment == null || (attachment != null && attachment.isEmpty())) {
            if (!TextUtils.isEmpty(attachmentsString)) {
                Type attachmentsType = new TypeToken<ArrayList<DeskAttachmentResponse>>() {
                }.getType();
                Gson deskJsonConverter = new Gson();
                attachment = (ArrayList<DeskAttachmentResponse>) deskJsonConverter.fromJson(attachmentsString, attachmentsType);
            }
        }
        return attachment;
    }

    public String getAttachmentsString() {
        // Serialises the list only while the cached string is empty; once a string exists it is
        // returned as is, even if the list has since been replaced through setAttachment.
        if (TextUtils.isEmpty(attachmentsString)) {
            if (attachment != null && attachment.size() > 0) {
                Type listOfAttachments = new TypeToken<ArrayList<DeskAttachmentResponse>>() {
                }.getType();
                Gson deskJsonConverter = new Gson();
                attachmentsString = deskJsonConverter.toJson(attachment);
            }
        }
        return attachmentsString;
    }

    public String getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDirection() {
        return direction;
    }

    public String getFromEmail() {
        if (TextUtils.isEmpty(fromEmail)) {
            if (from != null && from.size() > 0) {
                // Takes the value of whichever entry the HashMap yields first; with one entry that
                // is its value, and with several the choice follows HashMap iteration order rather
                // than JSON order.
                fromEmail = ((Map.Entry) from.entrySet().toArray()[0]).getValue().toString();
            }
        }
        return fromEmail;
    }

    public int getHasAttachVal() {
        // Derived once: if hasAttach is false at the first call the value becomes 0 and stays 0
        // even if hasAttach later becomes true, unless setHasAttachVal resets it.
        if (hasAttachVal == -1) {
            hasAttachVal = hasAttach ? 1 : 0;
        }
        return hasAttachVal;
    }

    public String getId() {
        return id;
    }

    public DeskTicketResponder getResponder() {
        // Never returns null: when no responder was decoded or set, it builds one from the cached
        // responderName and responderURL and keeps it in the field.
        if (responder == null) {
            responder = new DeskTicketResponder();
            responder.setName(responderName);
            responder.setPhotoURL(responderURL);
        }
        return responder;
    }

    public String getResponderId() {
        return responderId;
    }

    public String getResponderName() {
        if (TextUtils.isEmpty(responderName)) {
            if (responder != null) {
                responderName = responder.getName();
            }
        }
        return responderName;
    }

    public String getResponderURL() {
        if (TextUtils.isEmpty(responderURL)) {
            if (responder != null) {
                responderURL = responder.getPhotoURL();
            }
        }
        return responderURL;
    }

    public int getRowId() {
        return rowId;
    }

    public String getSummary() {
        return summary;
    }

    public long getTicketId() {
        return ticketId;
    }

    /**
     * Overrides the parent's getter and returns this class's own type field.
     */
    @Override
    public String getType() {
        return type;
    }

    public boolean hasAttach() {
        // A true hasAttach is returned as is; a false one is recomputed from hasAttachVal, so
        // setHasAttachVal(1) turns it true and it then stays true, while -1 or 0 leaves it false.
        if (!hasAttach) {
            hasAttach = hasAttachVal == 1;
        }
        return hasAttach;
    }

    public boolean isDraft() {
        return isDraft;
    }

    /**
     * Repeats the logic of hasAttach().
     */
    public boolean isHasAttach() {
        if (!hasAttach) {
            hasAttach = hasAttachVal == 1;
        }
        return hasAttach;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setAttachment(ArrayList<DeskAttachmentResponse> attachment) {
        this.attachment = attachment;
    }

    public void setAttachmentsString(String attachmentsString) {
        this.attachmentsString = attachmentsString;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setDraft(boolean isDraft) {
        this.isDraft = isDraft;
    }

    public void setFromEmail(String fromEmail) {
        this.fromEmail = fromEmail;
    }

    public void setHasAttach(boolean hasAttach) {
        this.hasAttach = hasAttach;
    }

    public void setHasAttachVal(int hasAttachVal) {
        this.hasAttachVal = hasAttachVal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public void setResponder(DeskTicketResponder responder) {
        this.responder = responder;
    }

    public void setResponderId(String responderId) {
        this.responderId = responderId;
    }

    public void setResponderName(String responderName) {
        this.responderName = responderName;
    }

    public void setResponderURL(String responderURL) {
        this.responderURL = responderURL;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Overrides the parent's setter and stores into this class's own ticketId field, which has no
     * SerializedName annotation.
     */
    @Override
    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
