/*
 * Translates text through an HTTP translation endpoint and publishes the joined result in
 * transResult, while a loading dialog from the caller covers the request. trans signs the request,
 * runs it on an IO thread and handles the reply on the main thread, where LiveData values can be
 * set directly. ivBack only raises backSuccess for the observing screen.
 */
package com.selsaria.lyzwz.show_result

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

class ShowResultVM(app: Application) : BaseVM(app) {
    var backSuccess = MutableLiveData<Boolean>()
    var title = MutableLiveData<String>()
    var msg = MutableLiveData<String>()
    var transResult = MutableLiveData<String>()
    var finishSuccess = MutableLiveData<Boolean>()

    init {
        title.value=""
        msg.value = ""
        transResult.value = ""
        finishSuccess.value = false
    }

    //返回
    fun ivBack(view: View) {
        backSuccess.value = true
    }


    //百度翻譯
    fun trans(text: String, loadingDialog: LoadingDialog, toType: String) {
        loadingDialog.show("正在翻译...")
        // The millisecond timestamp is the salt. The sign is the MD5 of appid + text + salt +
        // secret in that order, so the same salt must go into both the salt field and the hash.
        val salt = System.currentTimeMillis().toString()
        NetWorkApi.getOtherService()
            .baiduTrans(
                "https://api.fanyi.baidu.com/api/trans/vip/translate",
                mutableMapOf(
                    "q" to text,
                    "from" to "auto",
                    "to" to toType,
                    "appid" to Cons.baiduTransAPPKEY,
                    "salt" to salt,
                    "sign" to "${SecureUtil.md5(Cons.baiduTransAPPKEY + text + salt + Cons.baiduTransSECRET)}"
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingDialog.hide()
                // Segments are appended with no separator, so dst values "Hello" and "world"
                // become "Helloworld".
                val sBuffer = StringBuffer()
                it.transResult.forEach {
                    sBuffer.append(it.dst)
                }
                transResult.value = sBuffer.toString()
                ToastUtil.showLong(mApp, "翻译成功")
            }, {
                // On failure transResult keeps its previous value, and the dialog is hidden here
                // as well.
                ToastUtil.showLong(mApp, "翻译失败，请重试")
                loadingDialog.hide()
            })
    }
}
