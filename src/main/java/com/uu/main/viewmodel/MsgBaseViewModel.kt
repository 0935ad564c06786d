package com.uu.main.viewmodel

/**
 * 基类ViewModel，仅处理简单的UI控制逻辑
 */
open class MsgBaseViewModel : BaseViewModel() {

}
