/*
 * Search request with caller identity, a keyword, a result type, a page and an ids string, all
 * starting null.
 */
package com.uu.common.bean.main

class SearchRequest {
    var uid: String? = null
    var sign: String? = null
    var platform: String? = null
    var channel: String? = null

    var keyword: String? = null
    /**
     * 1乐谱和UU分享 2 UU
     */
    var type: Int? = null
    var page: Int? = null

    var ids: String? = null
}
