/*
 * Marks the MediaTools photos that appear in a prior selection and returns that same list with the
 * flags set.
 */
package com.uu.main.viewmodel

import android.text.TextUtils
import com.uu.common.bean.main.Video
import com.uu.common.utils.MediaTools

internal fun loadPhotoImages(selected: ArrayList<Video>?): ArrayList<Video> {
    val wrapperList = MediaTools.photos

    // 遍历列表: 标记已选中的图片
    selected.run {
        if (!isNullOrEmpty()) {
            for (wrapper in wrapperList) {
                // An entry with a sourcePath matches on sourcePath, and one without matches on
                // path. A match copies its selectedPos, and a null selection sets no flags.
                forEachIndexed { _, it ->
                    if ((TextUtils.isEmpty(it.sourcePath) && wrapper.path == it.path)
                            || (!TextUtils.isEmpty(it.sourcePath) && wrapper.path == it.sourcePath)) {
                        wrapper.isSelected = true
                        wrapper.selectedPos = it.selectedPos
                    }
                }
            }
        }
    }
    return wrapperList
}
