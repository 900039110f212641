package com.zoho.deskportalsdk.android.model;

import fg.m_2;

import gg.b_2;

/**
 * Both getters return null until the fields are populated.
 */
public class DeskCommunityPreference {

    @b_2("defaultTopicType")
    private String defaultTopicType;

    @b_2("topicTypes")
    private m_2 topicTypesArray;

    public String getDefaultTopicType() {
        return defaultTopicType;
    }

    public m_2 getTopicTypesArray() {
        return topicTypesArray;
    }
}
