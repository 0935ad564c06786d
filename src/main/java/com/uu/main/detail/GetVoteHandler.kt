/*
 * Suspending handler for a vote result that passes only the VoteModel's votes count to onVotes.
 */
package com.uu.main.detail

import com.uu.common.bean.VoteModel

/**
 * 点赞操作-回调
 * @property onVotes Function1<Int, Unit>
 */
internal class GetVoteHandler(private val onVotes: (votes: Int) -> Unit) :
    suspend (VoteModel) -> Unit {

    override suspend fun invoke(p1: VoteModel) {
        onVotes(p1.votes)
    }
}
