/*
 * Wraps a Koin lookup as a function value, so a PushNotificationHelper is fetched when called
 * rather than when this object is built. The opt-in covers the internal Koin API it uses.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.compose

import android.content.ComponentCallbacks
import com.zoho.ma.pushnotification.PushNotificationHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the PushNotificationHelper from the Koin scope of the given component
class PushNotificationHelperLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PushNotificationHelper {
    override operator fun invoke(): PushNotificationHelper {
        // Each call resolves again from the component's scope, passing the qualifier and
        // parameters through as given, either of which may be null.
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
