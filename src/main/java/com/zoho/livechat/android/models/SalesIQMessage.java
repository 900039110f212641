/*
 * Holds one chat message, built either from explicit values (for example through
 * SalesIQMessageBuilder) or from a database cursor row. The cursor constructor reads plain columns
 * directly, then parses three serialized columns with HttpDataWraper.getObject: RESPONDED_VALUE
 * becomes a Hashtable, META becomes a SalesIQMessageAttachment, and MSGMETA becomes a
 * SalesIQMessageMeta. A blank or unparseable serialized column leaves the matching field null
 * instead of failing the whole row. isInputCard combines the bot flag with the parsed meta to
 * classify the message.
 */
package com.zoho.livechat.android.models;

import android.database.Cursor;
import android.text.TextUtils;

import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

public class SalesIQMessage {

    /**
     * The constructor that takes explicit values sets this to -1; the cursor constructor sets it
     * to the row's _id.
     */
    private int id;
    private String chid;
    private String sender, dname;
    private String msgid;
    private int mtype, status;
    private long ctime, stime;
    /**
     * Parsed from the META column; unrelated to metaInfo, which comes from MSGMETA.
     */
    private SalesIQMessageAttachment attachment;
    private String text;
    private SalesIQMessageMeta metaInfo;
    private boolean is_bot;
    private Hashtable respondedValue;


    /**
     * Sets id to -1 and assigns every other argument as given, so null attachment, meta or
     * respondedValue stay null.
     */
    public SalesIQMessage(String chid, String sender, String dname, String msgid, long stime, long ctime, int mtype, String text, int status, boolean is_bot, Hashtable respondedValue, SalesIQMessageAttachment attachment, SalesIQMessageMeta metaInfo) {
        id = -1;
        this.chid = chid;
        this.sender = sender;
        this.dname = dname;
        this.msgid = msgid;
        this.stime = stime;
        this.ctime = ctime;
        this.mtype = mtype;
        this.text = text;
        this.status = status;
        this.is_bot = is_bot;
        this.respondedValue = respondedValue;
        this.attachment = attachment;
        this.metaInfo = metaInfo;
    }

    public SalesIQMessageAttachment getAttachmentInfo() {
        return attachment;
    }

    public String getChid() {
        return chid;
    }

    public long getCtime() {
        return ctime;
    }

    public String getDname() {
        return dname;
    }

    public int getID() {
        return id;
    }

    public SalesIQMessageMeta getMetaInfo() {
        return metaInfo;
    }

    public String getMsgid() {
        return msgid;
    }

    public int getMtype() {
        return mtype;
    }

    public Hashtable getRespondedValue() {
        return respondedValue;
    }

    public String getSender() {
        return sender;
    }

    public int getStatus() {
        return status;
    }

    public long getStime() {
        return stime;
    }

    public String getText() {
        return text;
    }


    public boolean isBot() {
        return is_bot;
    }

    public void setAttachmentInfo(SalesIQMessageAttachment attachmentInfo) {
        attachment = attachmentInfo;
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public void setMetaInfo(SalesIQMessageMeta metaInfo) {
        this.metaInfo = metaInfo;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public void setRespondedValue(Hashtable respondedValue) {
        this.respondedValue = respondedValue;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStime(long stime) {
        this.stime = stime;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Expects the cursor to be positioned on a row. The column lookups below sit outside any try
     * block, so an exception from them reaches the caller, while the three parse steps further
     * down each catch their own errors.
     */
    public SalesIQMessage(Cursor cursor) {
        this.id = cursor.getInt(cursor.getColumnIndex("_id"));
        this.chid = cursor.getString(cursor.getColumnIndex("CHATID"));
        this.sender = cursor.getString(cursor.getColumnIndex("SENDER"));
        this.dname = cursor.getString(cursor.getColumnIndex("DNAME"));
        this.msgid = cursor.getString(cursor.getColumnIndex("MSGID"));
        this.stime = cursor.getLong(cursor.getColumnIndex("STIME"));
        this.ctime = cursor.getLong(cursor.getColumnIndex("CTIME"));
        this.mtype = cursor.getInt(cursor.getColumnIndex("TYPE"));
        this.status = cursor.getInt(cursor.getColumnIndex("STATUS"));
        this.text = cursor.getString(cursor.getColumnIndex("TEXT"));
        // Only the stored value 1 counts as a bot message; 0, 2 or any other integer gives false.
        this.is_bot = cursor.getInt(cursor.getColumnIndex("IS_BOT")) == 1;
        String respondedvalue = cursor.getString(cursor.getColumnIndex("RESPONDED_VALUE"));
        // An empty or null string skips parsing. A parse failure, or a result that is not a
        // Hashtable (ClassCastException), is printed and leaves respondedValue null.
        try {
            if (!TextUtils.isEmpty(respondedvalue)) {
                this.respondedValue = (Hashtable) HttpDataWraper.getObject(respondedvalue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String metaData = cursor.getString(cursor.getColumnIndex("META"));
        try {
            if (!TextUtils.isEmpty(metaData)) {
                // The META column feeds the attachment, and its keys are read by
                // SalesIQMessageAttachment(Hashtable).
                Hashtable metaDataInfo = (Hashtable) HttpDataWraper.getObject(metaData);
                if (metaDataInfo != null) {
                    this.attachment = new SalesIQMessageAttachment((metaDataInfo));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String messageMeta = cursor.getString(cursor.getColumnIndex("MSGMETA"));
        try {
            if (!TextUtils.isEmpty(messageMeta)) {
                // Each parse has its own try block, so a bad MSGMETA value does not undo the
                // attachment parsed above.
                Hashtable messageMetaInfo = (Hashtable) HttpDataWraper.getObject(messageMeta);
                if (messageMetaInfo != null) {
                    this.metaInfo = new SalesIQMessageMeta((messageMetaInfo));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when every link is present: a bot message whose meta has an input card with a
     * non-null type. For example, a bot message whose input card has a null type returns false.
     */
    public boolean isInputCard() {
        if (isBot() && getMetaInfo() != null && getMetaInfo().getInputCard() != null && getMetaInfo().getInputCard().getType() != null) {
            return true;
        } else {
            return false;
        }
    }


}
