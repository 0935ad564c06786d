package com.uu.main.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import com.google.gson.Gson
import com.uu.main.bean.AtPersonBean

/**
 * Comment box with @ mentions. Typing "@" calls the jump listener (the host then offers users);
 * handleResult puts the picked name after that "@". The text sent is the visible text, then
 * "卍卐" and the JSON list of mentioned users ({"name":"@nick","id":uid}) that are still in it.
 */
class AtEdittext(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    /** uid -> "@nick", in the order they were picked. */
    private val persons = LinkedHashMap<Long, String>()
    private var jumpListener: (() -> Unit)? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && count == 1 && s[start] == '@') {
                    jumpListener?.invoke()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun setOnJumpListener(listener: () -> Unit) {
        jumpListener = listener
    }

    /**
     * Inserts "nick " at the cursor, after the "@" just typed (or "@nick " if there is none).
     */
    fun handleResult(uid: Long, name: String?) {
        if (name.isNullOrEmpty()) return
        val editable = text ?: return
        val cursor = selectionStart.coerceIn(0, editable.length)
        val hasAt = cursor > 0 && editable[cursor - 1] == '@'
        val insert = (if (hasAt) "" else "@") + name + " "
        persons[uid] = "@$name"
        editable.insert(cursor, insert)
        setSelection((cursor + insert.length).coerceAtMost(editable.length))
    }

    /**
     * The mentioned users whose "@nick" is still in the text, uid -> "@nick".
     */
    fun fetchPersonMap(): Map<Long, String> {
        val content = text?.toString() ?: ""
        persons.entries.removeAll { !content.contains(it.value) }
        return LinkedHashMap(persons)
    }

    /**
     * Trimmed text ready to publish; "" when blank.
     */
    fun checkPublishContent(): String {
        val content = text?.toString()?.trim() ?: ""
        if (content.isEmpty()) return ""
        val mentioned = fetchPersonMap()
        if (mentioned.isEmpty()) return content
        val list = mentioned.map { (uid, nick) ->
            AtPersonBean().apply {
                id = uid
                name = nick
            }
        }
        return content + "卍卐" + Gson().toJson(list)
    }

    fun closeKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(windowToken, 0)
    }
}
