package com.zoho.deskportalsdk.android.provider;

import androidx.core.content.FileProvider;

/**
 * Adds nothing of its own; all behaviour is inherited from FileProvider.
 */
public class DeskPortalFileProvider extends FileProvider {
}
