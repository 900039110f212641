/*
 * A deprecated method annotation that tags a method with a numeric API ID, kept at runtime for
 * reflection.
 */
package com.zoho.apptics.analytics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@kotlin.Deprecated(message = "")
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TrackAPIWith {
    long apiId();
}
