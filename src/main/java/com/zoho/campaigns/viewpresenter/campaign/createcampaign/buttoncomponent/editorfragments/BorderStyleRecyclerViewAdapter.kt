/*
 * Shows border-style names, each with a preview drawable, and marks the entry equal to
 * selectedBorderStyle. A tap on any other entry reports that style name through
 * OnBorderStyleSelectedListener. selectedBorderStyle is a constructor val, so the marker moves
 * only when a new adapter is built with a different value. The adapter keeps no selection state of
 * its own.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.editorfragments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.RowBorderStyleBinding
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

class BorderStyleRecyclerViewAdapter(
    val context: Context,
    val borderStyleArray: Array<String>,
    val selectedBorderStyle: String,
    val onBorderStyleSelectedListener: OnBorderStyleSelectedListener
) : RecyclerView.Adapter<BorderStyleRecyclerViewAdapter.BorderStyleViewHolder>() {

    /**
     * Created once from the constructor context and reused for every holder, instead of the
     * parent's context.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BorderStyleViewHolder {
        return BorderStyleViewHolder(inflater, parent);
    }

    override fun onBindViewHolder(holder: BorderStyleViewHolder, position: Int) {

        val borderStyle = borderStyleArray[position]
        holder.binding.borderStyleTextView.text = borderStyle

        // Cleared first because holders are recycled. Without this, "none" or a name that matches
        // no branch would show the previous row's drawable.
        holder.binding.borderStyleImageView.setImageDrawable(null)
        when (borderStyle) {
            "none" -> {}
            "dashed" -> {
                holder.binding.borderStyleImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_border_style_dashed
                    )
                )
            }
            "dotted" -> {
                holder.binding.borderStyleImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_border_style_dotted
                    )
                )
            }
            "double" -> {
                holder.binding.borderStyleImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_border_style_double
                    )
                )
            }
            "groove" -> {
                holder.binding.borderStyleImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_border_style_groove
                    )
                )
            }
            "ridge" -> {
                holder.binding.borderStyleImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_border_style_ridge
                    )
                )
            }
            "solid" -> {
                holder.binding.borderStyleImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_border_style_solid
                    )
                )
            }
        }

        // This is exact string equality, so the selected value must match an array entry in both
        // spelling and case.
        if (selectedBorderStyle == borderStyle) {
            holder.binding.selectionFrameLayout.visible()
        } else {
            holder.binding.selectionFrameLayout.gone()
        }
    }

    override fun getItemCount(): Int {
        return borderStyleArray.size;
    }

    inner class BorderStyleViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        val binding: RowBorderStyleBinding = RowBorderStyleBinding.inflate(inflater, parent, false)
    ) : RecyclerView.ViewHolder(
        binding.root
    ), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // bindingAdapterPosition can fall outside the array, for example -1 while a holder is
            // being removed, so the range check guards the lookup.
            val position = bindingAdapterPosition
            if (position >= 0 && position < borderStyleArray.size) {
                val borderStyle = borderStyleArray[position]
                // Tapping the style that is already selected sends nothing.
                if (borderStyle != selectedBorderStyle) {
                    onBorderStyleSelectedListener.onBorderStyleSelected(borderStyle);
                }
            }
        }
    }

    interface OnBorderStyleSelectedListener {
        fun onBorderStyleSelected(borderStyle: String);
    }

}
