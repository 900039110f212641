/*
 * Feeds a RecyclerView exactly one item, a RangeSlider created in code that fills its parent. On
 * each bind, the adapter hands the slider's RangeSliderObject its colors, linear flag, config and
 * values. These all come from the constructor and never change, so every bind assigns the same
 * objects again.
 */
package com.drararex.view.legendview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drararex.core.color.Color
import com.drararex.core.configs.RangeSliderConfig

class RangeSliderViewAdapter(
    private val context: Context,
    private val values: List<Any>,
    private val colors: Array<Color?>,
    private val isLinear: Boolean,
    private val rangeSliderConfig: RangeSliderConfig
) : RecyclerView.Adapter<RangeSliderViewAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Position is ignored, because the single item always receives the same data.
        holder.bind(values, colors, isLinear, rangeSliderConfig)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The holder casts its view back to RangeSlider, so the item view must be created here as
        // one.
        val itemView: View = RangeSlider(context)
        itemView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return MyViewHolder(itemView)
    }

    inner class MyViewHolder @SuppressLint("ResourceType") constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rangeSlider: RangeSlider

        fun bind(values: List<Any>, colors: Array<Color?>, isLinear: Boolean, rangeSliderConfig: RangeSliderConfig) {
            // The values are assigned last, after the colors, linear flag and config.
            rangeSlider.rangeSliderObj.colors = colors

            /** check for linear type */
            rangeSlider.rangeSliderObj.isLinear = isLinear

            /** pass the config */
            rangeSlider.rangeSliderObj.rangeSliderConfig = rangeSliderConfig

            /** pass the values*/
            rangeSlider.rangeSliderObj.values = values
        }

        init {
            rangeSlider = itemView as RangeSlider
        }
    }
}
