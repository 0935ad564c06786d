/*
 * Shows a message as a transparent, undimmed dialog that removes itself. newInstance puts the text
 * in the arguments and onCreateView reads it back. onViewCreated schedules dismissRunnable on the
 * view, and onDestroyView cancels it so it cannot fire after the view is gone.
 */
package com.uu.common.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.uu.common.R

/**
 * A toast drawn inside the screen (toast_base) as a dialog of the fragment that shows it, so it
 * appears above that fragment's own dialogs. It closes itself after two seconds.
 */
class ToastFragment : DialogFragment() {

    companion object {
        private const val KEY_MSG = "msg"
        private const val SHOW_TIME = 2000L

        fun newInstance(msg: String): ToastFragment {
            val fragment = ToastFragment()
            // Keeping the text in arguments lets it survive the fragment being recreated.
            fragment.arguments = Bundle().apply { putString(KEY_MSG, msg) }
            return fragment
        }
    }

    /**
     * The timed close does not throw if the host has already saved its state.
     */
    private val dismissRunnable = Runnable { dismissAllowingStateLoss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setDimAmount(0f)
        val view = inflater.inflate(R.layout.toast_base, container, false)
        view.findViewById<TextView>(R.id.tvToast).text = arguments?.getString(KEY_MSG)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting through the view runs the close on the main thread, and it is tied to this view.
        view.postDelayed(dismissRunnable, SHOW_TIME)
    }

    override fun onDestroyView() {
        view?.removeCallbacks(dismissRunnable)
        super.onDestroyView()
    }

    /**
     * This allows showing after the host saved its state; the toast may then be lost instead of
     * crashing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}
