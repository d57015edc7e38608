/*
 * Empty view model for the audio cut list; adds nothing to BaseVM.
 */
package com.selsaria.lyzwz.audio_cut.fragment

import android.app.Application
import com.selsaria.lyzwz.base.BaseVM

class AudioCutVM(app: Application) : BaseVM(app) {


}
