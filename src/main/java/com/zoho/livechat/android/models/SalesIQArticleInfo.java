package com.zoho.livechat.android.models;

import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

/** The details of an article as the server sends them; stored as their JSON text. */
public class SalesIQArticleInfo {
    private final Hashtable info;

    public SalesIQArticleInfo(Hashtable info) {
        this.info = info == null ? new Hashtable() : info;
    }

    public Object get(String key) {
        return info.get(key);
    }

    @Override
    public String toString() {
        return HttpDataWraper.getString(info);
    }
}
