/*
 * A display element exposes its view and a config identified by id.
 */
package com.zoho.displayfields

import android.view.View

interface DisplayElement<T : View> {

    fun getConfig(): Config

    fun setConfig(config: Config)

    fun getView(): T

    interface Config {

        var id: String

    }
}
