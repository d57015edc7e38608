/*
 * Carries the back signal: ivBack sets backSuccess to true, and the observing activity finishes on
 * it.
 */
package com.selsaria.lyzwz.choose_host

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.selsaria.lyzwz.base.BaseVM

class ChooseHostVM(app: Application) : BaseVM(app) {
    var backSuccess: MutableLiveData<Boolean> = MutableLiveData()
    fun ivBack(view: View) {
        backSuccess.value = true
    }


}
