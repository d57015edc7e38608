/*
 * Carries the back-button event for the translation screen: ivBack sets backSuccess to true, and
 * WordTranslateActivity observes it to finish.
 */
package com.selsaria.lyzwz.word_translate

import android.app.Application
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.selsaria.lyzwz.base.BaseVM

class WordTranslateVM(app: Application) : BaseVM(app) {
    //返回对象
    var backSuccess: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 返回按钮
     */
    fun ivBack(view: View) {
        backSuccess.value = true
    }
}
