/*
 * Builds the three pages of a ViewPager that show a mailing list's user-agent statistics: devices,
 * desktop email clients and web browsers. The pager calls instantiateItem to inflate a page layout
 * and fill its TextViews from the single UserAgentStatistics object passed in. The adapter then
 * adds the view to the container and returns that same view as the page key. isViewFromObject
 * matches views against that key by equality, and destroyItem removes it. getCount fixes the page
 * count at three, and getPageTitle supplies titles for the same positions. Only the device page
 * derives values, as whole-number percentages of mobiles, tablets and operating systems against
 * their combined total.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.useragentstatistics

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.zoho.campaigns.R
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.UserAgentStatistics

/**
 * Pages read userAgentStatistics each time they are instantiated, not when the adapter is
 * constructed.
 */
class UserAgentStatisticsPagerAdapter(val context: Context, val userAgentStatistics: UserAgentStatistics) : PagerAdapter() {

    /**
     * One inflater is created from the given context and reused for every page.
     */
    private val layoutInflater = LayoutInflater.from(context)

    /**
     * instantiateItem returns the inflated page view itself as the key, so a view belongs to a
     * page exactly when it equals that key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Keys produced by instantiateItem are always the View it added, so the cast holds for
        // every key this adapter returns.
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        // Must stay in step with the positions 0 to 2 handled in instantiateItem and getPageTitle,
        // because any other position throws IllegalArgumentException there.
        return 3
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        when (position) {
            0 -> {
                // attachToRoot is false, so the container supplies layout parameters only, and the
                // view is attached explicitly by addView below.
                val layout = layoutInflater.inflate(R.layout.layout_user_agent_statistics_devices, container, false)

                // Mobile
                val androidMobile = userAgentStatistics.androidMobileCount
                val otherMobile = userAgentStatistics.otherMobileCount
                val iPhoneMobile = userAgentStatistics.iPhoneMobileCount
                val blackberryMobile = userAgentStatistics.blackberryMobileCount
                // mobiles is the sum of the four mobile counts and is the numerator of the mobile
                // percentage.
                val mobiles = androidMobile + otherMobile + iPhoneMobile + blackberryMobile

                // Tablet
                val otherTablet = userAgentStatistics.otherTabletCount
                val androidTablet = userAgentStatistics.androidTabletCount
                val iPadTablet = userAgentStatistics.iPadTabletCount
                val blackberryTablet = userAgentStatistics.blackberryTabletCount
                val tablets = otherTablet + androidTablet + iPadTablet + blackberryTablet

                // Operating Systems
                val windowsOs = userAgentStatistics.windowsOsCount
                val linuxOs = userAgentStatistics.linuxOsCount
                val macOs = userAgentStatistics.macOsCount
                val otherOs = userAgentStatistics.otherOsCount
                val operatingSystems = linuxOs + otherOs + windowsOs + macOs

                // total sums all twelve counts across mobile, tablet and operating system, and
                // serves as the shared denominator for the three percentages.
                val total = operatingSystems + mobiles + tablets

                // references for labels
                val mobilePercentageLabel = layout.findViewById<TextView>(R.id.mobile_percentage)
                val tabletPercentageLabel = layout.findViewById<TextView>(R.id.tablet_percentage)
                val osPercentageLabel = layout.findViewById<TextView>(R.id.os_percentage)
                // Integer division truncates, so the three labels need not add up to 100. With 1
                // mobile, 1 tablet and 1 OS count, total is 3 and each label reads 33%. When total
                // is 0, the wrapper skips the lambda and every label reads 0% instead of dividing
                // by zero.
                val mobilePercentage = divideByZeroWrapper(total) { (mobiles * 100) / total }
                val tabletPercentage = divideByZeroWrapper(total) { (tablets * 100) / total }
                val osPercentage = divideByZeroWrapper(total) { (operatingSystems * 100) / total }
                mobilePercentageLabel.text = "$mobilePercentage%"
                tabletPercentageLabel.text = "$tabletPercentage%"
                osPercentageLabel.text = "$osPercentage%"

                // references for count labels
                val mobileBlackberryLabel = layout.findViewById<TextView>(R.id.mobile_blackberry_count)
                val mobileIPhoneLabel = layout.findViewById<TextView>(R.id.mobile_iphone_count)
                val mobileAndroidLabel = layout.findViewById<TextView>(R.id.mobile_android_count)
                val mobileOtherLabel = layout.findViewById<TextView>(R.id.mobile_other_count)
                val tabletBlackberryLabel = layout.findViewById<TextView>(R.id.tablet_blackberry_count)
                val tabletIPadLabel = layout.findViewById<TextView>(R.id.tablet_ipad_count)
                val tabletAndroidLabel = layout.findViewById<TextView>(R.id.tablet_android_count)
                val tabletOtherLabel = layout.findViewById<TextView>(R.id.tablet_other_count)
                val oSLinuxLabel = layout.findViewById<TextView>(R.id.os_linux_count)
                val oSWindowsLabel = layout.findViewById<TextView>(R.id.os_windows_count)
                val oSMacLabel = layout.findViewById<TextView>(R.id.os_mac_count)
                val oSOtherLabel = layout.findViewById<TextView>(R.id.os_other_count)
                // The count labels show the raw per-platform numbers, not the percentages computed
                // above.
                mobileBlackberryLabel.text = userAgentStatistics.blackberryMobileCount.toString()
                mobileIPhoneLabel.text = userAgentStatistics.iPhoneMobileCount.toString()
                mobileAndroidLabel.text = userAgentStatistics.androidMobileCount.toString()
                mobileOtherLabel.text = userAgentStatistics.otherMobileCount.toString()
                tabletBlackberryLabel.text = userAgentStatistics.blackberryTabletCount.toString()
                tabletIPadLabel.text = userAgentStatistics.iPadTabletCount.toString()
                tabletAndroidLabel.text = userAgentStatistics.androidTabletCount.toString()
                tabletOtherLabel.text = userAgentStatistics.otherTabletCount.toString()
                oSLinuxLabel.text = userAgentStatistics.linuxOsCount.toString()
                oSWindowsLabel.text = userAgentStatistics.windowsOsCount.toString()
                oSMacLabel.text = userAgentStatistics.macOsCount.toString()
                oSOtherLabel.text = userAgentStatistics.otherOsCount.toString()

                // The pager only lays out views that the adapter attaches, so the page is added to
                // the container before it is returned as the key.
                container.addView(layout)

                return layout
            }
            1 -> {
                // The email client page shows raw counts only, with no totals or percentages.
                val layout = layoutInflater.inflate(R.layout.layout_user_agent_statistics_email_clients, container, false)
                // references for count labels
                val appleMailLabel = layout.findViewById<TextView>(R.id.client_apple_mail_count)
                val msOutlookLabel = layout.findViewById<TextView>(R.id.client_outlook_count)
                val thunderbirdLabel = layout.findViewById<TextView>(R.id.client_thunderbird_count)
                val hclLotusLabel = layout.findViewById<TextView>(R.id.client_lotus_count)
                val otherLabel = layout.findViewById<TextView>(R.id.client_other_count)
                appleMailLabel.text = userAgentStatistics.appleMailClientCount.toString()
                msOutlookLabel.text = userAgentStatistics.outlookClientCount.toString()
                thunderbirdLabel.text = userAgentStatistics.thunderbirdClientCount.toString()
                hclLotusLabel.text = userAgentStatistics.lotusNotesClientCount.toString()
                otherLabel.text = userAgentStatistics.otherClientCount.toString()

                container.addView(layout)

                return layout
            }
            2 -> {
                // The browser page, like the email client page, just copies six counts into their
                // labels.
                val layout = layoutInflater.inflate(R.layout.layout_user_agent_statistics_browsers, container, false)
                // references for count labels
                val chromeLabel = layout.findViewById<TextView>(R.id.browser_chrome_count)
                val fireFoxLabel = layout.findViewById<TextView>(R.id.browser_firefox_count)
                val msIELabel = layout.findViewById<TextView>(R.id.browser_ie_count)
                val operaLabel = layout.findViewById<TextView>(R.id.browser_opera_count)
                val safariLabel = layout.findViewById<TextView>(R.id.browser_safari_count)
                val otherLabel = layout.findViewById<TextView>(R.id.browser_other_count)
                chromeLabel.text = userAgentStatistics.chromeBrowserCount.toString()
                fireFoxLabel.text = userAgentStatistics.firefoxBrowserCount.toString()
                msIELabel.text = userAgentStatistics.explorerBrowserCount.toString()
                operaLabel.text = userAgentStatistics.operaBrowserCount.toString()
                safariLabel.text = userAgentStatistics.safariBrowserCount.toString()
                otherLabel.text = userAgentStatistics.otherBrowserCount.toString()

                container.addView(layout)

                return layout
            }
            else -> throw IllegalArgumentException("Invalid position : $position")
        }
    }

    /**
     * Titles follow the same position order as the pages built in instantiateItem: devices, email
     * clients, browsers.
     */
    override fun getPageTitle(position: Int): CharSequence {
        when (position) {
            0 -> return context.getString(R.string.mailinglist_useragent_tab_label_devices)
            1 -> return context.getString(R.string.mailinglist_useragent_tab_label_desktopEmailClients)
            2 -> return context.getString(R.string.mailinglist_useragent_tab_label_webBrowsers)
            else -> throw IllegalArgumentException("Invalid position : $position")
        }
    }

    /**
     * Invokes the lambda only when the first argument is nonzero, and otherwise returns 0. Callers
     * pass the denominator total here, so the division inside the lambda never sees a zero
     * divisor.
     */
    private fun divideByZeroWrapper(dividend: Int, funcToTriggerDivideByZeroOberation: () -> Int): Int {
        if (dividend != 0) return funcToTriggerDivideByZeroOberation.invoke()
        else return 0
    }
}
