/*
 * Holds state for the audio-to-word screen: a back signal set by ivBack, a message text and a
 * finished flag.
 */
package com.selsaria.lyzwz.audio_to_word

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.selsaria.lyzwz.base.BaseVM

class AudioToWordVM(app: Application) : BaseVM(app) {

    var backSuccess = MutableLiveData<Boolean>()
    var msg = MutableLiveData<String>()
    var finishSuccess = MutableLiveData<Boolean>()

    /**
     * Seeds both values so the first read is non-null.
     */
    init {
        msg.value = ""
        finishSuccess.value = false
    }


    fun ivBack(view: View?){
        backSuccess.value = true
    }
}
