/*
 * Hosts a tab strip over a view pager that holds two instances of the same merge fragment, created
 * with indices 0 and 1. It closes itself when the view model's back signal turns true.
 */
package com.selsaria.lyzwz.audio_merge

import androidx.fragment.app.Fragment
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.audio_merge.fragment.AudioMergeFragment
import com.selsaria.lyzwz.base.BaseActivity
import com.selsaria.lyzwz.databinding.ActivityAudioMergeBinding

class AudioMergeActivity : BaseActivity<AudioMergeVM, ActivityAudioMergeBinding>() {
    override fun getContentViewId(): Int {
        return R.layout.activity_audio_merge
    }

    override fun initData() {
        super.initData()
        binding.vm = viewModel

        // Only a true value closes the screen; a false posted to backSuccess is ignored.
        viewModel.backSuccess.observe(this) {
            if (it) finish()
        }

        // The titles pair with the fragments by position, so both lists must keep the same order
        // and length.
        val titles: Array<String> = arrayOf("外部音频", "文件库音频")
        val fragmentList: ArrayList<Fragment> = ArrayList()
        fragmentList.add(AudioMergeFragment.getInstance(0))
        fragmentList.add(AudioMergeFragment.getInstance(1))
        binding.stLayout.setViewPager(binding.viewPager,titles,this,fragmentList)
    }

}
