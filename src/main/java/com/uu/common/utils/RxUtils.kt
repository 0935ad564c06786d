/*
 * Wraps RxJava 2 sources so that work runs off the main thread and results arrive on the Android
 * main thread. The do* and timer methods subscribe at once and return the Disposable, which the
 * caller must keep in order to cancel. The get* methods return cold streams that start only when
 * subscribed. The emitter-based variants hand the emitter to the caller's lambda. The Auto
 * variants emit the lambda's return value once and then complete.
 */
package com.uu.common.utils

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object RxUtils {

    /**
     * 创建一个仅由方法调用触发的订阅者
     * @param success 订阅成功之后触发
     * @param fail 订阅失败之后触发
     * @param callback 订阅者需要执行的方法
     * 注意：callback参数不能为空，否则将导致订阅者无法生效
     */
    fun <T> doObservable(callback: (ObservableEmitter<T>) -> Unit, success: (T) -> Unit, fail: (Throwable) -> Unit): Disposable {
        // The callback runs on the io scheduler and must call onNext/onComplete itself, or success
        // never fires. Any Exception it throws is routed to fail on the main thread.
        return Observable.create<T> {
            if (!it.isDisposed) {
                try {
                    callback(it)
                } catch (exc: Exception) {
                    it.onError(exc)
                }
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success(it) }, { fail(it) })
    }


    /**
     * 创建一个仅由方法调用触发的订阅者
     * @param success 订阅成功之后触发
     * @param fail 订阅失败之后触发
     * @param callback 订阅者需要执行的方法
     * 注意：callback参数不能为空，否则将导致订阅者无法生效,callback的结果系统自动更新
     */
    fun <T> doObservableAuto(callback: () -> T, success: (T) -> Unit, fail: (Throwable) -> Unit): Disposable {
        // callback runs on an io thread, and success or fail runs on the main thread.
        return Observable.create<T> {
            if (!it.isDisposed) {
                try {
                    if (!it.isDisposed) {
                        val result = callback.invoke()
                        // RxJava 2 forbids null items, so a null result becomes a
                        // NullPointerException that is delivered to fail.
                        if (result == null){
                            it.onError(NullPointerException())
                            return@create
                        }
                        // Exactly one item is emitted, then the stream completes.
                        it.onNext(result)
                        it.onComplete()
                    }
                } catch (exc: Exception) {
                    it.onError(exc)
                }
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success(it) }, { fail(it) })
    }

    /**
     * 创建一个仅由方法调用触发的订阅者
     * @param success 订阅成功之后触发
     * @param callback 订阅者需要执行的方法
     * 注意：callback参数不能为空，否则将导致订阅者无法生效,callback的结果系统自动更新
     */
    fun <T> doObservableAuto(callback: () -> T, success: (T) -> Unit): Disposable {
        // Errors go to an empty handler, so failures are dropped without notice.
        return doObservableAuto(callback, { success(it) }, { })
    }

    /**
     * 创建一个仅由方法调用触发的订阅者
     * @param callback 订阅者需要执行的方法
     * 注意：callback参数不能为空，否则将导致订阅者无法生效,callback的结果系统自动更新
     */
    fun <T> doObservableAuto(callback: () -> T): Disposable {
        return doObservableAuto(callback, { })
    }

    /**
     * 获取一个流，由ObservableEmitter事件控制
     * @param exc 订阅者需要执行的方法
     */
    fun <T> getObservable(exc: (ObservableEmitter<T>) -> Unit): Observable<T> {
        // Nothing runs until someone subscribes; each subscription runs exc again. Scheduling is
        // already applied, so callers only subscribe.
        return Observable.create<T> {
            if (!it.isDisposed) {
                try {
                    exc(it)
                } catch (exc: Exception) {
                    it.onError(exc)
                }
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取一个流，由ObservableEmitter事件控制
     * @param exc 订阅者需要执行的方法
     * 注意：其中的返回值系统自动更新
     */
    fun <T> getObservableAuto(exc: () -> T): Observable<T> {
        return Observable.create<T> {
            if (!it.isDisposed) {
                try {
                    if (!it.isDisposed) {
                        // The value is emitted once and the stream then completes. A thrown
                        // Exception becomes onError.
                        it.onNext(exc.invoke())
                        it.onComplete()
                    }
                } catch (exc: Exception) {
                    it.onError(exc)
                }
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 间隔一段时间触发一次
     * @param start 起始n值
     * @param count n总数
     * @param delay 延迟多少毫秒开始
     * @param period 间隔多少毫秒触发一次
     * @param success 订阅成功之后触发,回调返回n值
     */
    fun interval(start: Long, count: Long, delay: Long, period: Long, success: (Long) -> Unit): Disposable {
        // This emits start up to start+count-1; for example, start=5, count=3 gives 5, 6, 7. The
        // first value comes after delay ms, then one every period ms. Errors are only printed.
        return Flowable.intervalRange(start, count, delay, period, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success(it) }, { it?.printStackTrace() })
    }

    /**
     * 间隔一段时间触发一次
     * @param start 起始n值
     * @param count n总数
     * @param delay 延迟多少毫秒开始
     * @param period 间隔多少毫秒触发一次
     */
    fun intervalObservable(start: Long, count: Long, delay: Long, period: Long, unit: TimeUnit): Observable<Long> {
        // No schedulers are applied, so ticks arrive on RxJava's default timer thread unless the
        // caller adds observeOn. unit applies to both delay and period.
        return Observable.intervalRange(start, count, delay, period, unit)
    }

    /**
     * 延迟触发一次
     * @param delay 延时时间(毫秒)
     * @param success 订阅成功之后触发
     */
    fun timer(delay: Long, success: (Long) -> Unit): Disposable {
        // Passes a no-op side effect, so success receives the timer's single 0L value.
        return timer(delay, {}, success)
    }

    /**
     * 延迟触发一次
     * @param delay 延时时间(毫秒)
     * @param exc 延时结束时执行，可做映射，修改
     * @param success 订阅成功之后触发
     */
    fun <T> timerMap(delay: Long, exc: (Long) -> T, success: (T) -> Unit): Disposable {
        // map runs before observeOn, so exc runs on the timer's thread and not on the main thread;
        // only success runs on the main thread.
        return Flowable.timer(delay, TimeUnit.MILLISECONDS).map(exc).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ success(it) }, { it?.printStackTrace() })
    }

    /**
     * 延迟触发一次
     * @param delay 延时时间(毫秒)
     * @param exc 延时结束时执行
     * @param success 订阅成功之后触发
     */
    fun timer(delay: Long, exc: (Long) -> Unit, success: (Long) -> Unit): Disposable {
        return Flowable.timer(delay, TimeUnit.MILLISECONDS)
            .doOnNext {
            // This runs on the timer's thread before the hop to the main thread, so it suits work
            // that must stay off the UI thread.
            exc(it)
        }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { success(it) }
    }


}
