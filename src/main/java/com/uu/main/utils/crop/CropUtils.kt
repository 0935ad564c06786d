package com.uu.main.utils.crop

import android.net.Uri
import com.yalantis.ucrop.UCrop

/**
 * Entry to the uCrop screen: of(source, destination).withOptions(options).start(activity). The
 * result comes back under UCrop.REQUEST_CROP and is read with UCrop.getOutput / UCrop.getError.
 */
object CropUtils {

    class Options : UCrop.Options() {
        /**
         * Whole-number ratio, e.g. 3 and 4 for a 3:4 crop.
         */
        fun withAspectRatio(x: Int, y: Int) {
            withAspectRatio(x.toFloat(), y.toFloat())
        }
    }

    fun of(source: Uri, destination: Uri): UCrop = UCrop.of(source, destination)
}
