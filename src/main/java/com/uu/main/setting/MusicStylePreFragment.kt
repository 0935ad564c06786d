/*
 * Shows a list of top-level music styles and saves the user's chosen styles for one of three modes
 * set by the launching intent. Loaded data and the selection live in a MusicStyleModel taken from
 * the activity's view model store. When the view is created, the fragment either reuses that data
 * or records the starting selection and fetches the list. Tapping a style that has children opens
 * the next level. The title bar's save action then runs the save path chosen by the mode.
 */
package com.uu.main.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.uu.common.base.BaseFragment
import com.uu.common.bean.MusicStyleBean
import com.uu.common.bean.UserMusicStyle
import com.uu.common.extension.getStrings
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.widget.MusicStyleDecoration
import kotlinx.android.synthetic.main.fragment_music_style_parent.*

class MusicStylePreFragment : BaseFragment() {

    // Because the model comes from the activity's store, its data outlives this fragment's view,
    // so initView2 can skip refetching when the user comes back from the child level.
    private val model: MusicStyleModel by lazy { getViewModel(requireActivity().viewModelStore, MusicStyleModel::class.java) }
    // Mode from the intent: 0 saves the person's styles, 1 returns the genres for band creation
    // and 2 saves an existing band. Any other value makes the save action do nothing.
    private var mBandStyle = 0
    private var mBandId: Long = 0
    private var mSelectList: ArrayList<UserMusicStyle>? = null
    private val mPreAdapter by lazy {
        MusicStylePreAdapter {
            // Only styles with a non-empty son list open the next level; taps on leaf styles are
            // ignored here.
            if (!it.son.isNullOrEmpty()) {
                val bundle = bundleOf("music_style_son" to it)
                findNavController().navigate(R.id.action_pre_to_next, bundle)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_music_style_parent
    }

    private fun checkSaveButton() {
        model.checkLastSelectData {
            val lastStr = model.preStyleStr.value
            // Save is enabled when the current selection string differs from the one recorded at
            // start, or when it is null or empty. For example, if the start was "a,b" and the
            // current string is still "a,b", the button stays disabled.
            titleView.setButtonEnable(it != lastStr || it.isNullOrEmpty())
        }
    }

    private fun createBand() {
        // The model supplies the genre string and list, which go back to the launching activity as
        // extras before it finishes.
        model.createBand { genreStr, genreArr ->
            val intent = Intent()
            intent.putExtra("result_genre_str", genreStr)
            intent.putParcelableArrayListExtra("result_genre_arr", genreArr)
            requireActivity().setResult(Activity.RESULT_CANCELED, intent)
            requireActivity().finish()
        }
    }

    private fun fetchData(styles: List<UserMusicStyle>?) {
        loadingViews.showLoading()
        model.fetchMusicList(styles, {
            // Each callback returns early once the fragment is inactive, so a late response never
            // touches views that may be gone.
            if (fragmentNotActive()) return@fetchMusicList
            loadingViews.hideLoading()
            initData(it)
        }, { msg ->
            if (fragmentNotActive()) return@fetchMusicList
            loadingViews.hideLoading()
            // Retry runs fetchData again with the same starting styles.
            loadingViews.showDefaultError {
                fetchData(styles)
            }
        }, {
            if (fragmentNotActive()) return@fetchMusicList
            loadingViews.hideLoading()
        })
    }

    private fun initData(dataList: ArrayList<MusicStyleBean>?) {
        // initData runs on every successful fetch, including retries, so the decoration is added
        // only once to avoid stacking it.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(MusicStyleDecoration())
        }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = mPreAdapter
        mPreAdapter.setList(dataList)
    }

    override fun initView2(view: View) {
        super.initView2(view)
        val intent = requireActivity().intent
        if (intent != null) {
            mSelectList = intent.getParcelableArrayListExtra("music_style_selected")
            mBandStyle = intent.getIntExtra("band_person_music_style", 0)
            mBandId = intent.getLongExtra("brandId", 0)

        }
        val listData = model.musicStyleData.value
        // A non-empty cached list means data was loaded earlier in this activity, so only the
        // button state is recomputed. Otherwise save stays disabled and the starting selection is
        // recorded before fetching.
        if (!listData.isNullOrEmpty()) {
            checkSaveButton()
            initData(listData)
        } else {
            titleView.setButtonEnable(false)
            model.initPreStyleStr(mSelectList)
            fetchData(mSelectList)
        }
        titleView.setListener {
            // A true argument closes the screen without saving. False saves according to
            // mBandStyle.
            if (it) {
                requireActivity().finish()
            } else {
                when (mBandStyle) {
                    0 -> savePerson()
                    1 -> createBand()
                    2 -> saveBand()
                }
            }
        }
    }

    private fun saveBand() {
        loadingViews.showLoading()
        model.saveBand(mBandId, {
            if (fragmentNotActive()) return@saveBand
            loadingViews.hideLoading()
            AlertTools.alert(getStrings(R.string.save_success))
            // Result code 101 tells the caller that the band was saved.
            requireActivity().setResult(101)
            requireActivity().finish()
        }, {
            if (fragmentNotActive()) return@saveBand
            loadingViews.hideLoading()
            AlertTools.alert("修改失败, 请重试!")
        }, {
            if (fragmentNotActive()) return@saveBand
            loadingViews.hideLoading()
            // The third callback asks for a token refresh and then retries the same save.
            showRefreshTokenDialog { saveBand() }
        })
    }

    private fun savePerson() {
        loadingViews.showLoading()
        model.savePerson({
            if (fragmentNotActive()) return@savePerson
            loadingViews.hideLoading()
            AlertTools.alert(getStrings(R.string.save_success))
            requireActivity().finish()
        }, {
            if (fragmentNotActive()) return@savePerson
            loadingViews.hideLoading()
            AlertTools.alert("修改失败, 请重试!")
        }, {
            if (fragmentNotActive()) return@savePerson
            loadingViews.hideLoading()
            showRefreshTokenDialog { savePerson() }
        })
    }

}
