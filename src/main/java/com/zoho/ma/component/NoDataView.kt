/*
 * Empty-state card view; every constructor inflates the same no-data layout and adds its root as
 * the only child, and setState simply reveals the view.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.ma.databinding.ViewCmpCardNoDataBinding

class NoDataView : ConstraintLayout {
    /**
     * Assigned on every constructor path, directly or through init, so it is set before any caller
     * can read it.
     */
    lateinit var binding: ViewCmpCardNoDataBinding

    /**
     * This constructor inflates the layout without attributes.
     */
    constructor(context: Context) : super(context) {
        binding = ViewCmpCardNoDataBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }


    private fun init(context: Context, attrs: AttributeSet) {
        binding = ViewCmpCardNoDataBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    fun setState(state: State) {
        // Visibility is set for every state; the single NO_REPORT_GENERATED branch changes nothing
        // further.
        visibility = VISIBLE
        when (state) {
            State.NO_REPORT_GENERATED -> {}
        }
    }

    enum class State {
        NO_REPORT_GENERATED
    }
}
