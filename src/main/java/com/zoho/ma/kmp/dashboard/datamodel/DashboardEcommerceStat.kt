package com.zoho.ma.kmp.dashboard.datamodel

// ─────────────────────────────────────────────────────────────────────────────
// E-commerce stats
// ─────────────────────────────────────────────────────────────────────────────

data class DashboardEcommerceStat(
    val name: String,
    val value: String,
)
