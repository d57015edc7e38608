/*
 * Exposes backSuccess for the activity to observe; ivBack sets it true on the main thread to
 * request closing.
 */
package com.selsaria.lyzwz.audio_type_trans

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.selsaria.lyzwz.base.BaseVM

class AudioTypeTransVM(app: Application) : BaseVM(app) {

    var backSuccess = MutableLiveData<Boolean>()

    fun ivBack(view: View?) {
        backSuccess.value = true
    }
}
