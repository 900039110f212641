/*
 * Holds one ticket decoded from JSON by Gson, with a getter and setter for nearly every field.
 * Assignee, creator and modifier details arrive as nested objects, and the flat name, photo URL
 * and user ID fields are filled from them. Once a flat field holds a value, neither a later read
 * nor a replaced nested object changes it. getPriority also writes a placeholder into an empty
 * priority, so several getters change the object and the first call decides what later reads
 * return.
 */
package com.zoho.deskportalsdk.android.network;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ticket as parsed from JSON. Only fields with a SerializedName annotation are filled from the payload.
 * The unannotated name, photo URL and user ID fields are caches. They are set through setters or
 * copied on first read from the nested assignee, creator or modifiedBy objects.
 */
public class DeskTicketResponse {

    /**
     * Nested assignee object with no getter or setter of its own; it is read only as the fallback
     * for getAssigneeName and getAssigneePhotoURL.
     */
    @SerializedName("assignee")
    private DeskTicketAssignee assignee;

    @SerializedName("assigneeId")
    private String assigneeId;

    /**
     * Flat copies of the assignee's name and photo URL; when empty, the getters fill them from
     * assignee.
     */
    private String assigneeName;
    private String assigneePhotoURL;

    @SerializedName("attachments")
    private List<DeskAttachmentResponse> attachments;

    @SerializedName("category")
    private String category;

    @SerializedName("channel")
    private String channel;

    @SerializedName("classification")
    private String classification;

    @SerializedName("closedTime")
    private String closedTime;

    @SerializedName("commentCount")
    private String commentCount;

    @SerializedName("contactId")
    private String contactId;

    @SerializedName("createdTime")
    private String createdTime;

    /**
     * Nested creator object, returned directly by getCreator and also the fallback source for
     * getCreatorName and getCreatorPhotoURL.
     */
    @SerializedName("creator")
    private DeskTicketCreator creator;

    private String creatorName;
    private String creatorPhotoURL;

    @SerializedName("departmentId")
    private String departmentId;

    @SerializedName("description")
    private String description;

    @SerializedName("dueDate")
    private String dueDate;

    @SerializedName("email")
    private String email;

    @SerializedName("id")
    private String id;

    /**
     * Nested modifier with no getter of its own; the three modifiedByUser getters read it only
     * while their flat field is still unset.
     */
    @SerializedName("modifiedBy")
    private DeskTicketCreator modifiedBy;

    /**
     * -1 marks the ID as not yet resolved; getModifiedByUserID tests for exactly this value, so it
     * must stay the initial value for the lazy copy from modifiedBy to happen.
     */
    private long modifiedByUserID = -1;
    private String modifiedByUserName;
    private String modifiedByUserPhotoURL;

    @SerializedName("modifiedTime")
    private String modifiedTime;

    @SerializedName("phone")
    private String phone;

    @SerializedName("priority")
    private String priority;

    @SerializedName("productId")
    private String productId;

    @SerializedName("resolution")
    private String resolution;

    @SerializedName("responseDueDate")
    private String responseDueDate;

    /**
     * Has no SerializedName annotation; it stays 0 until setRowId is called.
     */
    private int rowId;

    @SerializedName("status")
    private String status;

    @SerializedName("subject")
    private String subject;

    @SerializedName("threadCount")
    private String threadCount;

    @SerializedName("ticketNumber")
    private String ticketNumber;

    public String getAssigneeId() {
        return assigneeId;
    }

    public String getAssigneeName() {
        // TextUtils.isEmpty treats both null and "" as unset, so an empty cached name is replaced
        // from assignee on each call; if assignee is null the field is returned unchanged,
        // possibly null.
        if (TextUtils.isEmpty(assigneeName)) {
            if (assignee != null) {
                assigneeName = assignee.getAssignee();
            }
        }
        return assigneeName;
    }

    public String getAssigneePhotoURL() {
        if (TextUtils.isEmpty(assigneePhotoURL)) {
            if (assignee != null) {
                assigneePhotoURL = assignee.getPhotoURL();
            }
        }
        return assigneePhotoURL;
    }

    public String getCategory() {
        return category;
    }

    public String getChannel() {
        return channel;
    }

    public String getClassification() {
        return classification;
    }

    public String getClosedTime() {
        return closedTime;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getContactId() {
        return contactId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public DeskTicketCreator getCreator() {
        return creator;
    }

    /**
     * Same lazy copy as getAssigneeName, but taken from creator.
     */
    public String getCreatorName() {
        if (TextUtils.isEmpty(creatorName)) {
            if (creator != null) {
                creatorName = creator.getName();
            }
        }
        return creatorName;
    }

    public String getCreatorPhotoURL() {
        if (TextUtils.isEmpty(creatorPhotoURL)) {
            if (creator != null) {
                creatorPhotoURL = creator.getPhotoUrl();
            }
        }
        return creatorPhotoURL;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDescription() {
        return description;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    /**
     * Only -1 triggers the copy: once modifiedBy supplies an ID it is kept, but if modifiedBy is
     * null the method returns -1 and tries again on the next call. Example: with modifiedBy
     * present, the first call stores its ID and later calls return it without reading modifiedBy.
     */
    public long getModifiedByUserID() {
        if (modifiedByUserID == -1) {
            if (modifiedBy != null) {
                modifiedByUserID = modifiedBy.getId();
            }
        }
        return modifiedByUserID;
    }

    public String getModifiedByUserName() {
        if (TextUtils.isEmpty(modifiedByUserName)) {
            if (modifiedBy != null) {
                modifiedByUserName = modifiedBy.getName();
            }
        }
        return modifiedByUserName;
    }

    public String getModifiedByUserPhotoURL() {
        if (TextUtils.isEmpty(modifiedByUserPhotoURL)) {
            if (modifiedBy != null) {
                modifiedByUserPhotoURL = modifiedBy.getPhotoUrl();
            }
        }
        return modifiedByUserPhotoURL;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getPriority() {
        // A null or empty priority is replaced with "-None-" and stored, so after the first call
        // the field is never empty; a later setPriority(null) is overwritten again on the next
        // read.
        if (TextUtils.isEmpty(priority)) {
            priority = "-None-";
        }
        return priority;
    }

    public String getProductId() {
        return productId;
    }

    public String getResolution() {
        return resolution;
    }

    public String getResponseDueDate() {
        return responseDueDate;
    }

    public int getRowId() {
        return rowId;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getThreadCount() {
        return threadCount;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setAssigneeId(String assigneeId) {
        this.assigneeId = assigneeId;
    }

    /**
     * A non-empty value here wins over the nested assignee, because the getter only consults
     * assignee when this field is empty; setting null or "" lets the getter copy from assignee
     * again.
     */
    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    public void setAssigneePhotoURL(String assigneePhotoURL) {
        this.assigneePhotoURL = assigneePhotoURL;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setClosedTime(String closedTime) {
        this.closedTime = closedTime;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Replacing the creator does not refresh creatorName or creatorPhotoURL once they hold values;
     * they keep the earlier copy.
     */
    public void setCreator(DeskTicketCreator creator) {
        this.creator = creator;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setCreatorPhotoURL(String creatorPhotoURL) {
        this.creatorPhotoURL = creatorPhotoURL;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Setting -1 here re-enables the lazy copy from modifiedBy on the next getModifiedByUserID
     * call.
     */
    public void setModifiedByUserID(long modifiedByUserID) {
        this.modifiedByUserID = modifiedByUserID;
    }

    public void setModifiedByUserName(String modifiedByUserName) {
        this.modifiedByUserName = modifiedByUserName;
    }

    public void setModifiedByUserPhotoURL(String modifiedByUserPhotoURL) {
        this.modifiedByUserPhotoURL = modifiedByUserPhotoURL;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setResponseDueDate(String responseDueDate) {
        this.responseDueDate = responseDueDate;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setThreadCount(String threadCount) {
        this.threadCount = threadCount;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

}
