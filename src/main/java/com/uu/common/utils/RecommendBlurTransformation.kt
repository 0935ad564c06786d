package com.uu.common.utils

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Blur for the recommend feed backgrounds: radius 25 on an image scaled down 3 times, softer and
 * cheaper than the default BlurTransformation(30) used elsewhere in ImageUtils.
 */
class RecommendBlurTransformation : BlurTransformation(25, 3)
