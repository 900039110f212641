// Stand-in for the chat SDK's shared types (com.zoho.commons), which no registry serves. Only the
// members that the tree calls; written from the callers.
package com.zoho.commons;

/** Options of the chat's start; the app sets none that the tree reads. */
public class InitConfig {
}
