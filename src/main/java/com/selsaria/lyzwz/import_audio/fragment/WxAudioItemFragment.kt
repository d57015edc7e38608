/*
 * Lists audio files for import and opens the transcription screen for the one whose button is
 * tapped. initData sets up the RecyclerView adapter, its empty view and the button click, then
 * calls initListData. initListData builds dataList on a background coroutine from
 * Utils.getAudioList plus matching files from one download folder, then hands the list to the
 * adapter on the UI thread. setSearch changes only what the adapter shows and leaves dataList
 * intact, so clicks map the shown row back into dataList.
 */
package com.selsaria.lyzwz.import_audio.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.audio_to_word.AudioToWordALiActivity
import com.selsaria.lyzwz.base.BaseFragment
import com.selsaria.lyzwz.data.AudioBean
import com.selsaria.lyzwz.databinding.FragmentImportAudioItemBinding
import com.selsaria.lyzwz.utils.FileUriUtils
import com.selsaria.lyzwz.utils.TimeUtils
import com.selsaria.lyzwz.utils.Utils
import com.weavey.loading.lib.LoadingLayout
import com.selsaria.lyzwz.utils.copyFileFromUri
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *导入音频--微信
 */
class WxAudioItemFragment : BaseFragment<ImportAudioItemVM, FragmentImportAudioItemBinding>() {
    /**
     * Holds every item from the last scan and is replaced on each initListData run; setSearch and
     * the click handler read it, so both rely on that run having assigned it.
     */
    lateinit var dataList: MutableList<AudioBean>

    companion object {
        fun getInstance(): WxAudioItemFragment {
            return WxAudioItemFragment()
        }
    }

    override fun initImmersionBar() {
        dealCommonBase()
    }

    private val audioItemAdapter = AudioItemAdapter()
    override fun initData() {
        super.initData()
        binding.rvItem.layoutManager = LinearLayoutManager(context)
        binding.rvItem.adapter = audioItemAdapter
        audioItemAdapter.setEmptyView(R.layout.layout_files_empty)
        audioItemAdapter.addChildClickViewIds(R.id.btnTrans)
        audioItemAdapter.setOnItemChildClickListener { adapter, view, shown ->
            // The row shown, which a search may have filtered, found in dataList.
            val position = dataList.indexOf(audioItemAdapter.getItem(shown))
            val intent = Intent(
                context, AudioToWordALiActivity::class.java
            )
            // Items with a uri are first copied into a cache file so the next screen always
            // receives a file path; the others pass their stored path directly.
            if (dataList[position].uri != null) {
                // For an item named "a.mp3" the copy target is externalCacheDir plus
                // "/weixin/a.mp3".
                val file = requireContext().externalCacheDir.toString() + "/weixin/" + dataList[position].name
                GlobalScope.launch {
                    // 一个子协程进行访问
                    //主线程更新
                    activity?.runOnUiThread {
                        loadingDialog.show("文件扫描中...")
                    }
                    //从Uri复制到缓存文件
                    copyFileFromUri(requireContext(), dataList[position].uri!!, file)

                    activity?.runOnUiThread {
                        loadingDialog.hide()
                    }
                    intent.putExtra("path", file)
                    startActivity(intent)
                }
            } else {
                intent.putExtra("path", dataList[position].path)
                startActivity(intent)
            }
        }
        // Reloading from the loading layout repeats the whole scan.
        binding.loadingLayout.setOnReloadListener {
            initListData()
        }
        initListData()
    }

    fun initListData() {
        // The loading state stays until the UI-thread block at the end of the coroutine sets
        // SUCCESS.
        binding.loadingLayout.setStatus(LoadingLayout.LOADING)
        // The context is taken here, while attached, for the scan that may outlast the screen.
        val context = requireContext()
        GlobalScope.launch {
            // 一个子协程进行访问
            dataList = Utils.getAudioList(context, "wx")
            if (Utils.isWeixinAvilible(context) && FileUriUtils.isGrant(context)) {
                var uri = FileUriUtils.changeToUri3("/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/Download")
                // The folder is resolved as a DocumentFile and listed through it rather than
                // through java.io.File.
                val downloadDir = FileUriUtils.getDocumentFilePath(context, uri)
                var documentList = downloadDir.listFiles()
                for (documentFile in documentList) {
                    // Names are lowercased with Locale.ROOT, so "SONG.MP3" matches the "mp3"
                    // suffix; files with a null name fail each comparison with true and are
                    // skipped.
                    if (documentFile.name?.lowercase(Locale.ROOT)
                            ?.endsWith("mp3") == true || documentFile.name?.lowercase(
                            Locale.ROOT
                        )?.endsWith("m4a") == true || documentFile.name?.lowercase(Locale.ROOT)
                            ?.endsWith("wma") == true
                    ) {
                        val item =
                            AudioBean(
                                documentFile.name.toString(),
                                TimeUtils.getTime(documentFile.lastModified()),
                                "",
                                "",
                                documentFile.uri
                            )
                        // Folder results are appended after the items from getAudioList.
                        dataList.add(item)
                    }
                }
            }
            //主线程更新
            activity?.runOnUiThread {
                binding.loadingLayout.setStatus(LoadingLayout.SUCCESS)
                audioItemAdapter.setList(dataList)
            }
        }
    }

    fun setSearch(info: String?) {
        // A null or blank query restores the full list.
        if (info.isNullOrBlank()) {
            audioItemAdapter.setNewInstance(dataList)
            return
        }
        val searchList = mutableListOf<AudioBean>()
        for (data in dataList) {
            // Matching is a case-sensitive substring test: "Rec" matches "Record.mp3" but "rec"
            // does not.
            if (data.name.contains(info)) {
                searchList.add(data)
            }
        }
        audioItemAdapter.setNewInstance(searchList)
    }
    override fun getContentViewId(): Int {
        return R.layout.fragment_import_audio_item
    }
}
