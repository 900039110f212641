/*
 * Passes user-agent clicks from the recycler adapter on to the fragment's listener with the same
 * stats and position, and ignores them when that listener is null.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.viewpresenter.common.useragent.UserAgentRecyclerViewAdapter

class MailingListDetailUserAgentClickListener(private var listener: MailingListDetailFragment.Listener?): UserAgentRecyclerViewAdapter.OnUserAgentClickListener {
    override fun onUserAgentClicked(userAgentStats: UserAgentStats, position: Int) {
        listener?.onUserAgentClicked(userAgentStats, position)
    }
}
