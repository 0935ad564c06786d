package com.uu.main.record.view

import com.uu.main.utils.GridItemDecoration

/**
 * Cell picker grid of the recorder: even 12dp gaps, also round the outside.
 */
class HomeVideoDecoration : GridItemDecoration(12f, true)
