package com.uu.common.bean.response

import com.uu.common.bean.main.BaseModel

/**
 * Answer of the band join, apply-manager and invite-manager calls; callers read only code and msg.
 */
class JoinModel : BaseModel()
