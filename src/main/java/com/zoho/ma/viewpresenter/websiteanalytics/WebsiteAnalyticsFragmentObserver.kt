/*
 * Wraps a function as a LiveData Observer whose equality and hash follow the wrapped function, so
 * two wrappers of the same function compare equal.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class WebsiteAnalyticsFragmentObserver(private val function : (Any?) -> Unit) : Observer<Any?> , FunctionAdapter{
    override fun equals(other: Any?): Boolean {
        if ((other is Observer<*>) && (other is FunctionAdapter))
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }
    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
    /**
     * Each value is passed on to the function unchanged.
     */
    override fun onChanged(t: Any?) {function.invoke(t)}
}
