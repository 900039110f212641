/*
 * Fragment that inflates the select-record layout through view binding. Callers create it with
 * newInstance, which stores the module name in its arguments bundle.
 */
package com.zoho.ma.viewpresenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zoho.ma.databinding.FragmentSelectRecordBinding

class SelectRecordFragment: Fragment() {
    var _binding : FragmentSelectRecordBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    val binding get() = _binding!!

    companion object {
        private const val MODULE = "module"

        fun newInstance(module : String)=
            SelectRecordFragment().apply {
                arguments = Bundle().apply {
                    putString(MODULE, module)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        _binding = FragmentSelectRecordBinding.inflate(inflater, container, false)
        val view: View = binding.root

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so it does not keep the destroyed view hierarchy alive.
        _binding = null
    }

}
