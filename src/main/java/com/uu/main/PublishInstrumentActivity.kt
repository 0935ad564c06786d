/*
 * Shows a paged list of the user's instruments, lets the user tick several, and returns the ticked
 * ones to the calling screen in the order they were ticked. initView runs a login check first, and
 * onResume then reloads from page 1 each time the screen comes back to the foreground, marking
 * items that match the "instrument" list passed in the intent. PublishViewModel supplies pages
 * into dataList, which the adapter shows and the confirm button reads. InstrumentViewModel
 * supplies categories for the add dialog, which routes to the add-instrument screen. Each network
 * callback returns early when isInvalid() is true.
 */
package com.uu.main

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.Constants
import com.uu.common.base.BaseActivity
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.InstrumentBrandModel
import com.uu.common.bean.main.Instruments
import com.uu.common.bean.main.Produce
import com.uu.common.retrofit.RetrofitCallback
import com.uu.common.utils.AlertTools
import com.uu.common.utils.LoginUtils
import com.uu.main.adapter.PublishInstrumentsAdapter
import com.uu.main.callback.OnItemClickListener
import com.uu.main.dialog.BottomInstrumentDialog
import com.uu.main.viewmodel.InstrumentViewModel
import com.uu.main.viewmodel.PublishViewModel
import kotlinx.android.synthetic.main.fragment_publish_instruments.*

class PublishInstrumentActivity : BaseActivity(){

    // Backing list shared with the adapter; it holds every loaded page, so confirming only sees
    // items from pages loaded so far.
    private val dataList: ArrayList<Produce> by lazy { ArrayList<Produce>() }
    // Items preselected by the caller; checkSelectedPos removes each one once matched, so only
    // unmatched ids remain for later pages.
    private var selectedList: ArrayList<Produce>? = null

    private val instrumentsAdapter by lazy { PublishInstrumentsAdapter(dataList) }

    // Next page to request; reset to 1 on each resume and increased only after a successful page
    // that is not the last.
    private var page = 1

    private val viewModel: PublishViewModel by lazy { getViewModel(PublishViewModel::class.java) }
    private val instrumentViewModel: InstrumentViewModel by lazy { getViewModel(InstrumentViewModel::class.java) }

    private var dialogInstrument: BottomInstrumentDialog? = null
    // Set when initView sends the user to log in, so the onResume that follows is skipped instead
    // of showing the login dialog or loading.
    private var isInitNeedLogin:Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_publish_instruments
    }

    override fun initView() {
        super.initView()
        hearer.setContent(getString(R.string.instrument_select))
        // Load-more is not triggered while the first page does not fill the screen.
        instrumentsAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // No item animator, so the notifyItemChanged on each tap redraws the row without a change
        // animation.
        recyclerInstrument.itemAnimator = null
        recyclerInstrument.setHasFixedSize(true)
        recyclerInstrument.layoutManager = LinearLayoutManager(this)
        recyclerInstrument.adapter = instrumentsAdapter
        if (LoginUtils.uid == 0L){
            isInitNeedLogin = true
            LoginUtils.toLoginActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        // On return from the login screen the flag is already false, so uid is checked again: if
        // it is still 0 the login dialog is shown, otherwise the list loads.
        if (isInitNeedLogin){
            isInitNeedLogin = false
        } else{
            if (LoginUtils.uid == 0L) {
                showLoginDialog()
            } else {
                loadingView.showLoading()
                // Re-read on every resume because checkSelectedPos consumes entries from this
                // list.
                selectedList = intent?.getParcelableArrayListExtra("instrument")
                page = 1
                doHttpInstruments()
            }
        }
    }

    private fun checkSelectedPos(list:ArrayList<Produce>){
        if (selectedList != null && !selectedList!!.isNullOrEmpty()){
            for (produce in list) {
                for (selected in selectedList!!) {
                    if (produce.id == selected.id){
                        produce.isSelected = true
                        // Removing the matched entry here is followed at once by break, and it
                        // stops the same id from being matched again on a later page.
                        selectedList?.remove(selected)
                        break
                    }
                }
            }
        }
    }

    override fun bindEvent() {
        super.bindEvent()
        // Returns the ticked items sorted by selectPos, which is their tick order, under the
        // result code RESULT_CODE_INSTURMENTS.
        hearer.setNext(getString(R.string.confirm)){
            val list = dataList.filterTo(ArrayList()) { it.isSelected }
            if (list.size > 1){
                list.sortBy { it.selectPos }
            }
            val intent = Intent()
            intent.putParcelableArrayListExtra("instrument_list", list)
            setResult(Constants.RESULT_CODE_INSTURMENTS,intent)
            finish()
        }

        instrumentsAdapter.loadMoreModule.setOnLoadMoreListener {
            doHttpInstruments()
        }

        instrumentsAdapter.setOnItemClickListener { adapter, _, position ->
            val produce = dataList[position]
            produce.isSelected = !produce.isSelected
            val list = dataList.filter { item -> item.isSelected }
            // The new selectPos is one more than the highest selectPos among the other ticked
            // items: with A at 1 and B at 2 ticked, tapping C gives 3. Unticking also reassigns
            // selectPos, but the item is then left out of the confirmed list.
            produce.selectPos = list.fold(0) { acc, item -> if (item !== produce && item.selectPos > acc) item.selectPos else acc } + 1
            adapter.notifyItemChanged(position)
        }

        layoutAdd.setOnClickListener(object : OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                doHttpAddInstrument()
            }
        })
    }

    private fun doHttpAddInstrument(){
        showLoadingDialog()
        instrumentViewModel.getAllInstrument({
            if (!isInvalid()){
                dismissLoadingDialog()
                showDialog(it)
            }
        },{
            if (!isInvalid()){
                dismissLoadingDialog()
                AlertTools.alert(it)
            }
        },{
            if (!isInvalid()){
                // On an expired token the user is asked to refresh; after that, a 1000 ms loading
                // pause runs before the categories are requested again.
                showRefreshTokenDialog {
                    loadingView.showLoading()
                    loadingView.postDelayed({
                        if (!isInvalid()){
                            loadingView.hideLoading()
                            doHttpAddInstrument()
                        }
                    },1000)
                }
            }
        })
    }

    private fun showDialog(model: InstrumentBrandModel){
        // The dialog and its click listener are built once from the first model; later calls only
        // show it again and do not apply the new model.
        if (dialogInstrument == null ){
            dialogInstrument = BottomInstrumentDialog(this)
            dialogInstrument?.apply {
                showDialog(model, object : OnItemClickListener{
                    override fun onItemClick(pos: Int) {
                        // Passes the tapped category to the add-instrument route.
                        ARouter.getInstance()
                            .build("/activity/add_instrument")
                            .withParcelable("category",model.data[pos])
                            .navigation()
                    }
                })
            }
        }
        dialogInstrument?.show()
    }

    private fun doHttpInstruments() {
        viewModel.getInstruments(page,object : RetrofitCallback<Instruments>() {
            override fun onFailed(ex: Throwable?) {
                if (isInvalid()) {
                    return
                }
                loadingView.hideLoading()
                // A failed first page shows the full-screen error with a retry button; page is
                // still 1 at that point, so retry asks for the same page.
                if (page == 1){
                    loadingView.showErrorStatus(R.drawable.ic_empty_list,
                        getString(R.string.http_request_error), getString(R.string.retry)
                    , object: OnNoDoubleClickListener(){
                            override fun onNoDoubleClick(v: View?) {
                                loadingView.showLoading()
                                doHttpInstruments()                 //请求数据
                            }
                    })
                } else{
                    instrumentsAdapter.loadMoreModule.loadMoreFail()
                }
            }

            override fun onSuccess(t: Instruments) {
                if (isInvalid()) {
                    return
                }
                loadingView.hideLoading()
                // An empty result clears the list on page 1 and shows the empty state; on a later
                // page it marks load-more as failed.
                if (t.tools.isNullOrEmpty()){
                    if (page == 1){
                        dataList.clear()
                        instrumentsAdapter.setList(dataList)
                        loadingView.showEmptyStatus(getString(R.string.search_empty), R.drawable.ic_empty_list)
                    } else{
                        instrumentsAdapter.loadMoreModule.loadMoreFail()
                    }
                    return
                }

                // Marks preselected items before they are added, so the adapter shows them ticked.
                checkSelectedPos(t.tools)
                // The first page replaces the list contents; later pages are added to them.
                if (page == 1) {
                    dataList.clear()
                }
                dataList.addAll(t.tools)
                instrumentsAdapter.setList(dataList)

                // loadMoreEnd gets true only while fewer than 20 items are loaded in total, e.g. a
                // single page of 12 passes true and three pages totalling 45 pass false.
                if (page >= t.totalPages){
                    instrumentsAdapter.loadMoreModule.loadMoreEnd(dataList.size < 20)
                } else{
                    page += 1
                    instrumentsAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
    }

    private fun showLoginDialog(){
        // Cancel just closes the dialog; the second button closes it and opens the login screen.
        showErrorDialog("请先登录后再查看内容!", getString(R.string.cancel), object : OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                hideErrorDialog()
            } }
            , getString(R.string.btn_login), object : OnNoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    hideErrorDialog()
                    LoginUtils.toLoginActivity()
                }
            })
    }
}
