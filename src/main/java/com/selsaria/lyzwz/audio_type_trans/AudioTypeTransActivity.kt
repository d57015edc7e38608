/*
 * Hosts a two-tab pager with one AudioTypeTransFragment per tab and closes itself when its view
 * model reports back. getContentViewId names the layout, and initData binds the view model into
 * it, finishes the activity once backSuccess turns true, then attaches the pager to the tab strip.
 */
package com.selsaria.lyzwz.audio_type_trans

import androidx.fragment.app.Fragment
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.audio_type_trans.fragment.AudioTypeTransFragment
import com.selsaria.lyzwz.base.BaseActivity
import com.selsaria.lyzwz.databinding.ActivityAudioTypeTransBinding

class AudioTypeTransActivity :
    BaseActivity<AudioTypeTransVM, ActivityAudioTypeTransBinding>() {
    override fun getContentViewId(): Int {
        return R.layout.activity_audio_type_trans
    }

    override fun initData() {
        super.initData()
        binding.vm = viewModel
        viewModel.backSuccess.observe(this) { if (it) finish() }
        // Tab titles and fragments pair by position, so both must keep the same order and length;
        // each fragment receives its tab index, 0 or 1.
        val tabTexts = arrayOf("外部音频", "文件库音频")
        val fragments = arrayListOf<Fragment>(
            AudioTypeTransFragment.getInstance(0),
            AudioTypeTransFragment.getInstance(1),
        )
        binding.stLayout.setViewPager(
            binding.viewPager,
            tabTexts,
            this,
            fragments
        )
    }
}
