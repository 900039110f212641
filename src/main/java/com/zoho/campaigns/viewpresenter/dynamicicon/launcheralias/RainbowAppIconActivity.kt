/*
 * Empty class implementing BaseAppIcon, with no members of its own.
 */
package com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias

import com.zoho.campaigns.viewpresenter.dynamicicon.BaseAppIcon

class RainbowAppIconActivity : BaseAppIcon
