/*
 * Shows two AudioCutFragment tabs in a pager and closes itself when the view model signals back.
 * initData binds the view model to the layout, observes backSuccess, then attaches the tab strip
 * to the pager.
 */
package com.selsaria.lyzwz.audio_cut

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.audio_cut.fragment.AudioCutFragment
import com.selsaria.lyzwz.base.BaseActivity
import com.selsaria.lyzwz.databinding.ActivityAudioCutBinding

class AudioCutActivity: BaseActivity<AudioCutVM,ActivityAudioCutBinding>() {

    override fun getContentViewId(): Int {
        return R.layout.activity_audio_cut
    }

    override fun initData() {
        super.initData()
        binding.vm=viewModel
        // Only a true value finishes the activity; false is ignored.
        viewModel.backSuccess.observe(this, Observer {
            if(it){
                finish()
            }

        })
        // Titles pair with the fragments below by index, so both lists must keep the same order
        // and length.
        val titles = arrayOf("外部音频", "文件库音频")
        val list = ArrayList<Fragment>().apply {
            add(AudioCutFragment.getInstance(0))
            add(AudioCutFragment.getInstance(1))
        }
        binding.stLayout.setViewPager(binding.viewPager,titles,this,list)

    }


}
