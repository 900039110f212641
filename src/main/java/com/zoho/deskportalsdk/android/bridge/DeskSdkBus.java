package com.zoho.deskportalsdk.android.bridge;

/**
 * Bridge between the portal's screens and the host app. The article screen makes one when an
 * article is voted down; no member of it is called.
 */
public class DeskSdkBus {
}
