/*
 * Lists audio files and plays or converts them: type 0 shows the device's audio and type 1 shows
 * saved records, both loaded into the shared dataList that feeds the adapter. The fragment and
 * adapter share the seekTo LiveData. A value with moving set only redraws the position text, and
 * any other value loads the selected file and seeks, after which the seek-complete listener starts
 * playback and a one-second Timer. Conversion runs FFmpeg into the app's files folder, stores a
 * record and reloads the list.
 */
package com.selsaria.lyzwz.audio_type_trans.fragment

import android.Manifest
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.widget.ProgressBar
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import cn.hutool.core.io.FileUtil
import com.mobile.ffmpeg.util.FFmpegAsyncUtils
import com.mobile.ffmpeg.util.FFmpegExecuteCallback
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.base.BaseFragment
import com.selsaria.lyzwz.data.AudioBean2
import com.selsaria.lyzwz.data.ScriptBean
import com.selsaria.lyzwz.data.SeekToBean
import com.selsaria.lyzwz.databinding.FragmentAudioTypeTransBinding
import com.selsaria.lyzwz.db.DataHelper
import com.selsaria.lyzwz.utils.DialogUtil
import com.selsaria.lyzwz.utils.TimeUtils
import com.selsaria.lyzwz.utils.ToastUtil
import com.selsaria.lyzwz.utils.Utils
import permison.PermissonUtil
import permison.listener.PermissionListener
import java.io.File
import java.io.FileInputStream
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask

class AudioTypeTransFragment : BaseFragment<AudioTypeTransVM, FragmentAudioTypeTransBinding>() {

    companion object {
        /**
         * The "type" argument picks the list: 0 loads device audio through initOutSide, 1 loads
         * saved records through initInSide, and any other value loads nothing.
         */
        fun getInstance(type: Int): AudioTypeTransFragment {
            val transFragment = AudioTypeTransFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            transFragment.arguments = bundle
            return transFragment
        }
    }

    /**
     * Refreshes the position text while playing; replaced on each start and cancelled on pause,
     * drag, completion, prepare failure and destroy.
     */
    private var mTimer: Timer? = null

    /** The running conversion, cancelled when the screen is destroyed. */
    private var transUtils: FFmpegAsyncUtils? = null
    /**
     * Indexes dataList, the full list, not the filtered rows the adapter may be showing.
     */
    private var selectPosition = 0
    /**
     * Carries a position and a moving flag from the adapter; the timer also adds its position to
     * the elapsed time.
     */
    private val seekTo = MutableLiveData<SeekToBean>()
    private val audioAdapter = AudioTypeTransAdapter(seekTo)
    /**
     * Cleared and refilled by initOutSide and initInSide; search filters copy from it.
     */
    private var dataList: MutableList<AudioBean2> = arrayListOf()
    /**
     * One player for the whole screen, reset for each track and released in onDestroy.
     */
    private val mediaPlayer = MediaPlayer()

    override fun getContentViewId(): Int {
        return R.layout.fragment_audio_type_trans
    }

    override fun initImmersionBar() {
        dealCommonBase()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This hint can arrive before the view exists, so reloading waits for binding.
        if (binding != null) {
            when (arguments?.getInt("type")) {
                0 -> {
                    initOutSide()
                }
                1 -> {
                    initInSide()
                }
            }
        }
        if (!isVisibleToUser && mediaPlayer.isPlaying) {
            mediaPlayer.stop()
            mTimer?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded only once storage permission is granted; on refusal a toast shows
        // and the old list stays.
        PermissonUtil.checkPermission(activity, object : PermissionListener {
            override fun havePermission() {
                when (arguments?.getInt("type")) {
                    0 -> {
                        initOutSide()
                    }
                    1 -> {
                        initInSide()
                    }
                }
            }

            override fun requestPermissionFail() {
                ToastUtil.showLong(
                    context, "无存储权限，无法获取完整音频列表"
                )
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun initData() {
        super.initData()
        audioAdapter.apply {
            setEmptyView(R.layout.layout_files_empty)
            addChildClickViewIds(R.id.iv, R.id.btnTrans)
            setOnItemChildClickListener { _, view, shown ->
                // The row shown, which a search may have filtered, found in dataList.
                val position = dataList.indexOf(getItem(shown))
                when (view.id) {
                    R.id.iv -> {
                        // Tapping another row selects it and posts a non-moving seek to 0, which
                        // the observer turns into load and play. Tapping the playing row stops it.
                        // Tapping the selected row while idle restarts it from 0.
                        if (selectPosition != position) {
                            selectPosition = position
                            seekTo.postValue(SeekToBean(0, false))
                        } else {
                            if (mediaPlayer.isPlaying) {
                                mediaPlayer.stop()
                                mTimer?.cancel()
                                dataList[position].play = false
                                notifyDataSetChanged()
                            } else {
                                selectPosition = position
                                seekTo.postValue(SeekToBean(0, false))
                            }
                        }
                    }
                    R.id.btnTrans -> {
                        // The dialog returns an index into this list.
                        val audioType = arrayListOf("mp3", "wma", "m4a")
                        DialogUtil.showListDialog2(this@AudioTypeTransFragment.context, audioType) { type ->
                            val file = FileUtil.file(dataList[position].name)
                            val nameExt = FileUtil.extName(file)
                            // Only the extension is lowercased, so "a.MP3" with mp3 chosen is not
                            // converted.
                            if (nameExt.lowercase() == audioType[type]) {
                                ToastUtil.showLong(this@AudioTypeTransFragment.context, "该文件类型一致，无需转换")
                            } else {
                                // The row's data is read when the delayed block runs, so dataList
                                // must still hold that position 300 ms later.
                                binding.rvItem.postDelayed({
                                    val audioPath = dataList[position].path
                                    val fileName = FileUtil.mainName(file)
                                    val suffix = audioType[type]
                                    val duration = dataList[position].duration
                                    audioTypeTrans(audioPath, fileName, suffix, duration)
                                }, 300)
                            }
                        }

                    }
                }
            }
        }
        // Each edit filters the list again.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setSearch(s.toString())
            }

        })
        seekTo.observe(this) {
            // The timer is cancelled so its ticks do not overwrite the dragged position; the
            // selected row shows it and every other row shows zero.
            if (it.moving) {
                mTimer?.cancel()
                val position = seekTo.value!!.position

                // For example, a position of 3725 gives hour 01, minute 02 and second 05.
                val finalHour = DecimalFormat("00").format(position / 3600)
                val finalMinute = DecimalFormat("00").format(position % 3600 / 60)
                val finalSecond = DecimalFormat("00").format(position % 60)

                dataList.forEachIndexed { index, audioBean ->
                    if (index == selectPosition) {
                        audioBean.playPosition = "$finalHour:$finalMinute:$finalSecond"
                    } else {
                        audioBean.playPosition = "00:00:00"
                    }
                }

                audioAdapter.notifyDataSetChanged()
            } else {
                // Playback does not start here but in play(), called after prepare and again when
                // the seek completes.
                initPlayer(dataList[selectPosition].path)

                // Seeking with a mode needs API 26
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

        mediaPlayer.setOnSeekCompleteListener { play() }
        // A track played to its end stops its clock and its row.
        mediaPlayer.setOnCompletionListener {
            mTimer?.cancel()
            dataList.forEach { it.play = false }
            audioAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Output goes to the app's external files folder with the source's base name and the new
     * suffix, so "song" and m4a give ".../song.m4a". Any earlier file at that path is deleted
     * first. FFmpeg picks the output format from that extension.
     */
    private fun audioTypeTrans(path: String, name: String, suffix: String, duration: String?) {
        val asyncUtils = FFmpegAsyncUtils()
        // Kept so onDestroy can cancel a conversion still running.
        transUtils = asyncUtils
        val dialog = DialogUtil.showDealFileDialog(context) {
            // The dialog's cancel action stops the conversion.
            asyncUtils.onCancel()
        }
        val progressBar = dialog.findViewById<ProgressBar>(R.id.progressBar)
        val outPutPath = "${requireContext().getExternalFilesDir("")}/$name.$suffix"
        FileUtil.del(outPutPath)
        val ffmpegComm = arrayOf("-i", path, outPutPath)
        asyncUtils.setCallback(object : FFmpegExecuteCallback {
            override fun onFFmpegStart() {
            }

            override fun onFFmpegProgress(progress: Int) {
                progressBar.progress = progress
            }

            override fun onFFmpegSucceed(executeOutput: String) {
                ToastUtil.showLong(
                    context, "转换完成，文件已保存到文件库"
                )
                val currentTimeMillis = System.currentTimeMillis()
                // The current time in milliseconds is used as the first value and, as text, as the
                // fifth. A blank duration is stored as an empty string, and the last value is
                // fixed at "4".
                val scriptBean = ScriptBean(
                    currentTimeMillis,
                    userAccount,
                    name + "." + suffix,
                    "",
                    currentTimeMillis.toString(),
                    if (duration.isNullOrBlank()) "" else duration,
                    outPutPath,
                    "",
                    "",
                    "4"
                )
                DataHelper.putScriptData(
                    context!!,
                    scriptBean
                )

                // The list is reloaded so a type 1 page shows the new record.
                when (arguments?.getInt("type")) {
                    0 -> {
                        initOutSide()
                    }
                    1 -> {
                        initInSide()
                    }
                }
                dialog.dismiss()
            }

            override fun onFFmpegFailed(executeOutput: String) {
                ToastUtil.showLong(context, "转换失败，请稍后再试")
                dialog.dismiss()
            }

            override fun onFFmpegCancel() {
            }
        })
        asyncUtils.execute(ffmpegComm)
    }

    /**
     * Clears the list and attaches the adapter, then fills the list on the UI thread from
     * Utils.getAudioList.
     */
    private fun initOutSide() {
        dataList.clear()
        binding.rvItem.layoutManager = LinearLayoutManager(context)
        binding.rvItem.adapter = audioAdapter
        activity?.runOnUiThread {
            val list = Utils.getAudioList(context)
            list.forEach {
                dataList.add(
                    AudioBean2(
                        it.name,
                        it.time,
                        it.duration,
                        it.path,
                        false,
                        "00:00:00"
                    )
                )
            }
            audioAdapter.setNewInstance(dataList)
        }
    }

    private fun initInSide() {
        // The records are read before the list is cleared. Each record's time text is parsed as a
        // Long, so non-numeric text throws.
        val list = DataHelper.getScriptData(requireContext())
        dataList.clear()
        binding.rvItem.layoutManager = LinearLayoutManager(context)
        binding.rvItem.adapter = audioAdapter
        activity?.runOnUiThread {
            list.forEach {
                dataList.add(
                    AudioBean2(
                        it.title,
                        TimeUtils.getTime(it.time.toLong()),
                        it.duration,
                        it.path,
                        false,
                        "00:00:00"
                    )
                )
            }
            audioAdapter.setNewInstance(dataList)
        }
    }

    /**
     * A blank query shows the full dataList. Any other query keeps the names that contain it,
     * matched case-sensitively, so "Rec" matches "Recording1" but not "recording1". A filtered
     * list is a new list, so click handling maps rows back through indexOf.
     */
    fun setSearch(info: String?) {
        if (info.isNullOrBlank()) {
            audioAdapter.setNewInstance(dataList)
        } else {
            val newList = arrayListOf<AudioBean2>()
            dataList.forEach {
                if (it.name.contains(info)) {
                    newList.add(it)
                }
            }
            audioAdapter.setNewInstance(newList)
        }
    }

    private fun initPlayer(path: String?) {
        // A blank or missing path shows a toast, and nothing else changes.
        if (path.isNullOrBlank() || !File(path).exists()) {
            ToastUtil.showLong(context, "暂未发现可播放音频")
            return
        }
        val fileInputStream = FileInputStream(File(path))
        // A file with no available bytes is treated as damaged.
        if (fileInputStream.available() <= 0) {
            ToastUtil.showLong(context, "音频文件损坏～")
            fileInputStream.close()
            return
        }
        // Only the selected row is marked as playing.
        dataList.forEachIndexed { index, audioBean -> audioBean.play = selectPosition == index }
        audioAdapter.notifyDataSetChanged()

        mediaPlayer.reset()
        // The stream's descriptor must stay open until prepare; it is closed on every exit after
        // this.
        mediaPlayer.setDataSource(fileInputStream.fd)
        mediaPlayer.isLooping = false
        try {
            // Prepare runs synchronously on the calling thread.
            mediaPlayer.prepare()
        } catch (_: Exception) {
            // A file the player cannot prepare is not started; its row and clock are stopped.
            mTimer?.cancel()
            dataList[selectPosition].play = false
            audioAdapter.notifyDataSetChanged()
            ToastUtil.showLong(context, "音频文件损坏～")
            fileInputStream.close()
            return
        }
        ToastUtil.showLong(context, "加载中，请稍后")
        fileInputStream.close()
        play()
    }

    private fun play() {
        // Both initPlayer and the seek-complete listener call this, so the check stops a second
        // start or a second timer.
        if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
            mTimer?.cancel()
            mTimer = Timer()
            startPositionTimer()
        }
    }

    private fun startPositionTimer() {
        // Each tick shows (time since start + seekTo position) / 1000. For example, 5000 ms after
        // start with position 60000, it shows 65, which is "00:01:05". The first tick runs at once
        // and later ticks run every 1000 ms. A tick runs on the timer thread and posts its update
        // to the UI thread. seekTo.value is set before this runs, because playback is reached only
        // through the seekTo observer.
        val base = SystemClock.elapsedRealtime()
        mTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {

                    val second =
                        ((SystemClock.elapsedRealtime() - base + seekTo.value!!.position) / 1000).toInt()

                    val finalHour = DecimalFormat("00").format(second / 3600)
                    val finalMinute = DecimalFormat("00").format(second % 3600 / 60)
                    val finalSecond = DecimalFormat("00").format(second % 60)

                    dataList.forEachIndexed { index, audioBean ->
                        if (index == selectPosition) {
                            audioBean.playPosition = "$finalHour:$finalMinute:$finalSecond"
                        } else {
                            audioBean.playPosition = "00:00:00"
                        }
                    }

                    audioAdapter.notifyDataSetChanged()
                }
            }

        }, 0, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A running conversion is cancelled before the timer and player are stopped, and the
        // player is released last.
        transUtils?.onCancel()
        mTimer?.cancel()
        mediaPlayer.stop()
        mediaPlayer.release()
    }
}
