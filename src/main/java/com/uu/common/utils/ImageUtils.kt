/*
 * Loads images into ImageViews through Glide. loadImage is the one place where requests are built;
 * every other method picks options or transformations and delegates to it. With a caller listener,
 * loadImage loads an original-size bitmap and leaves display to that listener. Otherwise it
 * applies size, options, transformation, crops and the cache flag in a fixed order and loads into
 * the view. Three lazily built option sets supply error images and disk caching: a general one, a
 * circle-cropped avatar one and a cover one. stopLoadImage cancels whatever request is bound to a
 * view.
 */
package com.uu.common.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.uu.common.R
import com.uu.common.extension.dp2px
import jp.wasabeef.glide.transformations.BlurTransformation

object ImageUtils {

    /**
     * Cross-fade length in milliseconds, passed to DrawableTransitionOptions.withCrossFade.
     */
    private const val FADE_ANIM_DURATION = 300

    /**
     * Fallback used by loadImage whenever options is null; it shows ic_error_default on failure.
     */
    private val appOptions: RequestOptions by lazy {
        RequestOptions()
            .error(R.drawable.ic_error_default)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }

    /**
     * Circle crop plus the default user image on error; used by loadHeadImage and by blur or round
     * loads flagged as header or user header.
     */
    private val headerOptions: RequestOptions by lazy {
        RequestOptions()
            .circleCrop()
            .error(R.mipmap.default_user)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }

    /**
     * Unlike the other two sets, this one is public; loadImageRound uses it for non-user images,
     * and it shows the round default cover on error.
     */
    val bandCoverOptions: RequestOptions by lazy {
        RequestOptions()
            .error(R.mipmap.round_default_cover)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }

    /**
     * 用于加载 头像图片
     */
    fun loadHeadImage(
        view: ImageView?,
        url: Any?,
        width: Int = dp2px(40f),
        height: Int = dp2px(40f)
    ) {
        // Avatars load without the cross-fade, at a default 40dp square converted to pixels by
        // dp2px.
        loadImage(view, url, width, height, headerOptions, withCrossFade = false)
    }

    fun loadImage(
        view: ImageView?,
        any: Any?,
        width: Int = -1,
        height: Int = -1,
        options: RequestOptions? = null,
        transformation: Transformation<Bitmap>? = null,
        isAsBitmap: Boolean = false,
        isCenterCrop: Boolean = false,
        isAnimation: Boolean = true,
        isCircleCrop: Boolean = false,
        isSkipCache: Boolean = false,
        withCrossFade: Boolean = true,
        listener: RequestListener<Bitmap>? = null
    ) {
        // A null view or null context ends the call without loading anything.
        if (view == null) {
            return
        }
        val context = view.context ?: return
        try {
            val glide = Glide.with(context)
            // With a listener the image is only loaded as a bitmap, tied to the view so a later load
            // or clear cancels it, and never put into the view.
            // Size, options and crop flags are ignored, so the listener must display it.
            if (listener != null) {
                glide.asBitmap().load(any).override(Target.SIZE_ORIGINAL).addListener(listener)
                    .into(object : CustomViewTarget<ImageView, Bitmap>(view) {
                        override fun onLoadFailed(errorDrawable: Drawable?) {}
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {}
                        override fun onResourceCleared(placeholder: Drawable?) {}
                    })
                return
            }
            // Only the non-bitmap branch produces Drawables and can take the cross-fade; asBitmap
            // requests ignore withCrossFade.
            var builder: RequestBuilder<*> = if (isAsBitmap) {
                glide.asBitmap().load(any)
            } else {
                if (withCrossFade) {
                    glide.load(any).transition(
                        DrawableTransitionOptions.withCrossFade(
                            FADE_ANIM_DURATION
                        )
                    )
                } else
                    glide.load(any)
            }
            // Both sides must be positive to override; the -1 defaults leave sizing to Glide and
            // the view.
            if (width > 0 && height > 0) {
                builder = builder.override(width, height)
            }
            // appOptions is applied only when options is null, so passed options must carry their
            // own error image and cache strategy.
            builder = options?.let {
                builder.apply(options)
            } ?: builder.apply(appOptions)

            // Each later transform call replaces the bitmap transformation, so setting
            // isCenterCrop or isCircleCrop alongside a transformation leaves the crop in effect.
            transformation?.let {
                builder = builder.transform(transformation)
            }

            if (!isAnimation) {
                builder = builder.dontAnimate()
            }

            if (isCenterCrop) {
                builder = builder.centerCrop()
            }

            if (isCircleCrop) {
                builder = builder.circleCrop()
            }
            // 跳过内存缓存
            builder = builder.skipMemoryCache(isSkipCache)
            (builder as RequestBuilder<Any>).into(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 背景模糊
     * @param isRecommendBlur 是否使用 [RecommendBlurTransformation]
     */
    fun loadImageBlur(
        view: ImageView?,
        any: Any?,
        width: Int = -1,
        height: Int = -1,
        isRecommendBlur: Boolean = false,
        isAnimation: Boolean = true,
        isHeader: Boolean = false
    ) {
        // The recommend blur uses RecommendBlurTransformation; otherwise BlurTransformation with
        // radius 30 is used.
        var itemTranform = if (isRecommendBlur) {
            RecommendBlurTransformation()
        } else
            BlurTransformation(30)
        // The positional false, false and isAnimation fill isAsBitmap, isCenterCrop and
        // isAnimation; the cross-fade stays on by default.
        loadImage(
            view,
            any,
            width,
            height,
            if (isHeader) headerOptions else appOptions,
            itemTranform,
            false, false, isAnimation
        )
    }

    fun loadImageCompress(
        view: ImageView?,
        any: Any?
    ) {
        // Only the transformation changes; appOptions, the cross-fade and the other defaults stay
        // as in loadImage.
        loadImage(view, any, transformation = CompressTransformation())
    }

    fun loadImageCut(
        view: ImageView?,
        any: Any?,
        viewWith: Int,
        viewHeight: Int
    ) {
        if (view == null) {
            return
        }
        // Passed as listener, so loadImage takes its bitmap-only path and this object is the only
        // thing that shows the image.
        val loadListener = object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap?>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning true marks the failure as handled, so nothing is drawn, not even an
                // error image.
                return true
            }

            override fun onResourceReady(
                resource: Bitmap?,
                model: Any?,
                target: Target<Bitmap?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Posted so the scale type and bitmap are set on the view's UI thread; returning
                // true stops Glide from doing anything further with the result.
                view.post(Runnable {
                    resource?.let {
                        val rW = it.width
                        val rH = it.height
                        val rRatio = rH * 1.0f / rW
                        val vRatio = viewHeight * 1.0f / viewWith
                        // Example: a 1000x2000 bitmap has ratio 2.0 and a 300x400 view has 1.33,
                        // so the image fills the view with CENTER_CROP; a 1000x500 bitmap (ratio
                        // 0.5) is shown whole with FIT_CENTER.
                        view.scaleType = if (rRatio > vRatio) {
                            ImageView.ScaleType.CENTER_CROP
                        } else ImageView.ScaleType.FIT_CENTER

                        view.setImageBitmap(it)
                    }
                })
                return true
            }
        }
        loadImage(view, any, listener = loadListener)
    }

    fun loadImageFitCenterCrop(
        view: ImageView?,
        any: Any?
    ) {
        loadImage(view, any, transformation = FitCenterCrop())
    }

    /**
     * 圆角
     */
    fun loadImageRound(
        view: ImageView?,
        any: Any?,
        width: Int = -1,
        height: Int = -1,
        isGoldBorder: Boolean = false,
        isUserHeader: Boolean = false,
        roundCorner: Float = 5f
    ) {
        // The round-corner transformation below comes after these options, so it replaces the
        // circle crop that headerOptions carries.
        val options = if (isUserHeader) headerOptions else bandCoverOptions
        // Both branches differ only in isAsBitmap; with isGoldBorder the request yields a bitmap
        // and has no cross-fade.
        if (isGoldBorder) {
            // RoundedCorners takes pixels, so the roundCorner value in dp, 5 by default, is
            // converted by dp2px first.
            loadImage(
                view,
                any,
                width,
                height,
                options,
                MultiTransformation<Bitmap>(
                    CenterCrop(),RoundedCorners(dp2px(roundCorner))
                ),
                isAsBitmap = true
            )
        } else {
            loadImage(
                view,
                any,
                width,
                height,
                options,
                MultiTransformation<Bitmap>(
                    CenterCrop(),RoundedCorners(dp2px(roundCorner))
                )
            )
        }
    }

    /**
     * 停止图片加载
     */
    fun stopLoadImage(
        view: ImageView?
    ) {
        if (view == null) {
            return
        }
        val context = view.context
        // Cancels any pending request on the view and releases its resource, including one started
        // through the listener path, whose target is bound to the same view.
        Glide.with(context).clear(view)
    }

}
