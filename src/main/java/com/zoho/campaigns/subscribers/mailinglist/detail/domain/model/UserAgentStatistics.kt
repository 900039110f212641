package com.zoho.campaigns.subscribers.mailinglist.detail.domain.model

/**
 * Counts of user agents by device, operating system, mail client and browser
 */
data class UserAgentStatistics(
    var blackberryMobileCount: Int = 0,
    var androidMobileCount: Int = 0,
    var iPhoneMobileCount: Int = 0,
    var otherMobileCount: Int = 0,

    var blackberryTabletCount: Int = 0,
    var androidTabletCount: Int = 0,
    var iPadTabletCount: Int = 0,
    var otherTabletCount: Int = 0,

    var macOsCount: Int = 0,
    var windowsOsCount: Int = 0,
    var linuxOsCount: Int = 0,
    var otherOsCount: Int = 0,

    var outlookClientCount: Int = 0,
    var lotusNotesClientCount: Int = 0,
    var thunderbirdClientCount: Int = 0,
    var appleMailClientCount: Int = 0,
    var otherClientCount: Int = 0,

    var chromeBrowserCount: Int = 0,
    var firefoxBrowserCount: Int = 0,
    var explorerBrowserCount: Int = 0,
    var safariBrowserCount: Int = 0,
    var operaBrowserCount: Int = 0,
    var otherBrowserCount: Int = 0

)
