package com.uu.main.api

/**
 * Values shared by the content queries of the main package.
 */
object MainApi {
    /** Leading value of the sign of a comment-page query that is not anchored on a comment. */
    const val CMT_QUERY = ""
}
