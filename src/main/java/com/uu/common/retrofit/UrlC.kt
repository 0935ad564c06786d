package com.uu.common.retrofit

/**
 * Web addresses on the content host (see RetrofitUtils.host). Each ends as the callers use it:
 * fetchContentUrl() with "/", so "web/content/..." and "h5/..." are appended to it.
 */
object UrlC {

    fun fetchContentUrl(): String = RetrofitUtils.host(RetrofitUtils.CONTENT_HOST)

    /**
     * The text of a user's or band's QR code. A scan splits it at "?id=" and opens that id.
     */
    fun fetchScanUrl(id: Long): String = "${fetchContentUrl()}h5/index.html?id=$id"

    fun fetchAppUrl(): String = "${fetchContentUrl()}h5/index.html"

    /**
     * Target of HomeApi.getVotes and HomeApi.vote: the same address answers both, a request with
     * workId and tagId casts a vote.
     */
    val voteUrl: String
        get() = voteUrl()

    fun voteUrl(): String = "${fetchContentUrl()}v3/apicontent/doVote"
}
