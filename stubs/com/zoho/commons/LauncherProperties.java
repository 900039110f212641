// Stand-in for the chat SDK's shared types (com.zoho.commons), which no registry serves. Only the
// members that the tree calls; written from the callers.
package com.zoho.commons;

/** How the floating chat button shows; the app sets none that the tree reads. */
public class LauncherProperties {
}
