/*
 * Lists audio from DataHelper.getAudio and Utils.getAudioList, merged and sorted newest first by
 * time. Tapping a row's btnTrans opens AudioToWordALiActivity with that row's path. initData wires
 * up the list, the empty view and reload, then calls initListData. initListData loads on a
 * background coroutine and hands the result to the UI thread. dataList holds the full merged list.
 * setSearch shows that list or a copy filtered by name. An AudioBean posted on EventBus rebuilds
 * the list on the main thread, and the registration made in initData is undone in onDestroyView.
 */
package com.selsaria.lyzwz.import_audio.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.audio_to_word.AudioToWordALiActivity
import com.selsaria.lyzwz.base.BaseFragment
import com.selsaria.lyzwz.data.AudioBean
import com.selsaria.lyzwz.databinding.FragmentImportAudioItemBinding
import com.selsaria.lyzwz.db.DataHelper
import com.selsaria.lyzwz.utils.Utils
import com.weavey.loading.lib.LoadingLayout
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImportAudioItemFragment : BaseFragment<ImportAudioItemVM, FragmentImportAudioItemBinding>() {

    companion object {
        fun getInstance(): ImportAudioItemFragment {
            return ImportAudioItemFragment()
        }
    }

    private val audioItemAdapter = AudioItemAdapter()
    /**
     * The full merged list. Loads and events refill it in place, and searches filter a copy of it.
     */
    private val dataList = mutableListOf<AudioBean>()

    override fun initImmersionBar() {
        dealCommonBase()
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_import_audio_item
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        binding.rvItem.layoutManager = LinearLayoutManager(context)
        binding.rvItem.adapter = audioItemAdapter
        // The empty layout also shows when a search matches nothing.
        audioItemAdapter.setEmptyView(R.layout.layout_files_empty)
        audioItemAdapter.addChildClickViewIds(R.id.btnTrans)
        // The position is one in the list shown, which a search may have filtered.
        audioItemAdapter.setOnItemChildClickListener { _, _, position ->
            val intent = Intent(context, AudioToWordALiActivity::class.java)
            intent.putExtra("path", audioItemAdapter.getItem(position).path)
            startActivity(intent)
        }

        binding.loadingLayout.setOnReloadListener {
            initListData()
        }
        initListData()
    }

    fun initListData() {
        binding.loadingLayout.setStatus(LoadingLayout.LOADING)

        // Loads off the main thread into a list of its own, with the context taken here while
        // attached; dataList is only refilled on the UI thread, where it is read.
        val context = requireContext()
        GlobalScope.launch {
            val list = mutableListOf<AudioBean>()
            list.addAll(DataHelper.getAudio(context))
            list.addAll(Utils.getAudioList(context))
            if (list.size > 1) {
                list.sortByDescending { it.time }
            }
            activity?.runOnUiThread {
                binding.loadingLayout.setStatus(LoadingLayout.SUCCESS)
                dataList.clear()
                dataList.addAll(list)
                audioItemAdapter.setList(dataList)
            }
        }
    }

    /**
     * Matching is a case-sensitive substring test on name, so "rec" matches "record1" but not
     * "Rec1". A null, empty or blank query restores the whole list.
     */
    fun setSearch(info: String?) {
        if (info.isNullOrBlank()) {
            audioItemAdapter.setNewInstance(dataList)
        } else {
            val list = mutableListOf<AudioBean>()
            for (bean in dataList) {
                if (bean.name.contains(info)) {
                    list.add(bean)
                }
            }
            audioItemAdapter.setNewInstance(list)
        }
    }

    /**
     * This runs on the main thread and reads both sources there, unlike initListData. The posted
     * bean itself is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: AudioBean) {
        dataList.clear()
        dataList.addAll(DataHelper.getAudio(requireContext()))
        dataList.addAll(Utils.getAudioList(context))
        if (dataList.size > 1) {
            dataList.sortByDescending { it.time }
        }
        audioItemAdapter.setList(dataList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the register call in initData, so EventBus stops delivering events to this
        // fragment once its view is gone.
        EventBus.getDefault().unregister(this)
    }
}
