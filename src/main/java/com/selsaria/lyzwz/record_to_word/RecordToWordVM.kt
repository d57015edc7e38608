/*
 * Exposes LiveData for a screen to observe: a time string, a stop flag, a message, a label, a
 * saved id and a back signal.
 */
package com.selsaria.lyzwz.record_to_word

import android.app.Application
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.selsaria.lyzwz.base.BaseVM

class RecordToWordVM(app: Application) : BaseVM(app) {
    var backSuccess = MutableLiveData<Boolean>()
    var time = MutableLiveData<String>()
    var stopTime = MutableLiveData<Boolean>()
    var msg = MutableLiveData<String>()
    var record = MutableLiveData<String>()
    var saveId = MutableLiveData<Long>()

    init {
        // postValue applies on the main thread later, so time and stopTime read null until then,
        // unlike the fields that are set directly.
        time.postValue("00:00:00")
        stopTime.postValue(false)
        msg.value = ""
        record.value = "开始录音"
        saveId.value = 0
    }

    //返回
    fun ivBack(view: View) {
        backSuccess.value = true
    }
}
