/*
 * Provides a number stepper: minus and plus buttons and a text field that together hold a value
 * from 10 to 500, falling back to 60 when the text cannot be parsed. Button clicks and outside
 * callers read the value through fetchNum, which clamps whatever text is present, and write it
 * back with setText. InputFilterMinMax limits what can be typed, and listeners added with
 * numChange receive the clamped value after every text change.
 */
package com.uu.main.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.uu.common.base.OnNoDoubleClickListener
import com.uu.main.databinding.LayoutEditPaiNumBinding

class EditPaiNumView: LinearLayout {

    companion object {
        const val TAG = "BandDesView"
    }

    private var _binding: LayoutEditPaiNumBinding? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Inflates the layout directly into this view, so its children become this layout's
        // children.
        _binding = LayoutEditPaiNumBinding.inflate(LayoutInflater.from(context),this,true)
        initUI()
    }

    private val binding
        get() = _binding!!

    private fun initUI() {

        binding.lowView.setOnClickListener(object :OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Steps from the clamped value, so an unparsable field counts as 60 and the click
                // writes 59.
                if(fetchNum()<=10)
                    return
                binding.editNum.setText("${fetchNum()-1}")
            }
        })
        binding.upView.setOnClickListener(object :OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if(fetchNum()>=500)
                    return
                binding.editNum.setText("${fetchNum()+1}")
            }
        })

        binding.editNum.filters= arrayOf(InputFilterMinMax(10, 500))

    }

    fun checkEmpty() {
        // Fills a blank field with the same 60 that fetchNum returns for unparsable text.
        if(binding.editNum.text.toString().trim().isEmpty()) {
            binding.editNum.setText("60")
        }
    }

    fun fetchCurrentNum()=fetchNum()

    internal fun fetchNum() : Int{
        return try {
            // Examples: "5" gives 10, "800" gives 500, and "" or "abc" throws and gives 60.
            Integer.parseInt(binding.editNum.text.toString().trim()).coerceIn(10, 500)
        }catch (e:Exception){
            60
        }
    }

    fun numChange(numChange:(Int)->Unit){
        // Each call adds another watcher, and button clicks and setCurrentNum also fire it because
        // they go through setText.
        binding.editNum.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                numChange.invoke(fetchNum())
            }

        })
    }

    fun setCurrentNum(num:Int){
        // Values outside 10..500 are ignored and the field keeps its text.
        if(num in 10..500){
            binding.editNum.setText("$num")
        }
    }

    class InputFilterMinMax(var min: Int, var max:Int): InputFilter {

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Returning null keeps the typed text and "" drops it; a deletion has an empty source,
            // so returning "" still lets it remove characters. A lone 0 typed into an empty field
            // is dropped.
            if (TextUtils.isEmpty(dest.toString())) {
                return if(source.toString() == "0") {
                    ""
                }else null;
            }
            // A second digit is not range-checked, so "1" then "0" gives "10"; fetchNum clamps any
            // low value later.
            if(dest.toString().length==1){
               return null
            }
            else if(dest.toString().length==2){
                try {
                    // With two digits the resulting text is built and checked: "50" plus "0" gives
                    // 500 and is kept, "51" plus "0" gives 510 and is dropped. Longer fields
                    // reject every insertion.
                    val input = (dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)).toInt()
                    if (isInRange(min, max, input))
                        return null
                } catch (nfe: NumberFormatException) {
                }
            }
            return ""
        }

        private fun isInRange(a:Int, b:Int, c:Int):Boolean {
            // Accepts the bounds in either order.
            return if (b > a) c in a..b else c in b..a
        }
    }

}
