/*
 * A bottom sheet that shows one of two string-array resources as a tappable list and passes the
 * tapped string back through Listener before closing. newInstance stores which list to show in the
 * arguments, and onViewCreated reads that value and picks the matching array. The inner adapter
 * draws each row, and in text-size mode it draws each row's text at the size that row names. The
 * caller sets listener after creating the sheet, and onDetach clears it.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.FragmentTextStyleDialogBinding

class TextStyleDialogFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentTextStyleDialogBinding
    /**
     * Read from the arguments in onViewCreated before the adapter is attached, because
     * onBindViewHolder checks it again for every row.
     */
    private var styleType = 0
    /**
     * Cleared in onDetach, so a sheet that is no longer attached keeps no reference to the caller.
     */
    var listener: Listener? = null

    companion object {
        private const val STYLE_TYPE = "style_type"

        /**
         * Any value other than LIST_TEXT_SIZE, including an unknown one, falls back to the font
         * list.
         */
        const val LIST_FONT = 0
        const val LIST_TEXT_SIZE = 1
        fun newInstance(styleType: Int): TextStyleDialogFragment {
            val frament = TextStyleDialogFragment()
            val args = Bundle()
            args.putInt(STYLE_TYPE, styleType)
            frament.arguments = args
            return frament
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTextStyleDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no context, nothing is set up and the list stays empty.
        context?.let {
            // A missing argument bundle gives 0, which is LIST_FONT.
            styleType = arguments?.getInt(STYLE_TYPE) ?: 0
            binding.list.layoutManager = LinearLayoutManager(it)

            val fontList = when (styleType) {
                LIST_TEXT_SIZE -> {
                    it.resources.getStringArray(R.array.textSizeList)
                }
                else -> {
                    it.resources.getStringArray(R.array.fontList)
                }
            }

            binding.list.adapter = FontAdapter(fontList)
        }
    }

    override fun onDetach() {
        this.listener = null
        super.onDetach()
    }


    private inner class FontAdapter(private val optionList: Array<String>) :
        RecyclerView.Adapter<FontAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemInflater = LayoutInflater.from(parent.context)
            return ViewHolder(itemInflater, parent)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (LIST_TEXT_SIZE == styleType) {
                // Each size entry must parse as a float. For example, "14" draws that row at 14sp,
                // and an entry that is not numeric throws NumberFormatException here.
                holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, optionList[position].toFloat())
            }
            holder.text.text = optionList[position]
        }

        override fun getItemCount(): Int {
            return optionList.size
        }

        private inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.fragment_text_style_dialog_item,
                parent,
                false
            )
        ) {
            internal val text: TextView = itemView.findViewById<View>(R.id.text) as TextView

            init {
                text.setOnClickListener {
                    // A tap reports and dismisses only when a listener is set, and with no
                    // listener the tap does nothing.
                    listener?.let {
                        it.onItemClicked(optionList[adapterPosition])
                        dismiss()
                    }
                }
            }
        }
    }


    interface Listener {
        fun onItemClicked(selectedString: String)
    }
}
