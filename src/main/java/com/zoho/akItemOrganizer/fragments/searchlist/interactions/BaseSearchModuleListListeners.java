/*
 * Empty marker interface whose only contract is the inherited BaseAKNBFragmentListener.
 */
package com.zoho.akItemOrganizer.fragments.searchlist.interactions;

import com.zoho.akItemOrganizer.interactions.BaseAKNBFragmentListener;

public interface BaseSearchModuleListListeners extends BaseAKNBFragmentListener {
}
