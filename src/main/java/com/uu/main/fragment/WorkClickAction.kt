package com.uu.main.fragment

import com.uu.main.utils.WorkUtils

/** Opens the work detail for the clicked work id */
internal class WorkClickAction(private val fragment: BandDetailFragment) : (Long) -> Unit {
    override fun invoke(workId: Long) {
        // Hands over the clicked id with the adapter's loaded list and the model's next page
        // number.
        WorkUtils.goToDetailUnSearch(
            3, 3, fragment.mUserId,
            fragment.mAdapter.data, workId, null, null, false,
            fragment.model.nextPageNum
        )
    }
}
