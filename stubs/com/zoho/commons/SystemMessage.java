// Stand-in for the chat SDK's shared types (com.zoho.commons), which no registry serves. Only the
// members that the tree calls; written from the callers.
package com.zoho.commons;

/** Chat messages whose text the host app can replace. */
public enum SystemMessage {
    RATING_AND_FEEDBACK_COMPLETED,
    RATING_COMPLETED,
    FEEDBACK_COMPLETED
}
