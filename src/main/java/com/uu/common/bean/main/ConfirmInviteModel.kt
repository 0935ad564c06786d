/*
 * Declares no members of its own; every property comes from BaseModel.
 */
package com.uu.common.bean.main

class ConfirmInviteModel() : BaseModel()
