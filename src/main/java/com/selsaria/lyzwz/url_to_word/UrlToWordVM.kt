/*
 * Resolves a link to a video URL through the main service, and translates text through an HTTP
 * translation endpoint, publishing both results as LiveData. getPathFromDy returns its own
 * LiveData on each call, while trans writes into the shared transResult field. Both run the
 * request on an IO thread and observe on the main thread, so values are set with setValue and
 * toasts are shown there. The dialog from the caller is shown before translation starts and is
 * hidden on both success and failure.
 */
package com.selsaria.lyzwz.url_to_word

import android.app.Application
import android.view.View

import androidx.lifecycle.MutableLiveData

import cn.hutool.crypto.SecureUtil

import com.selsaria.lyzwz.base.BaseVM
import com.selsaria.lyzwz.base.Cons
import com.selsaria.lyzwz.base.NetWorkApi
import com.selsaria.lyzwz.utils.ToastUtil
import com.selsaria.lyzwz.widget.LoadingDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UrlToWordVM(app: Application) : BaseVM(app) {
    var backSuccess = MutableLiveData<Boolean>()
    var msg = MutableLiveData<String>()
    var transResult = MutableLiveData<String>()
    var finishSuccess = MutableLiveData<Boolean>()

    init {
        msg.value = ""
        transResult.value = ""
        finishSuccess.value = false
    }

    //返回
    fun ivBack(view: View) {
        backSuccess.value = true
    }

    /**
     * Each call returns a new LiveData. It gets a value only when statusCode equals
     * Cons.SUCCESS_CODE; on failure observers receive nothing and a toast tells the user.
     */
    fun getPathFromDy(path: String): MutableLiveData<String> {
        // Callers must observe this object, because its value stays null until a successful reply
        // arrives on the main thread.
        val mutableLiveData = MutableLiveData<String>()
        mainService.urlParse(hashMapOf("url" to path))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.statusCode == Cons.SUCCESS_CODE) {
                    mutableLiveData.value = it.data!!.videoUrl
                } else {
                    // The server message is shown for a non-success status.
                    ToastUtil.showLong(mApp,it.message)
                }
            }, {
                // Transport and parse errors, and a success without data, end here.
                ToastUtil.showLong(mApp, "链接解析失败，请重试")
            })
        return mutableLiveData
    }

    //百度翻譯
    fun trans(from: String, loadingDialog: LoadingDialog, toType: String) {
        loadingDialog.show("正在翻译...")
        // The salt is the current time in milliseconds. The sign is the MD5 of appid + from + salt
        // + secret, so a salt such as "1700000000000" is both sent and hashed.
        val salt = System.currentTimeMillis().toString()
        NetWorkApi.getOtherService()
            .baiduTrans(
                "https://api.fanyi.baidu.com/api/trans/vip/translate",
                mutableMapOf(
                    "q" to from,
                    "from" to "auto",
                    "to" to toType,
                    "appid" to Cons.baiduTransAPPKEY,
                    "salt" to salt,
                    "sign" to "${SecureUtil.md5(Cons.baiduTransAPPKEY + from + salt + Cons.baiduTransSECRET)}"
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingDialog.hide()
                // dst parts are joined with no separator, so "Hello" and "world" yield
                // "Helloworld".
                val sBuffer = StringBuffer()
                it.transResult.forEach {
                    sBuffer.append(it.dst)
                }
                transResult.value = sBuffer.toString()
                ToastUtil.showLong(mApp, "翻译成功")
            }, {
                // A failed request leaves transResult unchanged.
                ToastUtil.showLong(mApp, "翻译失败，请重试")
                loadingDialog.hide()
            })
    }

}
