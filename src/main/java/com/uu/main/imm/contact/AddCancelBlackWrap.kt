/*
 * Holds the outcome of a blacklist change and whether it was an add.
 */
package com.uu.main.imm.contact

class AddCancelBlackWrap(var success: Boolean, var addBlackOperate: Boolean)
