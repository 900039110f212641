/*
 * Forwards each animation frame to a runSlideViewUpdate helper, together with the stored view and
 * reverse flag. Mode 0 selects this package's helper; any other value selects the one in
 * ActivityExtensionsKt.
 */
package com.zoho.import_device_contacts.extension;

import android.animation.ValueAnimator;
import android.view.View;

import com.zoho.ma.ktextensions.ActivityExtensionsKt;

public final class PaddingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final boolean reverse;
    public final View view;

    /**
     * Arguments arrive as view, mode, reverse, which is not the order the fields are declared in.
     */
    public PaddingAnimatorListener(View view, int i, boolean z) {
        this.mode = i;
        this.reverse = z;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                boolean z = this.reverse;
                View obj = this.view;
                ExtensionKt.runSlideViewUpdate(z, obj, valueAnimator);
                return;
            default:
                boolean z2 = this.reverse;
                View obj2 = this.view;
                ActivityExtensionsKt.runSlideViewUpdate(z2, obj2, valueAnimator);
                return;
        }
    }
}
