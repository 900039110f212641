/*
 * Wraps a RecyclerView row view; it binds nothing of its own.
 */
package com.zoho.campaigns.viewpresenter.common

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DummyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

}
