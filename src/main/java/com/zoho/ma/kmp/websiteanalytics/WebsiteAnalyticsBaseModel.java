/*
 * Empty class with no fields or methods apart from the default constructor.
 */
package com.zoho.ma.kmp.websiteanalytics;

public class WebsiteAnalyticsBaseModel {
}
