/*
 * Declares an activity base whose layout comes from the abstract fetchLayoutId().
 */
package com.uu.main.imm

import com.uu.common.base.BaseActivity

abstract class BaseIMActivity : BaseActivity() {
    abstract fun fetchLayoutId(): Int

    override fun getLayoutId(): Int = fetchLayoutId()
}
