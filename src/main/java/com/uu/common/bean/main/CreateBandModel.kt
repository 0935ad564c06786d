/*
 * Mutable holder for creating a band: its id, info, header and cover media, role names, recruit
 * role, and selected positions.
 */
package com.uu.common.bean.main

class CreateBandModel {
    var bandId: Long = 0L

    var bandInfo: BandResponse? = null
    var bandHeader: Video? = null
    var bandCover: Video? = null
    var bandRecruitRoleName: String? = null
    var bandMemberRoleName: String? = null
    var isRefresh: Boolean = false

    var recruitRole: BandRecruitDetailModel.BandRecruitDetail? = null
    //角色提示
    var roleHint: String? = null
    /**
     * Both positions start at 0, so the first entry counts as selected until they are set.
     */
    var currentRolePos: Int = 0
    var currentMemberPos: Int = 0
}
