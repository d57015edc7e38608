/*
 * Exposes backSuccess for the screen to observe; ivBack sets it true on the main thread to ask the
 * screen to close.
 */
package com.selsaria.lyzwz.audio_trans

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.selsaria.lyzwz.base.BaseVM

class AudioTransVM(app: Application) : BaseVM(app) {

    var backSuccess = MutableLiveData<Boolean>()

    fun ivBack(view: View?) {
        backSuccess.value = true
    }

}
