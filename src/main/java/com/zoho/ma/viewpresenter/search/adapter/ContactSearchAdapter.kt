/*
 * Backs a RecyclerView of search results that mixes contact rows, search-history rows and a
 * load-more footer. getItemViewType encodes which contact fields are present as a view type,
 * getConfigBasedOnViewType turns that type back into one of the seven layout configs, and
 * onCreateViewHolder builds the matching holder, using the load-more holder when no config
 * applies. onBindViewHolder then fills contact rows through SearchContactDataProvider and colours
 * them by comparing each item id with selectedPosition. Binding the footer while more results
 * exist asks adapterCallback to load the next page.
 */
package com.zoho.ma.viewpresenter.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHolderItemLayout
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.NewLoadMoreItemViewHolder
import com.zoho.ma.databinding.ItemSearchHistoryBinding
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.ktextensions.isNotNullOrEmpty
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import com.zoho.ma.viewpresenter.contactsv3.ContactListV3Fragment
import com.zoho.ma.viewpresenter.search.ContactSearchViewItem
import com.zoho.ma.viewpresenter.search.SearchDDConfigs
import com.zoho.ma.viewpresenter.search.SearchFragment
import com.zoho.ma.viewpresenter.search.base.BaseSearchAdapter
import com.zoho.ma.viewpresenter.search.base.SearchHistoryViewHolder
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor

import java.util.ArrayList

class ContactSearchAdapter(
    private var nameEmailPhoneConfig: DisplayElementConstraintLayout.Config,
    private var nameEmailConfig: DisplayElementConstraintLayout.Config,
    private var namePhoneConfig: DisplayElementConstraintLayout.Config,
    private var emailPhoneConfig: DisplayElementConstraintLayout.Config,
    private var emailConfig: DisplayElementConstraintLayout.Config,
    private var phoneConfig: DisplayElementConstraintLayout.Config,
    private var nameConfig: DisplayElementConstraintLayout.Config,

    dataSet: ArrayList<BaseViewItem>,
    private val adapterCallback: ContactListV3Fragment.AdapterCallback,
    private val isTwoPaneLayoutVisible: Boolean,
    private var selectedPosition: String,
    onClick: (Int) -> Unit) : BaseSearchAdapter(dataSet, onClick) {

    /**
     * One stateless provider instance is shared by every contact row bound by this adapter.
     */
    private val searchProvider = SearchContactDataProvider()
    /**
     * View-type ids returned by getItemViewType; only the seven CONFIG_ values map to a config, so
     * LOAD_MORE and SEARCH_HISTORY give null in getConfigBasedOnViewType.
     */
    private val LOAD_MORE = 1
    private val CONFIG_NAME_EMAIL_PHONE = 10
    private val CONFIG_NAME_EMAIL = 20
    private val CONFIG_NAME_PHONE = 30
    private val CONFIG_EMAIL_PHONE = 40
    private val CONFIG_EMAIL = 50
    private val CONFIG_PHONE = 60
    private val CONFIG_NAME = 70
    private val SEARCH_HISTORY = 80


    // Picks the layout config according to which contact fields are filled in
    override fun getItemViewType(position: Int): Int {
        val item = dataSet[position]
        // Example: first name "Ana", no email, phone "123" fails the all-three and email-phone
        // checks, then matches name-phone, giving CONFIG_NAME_PHONE.
        if (item is ContactSearchViewItem) {
            // Branch order matters: the all-three case must come first, and each pair must come
            // before the single-field cases, or a fuller contact would get a sparser layout. A
            // contact with no name, email or phone falls back to CONFIG_NAME_EMAIL_PHONE.
            return when {
                (item.email.isNotNullOrEmpty() && (item.firstName.isNotNullOrEmpty() || item.lastName.isNotNullOrEmpty()) && item.phoneNumber.isNotNullOrEmpty()) -> {
                    CONFIG_NAME_EMAIL_PHONE
                }

                (item.email.isNotNullOrEmpty() && item.phoneNumber.isNotNullOrEmpty()) -> {
                    CONFIG_EMAIL_PHONE
                }

                ((item.firstName.isNotNullOrEmpty() || item.lastName.isNotNullOrEmpty()) && item.phoneNumber.isNotNullOrEmpty()) -> {
                    CONFIG_NAME_PHONE
                }

                ((item.firstName.isNotNullOrEmpty() || item.lastName.isNotNullOrEmpty()) && item.email.isNotNullOrEmpty()) -> {
                    CONFIG_NAME_EMAIL
                }

                item.email.isNotNullOrEmpty() -> {
                    CONFIG_EMAIL
                }

                item.phoneNumber.isNotNullOrEmpty() -> {
                    CONFIG_PHONE
                }

                (item.firstName.isNotNullOrEmpty() || item.lastName.isNotNullOrEmpty()) -> {
                    CONFIG_NAME
                }

                else -> CONFIG_NAME_EMAIL_PHONE
            }
        } else if (item is SearchFragment.SearchHistoryData) return SEARCH_HISTORY

        // Any item that is neither a contact nor a history entry is treated as the load-more
        // footer.
        return LOAD_MORE
    }


    /**
     * Reverse of the contact branch of getItemViewType, so a recycled holder always has the config
     * for its item's field set.
     */
    private fun getConfigBasedOnViewType(viewType: Int): DisplayElementConstraintLayout.Config? {
        return when (viewType) {
            CONFIG_NAME_EMAIL_PHONE -> {
                nameEmailPhoneConfig
            }

            CONFIG_NAME_EMAIL -> {
                nameEmailConfig
            }

            CONFIG_NAME_PHONE -> {
                namePhoneConfig
            }

            CONFIG_EMAIL_PHONE -> {
                emailPhoneConfig
            }

            CONFIG_EMAIL -> {
                emailConfig
            }

            CONFIG_PHONE -> {
                phoneConfig
            }

            CONFIG_NAME -> {
                nameConfig

            }

            else -> {
                // A null result is what makes onCreateViewHolder fall through to the load-more
                // holder.
                null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // For SEARCH_HISTORY this lookup returns null, but the history check below returns before
        // config is used.
        val config = getConfigBasedOnViewType(viewType)
        if (viewType == SEARCH_HISTORY){
            val itemSearchHistoryBinding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context))
            // History clicks go to the adapter's onClick lambda, while contact row clicks go to
            // adapterCallback instead.
            val onClickListener = { position: Int -> onClick.invoke(position) }

            return SearchHistoryViewHolder(itemSearchHistoryBinding, onClickListener)
        }
        if (config == null) {
            // loadMoreInteractor comes from BaseSearchAdapter and is handed to the footer for its
            // own actions.
            return NewLoadMoreItemViewHolder(LayoutInflater.from(parent.context), parent, loadMoreInteractor)
        }
        // The row is built programmatically from the config rather than inflated, so its field
        // slots are fixed at creation for this view type.
        val displayElementHolderItemLayout: DisplayElementHolderItemLayout = DisplayElementHolderItemLayout(parent.context, config)
        return ItemViewHolder(displayElementHolderItemLayout)
    }

    /**
     * selectedPosition holds an item id, not a list index, so the highlight follows the contact
     * wherever it sits in the list.
     */
    private fun setBgColor(id: String, fieldLayout: DisplayElementHolderItemLayout) {

        // Example: with selectedPosition "42", the row whose id is "42" gets the selected
        // background and every other row gets the container colour.
        val bgColor = if (id == selectedPosition) ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_primary_selected) else ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_container_primary)
        val augColor = if (id == selectedPosition) ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_primary_default) else ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_container_primary)

        fieldLayout.changeBackGroundColor(DFColorRes(bgColor))
        // Only the strip's first colour depends on selection; the second is always the container
        // colour resource.
        fieldLayout.updateVerticalStripColor(DFColorRes(augColor), DFColorRes(R.color.sys_container_primary))
    }

    /**
     * Only rows bound after this call use the new id; this method itself does not request a
     * rebind.
     */
    override fun changeSelectedPosition(selectedPosition: String) {
        this.selectedPosition = selectedPosition
    }

    inner class ItemViewHolder(val fieldLayout: DisplayElementHolderItemLayout) : RecyclerView.ViewHolder(fieldLayout) {
        init {
            fieldLayout.setOnClickListener {
                // The position is read at click time, so it reflects the holder's current place in
                // the adapter.
                adapterCallback.onItemClicked(bindingAdapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // The cast holds because ItemViewHolder is only created for the seven contact view
            // types, which are only returned for ContactSearchViewItem.
            val item = dataSet[position] as ContactSearchViewItem
            setBgColor(item.id,holder.fieldLayout)
            holder.fieldLayout.setData(item, searchProvider)

        } else if (holder is SearchHistoryViewHolder) {
            // The last row hides its divider; inVisible keeps the divider's space, so the row
            // height stays the same.
            if(position==(dataSet.size-1)){
                holder.divider.inVisible()
            } else {
                holder.divider.visible()
            }
            holder.name.text = (dataSet[position] as SearchFragment.SearchHistoryData).searchName
        }
        else if (holder is NewLoadMoreItemViewHolder) {
            val item = dataSet[position] as LoadMoreViewItem
            // An error set on the base adapter takes precedence over the load-more state; a
            // missing errorData hides the retry button.
            if (isError) {
                holder.setError(errorData?.errorTitle, errorData?.errorMessage, errorData?.showTryButton ?: false)
            } else if (item.isLoadMoreAvailable) {
                holder.showProgressLoading()
                // The request fires on every bind of the footer while more data is available, so
                // rebinding it asks again.
                adapterCallback.onLoadMore(position)
            } else if (!item.isLoadMoreAvailable) {
                holder.showRecordsLoaded()
            }
        }
    }

    /**
     * Supplies the icon and text for each display field of a contact row, keyed by the
     * SearchDDConfigs field ids.
     */
    class SearchContactDataProvider : DisplayElementDataProvider<ContactSearchViewItem> {
        /**
         * Any field id not listed here, including the status field, gets the fallback icon.
         */
        override fun getIconResource(fieldId: String, recordEntity: ContactSearchViewItem?): Int {
            return when (fieldId) {
                SearchDDConfigs.EMAIL -> R.drawable.contact_email_16
                SearchDDConfigs.NAME -> R.drawable.first_name_16
                SearchDDConfigs.PHONE -> R.drawable.phone_16
                SearchDDConfigs.ADDED_ON -> R.drawable.added_time_16
                else -> R.drawable.marital_status_16
            }
        }

        override fun getText(fieldId: String, recordEntity: ContactSearchViewItem?, view: TextView): String {
            // Fails with a NullPointerException if a null record is passed, since every branch
            // below reads from it.
            recordEntity!!
            return when (fieldId) {
                // Only null becomes "-"; an empty email is returned as an empty string.
                SearchDDConfigs.EMAIL -> recordEntity.email ?: "-"
                SearchDDConfigs.NAME -> {
                    // Example: "Ana" and "Lee" give "Ana Lee", "Ana" with no last name gives
                    // "Ana", and neither name gives "-".
                    when {
                        recordEntity.firstName.isNotNullOrEmpty() && recordEntity.lastName.isNotNullOrEmpty() -> {
                            "${recordEntity.firstName} ${recordEntity.lastName}"
                        }

                        recordEntity.firstName.isNotNullOrEmpty() -> {
                            recordEntity.firstName!!
                        }

                        recordEntity.lastName.isNotNullOrEmpty() -> {
                            recordEntity.lastName!!
                        }

                        else -> {
                            "-"
                        }
                    }

                }

                SearchDDConfigs.PHONE -> recordEntity.phoneNumber ?: "-"
                // Both values are inserted as they are, with no "-" fallback, so a null date or
                // time is shown as text.
                SearchDDConfigs.ADDED_ON -> "${recordEntity.date} at ${recordEntity.time}"
                else -> recordEntity.status ?: "-"
            }

        }
    }


}
