/*
 * Forwards View clicks to one of three EcommerceDetailFragment handlers, passing along the clicked
 * view.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import android.view.View;

public final class EcommerceDetailClickListener implements View.OnClickListener {
	public final EcommerceDetailFragment fragment;
	// chooses which fragment callback onClick() forwards to
	public final int selector;

	public EcommerceDetailClickListener(EcommerceDetailFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		// The order of tests matters: 0 goes to onRefreshClicked, exactly 1 to
		// openProductStatFragment, and every other value, such as 2 or -1, to
		// openProductStatFragmentFromHeader.
		if (selector == 0) {
			EcommerceDetailFragment.onRefreshClicked(fragment, view);
		} else if (selector != 1) {
			EcommerceDetailFragment.openProductStatFragmentFromHeader(fragment, view);
		} else {
			EcommerceDetailFragment.openProductStatFragment(fragment, view);
		}
	}
}
