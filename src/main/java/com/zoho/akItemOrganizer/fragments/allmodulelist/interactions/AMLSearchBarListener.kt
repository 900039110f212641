/*
 * Search bar listener type that adds nothing to its base interface's callbacks.
 */
package com.zoho.akItemOrganizer.fragments.allmodulelist.interactions

interface AMLSearchBarListener:
    BaseAMLSearchBarListener {

}
