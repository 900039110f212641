/*
 * Wraps a context so that its resources use the locale set in AppticsModule, and makes that locale
 * the process-wide default list. With no locale set, the given context is wrapped unchanged.
 */
package com.zoho.apptics.core

import android.content.Context
import android.content.ContextWrapper
import android.os.LocaleList

internal class LocaleContextWrapper(context: Context) : ContextWrapper(context) {
	companion object {
		fun wrap(context: Context): ContextWrapper {
			var context = context
			val locale = AppticsModule.locale
			if (locale != null) {
				val res = context.resources
				val configuration = res.configuration
				val localeList = LocaleList(
					locale
				)
				LocaleList.setDefault(localeList)
				configuration.setLocales(localeList)
				context = context.createConfigurationContext(configuration)
			}
			return LocaleContextWrapper(context)
		}
	}

}
