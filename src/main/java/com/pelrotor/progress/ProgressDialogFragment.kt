/*
 * Modal progress dialog that shows one message string. showProgress stores the string resource and
 * cancelability, then shows the dialog at once under a fixed tag. onViewCreated then writes that
 * string into the layout's TextView.
 */
package com.pelrotor.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lq.handset.jijia.R

class ProgressDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(): ProgressDialogFragment {
            return ProgressDialogFragment()
        }
    }
    /**
     * Held only in this field, not in the arguments, so an instance the system recreates has null
     * here and shows the default string.
     */
    private var messageResId: Int? = null

    fun showProgress(fragmentManager: FragmentManager, @StringRes messageResId: Int, isCancelable: Boolean = false) {
        this.messageResId = messageResId
        setCancelable(isCancelable)
        // showNow() commits the transaction at once, so isAdded holds on return; it throws once the
        // host state is saved, the error is logged and no dialog appears.
        try {
            showNow(fragmentManager, "progressDialogFragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.keom_qcmvjs_xynlpyb, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val textView = requireView().findViewById<TextView>(R.id.viaidy_mpjnzc)
        // Falls back to R.string.brdir when no message id was set.
        textView.text = getString(messageResId
                ?: R.string.brdir)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
