/*
 * Wraps a Kotlin function as a LiveData Observer that forwards each value to it. Equality and
 * hashing follow the wrapped function, so two wrappers of one lambda count as one observer.
 */
package com.zoho.ma.viewpresenter.contactdetail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ContactDetailV3FragmentSamObserver<T>(
	private val function : (T) -> Unit
) : Observer<T>,
	FunctionAdapter {
	
	override fun onChanged(value : T) {
		function.invoke(value)
	}
	
	override fun equals(other : Any?) : Boolean {
		// Another observer equals this one only if it is also a FunctionAdapter with an equal
		// delegate.
		return if (other is Observer<*> && other is FunctionAdapter) {
			getFunctionDelegate() == other.getFunctionDelegate()
		} else {
			false
		}
		
	}
	
	override fun hashCode() : Int {
		return getFunctionDelegate().hashCode()
	}
	
	override fun getFunctionDelegate(): Function<*> =
		    function
	
}
