/*
 * Empty marker interface that all the icon classes here implement.
 */
package com.zoho.campaigns.viewpresenter.dynamicicon

interface BaseAppIcon
