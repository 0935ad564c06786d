package com.uu.main.utils

/**
 * The music-tool grids use the work-grid gaps, a little wider.
 */
class MusicItemDecoration : GridItemDecoration1(6f)
