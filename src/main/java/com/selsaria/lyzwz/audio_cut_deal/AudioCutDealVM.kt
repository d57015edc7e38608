/*
 * Gives one back signal: the back icon handler and the cancel handler both set backSuccess to
 * true, so either click looks the same to an observer.
 */
package com.selsaria.lyzwz.audio_cut_deal

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.selsaria.lyzwz.base.BaseVM

class AudioCutDealVM(app: Application) : BaseVM(app) {

    var backSuccess = MutableLiveData<Boolean>()

    fun ivBack(view: View?){
        backSuccess.value = true
    }

    fun cancel(view: View?){
        backSuccess.value = true
    }

}
