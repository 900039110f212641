/*
 * Carries two strings together, a code and a uri, with no checks.
 */
package com.zoho.campaigns.viewpresenter.main.events

class OnPrivilegeErrorEvent(val code: String, val uri: String)
