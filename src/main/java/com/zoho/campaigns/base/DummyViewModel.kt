package com.zoho.campaigns.base

/**
 * @suppress
 */
class DummyViewModel : BaseViewModel() {
}
