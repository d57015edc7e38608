/*
 * Translates text through the Baidu translation API for the video-to-audio screen and exposes the
 * outcome as LiveData. trans shows the given loading dialog and sends a signed request on the IO
 * scheduler. It handles the reply on the main thread, where it hides the dialog, joins the
 * translated segments into transResult and shows a toast. The running request is kept in transCall
 * so onCleared can dispose of it. ivBack only sets backSuccess, and the observing screen acts on
 * it.
 */
package com.selsaria.lyzwz.video_to_audio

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
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class VideoToAudioVM(app: Application) : BaseVM(app) {
    var backSuccess = MutableLiveData<Boolean>()
    var msg = MutableLiveData<String>().apply { value = "" }
    var transResult = MutableLiveData<String>().apply { value = "" }
    var finishSuccess = MutableLiveData<Boolean>().apply { value = false }
    private var transCall: Disposable? = null

    fun ivBack(view: View?) {
        backSuccess.value = true
    }

    fun trans(text: String, loadingDialog: LoadingDialog, toType: String) {
        loadingDialog.show("正在翻译...")

        // The salt is the current time in milliseconds as a decimal string. It feeds both the salt
        // field and the sign, so both must use this one value.
        val salt = System.currentTimeMillis().toString()
        // The sign is the MD5 of appid, query, salt and secret joined in that order, with no
        // separators.
        transCall = NetWorkApi.getOtherService().baiduTrans(
            "https://api.fanyi.baidu.com/api/trans/vip/translate",
            mutableMapOf(
                "q" to text,
                "from" to "auto",
                "to" to toType,
                "appid" to Cons.baiduTransAPPKEY,
                "salt" to salt,
                "sign" to SecureUtil.md5(Cons.baiduTransAPPKEY + text + salt + Cons.baiduTransSECRET)
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingDialog.hide()

                val sb = StringBuffer()
                // Segments are joined with no separator, so dst values "Hello," and " world" give
                // "Hello, world".
                it.transResult.forEach {
                    sb.append(it.dst)
                }

                transResult.value = sb.toString()

                ToastUtil.showLong(mApp, "翻译成功")
            }, {
                // On failure transResult keeps its previous value.
                ToastUtil.showLong(mApp, "翻译失败，请重试")
                loadingDialog.hide()
            })
    }

    // A translation still on its way when the screen goes is dropped with it.
    override fun onCleared() {
        super.onCleared()
        transCall?.dispose()
    }
}
