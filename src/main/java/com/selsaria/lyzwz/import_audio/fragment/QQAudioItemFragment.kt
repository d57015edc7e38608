/*
 * Lists the audio that Utils.getAudioList returns for "qq". Tapping a row's btnTrans opens
 * AudioToWordALiActivity with that row's path. initData sets up the list, the empty view and
 * reload, then initListData fetches the list on a background coroutine and shows it on the UI
 * thread. Unlike the imported list, this one adds no DataHelper entries, is not sorted and does
 * not listen on EventBus.
 */
package com.selsaria.lyzwz.import_audio.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.audio_to_word.AudioToWordALiActivity
import com.selsaria.lyzwz.base.BaseFragment
import com.selsaria.lyzwz.data.AudioBean
import com.selsaria.lyzwz.databinding.FragmentImportAudioItemBinding
import com.selsaria.lyzwz.utils.Utils
import com.weavey.loading.lib.LoadingLayout
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class QQAudioItemFragment : BaseFragment<ImportAudioItemVM, FragmentImportAudioItemBinding>() {

    companion object {
        fun getInstance(): QQAudioItemFragment {
            return QQAudioItemFragment()
        }
    }

    /**
     * This is assigned only inside the initListData coroutine. Being lateinit, reading it in
     * setSearch before the first load finishes throws.
     */
    private lateinit var dataList: MutableList<AudioBean>
    private val audioItemAdapter = AudioItemAdapter()

    override fun initImmersionBar() {
        dealCommonBase()
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_import_audio_item
    }

    override fun initData() {
        super.initData()
        binding.rvItem.layoutManager = LinearLayoutManager(context)
        binding.rvItem.adapter = audioItemAdapter
        audioItemAdapter.setEmptyView(R.layout.layout_files_empty)
        audioItemAdapter.addChildClickViewIds(R.id.btnTrans)
        audioItemAdapter.setOnItemChildClickListener { adapter, view, position ->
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
        GlobalScope.launch {
            // Each reload replaces dataList with a new list instead of refilling the old one.
            dataList = Utils.getAudioList(context, "qq")
            activity?.runOnUiThread {
                binding.loadingLayout.setStatus(LoadingLayout.SUCCESS)
                // setNewInstance makes the adapter use dataList itself until a search replaces it.
                audioItemAdapter.setNewInstance(dataList)
            }
        }
    }

    /**
     * This uses the same case-sensitive name filter as the imported list. A null or blank query
     * puts dataList itself back.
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
}
