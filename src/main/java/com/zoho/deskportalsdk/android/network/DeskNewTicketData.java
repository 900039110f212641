/*
 * Holds the fields of a ticket that the host app files through the SDK, and
 * DeskUtil.convertTicketFieldsToJson reads it to build the request's JSON body.
 */
package com.zoho.deskportalsdk.android.network;

/** A ticket that the host app creates through the SDK: department, subject, description and, for a guest, who asks. */
public class DeskNewTicketData {
    /**
     * Sent as a string, so an id that was never set still goes out as "0".
     */
    private long departmentId;
    /**
     * Always put in the request body, even when null.
     */
    private String subject;
    private String description;
    /**
     * Left out of the request body when null or empty.
     */
    private String email;
    /**
     * Sent only for a guest ticket, and only when not empty.
     */
    private String contactName;

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }
}
