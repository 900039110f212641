/*
 * Nests a View interface, which declares no methods, inside one contract.
 */
package com.zoho.campaigns.viewpresenter.globalsearch

interface GlobalSearchResultsContract {

    interface View {
    }

}
