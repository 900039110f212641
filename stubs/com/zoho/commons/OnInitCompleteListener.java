// Stand-in for the chat SDK's shared types (com.zoho.commons), which no registry serves. Only the
// members that the tree calls; written from the callers.
package com.zoho.commons;

/** Told when the chat has started, or could not. */
public interface OnInitCompleteListener {
    void onInitComplete();

    void onInitError();
}
