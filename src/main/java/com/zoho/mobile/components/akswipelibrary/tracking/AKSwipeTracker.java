/*
 * Callback interface that receives tracked AKSwipeEvent objects through one method.
 */
package com.zoho.mobile.components.akswipelibrary.tracking;

public interface AKSwipeTracker {
    public void onAKSwipeEventTracked(AKSwipeEvent event);
}
