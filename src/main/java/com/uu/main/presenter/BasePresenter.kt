/*
 * Base for presenters that run RxJava network calls tied to an Android lifecycle. Each request is
 * subscribed on the io scheduler and delivered on the main thread. Its Disposable goes into one
 * CompositeDisposable, which subclasses can clear and which onDestroy clears. A reply with code
 * 401 triggers a token refresh. If the refresh succeeds, the same observable is subscribed again
 * with the same callbacks; if it fails, contentTokenError runs instead.
 */
package com.uu.main.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.uu.common.api.NetAPI
import com.uu.common.bean.main.BaseModel
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class BasePresenter : DefaultLifecycleObserver {

    /**
     * Created lazily and replaced once disposed, because a disposed CompositeDisposable
     * immediately disposes anything added to it.
     */
    private var apiDisposable: CompositeDisposable? = null

    protected open fun addDisposable(disposable: Disposable) {
        if (apiDisposable == null || apiDisposable?.isDisposed == true) {
            apiDisposable = CompositeDisposable()
        }
        apiDisposable?.add(disposable)
    }

    /**
     * This disposes rather than clears, which leaves the container unusable. The next
     * addDisposable call replaces it.
     */
    protected open fun clearDisposables() {
        apiDisposable?.dispose()
    }

    private fun <T : Any> excHttpRequestOnNext(
        fail: (Throwable) -> Unit,
        success: (T) -> Unit,
        t: T?
    ) {
        if (t == null) {
            fail(NullPointerException())
        } else {
            success(t)
        }
    }

    private fun excHttpRequestOnError(
        fail: (Throwable) -> Unit,
        e: Throwable
    ) {
        fail(e)
    }

    /**
     * Asks the user API for fresh login data for the current uid. A null reply, a nonzero code or
     * a stream error all call fail. On success, the locally held notice id list is copied onto the
     * reply before LoginUtils.update stores it, so the stored model keeps that list.
     */
    private fun refreshToken(success: () -> Unit, fail: () -> Unit) {
        val disposable =
            RetrofitUtils.getInstance()
                .getUserApi(NetAPI::class.java)
                .authCenterLaunchObservable(LoginUtils.getUid().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it == null || it.code != 0) {
                        fail()
                    } else {
                        it.noticeFree = LoginUtils.getNoticeIdList()
                        LoginUtils.update(it)
                        success()
                    }
                }, {
                    fail()
                })
        // The refresh is tracked like any request, so clearDisposables also cancels it.
        addDisposable(disposable)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Removing the observer and disposing every tracked request stops further callbacks for
        // those requests from reaching the destroyed owner.
        owner.lifecycle.removeObserver(this)
        clearDisposables()
    }

    protected open fun <T : BaseModel> excHttpRequestWithRefresh(
        observable: Observable<T>,
        success: (T) -> Unit,
        fail: (Throwable) -> Unit,
        contentTokenError: () -> Unit
    ) {
        val disposable = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it == null) {
                    fail(NullPointerException())
                } else {
                    //content-token过期, 自动刷新token
                    if (it.code == 401) {
                        refreshToken(
                            {
                                // The retry re-subscribes the original observable, so the request
                                // is issued again after LoginUtils has been updated.
                                excHttpRequestWithRefresh(observable, success, fail, contentTokenError)
                            },
                            {
                                contentTokenError()
                            }
                        )
                    } else {
                        // Every code other than 401, error codes included, reaches success
                        // unchanged, so callers must judge the reply themselves.
                        success(it)
                    }
                }
            }, {
                // Only errors emitted by the stream arrive here; error codes inside a reply do
                // not.
                fail(it)
            })
        addDisposable(disposable)
    }

}
