package com.zoho.zanalytics;

/** An analytics event of ZAEvents: each constant of its event enums gives its event id. */
public interface ZAEventProtocol {
    long getValue();
}
