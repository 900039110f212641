/*
 * Open, empty base class shared by mailing-list selection and recipient results.
 */
package com.zoho.campaigns.globalsearch.list.domain.model

open class LocalSearchResultsBase
