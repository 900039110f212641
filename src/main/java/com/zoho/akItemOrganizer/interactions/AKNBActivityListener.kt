/*
 * Merges the all-module list, search list and rearrange callback interfaces into one type with no
 * members of its own.
 */
package com.zoho.akItemOrganizer.interactions

import com.zoho.akItemOrganizer.fragments.allmodulelist.interactions.AMLActivityListener
import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.interactions.RearrangeActivityListener
import com.zoho.akItemOrganizer.fragments.searchlist.interactions.SearchListActivityListener

interface AKNBActivityListener: AMLActivityListener,SearchListActivityListener,RearrangeActivityListener{

}
