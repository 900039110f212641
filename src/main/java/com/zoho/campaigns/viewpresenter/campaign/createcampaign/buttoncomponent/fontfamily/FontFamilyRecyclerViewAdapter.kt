/*
 * Shows one row per font family name, using a preview drawable in place of the name as text. The
 * row whose name equals selectedFontFamily gets a highlight background and a check image. Each
 * bound row keeps its name in the view tag, and a click reads that tag and passes it to
 * OnFontFamilyClickedListener.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.fontfamily

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

class FontFamilyRecyclerViewAdapter(
        val context: Context,
        private val fontFamilyList: ArrayList<String>,
        private val selectedFontFamily: String?,
        val onFontFamilyClickedListener: OnFontFamilyClickedListener
) : RecyclerView.Adapter<FontFamilyRecyclerViewAdapter.FontFamilyViewHolder>() {

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FontFamilyViewHolder(parent)

    override fun onBindViewHolder(holder: FontFamilyViewHolder, position: Int) {
        val fontFamily = fontFamilyList[position]

        with(holder) {
            // The click handler reads the name from this tag, not from the adapter position.
            itemView.tag = fontFamily

            // Maps the name to its preview image, and "Serif" reuses the Playfair Display image.
            // Any other name, "Calibri" for example, falls to the else branch and gets ic_calibri.
            fontFamilyImageView.setImageResource(when (fontFamily) {
                "Arial" -> R.drawable.ic_arial
                "Comic Sans MS" -> R.drawable.ic_comicsansms
                "Courier New" -> R.drawable.ic_courier_new
                "Georgia" -> R.drawable.ic_georgia
                "Tahoma" -> R.drawable.ic_tahoma
                "Times New Roman" -> R.drawable.ic_timesnewroman
                "Trebuchet" -> R.drawable.ic_trebuchet
                "Serif" -> R.drawable.ic_playfairdisplay_min
                "Verdana" -> R.drawable.ic_verdana
                else -> R.drawable.ic_calibri
            })

            // Compares selectedFontFamily with fontFamily by equality, so a null selection never
            // matches. Both branches set the background and the check image because holders are
            // recycled, and a reused row would otherwise keep a stale highlight.
            when (selectedFontFamily) {
                fontFamily -> {
                    fontFamilyContentContainerConstraintLayout.background = ContextCompat.getDrawable(context, R.drawable.selected_folder_shape)
                    selectedFontFamilyImageView.visible()
                }
                else -> {
                    fontFamilyContentContainerConstraintLayout.background = null
                    selectedFontFamilyImageView.gone()
                }
            }
        }
    }

    override fun getItemCount() = fontFamilyList.size

    /**
     * An inner class so it can use the adapter's layoutInflater and its listener.
     */
    inner class FontFamilyViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_font_family, parent, false)), View.OnClickListener {

        val fontFamilyContentContainerConstraintLayout: ConstraintLayout = itemView.findViewById(R.id.fontFamilyContentContainerConstraintLayout)
        val selectedFontFamilyImageView: ImageView = itemView.findViewById(R.id.selectedFontFamilyImageView)
        val fontFamilyImageView: ImageView = itemView.findViewById(R.id.fontFamilyImageView)

        init {
            // Set once per holder, so rebinding the holder to another row does not add more
            // listeners.
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            if (v != null) {
                // The cast relies on onBindViewHolder having stored a String tag before the row
                // can be clicked.
                onFontFamilyClickedListener.onFontFamilyClicked(v.tag as String)
            }
        }

    }

    interface OnFontFamilyClickedListener {
        fun onFontFamilyClicked(fontFamily: String)
    }

}
