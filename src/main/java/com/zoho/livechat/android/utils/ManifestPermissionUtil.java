package com.zoho.livechat.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.HashSet;
import java.util.Set;

/**
 * Permissions that the visitor refused for good ("don't ask again"): the chat stops asking and
 * offers the app's settings instead.
 */
public final class ManifestPermissionUtil {
    private static final Set<String> blocked = new HashSet<>();

    private ManifestPermissionUtil() {
    }

    public static void addBlockPermission(String permission) {
        blocked.add(permission);
    }

    public static boolean containsBlockPermission(String permission) {
        return blocked.contains(permission);
    }

    /** Explains why the permission is needed and opens the app's settings on OK. */
    public static AlertDialog getAlertDialog(final Activity activity, final int requestCode, String message) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
