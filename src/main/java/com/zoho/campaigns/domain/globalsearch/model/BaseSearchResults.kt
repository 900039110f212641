/*
 * An open base type that every global-search result row type extends.
 */
package com.zoho.campaigns.domain.globalsearch.model

open class BaseSearchResults
