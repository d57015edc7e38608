/*
 * Empty view model that both audio list fragments give BaseFragment.
 */
package com.selsaria.lyzwz.import_audio.fragment

import android.app.Application
import com.selsaria.lyzwz.base.BaseVM

class ImportAudioItemVM(app: Application) : BaseVM(app) {
}
