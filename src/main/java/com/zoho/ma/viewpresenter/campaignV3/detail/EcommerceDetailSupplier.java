/*
 * Zero-argument Kotlin function returning either the parent fragment owner or the user locale from
 * EcommerceDetailFragment.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import kotlin.jvm.functions.Function0;

public final class EcommerceDetailSupplier implements Function0 {
	public final EcommerceDetailFragment fragment;
	// chooses which fragment callback invoke() forwards to
	public final int selector;

	public EcommerceDetailSupplier(EcommerceDetailFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}
	
	@Override
	public final Object invoke() {
		// Selector 0 calls getParentFragmentOwner; any nonzero value calls resolveUserLocale.
		if (selector != 0) {
			return EcommerceDetailFragment.resolveUserLocale(fragment);
		} else {
			return EcommerceDetailFragment.getParentFragmentOwner(fragment);
		}
	}
}
