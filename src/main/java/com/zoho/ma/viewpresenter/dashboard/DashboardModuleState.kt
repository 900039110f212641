/*
 * Pairs one dashboard module with an enabled flag that can change.
 */
package com.zoho.ma.viewpresenter.dashboard

data class DashboardModuleState(val module:DashboardModules,var isEnabled:Boolean)
