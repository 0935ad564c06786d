/*
 * Inflates the message layout binding and attaches it as this LinearLayout's child. The binding is
 * held in a nullable field and read through a non-null getter.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.uu.main.databinding.FragmentMessageNewBinding

class MsgInfoView(
    context: Context?, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

        private var _binding: FragmentMessageNewBinding? = null
        private val binding get() = _binding!!

    init {
        _binding = FragmentMessageNewBinding
            .inflate(LayoutInflater.from(context), this, true)
    }
}
