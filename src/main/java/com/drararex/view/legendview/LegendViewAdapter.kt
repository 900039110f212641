/*
 * Adapts a list of LegendEntry items into RecyclerView rows built by LegendCell. The view holder
 * finds the marker and label by the fixed ids 2 and 3 that LegendCell assigns. bind formats the
 * label, builds a marker shape from formProp carrying the entry's data, label and first color,
 * dims unavailable entries and tags the row with its label. Clicks hand the row view to
 * OnItemClickListener; its tag can be turned back into an entry with getLegendForLabel.
 */
package com.drararex.view.legendview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drararex.core.color.RgbColor
import com.drararex.core.components.LegendEntry
import com.drararex.core.data.datasetoption.MarkerProperties
import com.drararex.core.data.property.TextProperty
import com.drararex.core.formatter.LegendLabelFormatter
import com.drararex.core.shape.MarkerShapeRenderer
import com.drararex.core.shapeGenerator.MarkerShapeCreator

internal class LegendViewAdapter constructor(
    private val context: Context,
    var legend: List<LegendEntry>,
    private val textProp: TextProperty,
    private val formProp: MarkerProperties,
    private val labelFormatter: LegendLabelFormatter,
    private var margin: Int,
    private val listener: OnItemClickListener,
) : RecyclerView.Adapter<LegendViewAdapter.MyViewHolder>() {

    @SuppressLint("ResourceType")
    inner class MyViewHolder(
        v: View,
    ) : RecyclerView.ViewHolder(v) {
        @SuppressLint("ResourceType")
        var mTextView: TextView = v.findViewById(3)

        @SuppressLint("ResourceType")
        var imageView: FormView = v.findViewById(2)

        fun bind(l: LegendEntry, listener: OnItemClickListener) {
            mTextView.text = labelFormatter.format(l)

            val s = MarkerShapeCreator.createMarker(
                formProp,
                0.0f,
                0f,
                0f
            )

            s.data = l.data
            // Throws if the entry has no label.
            s.label = l.label!!
            // Throws if colors is empty or its first item is not an RgbColor.
            s.color= l.colors[0] as RgbColor
            s.shapeRenderer = MarkerShapeRenderer()
            imageView.updateFormShape(s)


            // dim the cell if the legend is not available.
            if (l.isAvailable) itemView.alpha = 1f else itemView.alpha = 0.3f
            itemView.tag = l.label

            // Each bind replaces the row's click listener, so a recycled row reports its current
            // entry.
            itemView.setOnClickListener { view -> listener.OnItemClick(view) }

        }
    }

    /**
     * viewType is ignored; every row is the same LegendCell layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // create a new view
        return MyViewHolder(
            LegendCell(context, textProp, formProp, margin)
        )

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(legend[position], listener)
    }

    // Return the size of your data
    override fun getItemCount(): Int = legend.size
    /**
     * Linear search that returns the first entry whose label matches, or null when none does.
     */
    fun getLegendForLabel(label: String): LegendEntry? {
       for (legend1 in legend){

           if (legend1.label == label)
               return legend1

       }
        return null
    }



}
