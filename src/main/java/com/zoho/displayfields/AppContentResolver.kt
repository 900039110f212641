package com.zoho.displayfields

import android.content.ContentResolver
import com.zoho.livechat.android.ZohoLiveChat

/**
 * The content resolver of the application that the chat runs in.
 */
fun getAppContentResolver(): ContentResolver =
    ZohoLiveChat.getApplicationManager().application.contentResolver
