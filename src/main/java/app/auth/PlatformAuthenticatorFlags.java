package app.auth;

import features.ApiFeature;

/**
 * Holds constants only; being abstract, it is never instantiated directly.
 */
public abstract class PlatformAuthenticatorFlags {
    public static final ApiFeature platformAuthenticatorForCredential = new ApiFeature("is_user_verifying_platform_authenticator_available_for_credential", 1L);
    public static final ApiFeature platformAuthenticatorAvailable = new ApiFeature("is_user_verifying_platform_authenticator_available", 1L);

}
