/*
 * RecyclerView holder for the load-more row. It inflates row_item_load_more_v2 without attaching
 * it, looks up its progress bar, texts, retry card and group once, and passes retry taps to the
 * interactor.
 */
package com.zoho.ma.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.zoho.ma.R
import com.zoho.ma.ktextensions.hasActiveNetwork

class LoadMoreItemViewHolderV2(layoutInflater: LayoutInflater, parent: ViewGroup, val loadMoreInteractor: LoadMoreInteractor): RecyclerView.ViewHolder(
layoutInflater.inflate(R.layout.row_item_load_more_v2,parent,false)) {
    val progressBar: ProgressBar = itemView.findViewById(R.id.loadMoreProgressBar)
    val title: TextView = itemView.findViewById(R.id.title)
    val desc: TextView = itemView.findViewById(R.id.desc)
    val tryAgainButton: CardView = itemView.findViewById(R.id.retryCardView)
    val group: Group = itemView.findViewById(R.id.group)

    init {
        tryAgainButton.setOnClickListener {
            // Taps are ignored while there is no active network. The position is read at tap time
            // and can be RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
            if (itemView.context.hasActiveNetwork()) {
                loadMoreInteractor.onLoadMore(bindingAdapterPosition)
            }
        }
    }

    interface LoadMoreInteractor{
        fun onLoadMore(position: Int)
    }

    data class ErrorData(val title:String,val desc:String)
}
