/*
 * Checks two layout and input helpers of the utils package under Robolectric. The mdpi qualifier
 * makes 1 dp equal 1 px, so dp spacings can be asserted as pixel numbers, and the plain
 * Application keeps the app's own Application class out of the run. One test feeds
 * EnglishCharFilter through its InputFilter method, where null means the text is accepted as is;
 * the other lays out a two-column staggered grid with GridItemDecoration1 and reads the item
 * bounds.
 */
package com.uu.main.utils

import android.app.Application
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mdpi", application = Application::class)
class UtilsRulesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun bandNameFilterCountsChineseAsTwoAndCutsWhatDoesNotFit() {
        // Allows a total weight of 5, with each ASCII character weighing 1 and each Chinese
        // character 2.
        val filter = EnglishCharFilter(5)
        val empty = SpannableStringBuilder("")
        // a b 中 文 weigh 1 1 2 2: the last one no longer fits.
        assertEquals("ab中", filter.filter("ab中文", 0, 4, empty, 0, 0).toString())
        // "abcde" weighs exactly 5, so the limit counts as reached, not passed, and the text is
        // kept.
        assertNull(filter.filter("abcde", 0, 5, empty, 0, 0))
        val full = SpannableStringBuilder("abcde")
        // Nothing is replaced (dstart equals dend) and the field already weighs 5, so the insert
        // is cut down to nothing.
        assertEquals("", filter.filter("中", 0, 1, full, 5, 5).toString())
        // Replacing "de" frees two places for one Chinese character.
        assertNull(filter.filter("中", 0, 1, full, 3, 5))
    }

    @Test
    fun workGridKeepsOuterAndMiddleGapsButNoneForFullSpanRows() {
        val list = RecyclerView(context)
        list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        list.addItemDecoration(GridItemDecoration1())
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            // Each position gets its own view type, so onCreateViewHolder can tell the third item
            // apart.
            override fun getItemViewType(position: Int) = position
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = StaggeredGridLayoutManager.LayoutParams(-1, 50).apply {
                        // The third item is a load-more footer across both columns.
                        isFullSpan = viewType == 2
                    }
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // Exact specs let the list measure and lay out all three items without a window.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 200, 400)

        // The children are sorted by adapter position so that index i in items is position i.
        val items = (0 until list.childCount).map { list.getChildAt(it) }
            .sortedBy { list.getChildAdapterPosition(it) }
        // 4dp at the outer sides and below, 2dp each side of the middle.
        assertEquals(4, items[0].left)
        // Two spans of 100 px each: item 0 gets 4 left and 2 right, so 4..98; item 1 gets 2 left
        // and 4 right, so 102..196.
        assertEquals(98, items[0].right)
        assertEquals(102, items[1].left)
        assertEquals(196, items[1].right)
        // The full-span row gets no side insets and spans 0..200.
        assertEquals(0, items[2].left)
        assertEquals(200, items[2].right)
        // The full-span row starts 4 px below item 0, the gap left below the first row.
        assertEquals(items[0].bottom + 4, items[2].top)
    }
}
