/*
 * Declares two Play services Feature descriptors, both at version 1, for checking whether a
 * user-verifying platform authenticator is available, one of them scoped to a credential.
 */
package app.auth;

import com.google.android.gms.common.Feature;

public abstract class PlatformAuthenticatorFlags {
    public static final Feature platformAuthenticatorForCredential = new Feature("is_user_verifying_platform_authenticator_available_for_credential", 1L);
    public static final Feature platformAuthenticatorAvailable = new Feature("is_user_verifying_platform_authenticator_available", 1L);

}
