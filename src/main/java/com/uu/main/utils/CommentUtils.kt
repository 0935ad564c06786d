/*
 * Turns comment strings into clickable styled text for TextViews and trims text to a fixed number
 * of lines. A comment body may hold the separator "卍卐" followed by a JSON list of mentioned
 * people. The handlers parse that list with stringToList, find each name in the visible text and
 * attach a span whose click passes that person's id to WorkUtils.goPersonOrBandInfo. The home
 * variants put a clickable author name in front and shift mention offsets by its length. The limit
 * methods measure with a StaticLayout built from the TextView's paint and a caller-given width,
 * shortening text until a helper says it fits.
 */
package com.uu.main.utils

import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextUtils
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uu.common.bean.CommentBean
import com.uu.common.extension.logD
import com.uu.main.R
import com.uu.main.bean.Person
import com.uu.main.widget.AtCommentClickSpan
import com.uu.main.widget.CustomImageSpan
import com.uu.main.widget.NickCommentClickSpan
import com.uu.main.widget.SysMsgClickSpan

object CommentUtils {


    /**
     * Builds "name : content" with only the name clickable, so content without a mention section
     * is shown as it is. Example: name "Ann" and content "hi" give "Ann : hi" with the click span
     * on 0..3.
     */
    private fun handleNoAtHomeComment(name: String, content: String, userId: Long): SpannableString {
        var conTent1 = " : $content"
        var string = SpannableString("$name$conTent1")

        var nameClick = NickCommentClickSpan(false, object : NickCommentClickSpan.IClickListener {
            override fun onClickUser() {
                WorkUtils.goPersonOrBandInfo(userId)
            }
        })
        string.setSpan(nameClick, 0, name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return string
    }

    /**
     * Gives the same text as handleNoAtHomeComment, plus an R.mipmap.poster_self image span over
     * the character right after the name. That character is the space before the colon, so "Ann :
     * hi" shows Ann, the image, then ": hi".
     */
    private fun handleNoAtHomeComment1(name: String, content: String, userId: Long, context: Context): SpannableString {
        var conTent1 = " : $content"
        var string = SpannableString("$name$conTent1")

        var nameClick = NickCommentClickSpan(false, object : NickCommentClickSpan.IClickListener {
            override fun onClickUser() {
                WorkUtils.goPersonOrBandInfo(userId)
            }
        })
        string.setSpan(nameClick, 0, name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        string.setSpan(
            CustomImageSpan(context, R.mipmap.poster_self, 2),
            name.length, name.length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return string
    }

    //只包含2行
    private fun isAlign(textView: TextView, content1: String, with: Int): Boolean {
        // Lays out the text with the TextView's paint at the given width and reports whether it
        // takes at most two lines. limitLines calls it once for each candidate length.
        var textPaint = textView.paint
        var staticLayout: StaticLayout = StaticLayout(
            content1, textPaint, with/*控件宽度*/, Layout.Alignment.ALIGN_NORMAL,
            1.1f/*控件行间距*/, 0f, false
        )
        return staticLayout.lineCount <= 2
    }

    //一行
    private fun isAlign1(textView: TextView, content1: String, with: Int): Boolean {
        // One-line check that limitLines1 runs on each shortened candidate.
        var textPaint = textView.paint
        var staticLayout: StaticLayout = StaticLayout(
            content1, textPaint, with/*控件宽度*/, Layout.Alignment.ALIGN_NORMAL,
            1.1f/*控件行间距*/, 0f, false
        )
        return staticLayout.lineCount <= 1
    }

    //只包含3行
    private fun isAlignMore(textView: TextView, content1: String, with: Int): Boolean {
        // Three-line check with a 1.2 spacing multiplier. limitLinaAakForDes and limitLineMsgSys
        // use the same layout settings for their first measurement.
        var textPaint = textView.paint
        var staticLayout: StaticLayout = StaticLayout(
            content1, textPaint, with/*控件宽度*/, Layout.Alignment.ALIGN_NORMAL,
            1.2f/*控件行间距*/, 0f, false
        )
        return staticLayout.lineCount <= 3
    }

    //只有1行
    private fun isLineBandInfoAlignMore(textView: TextView, content1: String, with: Int): Boolean {
        // One-line check that limitLineBandInfoGenres runs on each shortened genres candidate. It
        // uses the same 1.1 spacing as that method's first measurement.
        var textPaint = textView.paint
        var staticLayout: StaticLayout = StaticLayout(
            content1, textPaint, with/*控件宽度*/, Layout.Alignment.ALIGN_NORMAL,
            1.1f/*控件行间距*/, 0f, false
        )
        return staticLayout.lineCount <= 1
    }


    /**
     * Parses the mention JSON into a list of Person with Gson. It returns null for null or empty
     * input and for any exception thrown while parsing, so callers only test for null or an empty
     * list.
     */
    private fun stringToList(value: String?): ArrayList<Person>? {
        try {
            if (TextUtils.isEmpty(value)) {
                return null
            } else {
                // The TypeToken subclass keeps the generic ArrayList<Person> type at runtime, so
                // Gson builds Person objects.
                val listType = object : TypeToken<ArrayList<Person>>() {}.type
                return Gson().fromJson(value, listType)
            }
        } catch (e: Exception) {
            return null
        }
    }


    /**
     * Returns the visible part of a comment: the text before the separator when there is exactly
     * one separator. With no separator, or more than one, it returns the whole string, and it
     * returns null for null or empty input.
     */
    fun fetchPureText(comment: String?): String? {
        if (TextUtils.isEmpty(comment)) {
            return null
        } else {
            // split gives one element when there is no separator and three or more when there are
            // two or more separators. Only exactly two parts count as text plus mention JSON.
            // Example: "hi卍卐[]" gives ["hi", "[]"].
            val list = comment!!.split("卍卐")
            if (list.size != 2) {
                return comment
            }
            return list[0]
        }
    }


    /**
     * Returns the visible text with a click span on each mentioned name found in it. If parsing
     * yields no people, or none of their names occur in the text, it returns the raw comment
     * unchanged, JSON part included.
     */
    fun handleCommentAt(comment: String?): SpannableString {
        if (TextUtils.isEmpty(comment)) {
            return SpannableString("")
        } else {
            val list = comment!!.split("卍卐")
            if (list.size != 2) {
                return SpannableString(comment)
            } else {
                val conTent = list[0]
                val mentionJson = list[1]
                val persons = stringToList(mentionJson)
                if (persons == null || persons.isEmpty()) {
                    return SpannableString(comment)
                }
                //找到正确的坐标
                val positions = ArrayList<Person>()
                for (person in persons) {
                    val name = person.name
                    if (TextUtils.isEmpty(name)) {
                        continue
                    }
                    // Only the first case-sensitive occurrence is used. A name that appears twice
                    // is linked once, and two people with the same name both get spans on that
                    // same first range.
                    val startIndex = conTent.indexOf(name, 0, false)
                    if (startIndex < 0) {
                        continue
                    }
                    // The offsets are stored on the freshly parsed Person objects and read back in
                    // the span loop below. endIndex is exclusive.
                    person.startIndex = startIndex
                    person.endIndex = startIndex + name.length
                    positions.add(person)
                }
                if (positions.isEmpty()) {
                    return SpannableString(comment)
                } else {
                    // Spans are built on the text without the JSON part, so the offsets found in
                    // conTent apply directly. Example: "hi Bob" with a person named "Bob" gets a
                    // span on 3..6.
                    var string = SpannableString(conTent)
                    for (person in positions) {
                        // Each listener captures its own person, so a tap passes that person's id
                        // converted to Long.
                        string.setSpan(AtCommentClickSpan(object : AtCommentClickSpan.IClickListener {
                            override fun onClickUser() {
                                WorkUtils.goPersonOrBandInfo(person!!.id.toLong())
                                logD("SCommentViewAdapter ")
                            }
                        }), person.startIndex, person.endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    return string
                }
            }
        }
    }


    /**
     * Builds "author : content" with a clickable author name and clickable mentions from a comment
     * bean. An empty name, empty content or an author id of zero or less gives an empty string.
     * Content without exactly one separator goes to handleNoAtHomeComment.
     */
    fun handleCommentAtHome(item: CommentBean?): SpannableString {
        if (item == null) {
            return SpannableString(
                ""
            )
        } else {
            val author_name = item.author_name
            val comment_content = item.comment_content
            val author_id = item.author_id
            if (TextUtils.isEmpty(author_name) || TextUtils.isEmpty(comment_content) || author_id <= 0) {
                return SpannableString("")
            } else {
                val list = comment_content!!.split("卍卐")
                if (list.size != 2) {
                    return handleNoAtHomeComment(
                        author_name!!, comment_content, author_id
                    )
                } else {
                    val conTent = list[0]
                    // Mentions are searched in the content with its " : " prefix, so each offset
                    // found must be shifted by the author name length to land in the combined
                    // string.
                    val conTent1 = " : $conTent"
                    val mentionJson = list[1]
                    var string = SpannableString("$author_name$conTent1")
                    var nameClick = NickCommentClickSpan(false, object : NickCommentClickSpan.IClickListener {
                        override fun onClickUser() {
                            WorkUtils.goPersonOrBandInfo(author_id)
                        }
                    })
                    // The author span is set before parsing. If the JSON fails to parse or no
                    // names match, the returned text still has the clickable author, and the JSON
                    // part is already dropped.
                    string.setSpan(nameClick, 0, author_name!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    val persons = stringToList(mentionJson)
                    if (persons == null || persons.isEmpty()) {
                        return string
                    }
                    //找到正确的坐标
                    val positions = ArrayList<Person>()
                    for (person in persons) {
                        val name = person!!.name
                        if (TextUtils.isEmpty(name)) {
                            continue
                        }
                        val startIndex = conTent1.indexOf(name, 0, false)
                        if (startIndex < 0) {
                            continue
                        }
                        person.startIndex = startIndex
                        person.endIndex = startIndex + name.length
                        positions.add(person)
                    }
                    if (positions.isEmpty()) {
                        return string
                    } else {
                        for (person in positions) {
                            // Example: author "Ann" and content "hi Bob". conTent1 " : hi Bob" has
                            // "Bob" at 6..9, which shifts by 3 to 9..12 in "Ann : hi Bob".
                            string.setSpan(AtCommentClickSpan(object : AtCommentClickSpan.IClickListener {
                                override fun onClickUser() {
                                    WorkUtils.goPersonOrBandInfo(person!!.id.toLong())
                                    logD("SCommentViewAdapter ")
                                }
                            }),
                                person!!.startIndex + author_name.length,
                                person.endIndex + author_name.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                        return string
                    }
                }
            }
        }
    }


    /**
     * Works like handleCommentAtHome, but the author name is followed by the R.mipmap.poster_self
     * image over the space after it. The no-separator case goes to handleNoAtHomeComment1, so both
     * paths show the image.
     */
    fun handleCommentAtHome1(item: CommentBean?, context: Context): SpannableString {
        if (item == null) {
            return SpannableString(
                ""
            )
        } else {
            val author_name = item.author_name
            val comment_content = item.comment_content
            val author_id = item.author_id
            if (TextUtils.isEmpty(author_name) || TextUtils.isEmpty(comment_content) || author_id <= 0) {
                return SpannableString("")
            } else {
                val list = comment_content!!.split("卍卐")
                if (list.size != 2) {
                    return handleNoAtHomeComment1(
                        author_name!!, comment_content, author_id, context
                    )
                } else {
                    val conTent = list[0]
                    val conTent1 = " : $conTent"
                    val mentionJson = list[1]
                    var string = SpannableString("$author_name$conTent1")
                    var nameClick = NickCommentClickSpan(false, object : NickCommentClickSpan.IClickListener {
                        override fun onClickUser() {
                            WorkUtils.goPersonOrBandInfo(author_id)
                        }
                    })
                    string.setSpan(nameClick, 0, author_name!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The image sits on the space at author_name.length. The mention offsets below
                    // are shifted by the name length exactly as in handleCommentAtHome.
                    string.setSpan(
                        CustomImageSpan(
                            context,
                            R.mipmap.poster_self,
                            2
                        ),
                        author_name.length,
                        author_name.length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    val persons = stringToList(mentionJson)
                    if (persons == null || persons.isEmpty()) {
                        return string
                    }
                    //找到正确的坐标
                    val positions = ArrayList<Person>()
                    for (person in persons) {
                        val name = person!!.name
                        if (TextUtils.isEmpty(name)) {
                            continue
                        }
                        val startIndex = conTent1.indexOf(name, 0, false)
                        if (startIndex < 0) {
                            continue
                        }
                        person.startIndex = startIndex
                        person.endIndex = startIndex + name.length
                        positions.add(person)
                    }
                    if (positions.isEmpty()) {
                        return string
                    } else {
                        for (person in positions) {
                            string.setSpan(AtCommentClickSpan(object : AtCommentClickSpan.IClickListener {
                                override fun onClickUser() {
                                    WorkUtils.goPersonOrBandInfo(person!!.id.toLong())
                                    logD("SCommentViewAdapter ")
                                }
                            }),
                                person!!.startIndex + author_name.length,
                                person.endIndex + author_name.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                        return string
                    }
                }
            }
        }
    }


    /**
     * Limits a description to three lines and, when it is cut, ends it with a clickable "更多>" that
     * calls clickFull. Text that already fits, or that no cut can make fit, is returned whole with
     * no span.
     */
    fun limitLinaAakForDes(textView: TextView, content1: String, with: Int, clickFull: () -> (Unit)): SpannableString {
        //获取textView的画笔对象
        val textPaint = textView.paint
        val staticLayout: StaticLayout = StaticLayout(
            content1, textPaint, with/*控件宽度*/, Layout.Alignment.ALIGN_NORMAL,
            1.2f/*控件行间距*/, 0f, false
        )
        if (staticLayout.lineCount <= 3) {
            return SpannableString(content1)
        }
        // Line index 2 is the third line, and the cut point is searched only within it, from its
        // end back to its start.
        val endIndex = staticLayout.getLineEnd(2)
        val startIndex = staticLayout.getLineStart(2)
        var string: SpannableString
        // Each candidate is the prefix up to index plus "更多>", measured again with isAlignMore.
        // The first and longest one that fits in three lines wins. Example: if the third line
        // covers characters 40 to 60, the candidates run from 60 down to 40.
        for (index in endIndex downTo startIndex) {
            val content2 = content1.substring(0, index) + "更多>"
            if (isAlignMore(textView, content2, with)) {
                string = SpannableString(content2)
                // The click span covers the last three characters, which are exactly "更多>".
                string.setSpan(SysMsgClickSpan(object : SysMsgClickSpan.IClickListener {
                    override fun onClickUser() {
                        logD("SCommentViewAdapter ")
                        clickFull()
                    }
                }), (content2.length - 3), content2.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                return string
            }
        }
        return SpannableString(content1)
    }


    /**
     * Builds a " · genres · city" line for a one-line label. With only genres or only city
     * present, that value is returned with its " · " prefix and no measuring. With neither, it
     * returns null.
     */
    fun limitLineBandInfoGenres(textView: TextView, genres: String?, city: String?, with: Int): String? {
        if (TextUtils.isEmpty(genres)) {
            return if (TextUtils.isEmpty(city)) null else " · $city"
        } else if (TextUtils.isEmpty(city)) {
            return " · $genres"
        } else {
            val conTent2 = " · $genres · $city"
            //获取textView的画笔对象
            val textPaint = textView.paint
            val staticLayout: StaticLayout = StaticLayout(
                conTent2, textPaint, with/*控件宽度*/, Layout.Alignment.ALIGN_NORMAL,
                1.1f/*控件行间距*/, 0f, false
            )
            if (staticLayout.lineCount <= 1) {
                return conTent2
            }
            // Genres are shortened one character at a time with "..." added, while the city stays
            // whole. The first candidate that fits one line is returned. The first pass uses the
            // full genres plus "...", which is longer than the text that just failed.
            for (index in genres!!.length downTo 1) {
                val genres1 = genres.substring(0, index)
                val thirdContent = " · $genres1... · $city"
                if (isLineBandInfoAlignMore(textView, thirdContent, with)) {
                    return thirdContent
                }
            }
            // If even a one-character genres prefix does not fit, the text is returned uncut.
            return conTent2
        }
    }


    /**
     * Works like limitLinaAakForDes but ends the cut text with "...全文". That five-character suffix
     * becomes the click span that calls clickFull.
     */
    fun limitLineMsgSys(textView: TextView, content1: String, with: Int, clickFull: () -> (Unit)): SpannableString {
        //获取textView的画笔对象
        val textPaint = textView.paint
        val staticLayout: StaticLayout = StaticLayout(
            content1, textPaint, with/*控件宽度*/, Layout.Alignment.ALIGN_NORMAL,
            1.2f/*控件行间距*/, 0f, false
        )
        if (staticLayout.lineCount <= 3) {
            return SpannableString(content1)
        }
        val endIndex = staticLayout.getLineEnd(2)
        val startIndex = staticLayout.getLineStart(2)
        var string: SpannableString
        for (index in endIndex downTo startIndex) {
            val content2 = content1.substring(0, index) + "...全文"
            if (isAlignMore(textView, content2, with)) {
                string = SpannableString(content2)
                // content2.length - 5 is where "...全文" begins: three dots and two characters.
                string.setSpan(SysMsgClickSpan(object : SysMsgClickSpan.IClickListener {
                    override fun onClickUser() {
                        logD("SCommentViewAdapter ")
                        clickFull()
                    }
                }), (content2.length - 5), content2.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                return string
            }
        }
        return SpannableString(content1)
    }


    /**
     * Fits text into two lines by dropping one trailing character at a time and adding "...". The
     * first candidate that isAlign accepts is returned. This makes one layout per removed
     * character, from length - 1 down to 0.
     */
    fun limitLines(textView: TextView, content1: SpannableString, with: Int): SpannableString {
        val textPaint = textView.paint
        val staticLayout: StaticLayout = StaticLayout(
            content1, textPaint, with/*控件宽度*/, Layout.Alignment.ALIGN_NORMAL,
            1.1f/*控件行间距*/, 0f, false
        )
        if (staticLayout.lineCount <= 2) {
            return content1
        }
        for (index in content1.length - 1 downTo 0) {
            // toString drops every span of content1, so a shortened result is plain text. Only an
            // input that needs no cut keeps its click spans.
            val conTent = content1.subSequence(0, index).toString() + "..."
            if (isAlign(textView, conTent, with)) {
                return SpannableString(conTent)
            }
        }
        // This is reached only when not even "..." alone fits, and the input is then returned as
        // it is.
        return content1
    }


    /**
     * One-line version of limitLines. It shortens character by character with "..." in the same
     * way, checks with isAlign1 and loses spans in the same way when it cuts.
     */
    fun limitLines1(textView: TextView, content1: SpannableString, with: Int): SpannableString {
        val textPaint = textView.paint
        val staticLayout: StaticLayout = StaticLayout(
            content1, textPaint, with/*控件宽度*/, Layout.Alignment.ALIGN_NORMAL,
            1.1f/*控件行间距*/, 0f, false
        )
        if (staticLayout.lineCount <= 1) {
            return content1
        }
        for (index in content1.length - 1 downTo 0) {
            val conTent = content1.subSequence(0, index).toString() + "..."
            if (isAlign1(textView, conTent, with)) {
                return SpannableString(conTent)
            }
        }
        return content1
    }

}
