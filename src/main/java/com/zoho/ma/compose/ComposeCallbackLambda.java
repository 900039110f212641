/*
 * Delays one of three rendering calls until a composer and an Integer arrive as the Function2
 * arguments. Each call takes a target object, two values, a Modifier or other object, and an int.
 * The three constructors set kind 1, 0 and 2. They reuse the same five Object fields for different
 * types, so invoke casts the fields back according to kind. All fields are final, so one instance
 * always repeats the same call with the same captured values.
 */
package com.zoho.ma.compose;

import com.zoho.ma.data.AuthenticatedImageLoader;
import com.zoho.ma.data.sms.create.SmsIntegrations;
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;
import com.zoho.ma.viewpresenter.sms.ui.SmsGatewayListFragment;

import kotlin.jvm.functions.Function2;

public final class ComposeCallbackLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final Object label;
    public final Object description;
    public final Object modifiers;
    /**
     * Passed unchanged as the int argument of every call; this class neither checks nor interprets
     * it.
     */
    public final int requestCode;

    /**
     * Kind 1 is the only kind in which label and description hold Strings. They are forwarded to
     * loadImageFromComposable in that order.
     */
    public ComposeCallbackLambda(AuthenticatedImageLoader target, String label, String description, androidx.compose.ui.Modifier modifiers, int requestCode) {
        this.kind = 1;
        this.target = target;
        this.label = label;
        this.description = description;
        this.modifiers = modifiers;
        this.requestCode = requestCode;
    }

    /**
     * For kind 0, label holds a androidx.compose.ui.text.TextStyle and description holds a kotlin.jvm.functions.Function0, not text.
     */
    public ComposeCallbackLambda(ImportContactsViewModel target, androidx.compose.ui.text.TextStyle label, androidx.compose.ui.Modifier modifiers, kotlin.jvm.functions.Function0 description, int requestCode) {
        this.kind = 0;
        this.target = target;
        this.modifiers = modifiers;
        this.description = description;
        this.label = label;
        this.requestCode = requestCode;
    }

    /**
     * For kind 2, modifiers holds the SmsIntegrations and description holds a androidx.compose.runtime.State. The names
     * do not describe these values.
     */
    public ComposeCallbackLambda(SmsGatewayListFragment target, SmsIntegrations modifiers, androidx.compose.runtime.State description, androidx.compose.ui.text.TextStyle label, int requestCode) {
        this.kind = 2;
        this.target = target;
        this.modifiers = modifiers;
        this.description = description;
        this.label = label;
        this.requestCode = requestCode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Any kind other than 0 and 1 takes the default branch, which casts target to
        // SmsGatewayListFragment. Only the third constructor sets such a kind, namely 2.
        switch (kind) {
            case 0:
                return CommonContactsKt.recomposeTagsCard((ImportContactsViewModel) target, (androidx.compose.ui.text.TextStyle) label, (androidx.compose.ui.Modifier) modifiers, (kotlin.jvm.functions.Function0) description, requestCode,
                        (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 1:
                return AuthenticatedImageLoader.loadImageFromComposable((AuthenticatedImageLoader) target, (String) label, (String) description, (androidx.compose.ui.Modifier) modifiers, requestCode,
                        (androidx.compose.runtime.Composer) composer, (Integer) changed);
            default:
                return SmsGatewayListFragment.renderGatewayItem((SmsGatewayListFragment) target, (SmsIntegrations) modifiers, (androidx.compose.runtime.State) description, (androidx.compose.ui.text.TextStyle) label, requestCode,
                        (androidx.compose.runtime.Composer) composer, (Integer) changed);
        }
    }
}
