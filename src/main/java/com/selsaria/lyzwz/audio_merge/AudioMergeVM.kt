/*
 * Holds the merge screen's back signal. ivBack sets it to true, and AudioMergeActivity observes it
 * to finish.
 */
package com.selsaria.lyzwz.audio_merge

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.selsaria.lyzwz.base.BaseVM

class AudioMergeVM(app: Application) : BaseVM(app) {

    var backSuccess = MutableLiveData<Boolean>()

    fun ivBack(view: View?){
        backSuccess.value = true
    }

}
