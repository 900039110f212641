package com.zoho.akNavigationbar.viewargs

/**
 * Marks the arguments of a screen, handed over through a ViewArgsHandler by view id.
 */
interface ViewArgs
