/*
 * ivBack sets backSuccess to true, which AudioCutActivity observes in order to finish itself.
 */
package com.selsaria.lyzwz.audio_cut

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.selsaria.lyzwz.base.BaseVM

class AudioCutVM (app: Application): BaseVM(app) {
    var backSuccess = MutableLiveData<Boolean>()


    fun ivBack(view: View){
        backSuccess.value = true
    }

}
