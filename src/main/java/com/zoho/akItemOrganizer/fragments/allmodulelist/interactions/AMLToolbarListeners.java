/*
 * Adds no methods of its own; implementers supply only the inherited toolbar callbacks.
 */
package com.zoho.akItemOrganizer.fragments.allmodulelist.interactions;

public interface AMLToolbarListeners extends BaseAMLToolbarListener {
}
