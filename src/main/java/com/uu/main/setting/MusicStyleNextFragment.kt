/*
 * Shows the child styles of one parent music style, taken from the arguments, as a selectable
 * list, with a cap of three selections held in the model's shared counter. Each tap flips an
 * item's selected flag and updates that count. Leaving by back press or by the title callback
 * saves the selected names, joined with "/", into the parent bean before navigating up.
 */
package com.uu.main.setting

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.base.BaseFragment
import com.uu.common.bean.MusicStyleBean
import com.uu.common.extension.getStrings
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.widget.CommonTitle
import com.uu.main.widget.MusicStyleDecoration

class MusicStyleNextFragment : BaseFragment() {

    /**
     * Scoped to the activity's ViewModelStore, so the selection count and style data are shared
     * with other fragments that use this model.
     */
    private val model: MusicStyleModel  by lazy { getViewModel(requireActivity().viewModelStore, MusicStyleModel::class.java) }
    private var musicStyleBean : MusicStyleBean ? = null

    internal val mAdapter: MusicStyleNextAdapter  by lazy {
        MusicStyleNextAdapter { position ->
            val bean = mAdapter.getItemOrNull(position)
            // A null count counts as zero. For example, with two selected, a tap on an unselected
            // item raises the count to 3, and the next tap on an unselected item is rejected.
            var selectNum  = model.selectNumData.value ?:0
            bean?.run {
                if (!selected){
                    // at most three styles can be selected
                    if (selectNum >= 3){
                        AlertTools.alertShort(getStrings(R.string.music_style_error))
                        return@run
                    }
                    model.selectNumData.value = ++selectNum
                    selected = !selected
                    mAdapter.notifyItemChanged(position,"data")

                }else{
                    model.selectNumData.value = --selectNum
                    selected = !selected
                    mAdapter.notifyItemChanged(position,"data")
                }
            }

        }
    }

    override fun getLayoutResId():  Int = R.layout.fragment_music_style_son

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        arguments?.let {
            musicStyleBean = it.getParcelable<MusicStyleBean>("music_style_son")
        }
        // Without a bean, no back handling, title or list is set up.
        if (musicStyleBean ==  null)  return

        // Both exit paths save before navigating up, so selections are kept however the user
        // leaves.
        backPressDispatcher(true) {
            saveSelect()
            findNavController().navigateUp()
        }

        requireView().findViewById<CommonTitle>(R.id.title_view).apply {
            setTitle(musicStyleBean!!.totalName)
            setCallback {
                saveSelect()
                findNavController().navigateUp()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Stops a second decoration from being added when the same RecyclerView is initialised
            // again.
            if (itemDecorationCount <= 0){
                addItemDecoration(MusicStyleDecoration())
            }
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }


        mAdapter.setList(musicStyleBean?.son)


    }

    /**
     * 保存数据
     */
    private fun saveSelect(){
        var selects = model.musicStyleData.value
        var nameStr = StringBuilder()
        mAdapter.data.forEach {
            if (it.selected){
                nameStr.append(it.name).append("/")
            }
        }

        // Drops the trailing separator, so "Rock/Jazz/" becomes "Rock/Jazz". With nothing
        // selected, the result is empty.
        val names = if(nameStr.endsWith("/")) nameStr.toString().substringBeforeLast("/") else nameStr.toString()
        selects?.forEach {
            // Values are stored only when the parent's id appears in the model's style list, and
            // they are written to the argument bean.
            if (musicStyleBean!!.id == it.id){
                musicStyleBean!!.son = mAdapter.data
                musicStyleBean!!.selectNameStr = names
            }
        }
    }


}
