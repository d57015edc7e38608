/*
 * Fragment-level merge view model with no state beyond BaseVM.
 */
package com.selsaria.lyzwz.audio_merge.fragment

import android.app.Application
import com.selsaria.lyzwz.base.BaseVM

class AudioMergeVM(app: Application) : BaseVM(app)
