/*
 * Empty final class; it declares no members and adds no behaviour.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

public final class CampaignDetailViewPagerAdapter {}
