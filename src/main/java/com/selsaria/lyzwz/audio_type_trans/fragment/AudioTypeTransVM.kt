/*
 * ViewModel for the conversion screen; it adds nothing to BaseVM.
 */
package com.selsaria.lyzwz.audio_type_trans.fragment

import android.app.Application
import com.selsaria.lyzwz.base.BaseVM

class AudioTypeTransVM(app: Application) : BaseVM(app)
