/*
 * Shows a list of e-commerce product stats in a RecyclerView, with one row per list entry. The
 * init block builds one layout config from three field ids, and every row made in
 * onCreateViewHolder uses that same config. On each bind, the row gets a style map that colors the
 * quantity and amount, then its record through the data provider, which maps each field id to its
 * text and icon. Through the divider callback, every row reports that it has a divider.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.displayfields.DFStyle
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHolderItemLayout
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.displayfields.util.configMaker.AdvancedTemplate
import com.zoho.displayfields.util.configMaker.ConfigMaker
import com.zoho.displayfields.util.configMaker.ItemsCount
import com.zoho.displayfields.util.configMaker.LayoutTypeHeading
import com.zoho.displayfields.util.configMaker.LayoutTypeSubItem
import com.zoho.ma.R
import com.zoho.ma.components.CustomDividerItemDecoration
import com.zoho.ma.domain.campaignV3.model.ECommerceProductsStat
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor
import android.widget.TextView

class ProductStatAdapter(private val productStat: List<ECommerceProductsStat>): RecyclerView.Adapter<RecyclerView.ViewHolder>(), CustomDividerItemDecoration.CustomDividerCallback {

    /**
     * Wraps the row layout so onBindViewHolder can reach it to apply styles and data.
     */
    inner class ProductStatViewHolder(val layout: DisplayElementHolderItemLayout): RecyclerView.ViewHolder(layout)

    /**
     * Assigned once in init and handed to each new row layout in onCreateViewHolder.
     */
    val productStatConfig: DisplayElementConstraintLayout.Config

    /**
     * Maps field ids to row content; the ids checked here must match the ids given to ConfigMaker
     * in init.
     */
    private val productStatDataProvider =
        object : DisplayElementDataProvider<ECommerceProductsStat> {
            override fun getIconResource(
                fieldId: String,
                recordEntity: ECommerceProductsStat?
            ): Int? {
                // Only the quantity and amount fields get an icon; product_name and any other id
                // return null.
                if (fieldId.equals("purchased_quantity")) {
                    return R.drawable.quantity_16
                }
                else if (fieldId.equals("amount")) {
                   return R.drawable.annual_revenue_16
                }
               return null
            }

            override fun getText(
                fieldId: String,
                recordEntity: ECommerceProductsStat?,
                view: TextView
            ): CharSequence {
                // A null record or an unknown id yields an empty string, so the view is never
                // given null text.
                return when (fieldId) {
                    "product_name" -> recordEntity?.productName ?: ""
                    "purchased_quantity" -> recordEntity?.units ?: ""
                    "amount" -> recordEntity?.formattedRevenue ?: ""
                    else -> ""
                }
            }
        }

    companion object {
        const val PRODUCT_STAT = "product_stat"
    }

    init {
        // The three ids follow the template's slot order: product_name goes to the heading, then
        // quantity and amount fill the two-item sub row.
        productStatConfig =
            ConfigMaker.getConfigWithCustomTemplate(
                listOf("product_name", "purchased_quantity", "amount"), PRODUCT_STAT,
                AdvancedTemplate(arrayListOf(
                    LayoutTypeHeading(),
                    LayoutTypeSubItem(ItemsCount.TWO)
                ))
            )
        productStatConfig.showAsCard = false
        productStatConfig.showIcons = true
        // Sets 16 on each side and 8 between stacked elements.
        productStatConfig.updatePadding(16, 16, 16, 16, interElementsVerticalPadding = 8)


        // Only label configs get a separator padding of 10; other element configs are left as
        // built.
        productStatConfig.elementsConfig.forEach { config ->
             if (config is DisplayElementLabel.Config){
                 config.separatorPadding = 10
             }
        }

    }

    override fun getItemCount(): Int = productStat.size

    /**
     * Returns true for every position, the last row included.
     */
    override fun hasDivider(position: Int): Boolean {
        return true
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        // The color is resolved on each bind, and both styles below use it.
        val colorRes = ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_content_secondary)

        val styleUnit =
            DFStyle(
                textColor = DFColorRes(colorRes)
            )

        // The amount style has the same color as the unit style, but as a separate object it can
        // be changed alone.
        val styleAmount =
            DFStyle(
                textColor = DFColorRes(colorRes)
            )

        // product_name has no entry, so it keeps the config's default style.
        val styles = mapOf(
            Pair("purchased_quantity", styleUnit),
            Pair("amount", styleAmount)
        )

       val product = productStat.get(position)

        // Only ProductStatViewHolder is ever created, so this check passes for every holder made
        // here.
        if (holder is ProductStatViewHolder) {
            // Styles are applied on every bind because rows are recycled and may hold another
            // item's state.
            holder.layout.updateLayoutStyle(styles)
            holder.layout.setData(
                product,  // set data to config view
                productStatDataProvider
            )

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layout = DisplayElementHolderItemLayout(context, productStatConfig)
        layout.setCustomSelectionSetup(DFColorRes(R.color.sys_primary_selected))
        return ProductStatViewHolder(layout)
    }


}
