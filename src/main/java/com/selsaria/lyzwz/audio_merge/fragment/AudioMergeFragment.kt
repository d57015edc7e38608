/*
 * Shows a list of audio files, either found on the device (type 0) or read from the saved records
 * in DataHelper (type 1), and lets the user play one, filter by name, tick several and merge them
 * into one mp3. Rows live in dataList, and both selectPosition and selectList hold indices into
 * it, so each click maps the adapter's shown position back to dataList. Playback runs through the
 * seekTo LiveData shared with the adapter. A non-moving value loads the chosen file and seeks, a
 * moving value only repaints the clock, and a Timer repaints the clock each second while playing.
 * Merging converts each ticked file to a temporary mp3 with FFmpeg, joins them with the concat
 * protocol once all have succeeded, records the result and closes the activity with result 1001.
 */
package com.selsaria.lyzwz.audio_merge.fragment

import android.Manifest.permission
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
import com.selsaria.lyzwz.databinding.FragmentAudioMergeBinding
import com.selsaria.lyzwz.db.DataHelper
import com.selsaria.lyzwz.utils.DialogUtil
import com.selsaria.lyzwz.utils.TimeUtils
import com.selsaria.lyzwz.utils.ToastUtil.showLong
import com.selsaria.lyzwz.utils.Utils
import permison.PermissonUtil
import permison.listener.PermissionListener
import java.io.File
import java.io.FileInputStream
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * 音频合并
 */
class AudioMergeFragment : BaseFragment<AudioMergeVM, FragmentAudioMergeBinding>() {

    companion object {
        /**
         * Builds the fragment with its "type" argument; the code loads the device audio list for 0
         * and the saved records for 1, and any other value loads nothing.
         */
        fun getInstance(type: Int): AudioMergeFragment {
            val fragment = AudioMergeFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Shared with the adapter, which is handed it at construction; the observer in initData reacts
     * to every value posted to it, and the position timer reads its last position with !!, so it
     * must hold a value before playback starts.
     */
    private val seekTo = MutableLiveData<SeekToBean>()
    private val audioAdapter = AudioMergeAdapter(seekTo)
    private val dataList = mutableListOf<AudioBean2>()
    /**
     * Index in dataList of the row last chosen for playback; it stays 0 until a row's play icon is
     * tapped.
     */
    private var selectPosition = 0
    private val mediaPlayer = MediaPlayer()
    /**
     * Indices into dataList, not into the filtered list shown, of the rows ticked for merging,
     * kept in the order they were ticked.
     */
    private val selectList = arrayListOf<Int>()

    override fun initImmersionBar() {
        dealCommonBase()
    }

    /**
     * Once the view binding exists, each visibility change reloads the list for the fragment's
     * type, and hiding the fragment stops playback and its clock so a track does not keep playing
     * off screen.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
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

        if (!isVisibleToUser) {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
                mTimer?.cancel()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks for both storage permissions and reloads the list only when they are
        // granted; on refusal only a message is shown and the list is left as it was.
        PermissonUtil.checkPermission(
            activity,
            object : PermissionListener {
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
                    showLong(context, "无存储权限，无法获取完整音频列表")
                }
            },
            permission.WRITE_EXTERNAL_STORAGE,
            permission.READ_EXTERNAL_STORAGE
        )

    }

    override fun getContentViewId() = R.layout.fragment_audio_merge

    override fun initData() {
        super.initData()
        // The counter starts at zero and is rewritten from selectList's size after each tick
        // change.
        binding.tvCheck.text =
            context?.resources?.getString(R.string.check_select)?.format("0")

        // Only the play icon and the checkbox of a row report clicks to the listener below.
        audioAdapter.addChildClickViewIds(R.id.iv, R.id.checkBox)
        audioAdapter.setOnItemChildClickListener { _, view, shown ->
            // The row shown, which a search may have filtered, found in dataList.
            val position = dataList.indexOf(audioAdapter.getItem(shown))
            when (view.id) {
                R.id.iv -> {
                    // Tapping another row's icon selects it and posts a seek to 0, which makes the
                    // observer load and start that file; tapping the playing row's icon again
                    // stops it, and tapping it while stopped restarts it from 0.
                    if (selectPosition != position) {
                        selectPosition = position
                        seekTo.postValue(SeekToBean(0, false))
                    } else {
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

                R.id.checkBox -> {
                    // A tick toggles the dataList index in or out of selectList, then the adapter
                    // gets both lists to redraw the checkboxes.
                    if (selectList.contains(position)) {
                        selectList.remove(position)
                    } else {
                        selectList.add(position)
                    }
                    audioAdapter.setSelectList(selectList, dataList)
                    binding.tvCheck.text =
                        context?.resources?.getString(R.string.check_select)
                            ?.format(selectList.size.toString())
                }
            }

        }

        binding.btnCommit.setOnClickListener {
            // The merge starts only after a save name is entered in the dialog; that name becomes
            // the output file name with ".mp3" appended.
            if (selectList.size > 0) {
                DialogUtil.setCustomTitleDialog(context, "请输入保存名称", "") {
                    transAudio(selectList, it)
                }
            } else {
                showLong(context, "请先选择音频")
            }

        }
        binding.tvCheck.setOnClickListener {
            if (selectList.isEmpty()) {
                showLong(context, "暂未选择音频")
            } else {
                val listInfo = mutableListOf<String>()
                // Names are listed in selectList order, read from dataList by the stored index.
                selectList.forEach { position -> listInfo.add(dataList[position].name) }
                DialogUtil.showListDialog(context, listInfo) {

                }
            }

        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                setSearch(s.toString())
            }
        })
        // A moving value stops the clock and only repaints the selected row's time; any other
        // value loads the selected file and seeks to the posted position.
        seekTo.observe(this) {
            if (it.moving) {

                mTimer?.cancel()
                seekTo.value!!.apply {
                    // The position is split into hours, minutes and seconds of two digits each, so
                    // 3725 shows as 01:02:05; every other row is reset to 00:00:00.
                    val h = DecimalFormat("00").format(position / 3600)
                    val m =
                        DecimalFormat("00").format(position % 3600 / 60)
                    val s =
                        DecimalFormat("00").format(position % 60)
                    dataList.forEachIndexed { index, bean ->
                        bean.playPosition =
                            if (index == selectPosition) "$h:$m:$s" else "00:00:00"
                    }
                    audioAdapter.notifyDataSetChanged()
                }

            } else {
                // initPlayer already starts playback; the seek that follows ends in the
                // seek-complete listener, whose play() call does nothing while the player is
                // running.
                initPlayer(dataList[selectPosition].path)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //参数1：要设置到的位置到开头位置的毫秒数
                    //参数2：当滑动到这个位置的时候采取的策略，精准寻找
                    mediaPlayer.seekTo(it.position.toLong(), MediaPlayer.SEEK_CLOSEST)
                } else {
                    // Below API 26 the int overload is used, which takes no seek mode.
                    mediaPlayer.seekTo(it.position)
                }

            }

        }
        // Starts playback after a seek if the player is not already running, so a seek made while
        // stopped also starts the track.
        mediaPlayer.setOnSeekCompleteListener {
            play()
        }
        // A track played to its end stops its clock and its row.
        mediaPlayer.setOnCompletionListener {
            mTimer?.cancel()
            dataList.forEach { it.play = false }
            audioAdapter.notifyDataSetChanged()
        }
    }

    private fun transAudio(selectList: ArrayList<Int>, name: String) {
        // The merged file goes to the app's external files directory; an existing file of the same
        // name is deleted first, so reusing a name replaces the earlier result.
        val output = "${context?.getExternalFilesDir("")}/$name.mp3"
        FileUtil.del(output)
        showLong(context, "音频合并中，请稍后")
        // builder runs only the final concatenation; it is kept in mergeUtils so onDestroy can
        // cancel it, and the progress dialog's cancel action cancels it too.
        val builder = FFmpegAsyncUtils()
        mergeUtils = builder
        val dialog = DialogUtil.showDealFileDialog(context) {
            builder.onCancel()
        }
        val progressBar = dialog.findViewById<ProgressBar>(R.id.progressBar)
        // The bar spans two phases: each conversion writes its own progress straight into 0 to
        // 100, and the concatenation adds 100, so a concatenation at 40 shows 140.
        progressBar.max = 200

        val mp3List = arrayListOf<String>()
        // dataList is walked in order and only ticked indices are converted, each with its own
        // FFmpegAsyncUtils and callback.
        for ((index, bean) in dataList.withIndex()) {
            if (selectList.contains(index)) {

                // Each source is first copied into the external cache directory under the same
                // base name and extension, overwriting any earlier copy, and converted from there.
                val cachePath =
                    "${context?.externalCacheDir}/${FileUtil.mainName(bean.path)}.${FileUtil.extName(bean.path)}"
                FileUtil.copyFilesFromDir(File(bean.path), File(cachePath), true)

                // The converted copy takes the source's base name plus "_tmp.mp3", so song.wav
                // becomes song_tmp.mp3 in the cache directory; any earlier file of that name is
                // deleted before the run.
                val outputName =
                    "${context?.externalCacheDir}/${FileUtil.mainName(bean.path)}_tmp.mp3"
                FileUtil.del(outputName)

                // With only an input and an output path given, FFmpeg picks the output format from
                // the .mp3 extension.
                val command = arrayOf("-i", cachePath, outputName)
                val fFmpegAsyncUtil = FFmpegAsyncUtils()
                fFmpegAsyncUtil.execute(command)
                fFmpegAsyncUtil.setCallback(object : FFmpegExecuteCallback {
                    override fun onFFmpegStart() {
                    }

                    override fun onFFmpegProgress(progress: Int) {
                        progressBar.progress = progress
                    }

                    override fun onFFmpegSucceed(executeOutput: String?) {
                        // mp3List fills in the order conversions succeed, so the merged file
                        // follows that order rather than the order of ticking.
                        mp3List.add(outputName)
                        //全部转换完成时，才执行合并
                        if (mp3List.size == selectList.size) {
                            val concatCommand: ArrayList<String> = ArrayList()

                            concatCommand.add("-i")
                            val stringBuffer = StringBuffer()
                            // The inputs are joined as "concat:a|b|" and the trailing bar is cut
                            // off, giving "concat:a|b", which FFmpeg's concat protocol reads as
                            // one input written to output.
                            stringBuffer.append("concat:")
                            mp3List.forEach {
                                stringBuffer.append(it)
                                stringBuffer.append("|")
                            }
                            concatCommand.add(stringBuffer.substring(0, stringBuffer.length - 1))
                            concatCommand.add(output)
                            builder.execute(
                                concatCommand.toTypedArray()
                            )
                        }

                    }

                    // A failed conversion only shows the failure and closes the dialog; mp3List
                    // can then never reach the ticked count, so the concatenation is not run.
                    override fun onFFmpegFailed(executeOutput: String?) {
                        showLong(context, "音频合并失败")
                        dialog.dismiss()
                    }

                    override fun onFFmpegCancel() {
                    }
                })

            }
        }



        // This callback belongs to builder, the concatenation run, and is attached after the
        // conversions have been started.
        builder.setCallback(object : FFmpegExecuteCallback {
            override fun onFFmpegStart() {
            }

            override fun onFFmpegProgress(progress: Int) {
                progressBar.progress = 100 + progress
            }

            override fun onFFmpegSucceed(executeOutput: String?) {
                showLong(context, "合并完成，文件已保存到文件库")

                // The merged file is loaded into the shared player only to read its duration for
                // the record; a prepare failure is ignored, and the duration is whatever the
                // player then reports.
                mediaPlayer.reset()
                val inputStream = FileInputStream(File(output))
                mediaPlayer.setDataSource(inputStream.fd)
                mediaPlayer.isLooping = false
                try {
                    mediaPlayer.prepare()
                } catch (e: Exception) {
                }
                inputStream.close()

                // The current time in milliseconds is passed both as a number and as text; the
                // duration is the player's milliseconds divided by 1000 and formatted by
                // TimeUtils.
                val currentTime = System.currentTimeMillis()
                DataHelper.putScriptData(
                    context!!,
                    ScriptBean(
                        currentTime,
                        userAccount,
                        "$name.mp3",
                        "",
                        "$currentTime",
                        TimeUtils.getDuration(mediaPlayer.duration / 1000),
                        output,
                        "",
                        "",
                        "5"
                    )
                )
                // The list is reloaded so the new record shows, then the dialog closes and the
                // activity ends with result code 1001 for its caller.
                when (arguments?.getInt("type")) {
                    0 -> {
                        initOutSide()
                    }

                    1 -> {
                        initInSide()
                    }
                }

                dialog.dismiss()
                activity!!.setResult(1001)
                activity!!.finish()
            }

            override fun onFFmpegFailed(executeOutput: String?) {
                showLong(context, "音频合并失败")
                dialog.dismiss()
            }

            override fun onFFmpegCancel() {
            }
        })

    }

    /**
     * Clears dataList at once, then on the UI thread fills it from Utils.getAudioList with every
     * row stopped at 00:00:00 and gives it to the adapter.
     */
    private fun initOutSide() {
        dataList.clear()
        binding.rvItem.layoutManager = LinearLayoutManager(context)
        binding.rvItem.adapter = audioAdapter
        audioAdapter.setEmptyView(R.layout.layout_files_empty)
        activity?.runOnUiThread {
            Utils.getAudioList(context).forEach {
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

    /**
     * Works like initOutSide but reads the saved records, taking each record's time string as
     * milliseconds for TimeUtils.getTime; a time that is not a number makes toLong() throw
     * NumberFormatException.
     */
    private fun initInSide() {
        val data = DataHelper.getScriptData(requireContext())
        dataList.clear()
        binding.rvItem.layoutManager = LinearLayoutManager(context)
        binding.rvItem.adapter = audioAdapter
        audioAdapter.setEmptyView(R.layout.layout_files_empty)
        activity?.runOnUiThread {
            data.forEach {
                val name = it.title
                val time = TimeUtils.getTime(it.time.toLong())
                dataList.add(
                    AudioBean2(
                        name,
                        time,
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
     * 根据关键字查询
     */
    fun setSearch(info: String?) {
        // A null or blank query shows the full dataList; otherwise rows whose name contains the
        // query, case-sensitively, are shown, so "ab" keeps "Cabin" but not "ABC".
        if (info.isNullOrBlank()) {
            audioAdapter.setNewInstance(dataList)
        } else {
            val searchList = arrayListOf<AudioBean2>()
            dataList.forEach {
                if (it.name.contains(info)) {
                    searchList.add(it)
                }
            }
            audioAdapter.setNewInstance(searchList)
        }
    }

    /**
     * Checks that the path names an existing file with bytes available, marks only the selected
     * row as playing, then prepares the player synchronously and starts it; each failure shows a
     * message and returns without starting.
     */
    private fun initPlayer(path: String?) {
        if (path.isNullOrBlank() || !File(path).exists()) {
            showLong(context, "暂未发现可播放音频")
            return
        }
        val inputStream = FileInputStream(File(path))
        if (inputStream.available() <= 0) {
            showLong(context, "音频文件损坏～")
            inputStream.close()
            return
        }
        dataList.forEachIndexed { index, bean -> bean.play = selectPosition == index }
        audioAdapter.notifyDataSetChanged()
        //初始化
        mediaPlayer.reset()
        mediaPlayer.setDataSource(inputStream.fd)
        mediaPlayer.isLooping = false
        try {
            mediaPlayer.prepare()
        } catch (e: Exception) {
            // A file the player cannot prepare is not started; its row and clock are stopped.
            mTimer?.cancel()
            dataList[selectPosition].play = false
            audioAdapter.notifyDataSetChanged()
            showLong(context, "音频文件损坏～")
            inputStream.close()
            return
        }
        showLong(context, "加载中，请稍后")
        inputStream.close()
        play()

    }

    /**
     * Starts the player only when it is not already running and replaces any clock timer with a
     * new one, so repeated calls never run two clocks at once.
     */
    private fun play() {
        if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
            mTimer?.cancel()
            mTimer = Timer()
            startPositionTimer()
        }
    }

    private var mTimer: Timer? = null

    /** The running merge, cancelled when the screen is destroyed. */
    private var mergeUtils: FFmpegAsyncUtils? = null
    /**
     * Ticks once a second from now; each tick adds the time elapsed since start to the last posted
     * seek position and shows it on the selected row, so 65000 ms elapsed from position 0 shows
     * 00:01:05.
     */
    private fun startPositionTimer() {
        //系统开机时间
        val start = SystemClock.elapsedRealtime()
        mTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    // The sum is taken as milliseconds and divided by 1000 before the hours,
                    // minutes and seconds are split out.
                    val time = SystemClock.elapsedRealtime() - start + seekTo.value!!.position
                    val totalSeconds = time / 1000

                    val h: String =
                        DecimalFormat("00").format((totalSeconds / 3600).toInt())
                    val m: String =
                        DecimalFormat("00").format((totalSeconds % 3600 / 60).toInt())
                    val s: String =
                        DecimalFormat("00").format((totalSeconds % 60).toInt())

                    dataList.forEachIndexed { index, bean ->
                        bean.playPosition =
                            if (index == selectPosition) "$h:$m:$s" else "00:00:00"
                    }
                    audioAdapter.notifyDataSetChanged()

                }

            }
        }, 0, 1000)
    }

    /**
     * Cancels any merge still running and the clock before stopping and releasing the player;
     * after release the player cannot be used again, so nothing may touch it afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        mergeUtils?.onCancel()
        mTimer?.cancel()
        mediaPlayer.stop()
        mediaPlayer.release()
    }


}
