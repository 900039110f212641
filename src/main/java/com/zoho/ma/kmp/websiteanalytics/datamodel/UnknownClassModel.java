/*
 * Declares an empty, final subtype of WebsiteAnalyticsBaseModel that adds no fields or behaviour.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel;

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel;

public final class UnknownClassModel extends WebsiteAnalyticsBaseModel {
}
