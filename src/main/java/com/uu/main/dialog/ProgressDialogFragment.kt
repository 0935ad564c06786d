package com.uu.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.uu.main.R
import com.uu.main.databinding.DialogProgressBinding

/**
 * Blocking progress ring (0 to 100) while a video is processed. The hosting screen removes it
 * when done; it cannot be cancelled. isMix shows the "mixing" tip for multi-video mixes.
 */
class ProgressDialogFragment : DialogFragment() {

    private var binding: DialogProgressBinding? = null
    private var progress = 0

    companion object {
        private const val KEY_MIX = "is_mix"

        fun newInstance(isMix: Boolean = false) = ProgressDialogFragment().apply {
            arguments = Bundle().apply { putBoolean(KEY_MIX, isMix) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        setStyle(STYLE_NO_TITLE, R.style.myDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val b = DialogProgressBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * May be called before the dialog shows; the value is applied once its view exists.
     */
    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        showProgress()
    }

    private fun showProgress() {
        val b = binding ?: return
        val tip = if (arguments?.getBoolean(KEY_MIX) == true) "视频合成中" else "视频处理中"
        b.loading.setProgress(progress)
        b.tvTip.text = "$tip $progress%"
    }
}
