/*
 * Shows audio files in a searchable list, plays a chosen row with one shared MediaPlayer, and
 * opens the cut screen for a row. The files come from a device scan when the "type" argument is 0,
 * or from the app's database when it is 1. Tapping a row's icon posts a SeekToBean to seekTo. Its
 * observer either only redraws the clock (when moving is true) or loads the selected file and
 * seeks, and play() then starts a Timer. That Timer rewrites every row's playPosition once a
 * second. dataList, selectPosition, mediaPlayer and mTimer are shared by all of these paths.
 */
package com.selsaria.lyzwz.audio_cut.fragment

import android.Manifest
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.audio_cut_deal.AudioCutDealActivity
import com.selsaria.lyzwz.base.BaseFragment
import com.selsaria.lyzwz.data.AudioBean2
import com.selsaria.lyzwz.data.SeekToBean
import com.selsaria.lyzwz.databinding.FragmentAudioCutBinding
import com.selsaria.lyzwz.db.DataHelper
import com.selsaria.lyzwz.utils.TimeUtils
import com.selsaria.lyzwz.utils.ToastUtil
import com.selsaria.lyzwz.utils.Utils
import java.io.File
import java.io.FileInputStream
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask
import permison.PermissonUtil
import permison.listener.PermissionListener

class AudioCutFragment : BaseFragment<AudioCutVM, FragmentAudioCutBinding>() {

    /**
     * Shared with the adapter and observed here. The timer reads its value with !!, so a value
     * must be posted before play() runs.
     */
    private val seekTo = MutableLiveData<SeekToBean>()
    private val audioAdapter = AudioCutAdapter(seekTo)
    /**
     * The full, unfiltered list. When the search is blank, this same instance is handed to the
     * adapter, so both hold one list.
     */
    private var dataList: MutableList<AudioBean2> = arrayListOf()

    /**
     * An index into dataList, not into the adapter's rows. It starts at 0, so a first tap on row 0
     * takes the same-row branch, and since nothing is playing, that branch still starts it.
     */
    private var selectPosition = 0

    /**
     * One player serves the fragment's whole lifetime. It is reset for each file and released in
     * onDestroy.
     */
    private val mediaPlayer = MediaPlayer()

    private var mTimer: Timer? = null

    companion object {
        /**
         * The type is read by setUserVisibleHint and onResume to choose the device scan (0) or the
         * database list (1).
         */
        fun getInstance(type: Int): AudioCutFragment {
            val fragment = AudioCutFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initImmersionBar() {
        dealCommonBase()
    }

    /**
     * Reloads the list on every visibility change once the binding exists, and stops playback when
     * the page is hidden.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (binding != null) {
            when (arguments?.getInt("type")) {
                0 -> initOutSide()
                1 -> initInSide()
            }
        }
        if (!isVisibleToUser && mediaPlayer.isPlaying) {
            mediaPlayer.stop()
            mTimer?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads the list after the storage permission check. Both reload paths clear dataList
        // before filling it, so rows are not duplicated.
        PermissonUtil.checkPermission(activity, object : PermissionListener {
            override fun havePermission() {
                when (arguments?.getInt("type")) {
                    0 -> initOutSide()
                    1 -> initInSide()
                }
            }

            override fun requestPermissionFail() {
                ToastUtil.showLong(context, "无存储权限，无法获取完整音频列表")
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun getContentViewId() = R.layout.fragment_audio_cut

    override fun initData() {
        super.initData()

        audioAdapter.setEmptyView(R.layout.layout_files_empty)
        // Only the registered child ids reach the child click listener below.
        audioAdapter.addChildClickViewIds(R.id.iv, R.id.btnCut)

        audioAdapter.setOnItemChildClickListener { _, view, shown ->
            // The row shown, which a search may have filtered, found in dataList.
            val position = dataList.indexOf(audioAdapter.getItem(shown))
            when (view.id) {
                R.id.btnCut -> {
                    val intent = Intent(context, AudioCutDealActivity::class.java)
                    intent.putExtra("name", dataList[position].name)
                    intent.putExtra("path", dataList[position].path)
                    // Only the result code is compared in onActivityResult; this request code is
                    // not checked there.
                    startActivityForResult(intent, 1001)
                    // Playback and its clock are stopped before handing the file to the cut screen,
                    // and the row's play flag is cleared so its icon resets.
                    mediaPlayer.stop()
                    mTimer?.cancel()
                    dataList[position].play = false
                    audioAdapter.notifyDataSetChanged()
                }
                R.id.iv -> {
                    // Selecting a different row posts a non-moving bean at 0. The observer's
                    // initPlayer resets the player, so the old track is dropped and the new one
                    // starts from the beginning.
                    if (selectPosition != position) {
                        selectPosition = position
                        seekTo.postValue(SeekToBean(0, false))
                    } else {
                        // Tapping the playing row again stops it. Tapping it while it is stopped
                        // restarts it from 0.
                        if (mediaPlayer.isPlaying) {
                            mediaPlayer.stop()
                            mTimer?.cancel()
                            dataList[position].play = false
                            audioAdapter.notifyDataSetChanged()
                        } else {
                            selectPosition = position
                            seekTo.postValue(SeekToBean(0, false))
                        }
                    }
                }
            }
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setSearch(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // Observes a moving bean by only redrawing the clock, and a settled bean by loading the
        // file and seeking.
        seekTo.observe(this) {
            if (it.moving) {
                mTimer?.cancel()
                // Here the position is taken as whole seconds. For example, 3725 gives 3725/3600 =
                // 1, (125)/60 = 2 and 3725%60 = 5, which shows "01:02:05" on the selected row and
                // "00:00:00" on the others.
                val position = seekTo.value!!.position
                val s1 = DecimalFormat("00").format(position / (3600))
                val s2 = DecimalFormat("00").format((position % (3600)) / 60)
                val s3 = DecimalFormat("00").format(position % 60)
                dataList.forEachIndexed { index, i ->
                    var str = "00:00:00"
                    if (index == selectPosition) {
                        str = "$s1:$s2:$s3"
                    }
                    i.playPosition = str
                }
                audioAdapter.notifyDataSetChanged()
            } else {
                // SEEK_CLOSEST needs API 26. Older versions use the int overload, which takes the
                // same value in milliseconds.
                initPlayer(dataList[selectPosition].path)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer.seekTo(
                        it.position.toLong(),
                        MediaPlayer.SEEK_CLOSEST
                    )
                } else {
                    mediaPlayer.seekTo(it.position)
                }
            }
        }

        mediaPlayer.setOnSeekCompleteListener {
            play()
        }
        // A track played to its end stops its clock and its row.
        mediaPlayer.setOnCompletionListener {
            mTimer?.cancel()
            // Clears the flag on every row, not only the selected one.
            dataList.forEach { it.play = false }
            audioAdapter.notifyDataSetChanged()
        }
    }

    private fun initOutSide() {
        // Clearing first keeps repeated reloads from stacking rows. If activity is null, the list
        // stays empty.
        dataList.clear()
        binding.rvItem.layoutManager = LinearLayoutManager(context)
        binding.rvItem.adapter = audioAdapter
        activity?.runOnUiThread {
            val audioList = Utils.getAudioList(context)
            for (i in audioList) {
                dataList.add(AudioBean2(i.name, i.time, i.duration, i.path, false, "00:00:00"))
            }
            audioAdapter.setNewInstance(dataList)
        }
    }

    private fun initInSide() {
        // The database is read before the list is cleared, and each stored time is formatted
        // through TimeUtils.
        val dbData = DataHelper.getScriptData(requireContext())
        dataList.clear()
        binding.rvItem.layoutManager = LinearLayoutManager(context)
        binding.rvItem.adapter = audioAdapter
        activity?.runOnUiThread {
            for (i in dbData) {
                val name = i.title
                val time = TimeUtils.getTime(i.time.toLong())
                val duration = i.duration
                val path = i.path
                dataList.add(AudioBean2(name, time, duration, path, false, "00:00:00"))
            }
            audioAdapter.setNewInstance(dataList)
        }
    }

    /**
     * Matching is a case-sensitive substring test on the name. The filtered list holds the same
     * objects as dataList, so play flags set on dataList also show in search results.
     */
    fun setSearch(info: String?) {
        if (info.isNullOrBlank()) {
            audioAdapter.setNewInstance(dataList)
            return
        }
        //派生出搜索结果列表
        val searchList = arrayListOf<AudioBean2>()
        for (audioBean in dataList) {
            if (audioBean.name.contains(info)) {
                searchList.add(audioBean)
            }
        }
        audioAdapter.setNewInstance(searchList)
    }

    private fun initPlayer(path: String?) {
        // A missing path or file only shows a toast. The player is left in its current state.
        if (path.isNullOrBlank() || !File(path).exists()) {
            ToastUtil.showLong(context, "暂未发现可播放音频")
            return
        }

        val inputStream = FileInputStream(File(path))
        // A file that reports no readable bytes is treated as damaged and is not passed to the
        // player.
        if (inputStream.available() <= 0) {
            ToastUtil.showLong(context, "音频文件损坏～")
            inputStream.close()
            return
        }
        //赋值给适配器，更新状态
        dataList.forEachIndexed { index, i ->
            i.play = selectPosition == index
        }
        audioAdapter.notifyDataSetChanged()
        mediaPlayer.reset()
        // The player reads through the stream's file descriptor. prepare() is synchronous, so the
        // stream can be closed once it returns.
        mediaPlayer.setDataSource(inputStream.fd)
        mediaPlayer.isLooping = false
        try {
            mediaPlayer.prepare()
        } catch (e: Exception) {
            // A file the player cannot prepare is not started; its row and clock are stopped.
            mTimer?.cancel()
            dataList[selectPosition].play = false
            audioAdapter.notifyDataSetChanged()
            ToastUtil.showLong(context, "音频文件损坏～")
            inputStream.close()
            return
        }
        ToastUtil.showLong(context, "加载中，请稍后")
        inputStream.close()

        play()
    }

    /**
     * Starts only when the player is idle, so the second call from seek completion does nothing
     * once initPlayer has started playback. A cancelled Timer cannot be scheduled again, so a new
     * one is created each time.
     */
    private fun play() {
        if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
            mTimer?.cancel()
            mTimer = Timer()
            startPositionTimer()
        }
    }

    private fun startPositionTimer() {
        // The clock is elapsed wall time plus the seek offset in milliseconds, not the player's
        // own position. For example, an offset of 0 and 65000 ms elapsed gives 65, which shows
        // "00:01:05".
        val start = SystemClock.elapsedRealtime()
        val task = object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    val now = SystemClock.elapsedRealtime()
                    val elapsedTime = now - start
                    val resultTime = elapsedTime + seekTo.value!!.position
                    val timeInt = (resultTime / 1000).toInt()
                    val s1 = DecimalFormat("00").format(timeInt / (3600))
                    val s2 = DecimalFormat("00").format((timeInt % (3600)) / 60)
                    val s3 = DecimalFormat("00").format(timeInt % 60)
                    dataList.forEachIndexed { index, i ->
                        var str = "00:00:00"
                        if (index == selectPosition) {
                            str = "$s1:$s2:$s3"
                        }
                        i.playPosition = str
                    }
                    audioAdapter.notifyDataSetChanged()
                }
            }

        }
        // The first tick runs at once, and then one runs every 1000 ms until the timer is
        // cancelled.
        mTimer?.scheduleAtFixedRate(task, 0, 1000)
    }

    /**
     * The timer is cancelled before the player is released, so no later tick redraws the list
     * after teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTimer?.cancel()
        mediaPlayer.stop()
        mediaPlayer.release()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The cut file was saved: hand 1001 on to whoever opened this screen.
        if (resultCode == 1001) {
            activity?.setResult(1001)
            activity?.finish()
        }
    }
}
