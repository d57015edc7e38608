/*
 * Holds screen state for a bound view: msg starts as an empty string rather than null, and ivBack
 * sets backSuccess to true to signal a back press.
 */
package com.selsaria.lyzwz.word_to_audio

import android.app.Application
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.selsaria.lyzwz.base.BaseVM

class WordToAudioVM(app: Application) : BaseVM(app) {
    //返回对象
    var backSuccess: MutableLiveData<Boolean> = MutableLiveData()

    var msg: MutableLiveData<String> = MutableLiveData()

    init {
        msg.value = ""
    }

    /**
     * 返回按钮
     */
    fun ivBack(view: View) {
        backSuccess.value = true
    }
}
