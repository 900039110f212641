/*
 * Wraps one department entry read from a Hashtable and reports whether it can currently take a
 * chat.
 */
package com.zoho.livechat.android.models;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

public class Department {
    private String id;
    private String name;
    private boolean engaged;
    private boolean status;

    public Department(Hashtable h) {
        this.id = LiveChatUtil.getString(h.get("ID"));
        this.name = LiveChatUtil.getString(h.get("NAME"));
        this.status = LiveChatUtil.getBoolean(h.get("STATUS"));
        this.engaged = LiveChatUtil.getBoolean(h.get("ENGAGED"));
    }

    private boolean isEngaged() {
        return engaged;
    }

    private boolean isStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * True only when STATUS is true and ENGAGED is false; e.g. STATUS true with ENGAGED true gives
     * false.
     */
    public boolean isAvailable() {
        return !isEngaged() && isStatus();
    }
}
