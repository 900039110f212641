// Stand-in for the chat SDK's shared types (com.zoho.commons), which no registry serves. Only the
// members that the tree calls; written from the callers.
package com.zoho.commons;

/** Parts of the chat screen that the host app can show or hide. */
public enum ChatComponent {
    Operator_Image,
    Rating,
    Feedback
}
