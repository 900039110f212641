/*
 * Shows user-agent statistics as three pages, each a vertical list of label and count rows built
 * by hand inside one LinearLayout. Binding a holder calls setData with its position, which clears
 * that layout and fills it from one or more lists of the shared UserAgentStats. Page 0 groups
 * mobile, tablet and operating-system entries under headings, page 1 shows email clients and page
 * 2 browsers. Row text comes from the getLabelAndValue extension, and all inflation goes through
 * the adapter's single LayoutInflater.
 */
package com.zoho.campaigns.viewpresenter.common.useragent

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.domain.common.model.UserAgent
import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets

class UserAgentPagerAdapter(
    val context: Context,
    val userAgentStats: UserAgentStats
) : RecyclerView.Adapter<UserAgentPagerAdapter.UserAgentStatViewHolder>() {

    /**
     * Created once from the constructor context and shared by every holder, since the holders are
     * inner classes.
     */
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    inner class UserAgentStatViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.view_user_agent, parent, false)) {

        // The bottom padding is set to the inset itself, not added to whatever padding the layout
        // had before.
        private val userAgentLinearLayout = itemView.findViewById<LinearLayout>(R.id.userAgentLinearLayout).apply {
            // Keep the list content clear of the bottom system bar
            doOnApplyWindowInsets { view, windowInsets, initialPadding ->
                view.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
            }
        }

        fun setData(position: Int) {
            // Any position other than 0 or 1 falls to the browser branch, so with the fixed count
            // of three the browser list is page 2.
            when (position) {
                0 -> {
                    // Holders are recycled, so without clearing, rows from a page bound earlier
                    // would stay above the new ones.
                    userAgentLinearLayout.removeAllViews()

                    // Each heading is inflated without attaching so it gets the layout's params,
                    // then added explicitly, and it is added even when its list is empty. Example:
                    // with two mobile entries, no tablet entries and one operating-system entry,
                    // the page holds three headings and three rows, six children in all.
                    layoutInflater.inflate(
                        R.layout.row_user_agent_group,
                        userAgentLinearLayout,
                        false
                    ).apply {
                        findViewById<TextView>(R.id.userAgentGroupTextView).setText(R.string.mailinglist_useragent_device_Mobile)
                        userAgentLinearLayout.addView(this)
                    }
                    addUserAgentViews(userAgentStats.mobileUserAgentList)

                    layoutInflater.inflate(
                        R.layout.row_user_agent_group,
                        userAgentLinearLayout,
                        false
                    ).apply {
                        findViewById<TextView>(R.id.userAgentGroupTextView).setText(R.string.mailinglist_useragent_device_Tablets)
                        userAgentLinearLayout.addView(this)
                    }
                    addUserAgentViews(userAgentStats.tabletUserAgentList)

                    layoutInflater.inflate(
                        R.layout.row_user_agent_group,
                        userAgentLinearLayout,
                        false
                    ).apply {
                        findViewById<TextView>(R.id.userAgentGroupTextView).setText(R.string.mailing_list_detail_contactview_computer)
                        userAgentLinearLayout.addView(this)
                    }
                    addUserAgentViews(userAgentStats.operatingSystemUserAgentList)
                }

                1 -> {
                    userAgentLinearLayout.removeAllViews()
                    addUserAgentViews(userAgentStats.emailClientUserAgentList)
                }

                else -> {
                    userAgentLinearLayout.removeAllViews()
                    addUserAgentViews(userAgentStats.browserUserAgentList)
                }
            }
        }

        private fun addUserAgentViews(list: List<UserAgent>) {
            for (userAgent in list) {
                // One row per entry, in list order; an empty list adds nothing.
                layoutInflater.inflate(
                    R.layout.row_user_agent,
                    userAgentLinearLayout,
                    false
                ).apply {
                    val labelAndValue = userAgent.getLabelAndValue()

                    val label = labelAndValue.first

                    val value = labelAndValue.second

                    findViewById<TextView>(R.id.userAgentLabelTextView).setText(label)

                    // The count is an Int, and setText with an Int looks up a string resource by
                    // that id, so it is turned into text first.
                    findViewById<TextView>(R.id.userAgentValueTextView).setText(value.toString())

                    userAgentLinearLayout.addView(this)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserAgentStatViewHolder {
        return UserAgentStatViewHolder(parent)
    }

    override fun onBindViewHolder(holder: UserAgentStatViewHolder, position: Int) {
        holder.setData(position)
    }

    /**
     * Fixed at three pages; the fragment picks tab titles by the same positions, so both must
     * change together.
     */
    override fun getItemCount(): Int {
        return 3
    }
}
