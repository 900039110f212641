/*
 * Collects message fields and produces a SalesIQMessage through that class's explicit-value
 * constructor. The constructor takes the required fields, the setters fill the optional ones, and
 * createMessage can be called repeatedly.
 */
package com.zoho.livechat.android.models;

import java.util.Hashtable;

public class SalesIQMessageBuilder {

    private String text, sender, msgid, dname, chid;
    private int mtype, status;
    private long ctime, stime;
    private SalesIQMessageAttachment attachment;
    private SalesIQMessageMeta metaInfo;
    private boolean is_bot;
    private Hashtable respondedValue;


    /**
     * Optional fields left unset reach the message as null or false.
     */
    public SalesIQMessageBuilder(String chid, int mtype, String sender, long stime, long ctime, int status) {
        this.chid = chid;
        this.mtype = mtype;
        this.sender = sender;
        this.stime = stime;
        this.ctime = ctime;
        this.status = status;
    }

    /**
     * The new message has id -1. Messages created from one builder share the same attachment, meta
     * and respondedValue objects.
     */
    public SalesIQMessage createMessage() {
        return new SalesIQMessage(chid, sender, dname, msgid, stime, ctime, mtype, text, status, is_bot, respondedValue, attachment, metaInfo);
    }

    public SalesIQMessageBuilder setAttachment(SalesIQMessageAttachment attachment) {
        this.attachment = attachment;
        return this;
    }

    public SalesIQMessageBuilder setDname(String dname) {
        this.dname = dname;
        return this;
    }

    public SalesIQMessageBuilder setIsBot(boolean is_bot) {
        this.is_bot = is_bot;
        return this;
    }

    /**
     * Returns nothing, so it is called as a separate statement instead of inside a setter chain.
     */
    public void setMetaInfo(SalesIQMessageMeta metaInfo) {
        this.metaInfo = metaInfo;
    }

    public SalesIQMessageBuilder setMsgid(String msgid) {
        this.msgid = msgid;
        return this;
    }

    public SalesIQMessageBuilder setRespondedValue(Hashtable respondedValue) {
        this.respondedValue = respondedValue;
        return this;
    }

    public SalesIQMessageBuilder setText(String text){
        this.text = text;
        return this;
    }
}
