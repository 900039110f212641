package com.zoho.deskportalsdk.android.provider;

import w3.d_2;

/**
 * Adds nothing of its own; all behaviour is inherited from d_2.
 */
public class DeskPortalFileProvider extends d_2 {
}
