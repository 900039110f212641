/*
 * Shows a login error screen that cannot be dismissed by touching outside it, and forwards its
 * refresh, contact-us and sign-out actions to the host activity through Listener. The host is
 * captured in onAttach, onCreateView inflates the view binding, and onViewCreated wires the
 * toolbar menu and buttons to the listener. Back navigation finishes the whole activity rather
 * than only closing the dialog.
 */
package com.zoho.campaigns.viewpresenter.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updatePadding

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentLoginErrorBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.enable

class LoginErrorFragment : BaseDialogFragment() {

    private var _binding: FragmentLoginErrorBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView has inflated the layout.
     */
    private val binding get() =  _binding!!
    private var listener: Listener? = null

    /**
     * Finishes the host activity and returns true so the base dialog treats back as handled.
     */
    override fun isBackNavigationHandled(): Boolean {
        requireActivity().finish()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginErrorBinding.inflate(inflater,  container, false )
        return binding.root
    }

    override fun isCancelableOnTouchOutside(): Boolean {
       return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener; attaching to any other context fails with a
        // RuntimeException.
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement Listener")
        }
    }

    override fun setInsets() {
        super.setInsets()
        val coordinatorLayout = binding.coordinatorLayout

        // Pads the root's bottom by the bottom system inset and the app bar's top by the top
        // system inset, so content clears the system bars.
        coordinatorLayout.doOnApplyWindowInsets { _, inset ->
            inset.apply {
                val appBarLayout = binding.appBarLayout
                binding.rootConstraintLayout.updatePadding(bottom = systemWindowInsetBottom)
                appBarLayout.updatePadding(top = systemWindowInsetTop)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.toolbar
        val signOut =  toolbar.menu.findItem(R.id.signOut)
        signOut.enable(enabledTextColor = R.color.signOutIconColor)
        // Returns true for every item, consuming all menu clicks, though only signOut reaches the
        // listener.
        toolbar.setOnMenuItemClickListener {
            if(it.itemId == R.id.signOut){
                listener?.onSignOutClicked(anchor = binding.root, from = "loginError")
            }
            true
        }

        binding.refreshButton.setOnClickListener{
            listener?.onRefreshClicked()
        }

        binding.contactUsButton.setOnClickListener{
            listener?.onContactUsClicked()
        }
    }

    companion object{
        fun newInstance(): LoginErrorFragment = LoginErrorFragment()
    }

    interface Listener : FragmentInteractionListener {
        fun onRefreshClicked()
        fun onContactUsClicked()
        fun onSignOutClicked(anchor: View?, from:String)
    }
}
