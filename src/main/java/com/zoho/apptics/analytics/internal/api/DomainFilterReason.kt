package com.zoho.apptics.analytics.internal.api

/** Why DomainFilter tracks or ignores an API call's host. */
enum class DomainFilterReason {
    NO_HOSTNAME,
    ALLOWED_DOMAIN,
    ALLOWED_TLD,
    NOT_IN_ALLOW_LIST,
    NOT_IN_ALLOW_TLD_LIST,
    IGNORED_DOMAIN_EXACT,
    IGNORED_DOMAIN_PREFIX,
    IGNORED_DOMAIN_SUFFIX,
    IGNORED_TLD,
    DEFAULT_ALLOW,
}
