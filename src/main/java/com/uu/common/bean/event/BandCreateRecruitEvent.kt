/*
 * Carries one required, mutable is_recruit flag with no default.
 */
package com.uu.common.bean.event

class BandCreateRecruitEvent(var is_recruit: Boolean)
