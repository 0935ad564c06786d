/*
 * Holds one work id plus the status flags inherited from BaseWrap.
 */
package com.uu.main.bean.live

class DeleteWorkWrap(var workId: Long) : BaseWrap()
