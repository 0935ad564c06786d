/*
 * Turns a Chinese destination label into a ShareSDK platform, then either runs a third-party login
 * that returns a filled LoginRequest or fills Platform.ShareParams and shares them. Every public
 * login and share method maps its label with the same five-way when, then hands off to one of two
 * private drivers: loginByWX for login and shareData for sharing. Both drivers check that the
 * client app is installed, attach a fresh PlatformActionListener and then start the action, so
 * results arrive later through the listener rather than as return values. init hands MobSDK the
 * application context and a granted policy result.
 */
package com.uu.common.share

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.mob.MobSDK
import com.uu.common.base.BaseApplication
import com.uu.common.bean.main.LoginRequest
import com.uu.common.bean.share.ShareResponse
import com.uu.common.extension.logE
import com.uu.common.retrofit.UrlC
import com.uu.common.utils.AlertTools
import com.uu.common.utils.LoginUtils

/**
 * Keeps no fields. Each call builds its own ShareParams and listener, and assigns that listener to
 * the platform it fetches before starting the action.
 */
object ShareUtils {

    /**
     * 三方登录先获取用户信息
     * 再组装数据传回服务器登录
     * @param platformName 平台类型
     * @param thirdName 三方登录类型
     * @param callback 登录回调
     * */
    private fun loginByWX(
        platformName: String?, thirdName: String?,
        callback: OnLoginCallback?
    ) {
        // 根据平台名称获取平台对象 Platform
        val platform = ShareSDK.getPlatform(platformName)
        // A missing client ends the login here. The callback gets a failure message, no listener
        // is attached and showUser is never reached.
        if (!platform.isClientValid) {
            callback?.onLoginFail("您尚未安装App!")
            return
        }
        // 设置当前 获取用户信息 操作的回调
        platform.platformActionListener = object : PlatformActionListener {
            // onCancel:取消时被回调的方法
            override fun onCancel(
                platform: Platform, action: Int
            ) {
                // 移除客户端授权
                platform.removeAccount(true)
                logE("ShareSDK -> onCancel ---->  登录取消")
                // Cancel and error both clear the platform account before reporting, while
                // onComplete keeps it. Because the callback is nullable, a null callback makes
                // every outcome silent.
                callback?.onLoginFail("取消登录!")
            }

            // complete:操作完成时被回调的方法，可获得用户信息
            override fun onComplete(
                platform: Platform,
                action: Int,
                hashMap: HashMap<String, Any>?
            ) {
                //填充用户信息
                val request = LoginRequest()
                // The user fields are read from platform.db after showUser completes, not from the
                // hashMap argument, which this listener never reads.
                request.nickname = platform.db.userName
                request.icon = platform.db.userIcon
                // thirdType is the family key chosen in login, so 微信好友 and 朋友圈 both send "wechat".
                request.thirdType = thirdName
                request.thirdKey = platform.db.userId
                // Success only fills the request and passes it on. Sending it to the server is
                // left to whoever owns the callback.
                callback?.onLoginSuccess(request)
            }

            // onError:操作失败所触发的接口
            override fun onError(platform: Platform, action: Int, throwable: Throwable) {
                //移除客户端授权
                platform.removeAccount(true)
                //Throwable 信息输出
                val stackTrace =
                    throwable.stackTrace
                logE("ShareSDK -> onError ->  登录失败$stackTrace")
                logE("ShareSDK -> onError ---->  登录失败" + throwable.message)
                // The error path mirrors cancel: the account is cleared, then the failure is
                // reported with the throwable message appended to the prefix.
                callback?.onLoginFail("登录失败" + throwable.message)
            }

        }
        // false 表示不关闭 SSO 授权
        platform.SSOSetting(false)
        // 用户资料
        platform.showUser(null)
    }

    /**
     * 分享数据到指定平台
     * @param platformName 分享平台
     * @param params 分享的参数
     * */
    private fun shareData(platformName: String?, params: Platform.ShareParams) {
        // 根据平台名称获取平台对象
        val platform = ShareSDK.getPlatform(platformName)
        // Unlike login, a missing client is shown to the user through AlertTools and nothing is
        // sent. Share methods take no callback, so callers never learn the outcome.
        if (!platform.isClientValid) {
            AlertTools.alert("您尚未安装App!")
            return
        }
        // 设置分享操作的回调
        platform.platformActionListener = object : PlatformActionListener {
            // Share results are only logged. Cancel, success and error have no effect beyond a log
            // line.
            override fun onCancel(
                platform: Platform?,
                action: Int
            ) {
                logE("onCancel ---->  分享取消")
            }

            override fun onComplete(
                platform: Platform?,
                action: Int,
                hashMap: HashMap<String, Any>?
            ) {
                logE("onComplete ---->  分享成功")
            }

            override fun onError(platform: Platform?, action: Int, throwable: Throwable) {
                val stackTrace =
                    throwable.stackTrace
                logE("onError ---->  分享失败$stackTrace")
            }

        }
        //执行分享操作
        platform.share(params)
    }

    /**
     * 清除各平台的授权信息
     */
    fun clearCache() {
        // Clears authorization on every platform ShareSDK lists: removeAccount(true) on the
        // platform and removeAccount on its db. The ?. calls skip null entries in the list.
        val platformList = ShareSDK.getPlatformList()
        for (platform in platformList) {
            platform?.removeAccount(true)
            platform?.db?.removeAccount()
        }
    }

    /**
     * 初始化
     */
    fun init() {
        // The context comes from BaseApplication. The policy result is then submitted as granted,
        // with a null listener, so its outcome is not observed.
        MobSDK.init(BaseApplication.context)
        // 提交隐私协议授权结果
        MobSDK.submitPolicyGrantResult(true, null)
    }

    /**
     * 三方登录
     * @param name 平台名称
     * @param callback 三方登录之后获取的平台信息
     * */
    fun login(name: String, callback: OnLoginCallback?) {
        // Both names stay null when the label matches none of the five cases, and are passed to
        // loginByWX unchanged.
        var platformName: String? = null
        var thirdName: String? = null
        // Moments and Qzone log in through their own platform objects but use their family's key:
        // 朋友圈 gives WechatMoments with "wechat", and QQ空间 gives QZone with "qq".
        when (name) {
            "微信好友" -> {
                platformName = Wechat.NAME
                thirdName = "wechat"
            }
            "朋友圈" -> {
                platformName = WechatMoments.NAME
                thirdName = "wechat"
            }
            "QQ好友" -> {
                platformName = QQ.NAME
                thirdName = "qq"
            }
            "QQ空间" -> {
                platformName = QZone.NAME
                thirdName = "qq"
            }
            "微博" -> {
                platformName = SinaWeibo.NAME
                thirdName = "weibo"
            }
        }
        loginByWX(platformName, thirdName, callback)
    }

    /**
     * 活动分享
     * @param name 平台名称
     * @param shareResponse 活动分享的实体类
     * */
    fun shareActivity(name: String, shareResponse: ShareResponse) {
        // The title comes from shareResponse.text and the link from shareResponse.url. The text
        // field is set later, once the platform is known.
        val sp = Platform.ShareParams()
        //内容标题
        sp.title = shareResponse.text
        //图片链接
        sp.imageUrl = shareResponse.imageUrl
        //分享网络资源
        sp.shareType = Platform.SHARE_WEBPAGE
        //分享中新浪微博被判断比较特殊，所以开发者需要为新浪微博平台进行特殊处理
        //先获取平台类型
        var platformName: String? = null
        when (name) {
            "微信好友" -> platformName = Wechat.NAME
            "朋友圈" -> platformName = WechatMoments.NAME
            "QQ好友" -> platformName = QQ.NAME
            "QQ空间" -> platformName = QZone.NAME
            "微博" -> platformName = SinaWeibo.NAME
        }
        // The Weibo branch runs only when platformName equals the literal "SinaWeibo". It puts the
        // link inside the text and sets no url or titleUrl. Every other platform, including an
        // unmatched label that leaves platformName null, gets plain text plus url and titleUrl set
        // to the same link.
        if ("SinaWeibo" == platformName) {
            sp.text = "快来加入乐玩，爱音乐的人都在这里~" + shareResponse.url
        } else {
            sp.text = "快来加入乐玩，爱音乐的人都在这里~"
            sp.url = shareResponse.url
            sp.titleUrl = sp.url
        }
        shareData(platformName, sp)
    }


    /**
     * 音乐空间分享
     * @param platform 平台名称，比如微信好友
     * @param shareResponse 响应分享内容
     * */
    fun shareBand(platform: String, shareResponse: ShareResponse) {
        val sp = Platform.ShareParams()
        //内容标题
        sp.title = String.format("【%s】的音乐空间", shareResponse.title)
        //图片链接
        sp.imageUrl = shareResponse.imageUrl
        //分享网络资源
        sp.shareType = Platform.SHARE_WEBPAGE
        //分享中新浪微博被判断比较特殊，所以开发者需要为新浪微博平台进行特殊处理
        //先获取平台类型
        var platformName: String? = null
        when (platform) {
            "微信好友" -> platformName = Wechat.NAME
            "朋友圈" -> platformName = WechatMoments.NAME
            "QQ好友" -> platformName = QQ.NAME
            "QQ空间" -> platformName = QZone.NAME
            "微博" -> platformName = SinaWeibo.NAME
        }
        val loginModel = LoginUtils.loginModel
        val uid = LoginUtils.getUid(loginModel)
        // The link carries the current user's uid and username from LoginUtils. For content prefix
        // P, bid 12, uid 7 and username "amy", it becomes
        // "Ph5/#/pages/band/band?id=12&uid=7&name=amy". A null loginModel makes %s print "null"
        // for the name.
        val url = String.format("%sh5/#/pages/band/band?id=%d&uid=%d&name=%s",
            UrlC.fetchContentUrl(), shareResponse.bid, uid, loginModel?.username)
        if ("SinaWeibo" == platformName) {
            sp.text = "快来加入乐玩，爱音乐的人都在这里~" + url
        } else {
            sp.text = "快来加入乐玩，爱音乐的人都在这里~"
            sp.url = url
            sp.titleUrl = sp.url
        }
        shareData(platformName, sp)
    }

    /**
     * 分享详情
     * @param name 平台名称
     * @param shareResponse 响应分享的具体内容
     * */
    fun shareDetail(name: String, shareResponse: ShareResponse) {
        //参数实体类
        val sp = Platform.ShareParams()
        //内容，截掉标记之后的部分
        if ((shareResponse.text)!!.contains("卍卐[{")) {
            // The text is cut at the first marker and written back into shareResponse, so the
            // caller's object changes too. For example, "hello卍卐[{x}]" becomes "hello". The !! on
            // the check above throws when text is null.
            val index = shareResponse.text!!.indexOf("卍卐[{")
            shareResponse.text = shareResponse.text!!.subSequence(0, index).toString()
        }
        sp.title = shareResponse.text
        //图片
        sp.imageUrl = shareResponse.imageUrl
        //网络资源
        sp.shareType = Platform.SHARE_WEBPAGE
        //具体分享平台
        var platformName: String? = null
        when (name) {
            "微信好友" -> platformName = Wechat.NAME
            "朋友圈" -> platformName = WechatMoments.NAME
            "QQ好友" -> platformName = QQ.NAME
            "QQ空间" -> platformName = QZone.NAME
            "微博" -> platformName = SinaWeibo.NAME
        }
        //分享链接，根据作品 id 区分视频与图文
        val url = if (fetchTypeVideo(shareResponse.id)) {
            // Video ids get the hvideo page and all others get the text page. For example, id 5
            // lies in the first range, so fetchTypeVideo returns false and the text page is used.
            String.format("%sh5/index.html#/pages/detail/hvideo?id=%d",
                UrlC.fetchContentUrl(), shareResponse.id)
        } else {
            String.format("%sh5/index.html#/pages/detail/text?id=%d",
                UrlC.fetchContentUrl(), shareResponse.id)
        }
        // Same Weibo split as the other web shares, but with this method's own slogan.
        if ("SinaWeibo" == platformName) {
            sp.text = "专属音乐人的视频互动社区，爱音乐的人都在这里~" + url
        } else {
            sp.text = "专属音乐人的视频互动社区，爱音乐的人都在这里~"
            sp.url = url
            sp.titleUrl = sp.url
        }

        //分享
        shareData(platformName, sp)
    }

    // id 落在这两个区间内的作品不是视频
    fun fetchTypeVideo(workId: Long): Boolean {
        // Returns true only when workId lies outside both closed ranges. An id of 0 or any
        // negative id gives true; 1 through 10000000000000000 gives false; 10000000000000001 gives
        // true; and 1000000000000000001 through 1010000000000000000 gives false.
        return !(1 <= workId && workId <= 10000000000000000L) && !(1000000000000000001 <= workId && workId <= 1010000000000000000)
    }

    /**
     * 分享图片
     * @param name 平台名称
     * @param shareResponse 响应分享的图片实体类
     * */
    fun shareImage(name: String, shareResponse: ShareResponse) {
        //组装数据
        val sp = Platform.ShareParams()
        //内容
        sp.text = shareResponse.text
        //标题
        sp.title = shareResponse.title
        //图片
        sp.imagePath = shareResponse.imagePath
        //分享图片
        sp.shareType = Platform.SHARE_IMAGE
        //具体平台
        var platformName: String? = null
        // This share sends a local imagePath with SHARE_IMAGE and no link, so there is no Weibo
        // branch. Text and title pass through as given.
        when (name) {
            "微信好友" -> platformName = Wechat.NAME
            "朋友圈" -> platformName = WechatMoments.NAME
            "QQ好友" -> platformName = QQ.NAME
            "QQ空间" -> platformName = QZone.NAME
            "微博" -> platformName = SinaWeibo.NAME
        }
        //分享
        shareData(platformName, sp)
    }

    /**
     * 邀请加入乐团
     * @param name 平台名称
     * @param shareResponse 响应分享内容
     * */
    fun shareInviteTeam(name: String, shareResponse: ShareResponse) {
        val sp = Platform.ShareParams()
        //内容标题
        sp.title = String.format("%s邀请你加入【%s】", shareResponse.title, shareResponse.text)
        //图片链接
        sp.imageUrl = shareResponse.imageUrl
        //分享网络资源
        sp.shareType = Platform.SHARE_WEBPAGE
        //分享中新浪微博被判断比较特殊，所以开发者需要为新浪微博平台进行特殊处理
        //先获取平台类型
        var platformName: String? = null
        when (name) {
            "微信好友" -> platformName = Wechat.NAME
            "朋友圈" -> platformName = WechatMoments.NAME
            "QQ好友" -> platformName = QQ.NAME
            "QQ空间" -> platformName = QZone.NAME
            "微博" -> platformName = SinaWeibo.NAME
        }
        val loginModel = LoginUtils.loginModel
        val uid = LoginUtils.getUid(loginModel)
        // Builds the same band link as shareBand, so the invite points at the page for
        // shareResponse.bid with the current user's uid and name.
        val url = String.format("%sh5/#/pages/band/band?id=%d&uid=%d&name=%s",
            UrlC.fetchContentUrl(), shareResponse.bid, uid, loginModel?.username)
        if ("SinaWeibo" == platformName) {
            sp.text = "乐队在等你，点击加入吧$url"
        } else {
            sp.text = "乐队在等你，点击加入吧"
            sp.url = url
            sp.titleUrl = sp.url
        }
        shareData(platformName, sp)
    }

    /**
     * 分享主题
     * @param name 平台名称
     * @param shareResponse 响应分享内容
     * */
    fun shareTopic(name: String, shareResponse: ShareResponse) {
        val sp = Platform.ShareParams()
        // The topic text is placed between two # signs inside a fixed sentence. A null text is
        // concatenated as "null".
        sp.title = "我在乐玩参加#" + shareResponse.text + "#，这也太好玩了..."
        sp.imageUrl = shareResponse.imageUrl
        sp.shareType = Platform.SHARE_WEBPAGE
        var platformName: String? = null
        when (name) {
            "微信好友" -> platformName = Wechat.NAME
            "朋友圈" -> platformName = WechatMoments.NAME
            "QQ好友" -> platformName = QQ.NAME
            "QQ空间" -> platformName = QZone.NAME
            "微博" -> platformName = SinaWeibo.NAME
        }
        // The topic link uses shareResponse.id. For Weibo it is appended to the slogan; for other
        // platforms it becomes url and titleUrl.
        val shareUrl = String.format("%sh5/index.html#/pages/topic/topic?id=%d",
            UrlC.fetchContentUrl(), shareResponse.id)
        if ("SinaWeibo" == platformName) {
            sp.text = "快来加入乐玩，爱音乐的人都在这里~$shareUrl"
        } else {
            sp.text = "快来加入乐玩，爱音乐的人都在这里~"
            sp.url = shareUrl
            sp.titleUrl = sp.url
        }
        shareData(platformName, sp)
    }

    /**
     * 分享用户主页
     * @param platform 平台名称
     * @param shareResponse 响应用户主页
     * */
    fun shareUserPage(platform: String, shareResponse: ShareResponse) {
        val sp = Platform.ShareParams()
        //内容标题
        sp.title = String.format("【%s】的音乐空间", shareResponse.title)
        //图片链接
        sp.imageUrl = shareResponse.imageUrl
        //分享网络资源
        sp.shareType = Platform.SHARE_WEBPAGE
        //分享中新浪微博被判断比较特殊，所以开发者需要为新浪微博平台进行特殊处理
        //先获取平台类型
        var platformName: String? = null
        when (platform) {
            "微信好友" -> platformName = Wechat.NAME
            "朋友圈" -> platformName = WechatMoments.NAME
            "QQ好友" -> platformName = QQ.NAME
            "QQ空间" -> platformName = QZone.NAME
            "微博" -> platformName = SinaWeibo.NAME
        }
        // The user page link passes shareResponse.id as aid and, unlike the band links, carries no
        // uid of the sharer.
        val url = String.format("%sh5/#/pages/center/center?aid=%d",
            UrlC.fetchContentUrl(), shareResponse.id)
        if ("SinaWeibo" == platformName) {
            sp.text = "快来加入乐玩，爱音乐的人都在这里~$url"
        } else {
            sp.text = "快来加入乐玩，爱音乐的人都在这里~"
            sp.url = url
            sp.titleUrl = sp.url
        }
        shareData(platformName, sp)
    }

    /**
     * 分享网页活动链接
     * @param name 平台名称
     * @param shareResponse 响应分享参数
     * */
    fun shareWebActivity(name: String, shareResponse: ShareResponse) {
        // Logs the incoming link before anything is built.
        logE("share -> shareWebActivity..." + shareResponse.url)
        val sp = Platform.ShareParams()
        //内容标题
        sp.title = shareResponse.text
        //图片链接
        sp.imageUrl = shareResponse.imageUrl
        //分享网络资源
        sp.shareType = Platform.SHARE_WEBPAGE
        //分享中新浪微博被判断比较特殊，所以开发者需要为新浪微博平台进行特殊处理
        //先获取平台类型
        var platformName: String? = null
        when (name) {
            "微信好友" -> platformName = Wechat.NAME
            "朋友圈" -> platformName = WechatMoments.NAME
            "QQ好友" -> platformName = QQ.NAME
            "QQ空间" -> platformName = QZone.NAME
            "微博" -> platformName = SinaWeibo.NAME
        }
        // The fixed slogan is used only when shareResponse.title is null; otherwise the given
        // title becomes the text.
        val title: String =
            shareResponse.title ?: "快来加入乐玩，爱音乐的人都在这里~"
        if ("SinaWeibo" == platformName) {
            // The Weibo text is the title with the link appended directly, with no separator. For
            // example, title "Go" and link U give "GoU".
            sp.text = "$title${shareResponse.url}"
        } else {
            sp.text = title
            sp.url = shareResponse.url
            sp.titleUrl = sp.url
        }
        shareData(platformName, sp)
    }

}
