/*
 * Works as a three-argument Kotlin function for two kinds of work chosen by the selector. One kind
 * forwards a view, its WindowInsets and an InitialPadding to an insets method on one of several
 * fragment classes. The other releases a coroutine mutex or semaphore held in target. Because
 * target is typed Object and cast per branch, the selector must match the object passed in.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui;

import android.view.View;
import android.view.WindowInsets;

import kotlin.Unit;

import com.zoho.ma.ktextensions.InitialPadding;
import com.zoho.ma.viewpresenter.settings.PrivacyAndSecurityFragment;

import kotlinx.coroutines.sync.MutexImpl.CancellableContinuationWithOwner;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

import kotlin.jvm.functions.Function3;

public final class WhatsappInsetsFunction implements Function3 {
    public final Object target;
    public final int selector;

    public WhatsappInsetsFunction(int i, Object obj) {
        // Both branches store the same fields, so construction is identical for every selector.
        switch (i) {
            case 5:
                this.selector = i;
                this.target = obj;
                return;
            default:
                this.selector = i;
                this.target = obj;
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Selectors 0 to 4, and every value above 6 or below 0, cast the three arguments to View,
        // WindowInsets and InitialPadding. Selectors 5 and 6 ignore all three arguments and return
        // Unit.
        switch (this.selector) {
            case 0:
                return WhatsappCampaignDetailContainerFragment.applyWindowInsets((WhatsappCampaignDetailContainerFragment) this.target, (View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
            case 1:
                return WhatsappCampaignListFragment.applyWindowInsets((WhatsappCampaignListFragment) this.target, (View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
            case 2:
                return WhatsappConfigurationFragment.onApplyInsets((WhatsappConfigurationFragment) this.target, (View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
            case 3:
                return WhatsappContentFragment.applyInsets((WhatsappContentFragment) this.target, (View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
            case 4:
                return WhatsappFullScreenContent.applyInsets((WhatsappFullScreenContent) this.target, (View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
            case 5: {
                // Throws ClassCastException if target is not a MutexImpl, which the second
                // constructor guarantees through its parameter type.
                MutexImpl holder = (MutexImpl) this.target;
                // clear the stored owner before releasing
                MutexImpl.access$getOwner$volatile$FU().set(holder, null);
                // unlock runs after the owner has been set to null for this holder, so swapping these two steps
                // changes what unlock sees.
                holder.unlock(null);
                return Unit.INSTANCE;
            }
            case 6:
                ((SemaphoreAndMutexImpl) this.target).release();
                return Unit.INSTANCE;
            default:
                return PrivacyAndSecurityFragment.applyWindowInsets((PrivacyAndSecurityFragment) this.target, (View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
        }
    }

    /**
     * This constructor always selects 5, the branch that clears the owner and calls unlock.
     */
    public WhatsappInsetsFunction(MutexImpl holder, CancellableContinuationWithOwner params) {
        this.selector = 5;
        this.target = holder;
    }
}
