/*
 * Each test builds one of the main module's custom views off-screen under Robolectric, drives it
 * through its public calls or synthetic touches, and checks its measured size, child bounds,
 * reported values or listener calls. The context is themed with AppTheme so that widgets reading
 * theme attributes can resolve them, and mdpi makes dp values come out as equal pixel counts.
 * Views without a window are sized by layoutExactly, which measures and then lays them out at the
 * origin. The comment test instead attaches its text view to a real activity and idles the main
 * looper, so the view has a height before touches are sent.
 */
package com.uu.main.widget

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.main.R
import com.uu.main.record.view.HomeVideoDecoration
import com.uu.main.utils.MyLinkedMovementMethod
import com.uu.main.widget.flow.CFlowLayout
import com.uu.main.widget.flow.CTagAdapter
import com.uu.main.widget.flow.CTagFlowLayout
import com.uu.main.widget.shortvideo.RangeSlider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mdpi", application = Application::class)
class WidgetRulesTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * A height of 0 or less measures the height as UNSPECIFIED, letting the view pick its own
     * height, as the tag layout test needs.
     */
    private fun View.layoutExactly(width: Int, height: Int = 0) {
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            if (height > 0) View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Laying out at (0, 0) makes child positions read relative to the view.
        layout(0, 0, measuredWidth, measuredHeight)
    }

    @Test
    fun tagLayoutWrapsTagsThatNoLongerFitAndReportsTheTappedOne() {
        val flow = CTagFlowLayout(context, null)
        // Each tag is 100 x 40 with a 10 px right margin, so it takes 110 px of a line.
        flow.adapter = object : CTagAdapter<String>(listOf("a", "b", "c", "d", "e")) {
            override fun getView(parent: CFlowLayout?, position: Int, t: String?) = View(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(100, 40).apply { rightMargin = 10 }
            }
        }
        var tapped = -1
        // The listener returns true, which marks the tap as handled.
        flow.setOnTagClickListener { _, position, _ -> tapped = position; true }

        // 250 px holds two 110 px tags a line: lines [a b] [c d] [e].
        flow.layoutExactly(250)

        // Three lines of 40 px tags give 120; the margins are horizontal only.
        assertEquals(120, flow.measuredHeight)
        // Tag b starts after a's 100 px and its 10 px margin.
        assertEquals(110, flow.getChildAt(1).left)
        assertEquals(0, flow.getChildAt(2).left)
        assertEquals(40, flow.getChildAt(2).top)
        assertEquals(80, flow.getChildAt(4).top)
        // Tapping the fourth child reports its adapter position, 3.
        flow.getChildAt(3).performClick()
        assertEquals(3, tapped)
    }

    @Test
    fun recorderCellGridGivesEveryColumnTheSameWidthAndEvenGaps() {
        val list = RecyclerView(context)
        list.layoutManager = GridLayoutManager(context, 4)
        list.addItemDecoration(HomeVideoDecoration())
        list.adapter = SquareAdapter(8)

        // 1000 px of height leaves room for both rows of four cells, so all 8 are laid out.
        list.layoutExactly(400, 1000)

        val children = (0 until list.childCount).map { list.getChildAt(it) }.sortedBy {
            list.getChildAdapterPosition(it)
        }
        assertEquals(8, children.size)
        // With 12 px at both edges and three gaps between them, each column gets (400 - 5 * 12) /
        // 4 = 85 px, so cell 0 runs 12..97 and cell 1 starts at 109.
        assertEquals(1, children.map { it.width }.distinct().size)
        // 12 px round the outside and between columns and rows.
        assertEquals(12, children[0].left)
        assertEquals(12, children[1].left - children[0].right)
        assertEquals(12, children[0].top)
        // Child 4 opens the second row, so this is the gap between rows.
        assertEquals(12, children[4].top - children[0].bottom)
        assertEquals(400 - 12, children[3].right)
    }

    private class SquareAdapter(val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = count
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    @Test
    fun rangeThumbsStepOneTickAndNeverCross() {
        val slider = RangeSlider(context, null)
        val events = mutableListOf<String>()
        slider.setRangeChangeListener(object : RangeSlider.OnRangeChangeListener {
            override fun onKeyDown(type: Int) {}
            override fun onKeyMove(type: Int, leftPinIndex: Int, rightPinIndex: Int) {}
            override fun onKeyUp(type: Int, leftPinIndex: Int, rightPinIndex: Int) {
                events += "$type:$leftPinIndex-$rightPinIndex"
            }
        })
        // After this the thumbs sit at indexes 0 and 3, as the events below show.
        slider.setTickCount(3)
        slider.moveLeftThumb(false)
        // The left thumb is already at 0, so moving it down reports nothing.
        assertTrue(events.isEmpty())
        repeat(5) { slider.moveLeftThumb(true) }
        // Only two of the five steps report: the left thumb goes to 1, then 2, and then stays one
        // tick short of the right thumb at 3. The leading 1 is the listener's type value for these
        // moves.
        assertEquals(listOf("1:1-3", "1:2-3"), events)
        slider.moveRightThumb(false)
        // With the left thumb at 2, the right thumb stays at 3 instead of moving down onto it.
        assertEquals(3, slider.rightIndex)
        slider.setCutRange(8, 1)
        assertEquals(0, slider.leftIndex)
        assertEquals(1, slider.rightIndex)
        slider.resetRangePos()
        // Resetting puts the right thumb back on the last tick, 3.
        assertEquals(3, slider.rightIndex)
    }

    @Test
    fun longPressOnCommentNameDoesNotAlsoOpenIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        var spanClicks = 0
        var longClicks = 0
        val text = ControlClickSpanTextView(activity, null)
        text.text = SpannableString("nick : hello").apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) { spanClicks++ }
            }, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text.movementMethod = MyLinkedMovementMethod.getInstance()
        text.setOnLongClickListener { longClicks++; true }
        activity.setContentView(FrameLayout(activity).apply { addView(text) })
        // Idling lets the attached view lay out, so its height is known for the touch y below.
        shadowOf(Looper.getMainLooper()).idle()

        fun touch(action: Int) {
            val now = SystemClock.uptimeMillis()
            // x = 2 px lies on "nick", the span's characters, and y is half the view's height.
            text.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2f, text.height / 2f, 0))
        }
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
        // A plain tap on the name clicks the span once.
        assertEquals(1, spanClicks)

        // The long press fires while the finger is still down, then the finger lifts on the name.
        touch(MotionEvent.ACTION_DOWN)
        text.performLongClick()
        touch(MotionEvent.ACTION_UP)
        assertEquals(1, longClicks)
        assertEquals(1, spanClicks)
        // The lift after the long press neither clicks the span again nor leaves the view shown as
        // pressed.
        assertFalse(text.isPressed)
    }

    @Test
    fun beatCountTypedBeforeTheDigitsIsCheckedAsItReads() {
        val num = EditPaiNumView(context, null)
        val field = num.findViewById<EditText>(R.id.editNum)
        field.setText("60")
        field.text.insert(0, "1")
        // Inserting "1" before "60" gives 160, which is accepted.
        assertEquals(160, num.fetchCurrentNum())
        field.setText("50")
        field.text.insert(0, "6")
        // Inserting "6" before "50" would give 650; the field keeps reading 50, not 650 and not
        // the 500 cap that a paste into an empty field gets.
        assertEquals(50, num.fetchCurrentNum())
    }

    @Test
    fun beatCountLeftBelowOrPastedAboveTheRangeReadsWithinIt() {
        val num = EditPaiNumView(context, null)
        val field = num.findViewById<EditText>(R.id.editNum)
        field.setText("8")
        // A value below the range reads as its lower end, 10.
        assertEquals(10, num.fetchCurrentNum())
        field.setText("")
        field.text.insert(0, "900")
        // 900 typed into an empty field reads as the upper end, 500.
        assertEquals(500, num.fetchCurrentNum())
    }

    @Test
    fun downloadRingIs40dpByDefaultKeepsProgressInRangeAndDraws() {
        val ring = CustomCircleProgressBar(context, null)
        ring.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // With no size imposed, the ring takes its default of 40 dp, which is 40 px at mdpi.
        assertEquals(40, ring.measuredWidth)
        assertEquals(40, ring.measuredHeight)
        ring.progress = 150
        // Progress is clamped into 0..100, here from 150 down to 100 and below from -3 up to 0.
        assertEquals(100, ring.progress)
        ring.progress = -3
        assertEquals(0, ring.progress)
        // The ring gets bounds before drawing; the draw at 60 has no assertion and only has to
        // finish without throwing.
        ring.layout(0, 0, 40, 40)
        ring.progress = 60
        ring.draw(Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun headerNextFromTheLayoutCanBeTappedBeforeAnyClickIsSet() {
        val page = LayoutInflater.from(context).inflate(R.layout.fragment_recruit_role, null)
        val next = page.findViewById<HeaderActionView>(R.id.header).findViewById<TextView>(R.id.tvNext)
        // The header's "next" label is set from the layout, not by code.
        assertEquals("确定", next.text.toString())
        // Tapping before any listener is set must not throw.
        next.performClick()
    }
}
