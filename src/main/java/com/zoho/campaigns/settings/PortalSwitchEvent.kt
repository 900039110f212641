/*
 * Event that carries a single flag saying whether a workspace was switched; the flag defaults to
 * false.
 */
package com.zoho.campaigns.settings

class PortalSwitchEvent(val isWorkspaceSwitched: Boolean = false)
