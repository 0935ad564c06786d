package com.uu.main.utils.crop

import android.content.Context
import android.net.Uri
import com.yalantis.ucrop.view.CropImageView
import com.yalantis.ucrop.view.TransformImageView

/**
 * uCrop's crop image view used without its overlay, to crop an image in code: the crop area is
 * the largest box of the target aspect ratio centred in this view.
 */
class MyCropImageView(context: Context) : CropImageView(context) {

    /**
     * Loads imageUri (output goes to outputUri); loaded runs once the image is laid out, when
     * cropAndSaveImage can be called. A load failure never calls it.
     */
    fun setImageUri(imageUri: Uri, outputUri: Uri, loaded: () -> Unit) {
        setTransformImageListener(object : TransformImageView.TransformImageListener {
            override fun onLoadComplete() {
                loaded()
            }

            override fun onLoadFailure(e: Exception) {
                e.printStackTrace()
            }

            override fun onRotate(currentAngle: Float) {}

            override fun onScale(currentScale: Float) {}
        })
        setImageUri(imageUri, outputUri)
    }
}
