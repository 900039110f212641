/*
 * Holds one conversation in memory and maps it to and from a database row. The Cursor constructor
 * reads every column that toContentValues writes, so a stored chat reads back the same. Booleans
 * travel as INTEGER 1 or 0. Every field except visitorid and time has a setter, so those two are
 * fixed once the object is built.
 */
package com.zoho.livechat.android.models;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One conversation of the visitor: its id, the question it started with, its state (status), who
 * answers it (attender, a bot or an operator), its department, the visitor's unsent draft and the
 * last message's summary. A row of ZohoLDContract.ChatConversation.
 */
public class SalesIQChat {
    private String chid;
    private String visitorid;
    private long time;
    private int status;
    private String question;
    private String attender;
    private String attenderid;
    private String attenderImgkey;
    private String deptid;
    private String deptname;
    private String draft;
    private String lastmsginfo;
    private boolean isBotAttender;
    /**
     * Starts true for chats built with the four-argument constructor; the Cursor constructor
     * overwrites it from SHOW_FEEDBACK.
     */
    private boolean showFeedback = true;
    private boolean showContinueChat;

    /**
     * Leaves the other strings null and isBotAttender and showContinueChat false, so a row written
     * right away stores NULL and 0 for them, and 1 for SHOW_FEEDBACK.
     */
    public SalesIQChat(String chid, String visitorid, long time, int status) {
        this.chid = chid;
        this.visitorid = visitorid;
        this.time = time;
        this.status = status;
    }

    /** The row at the cursor's position. */
    public SalesIQChat(Cursor cursor) {
        // The cursor must be on a row and must select every column read here, because
        // getColumnIndexOrThrow throws IllegalArgumentException for any missing one.
        chid = cursor.getString(cursor.getColumnIndexOrThrow("CHATID"));
        visitorid = cursor.getString(cursor.getColumnIndexOrThrow("VISITORID"));
        time = cursor.getLong(cursor.getColumnIndexOrThrow("TIME"));
        status = cursor.getInt(cursor.getColumnIndexOrThrow("STATUS"));
        question = cursor.getString(cursor.getColumnIndexOrThrow("QUESTION"));
        attender = cursor.getString(cursor.getColumnIndexOrThrow("ATTENDER"));
        attenderid = cursor.getString(cursor.getColumnIndexOrThrow("ATTENDER_ID"));
        attenderImgkey = cursor.getString(cursor.getColumnIndexOrThrow("ATTENDER_IMGKEY"));
        deptid = cursor.getString(cursor.getColumnIndexOrThrow("DEPTID"));
        deptname = cursor.getString(cursor.getColumnIndexOrThrow("DEPTNAME"));
        draft = cursor.getString(cursor.getColumnIndexOrThrow("DRAFT"));
        lastmsginfo = cursor.getString(cursor.getColumnIndexOrThrow("LASTMSGINFO"));
        // Only a stored value of exactly 1 reads as true; 0, 2 or any other integer reads as
        // false.
        isBotAttender = cursor.getInt(cursor.getColumnIndexOrThrow("IS_BOT_ATTENDER")) == 1;
        showFeedback = cursor.getInt(cursor.getColumnIndexOrThrow("SHOW_FEEDBACK")) == 1;
        showContinueChat = cursor.getInt(cursor.getColumnIndexOrThrow("SHOW_CONTINUE_CHAT")) == 1;
    }

    /** The row to store. */
    public ContentValues toContentValues() {
        // Every field is put, null strings included, so writing these values over a row sets NULL
        // in each column whose field is unset.
        ContentValues values = new ContentValues();
        values.put("CHATID", chid);
        values.put("VISITORID", visitorid);
        values.put("TIME", time);
        values.put("STATUS", status);
        values.put("QUESTION", question);
        values.put("ATTENDER", attender);
        values.put("ATTENDER_ID", attenderid);
        values.put("ATTENDER_IMGKEY", attenderImgkey);
        values.put("DEPTID", deptid);
        values.put("DEPTNAME", deptname);
        values.put("DRAFT", draft);
        values.put("LASTMSGINFO", lastmsginfo);
        // The three flags are written as 1 or 0 to match the == 1 test in the Cursor constructor.
        values.put("IS_BOT_ATTENDER", isBotAttender ? 1 : 0);
        values.put("SHOW_FEEDBACK", showFeedback ? 1 : 0);
        values.put("SHOW_CONTINUE_CHAT", showContinueChat ? 1 : 0);
        return values;
    }

    public String getChid() {
        return chid;
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public String getVisitorid() {
        return visitorid;
    }

    public long getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAttender() {
        return attender;
    }

    /**
     * Sets the same field that getAttender returns, despite the different name.
     */
    public void setAttenderName(String attender) {
        this.attender = attender;
    }

    public String getAttenderid() {
        return attenderid;
    }

    public void setAttenderid(String attenderid) {
        this.attenderid = attenderid;
    }

    public String getAttenderImgkey() {
        return attenderImgkey;
    }

    public void setAttenderImgkey(String attenderImgkey) {
        this.attenderImgkey = attenderImgkey;
    }

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getLastmsginfo() {
        return lastmsginfo;
    }

    public void setLastmsginfo(String lastmsginfo) {
        this.lastmsginfo = lastmsginfo;
    }

    public boolean isBotAttender() {
        return isBotAttender;
    }

    public void setIsBotAttender(boolean isBotAttender) {
        this.isBotAttender = isBotAttender;
    }

    /** Whether the chat may still ask for the visitor's rating and feedback. */
    public boolean canShowFeedback() {
        return showFeedback;
    }

    /**
     * The setter behind canShowFeedback.
     */
    public void showFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
    }

    /** Whether an ended chat offers to continue. */
    public boolean canShowContinueChat() {
        return showContinueChat;
    }

    /**
     * The setter behind canShowContinueChat.
     */
    public void showContinueChat(boolean showContinueChat) {
        this.showContinueChat = showContinueChat;
    }
}
