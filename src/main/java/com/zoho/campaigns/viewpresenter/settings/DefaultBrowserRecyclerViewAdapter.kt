/*
 * Lists browser choices as rows showing an icon, a name, a radio button and a divider, and reports
 * a tapped row through a callback. Each row's model is stored in the item view's tag when it is
 * bound, and the click listener reads it back from there. The click listener also updates
 * selectedBrowserName before calling the callback. The radio state is worked out again at every
 * bind by comparing names.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.RowDefaultBrowserBinding

class DefaultBrowserRecyclerViewAdapter(
     var context: Context,
     var defaultBrowserList: List<DefaultBrowserModel>,
     var selectedBrowserName :String,
     private val browserListRecyclerViewAdapterCallback : BrowserListRecyclerViewAdapterCallback
     ): RecyclerView.Adapter<DefaultBrowserRecyclerViewAdapter.BrowserViewHolder>(){

     /**
      * The holder keeps the row views and sets its click listener once. A recycled holder
      * therefore reads whichever model its latest bind put in the tag.
      */
     inner class BrowserViewHolder(rowDefaultBrowserBinding: RowDefaultBrowserBinding):RecyclerView.ViewHolder(rowDefaultBrowserBinding.root){

           var imageIcon : ImageView = rowDefaultBrowserBinding.browserIcon
           var selectionRadioButton : MaterialRadioButton = rowDefaultBrowserBinding.selectionRadioButton
           var browserName : TextView = rowDefaultBrowserBinding.browserName
           var dividerLine : View = rowDefaultBrowserBinding.divider

           init {
              rowDefaultBrowserBinding.root.setOnClickListener {
                  // The tag is set in onBindViewHolder, so this cast relies on the row having been
                  // bound before it is tapped.
                  var model = rowDefaultBrowserBinding.root.tag as DefaultBrowserModel
                  selectedBrowserName = model.appName
                  browserListRecyclerViewAdapterCallback.onBrowserListItemClicked(model)
              }

           }
     }

     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowserViewHolder {
          var view =  RowDefaultBrowserBinding.inflate(LayoutInflater.from(parent.context),parent,false)
          return BrowserViewHolder(view)
     }

     override fun onBindViewHolder(holder: BrowserViewHolder, position: Int) {
         var model = defaultBrowserList[position]
        // The model is kept in the tag so the listener set once in the holder's init can find the
        // row's current data without a position lookup.
        holder.itemView.tag = defaultBrowserList[position]
        getBrowserImage(model.packageName,holder)
        holder.browserName.text = model.appName
        // Rows are matched by appName. With selectedBrowserName "Chrome", only rows whose appName
        // is "Chrome" are checked, and two rows with that name would both be checked.
        holder.selectionRadioButton.isChecked = selectedBrowserName == model.appName
        // Only the last row hides its divider: with 3 items, position 2 is GONE. The else branch
        // is needed because a recycled holder may still carry GONE from an earlier last-row bind.
        if(defaultBrowserList.size-1 == position){
             holder.dividerLine.visibility = View.GONE
        }
         else{
             holder.dividerLine.visibility = View.VISIBLE
         }
     }

     private fun getBrowserImage(packageName: String, holder: BrowserViewHolder) {
        // A blank or whitespace-only package name shows the bundled in-app browser drawable. Any
        // other name loads that package's icon from PackageManager.
        if (packageName.trim() != "") {
            holder.imageIcon.setImageDrawable(
                context.packageManager.getApplicationIcon(packageName)
            )
        } else {
            holder.imageIcon.setImageResource(R.drawable.ic_inapp_browser)
        }

    }

     override fun getItemCount(): Int = defaultBrowserList.size

     interface BrowserListRecyclerViewAdapterCallback {

          fun  onBrowserListItemClicked(defaultBrowserModel: DefaultBrowserModel)
     }

}
