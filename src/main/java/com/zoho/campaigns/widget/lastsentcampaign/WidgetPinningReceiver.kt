package com.zoho.campaigns.widget.lastsentcampaign

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.zoho.campaigns.R

/**
 * Receives the broadcast that the launcher sends once the last sent campaign widget, asked for
 * from the campaign detail screen, is pinned; tells the user it was added.
 */
class WidgetPinningReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Toast.makeText(context, context.getString(R.string.widget_message_widgetPinned), Toast.LENGTH_SHORT).show()
    }
}
