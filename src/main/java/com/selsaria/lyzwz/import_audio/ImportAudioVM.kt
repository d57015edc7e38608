/*
 * Holds the back signal: ivBack, which takes a View so it can serve as a click handler, sets
 * backSuccess to true.
 */
package com.selsaria.lyzwz.import_audio

import android.app.Application
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.selsaria.lyzwz.base.BaseVM

class ImportAudioVM(app: Application) : BaseVM(app) {
    var backSuccess = MutableLiveData<Boolean>()
    fun ivBack(view: View) {
        backSuccess.value = true
    }
}
