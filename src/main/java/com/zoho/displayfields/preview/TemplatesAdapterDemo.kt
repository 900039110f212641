/*
 * Provides a RecyclerView adapter that shows size rows, each built from the same viewConfig. Every
 * new holder gets a fresh DFConstraintLayout placed inside the CardView of an inflated template.
 * Binding only hands that layout to updateCustomizerLayoutView, which fills it. The holder's
 * itemView is the topmost ancestor of the layout, so RecyclerView manages the whole inflated
 * template rather than just the inner layout.
 */
package com.zoho.displayfields.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.R
import com.zoho.displayfields.util.getINT_DP
import com.zoho.displayfields.util.setMarginBottom
import com.zoho.displayfields.util.setMarginTop

class TemplatesAdapterDemo (
        val size: Int,
        val viewConfig: DisplayElementConstraintLayout.Config,
        val updateCustomizerLayoutView: (CustomizerLayout: DisplayElementConstraintLayout) -> Unit,
) : RecyclerView.Adapter<TemplatesAdapterDemo.CustomizerLayoutViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomizerLayoutViewHolder {

        // The template is inflated with attachToRoot false, so its root has no parent. The
        // CardView wrapper is then looked up by id inside it.
        val customizerLayoutViewWrapper = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.view_display_element_customizer_layout_template_item,
                parent,
                false
            ).findViewById<CardView>(R.id.display_element_customizer_layout_wrapper)

        val customizerLayout = DFConstraintLayout(
            parent.context, viewConfig,
        )

        customizerLayoutViewWrapper.apply {
            // This clears anything the template put in the card, so the new layout becomes its
            // only child.
            removeAllViews()

            customizerLayout.also {
                // The wrapper card gets the vertical spacing, not the layout inside it
                val verticalMargin = 8.getINT_DP()
                setMarginTop(verticalMargin)
                setMarginBottom(verticalMargin)
                // This replaces the layout's MarginLayoutParams with plain LayoutParams that keep
                // only the width and height. It drops the card margins DFConstraintLayout set on
                // itself, so the spacing comes only from the wrapper.
                if (it.layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = it.layoutParams as ViewGroup.MarginLayoutParams
                    it.layoutParams = ViewGroup.LayoutParams(params)
                }
                addView(it)
            }

        }

        return CustomizerLayoutViewHolder(customizerLayout)
    }

    override fun onBindViewHolder(
        holder: CustomizerLayoutViewHolder,
        position: Int
    ) {
        // The position is not passed on, so every row is filled by the same callback in the same
        // way.
        updateCustomizerLayoutView(holder.customizerLayout)
    }

    override fun getItemCount(): Int = size

    /**
     * generateSequence follows parent links from the layout until it reaches a view with no View
     * parent. last() therefore yields the unattached inflated root, which becomes the itemView.
     */
    class CustomizerLayoutViewHolder(item: DisplayElementConstraintLayout) : RecyclerView.ViewHolder(
        generateSequence<View>(item) { it.parent as? View }.last()
    ) {
        val customizerLayout: DisplayElementConstraintLayout = item
    }
}
