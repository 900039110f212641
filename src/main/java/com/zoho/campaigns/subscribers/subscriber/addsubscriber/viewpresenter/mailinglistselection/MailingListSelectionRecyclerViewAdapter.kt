/*
 * Renders the selection rows in a RecyclerView with five row types. getItemViewType maps each
 * model class to a type code, and onCreateViewHolder maps each code to a layout and holder. Typing
 * a name into the create-list row inserts a sign-up checkbox row at index 2, and clearing the name
 * removes it again. The typed name and the checkbox state are kept in public fields for the host
 * to read. A tap on a mailing-list row passes that list to the listener. All inserts and removals
 * change the same ArrayList that was passed to the constructor.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.base.SectionHeaderViewHolder
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels.CreateMailingListViewModel
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels.MailingListSelectionViewModelBase
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels.NoMailingListViewModel
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels.SectionHeaderViewModel
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels.SelectMailingListViewModel
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels.SignUpSubscriptionViewModel

class MailingListSelectionRecyclerViewAdapter(
        val context: Context,
        val viewModelList: ArrayList<MailingListSelectionViewModelBase>,
        private val onMailingListClickedListener: MailingListSelectionRecyclerViewAdapter.OnMailingListClickedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The same codes are used by getItemViewType and onCreateViewHolder; a code handled in only
     * one of them ends in the IllegalArgumentException.
     */
    companion object {
        val ROW_SECTION_HEADER = 0
        val ROW_CREATE_MAILING_LIST = 1
        val ROW_SELECT_MAILING_LIST = 2
        val ROW_NO_MAILING_LIST = 3
        val ROW_SIGN_UP_SUBSCRIPTION = 4
    }

    private val layoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ROW_SECTION_HEADER -> {
                SectionHeaderViewHolder(layoutInflater.inflate(R.layout.section_header_common, parent, false))
            }
            ROW_CREATE_MAILING_LIST -> {
                CreateMailingListViewHolder(layoutInflater.inflate(R.layout.row_item_create_mailing_list, parent, false))
            }
            ROW_SELECT_MAILING_LIST -> {
                MailingListItemViewHolder(layoutInflater.inflate(R.layout.row_item_select_mailing_list, parent, false))
            }
            // The empty-state row reuses the mailing-list layout and holder; onBindViewHolder
            // tells the two apart by the model class.
            ROW_NO_MAILING_LIST -> {
                MailingListItemViewHolder(layoutInflater.inflate(R.layout.row_item_select_mailing_list, parent, false))
            }
            ROW_SIGN_UP_SUBSCRIPTION -> {
                SignUpSubscriptionViewHolder(layoutInflater.inflate(R.layout.row_item_sign_up_subscription, parent, false))
            }
            else -> {
                throw IllegalArgumentException("Type not yet implemented $viewType")
            }
        }
    }

    /**
     * This holds the last accepted text from the create-list field and stays null until the first
     * edit.
     */
    var newMailingListName: String? = null
    var isSignUpCheckBoxChecked = false


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionHeaderViewHolder) {
            val viewModel = viewModelList[position] as SectionHeaderViewModel
            holder.sectionHeaderTextView.text = when(viewModel.headerType){
                SectionHeaderViewModel.HeaderType.CREATE_MAILING_LIST -> context.getString(R.string.mailinglist_add_header_createNew)
                SectionHeaderViewModel.HeaderType.SELECT_MAILING_LIST -> context.getString(R.string.mailinglist_add_header_mailinglists)
            }
        } else if (holder is CreateMailingListViewHolder) {
            // The flag lives on the holder, so rebinding the same holder does not stack a second
            // watcher on its EditText.
            if (!holder.isTextWatcherAdded) {
            holder.isTextWatcherAdded = true
            holder.editText.addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(editable: Editable?) {

                }

                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    // Input over 100 characters shows a toast and is not stored, so the name keeps
                    // its last value of 100 characters or fewer.
                    if(charSequence!!.length > 100){
                        Toast.makeText(context,context.getString(R.string.ui_message_charlimitexceeded,"100"),Toast.LENGTH_LONG).show()
                    }else{
                        newMailingListName = charSequence.toString()
                    }

                    // The sign-up row sits right below the create-list row, at index 2
                    val newMailingListNameTemp = newMailingListName
                    // The isSignUpCheckBoxAdded flag makes the insert and the remove happen once
                    // per change between empty and non-empty. Typing "a" inserts the row, typing
                    // "ab" changes nothing, and deleting back to "" removes it. Rejected input
                    // over 100 characters leaves the stored name non-empty, so the row stays.
                    if (newMailingListNameTemp != null && newMailingListNameTemp.isNotEmpty()) {
                        if (!isSignUpCheckBoxAdded) {
                            isSignUpCheckBoxAdded = true
                            viewModelList.add(2, SignUpSubscriptionViewModel())
                            notifyItemInserted(2)
                        }
                    } else if (isSignUpCheckBoxAdded) {
                        isSignUpCheckBoxAdded = false
                        // Removal uses the same fixed index as the insert. It relies on the header
                        // and the create row still being the first two rows.
                        viewModelList.removeAt(2)
                        notifyItemRemoved(2)
                    }
                }
            })
            }

        }else if(holder is MailingListItemViewHolder){
            // Both mailing-list rows and the empty-state row are bound here, because they share
            // this holder type.
            val viewModel = viewModelList[position]
            if(viewModel is SelectMailingListViewModel){
                holder.name.text = viewModel.mailingList.name
            }else if(viewModel is NoMailingListViewModel){
                // The empty-state row gets a fixed text color and a hidden divider.
                holder.name.setTextColor(Color.parseColor("#757575"))
                holder.name.text = context.getString(R.string.campaigns_detailsview_recepients_label_noMailinglist)
                holder.divider.gone()
            }
        }else if(holder is SignUpSubscriptionViewHolder){
            // The checked state is kept in the adapter field rather than in the view, so it
            // survives recycling. Setting isChecked first may fire a previous listener, but that
            // listener only writes the same value back into the field.
            holder.signUpCheckBox.isChecked = isSignUpCheckBoxChecked
            holder.signUpCheckBox.setOnCheckedChangeListener { _, value ->
                isSignUpCheckBoxChecked = value
            }
        }
    }

    /**
     * This is true while the sign-up row is present in viewModelList; only the text watcher reads
     * or writes it.
     */
    var isSignUpCheckBoxAdded = false

    override fun getItemCount(): Int = viewModelList.size

    override fun getItemViewType(position: Int): Int {
        return when (val viewModel = viewModelList[position]) {
            is SectionHeaderViewModel -> ROW_SECTION_HEADER
            is CreateMailingListViewModel -> ROW_CREATE_MAILING_LIST
            is SelectMailingListViewModel -> ROW_SELECT_MAILING_LIST
            is NoMailingListViewModel -> ROW_NO_MAILING_LIST
            is SignUpSubscriptionViewModel -> ROW_SIGN_UP_SUBSCRIPTION
            else -> throw IllegalArgumentException("Type not yet implemented $viewModel")
        }
    }

    /**
     * The parameter shadows the property, so the count notified is the size of the argument. For
     * example, 4 existing rows plus 3 new ones notify positions 4 to 6.
     */
    fun addItemsToList(viewModelList: ArrayList<MailingListSelectionViewModelBase>) {
        val currentSize = this.viewModelList.size
        this.viewModelList.addAll(viewModelList)
        notifyItemRangeInserted(currentSize, viewModelList.size)
    }


    inner class CreateMailingListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val editText = itemView.findViewById<EditText>(R.id.mailing_list_edit_text)
        /**
         * This is set once the watcher is attached in onBindViewHolder.
         */
        var isTextWatcherAdded = false
    }

    inner class MailingListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener{
        val name = itemView.findViewById<TextView>(R.id.mailing_list_name)!!
        val divider = itemView.findViewById<View>(R.id.divider)!!

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Only SelectMailingListViewModel rows report a click; the empty-state row shares this
         * holder, but a tap on it does nothing.
         */
        override fun onClick(v: View?) {
            when(val viewModel = viewModelList[adapterPosition]){
                is SelectMailingListViewModel -> {
                    onMailingListClickedListener.onMailingListClicked(viewModel.mailingList)
                }
            }
        }

    }



    inner class SignUpSubscriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val signUpCheckBox = itemView.findViewById<CheckBox>(R.id.sign_up_check_box)!!
    }

    interface OnMailingListClickedListener{
        fun onMailingListClicked(mailingList: MailingList)
    }
}
