/*
 * Shows six tabs, each holding its own voice-list fragment, and closes when its view model signals
 * a back press. initData binds the view model into the layout and finishes the activity once
 * backSuccess becomes true. It then passes the tab titles and a matching list of fragments to the
 * tab layout.
 */
package com.selsaria.lyzwz.choose_host

import androidx.fragment.app.Fragment
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.base.BaseActivity
import com.selsaria.lyzwz.choose_host.fragment.ChooseHostItemFragment
import com.selsaria.lyzwz.databinding.ActivityChooseHostBinding

class ChooseHostActivity : BaseActivity<ChooseHostVM, ActivityChooseHostBinding>() {
    override fun getContentViewId(): Int {
        return R.layout.activity_choose_host
    }

    override fun initData() {
        super.initData()
        binding.vm = viewModel

        viewModel.backSuccess.observe(this) {
            if (it) {
                finish()
            }
        }
        val tabs = arrayOf("通用", "客服", "文学", "超高清", "直播", "童声")

        val fragments = ArrayList<Fragment>()

        // Each tab gets a separate fragment instance; keep this list the same length as tabs,
        // since both are handed to setViewPager together.
        fragments.add(ChooseHostItemFragment.getInstance())
        fragments.add(ChooseHostItemFragment.getInstance())
        fragments.add(ChooseHostItemFragment.getInstance())
        fragments.add(ChooseHostItemFragment.getInstance())
        fragments.add(ChooseHostItemFragment.getInstance())
        fragments.add(ChooseHostItemFragment.getInstance())

        binding.stLayout.setViewPager(binding.viewPager, tabs, this, fragments)
    }
}
