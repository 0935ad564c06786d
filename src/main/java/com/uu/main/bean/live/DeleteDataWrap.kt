/*
 * Wraps one non-null DeleteData together with the status flags inherited from BaseWrap.
 */
package com.uu.main.bean.live

import com.uu.main.bean.DeleteData

class DeleteDataWrap(var deleteData: DeleteData) : BaseWrap()
