/*
 * Caches the lead row's views: a value and a label for both source and score, the LinearLayout
 * that wraps each pair, and a divider. Keeping the wrappers lets a whole pair be toggled as one
 * view. The non-null types fail fast if an id is missing.
 */
package com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R

class LeadDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val leadSource: TextView = itemView.findViewById(R.id.lead_source_value)
    val leadScore: TextView = itemView.findViewById(R.id.lead_score_value)
    val leadSourceLabel: TextView = itemView.findViewById(R.id.lead_source_label)
    val leadScoreLabel: TextView = itemView.findViewById(R.id.lead_score_label)
    val leadSourceSection: LinearLayout = itemView.findViewById(R.id.lead_source)
    val leadScoreSection: LinearLayout = itemView.findViewById(R.id.lead_score)
    val divider: View = itemView.findViewById(R.id.divider)
}
