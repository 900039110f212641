/*
 * Gathers the base activity, module item, customize option, toolbar, quick list item and search
 * bar listener interfaces into one type for a host to implement.
 */
package com.zoho.akItemOrganizer.fragments.allmodulelist.interactions

import com.zoho.akItemOrganizer.fragments.allmodulelist.quickList.interactions.BaseQuickListItemListener
import com.zoho.akItemOrganizer.interactions.BaseAKNBActivityListener

interface AMLActivityListener :
        BaseAKNBActivityListener,
        BaseAMLModuleItemListener,
        BaseAMLCustomizeOptionListener,
        BaseAMLToolbarListener,
        BaseQuickListItemListener,
        BaseAMLSearchBarListener
