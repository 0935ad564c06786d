package com.uu.main.widget

import com.uu.main.utils.GridItemDecoration

/**
 * Group member grid: even 12dp gaps, also round the outside.
 */
class IMGroupDecoration : GridItemDecoration(12f, true)
