/*
 * Presenter contract for binding a view, starting with a bundle, detaching and destroying.
 */
package com.zoho.campaigns.base

import android.os.Bundle

/**
 * @suppress
 */
interface BasePresenter<V : BaseView?> {
    fun attach(view: V)
    fun detach()
    fun destroy()
    fun start(bundle: Bundle, isNew: Boolean)
}
