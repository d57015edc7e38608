/*
 * Plays a local audio file and transcribes it to text, then lets the user follow the transcript
 * against playback. initData reads the path, title, id and any stored content from the intent and
 * DataHelper, then prepares the MediaPlayer. Once permission is granted it either shows the stored
 * text or converts the file with FFmpeg to 16 kHz mono 16-bit PCM and streams that to the asr
 * EventManager. The recognizer's listener appends final results to viewModel.msg and keeps
 * timeList and wordList in step, and the seek bar later uses these to find the segment under the
 * playback position. A Timer moves the clock and the seek bar once a second while audio plays, and
 * onDestroy releases the player and saves two ScriptBean records.
 */
package com.selsaria.lyzwz.audio_to_word

import android.Manifest
import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.ScrollView
import android.widget.SeekBar
import androidx.core.widget.NestedScrollView
import cn.hutool.core.io.FileUtil
import com.baidu.aip.asrwakeup3.core.inputstream.InFileStream
import com.baidu.aip.asrwakeup3.core.mini.AutoCheck
import com.baidu.speech.EventListener
import com.baidu.speech.EventManager
import com.baidu.speech.EventManagerFactory
import com.google.gson.Gson
import com.mobile.ffmpeg.util.FFmpegAsyncUtils
import com.mobile.ffmpeg.util.FFmpegExecuteCallback
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.base.BaseActivity
import com.selsaria.lyzwz.base.Cons
import com.selsaria.lyzwz.data.BaiduVoiceBean
import com.selsaria.lyzwz.data.BaiduVoiceErrorBean
import com.selsaria.lyzwz.data.ScriptBean
import com.selsaria.lyzwz.databinding.ActivityAudioToWordBinding
import com.selsaria.lyzwz.db.DataHelper
import com.selsaria.lyzwz.utils.DialogUtil
import com.selsaria.lyzwz.utils.ELog
import com.selsaria.lyzwz.utils.ToastUtil
import com.selsaria.lyzwz.utils.Utils
import com.selsaria.lyzwz.utils.getSpannableString
import com.selsaria.lyzwz.utils.textColor
import com.selsaria.lyzwz.widget.FinishDialog
import org.json.JSONObject
import permison.PermissonUtil
import permison.listener.PermissionListener
import java.io.File
import java.io.FileInputStream
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Timer
import java.util.TimerTask

class AudioToWordActivity : BaseActivity<AudioToWordVM, ActivityAudioToWordBinding>() {
    //播放
    val mediaPlayer = MediaPlayer()

    //播放计时
    var mTimer: Timer? = null

    //id
    private var id: Long = 0

    //历史记录
    private var history: ScriptBean? = null

    //提示框
    private lateinit var finishDialog: FinishDialog

    /**
     * This is reset to 0 at asr.begin and set once, to the first scrollY seen after
     * showFinishDialog is true.
     */
    private var scrollViewHeight = 0

    //本地文件位置
    var path: String = ""

    //标题
    private var title: String? = null

    //每段落字结束时的累计秒数
    private val timeList: MutableList<Long> = ArrayList()

    //保存落字
    private val wordList: MutableList<String> = ArrayList()

    //落字开始时间
    private var start: Long = 0

    override fun initData() {
        super.initData()
        binding.vm = viewModel

        // The view model reports a finished back action through backSuccess, and true closes the
        // screen.
        viewModel.backSuccess.observe(this) {
            if (it) {
                finish()
            }
        }

        title = intent.getStringExtra("title")
        id = intent.getLongExtra("id", 0L)
        // A "path" extra is required, because !! throws when it is absent.
        path = intent.getStringExtra("path")!!
        var content = intent.getStringExtra("content")
        history = DataHelper.getScriptData(this, path)
        if (history != null && history!!.textCount != "-1") {
            content = history!!.content
        }
        // The player is prepared before the permission check, so the seek bar max and the end-time
        // label are ready whichever branch runs.
        initPlayer(path)
        if (!title.isNullOrBlank()) binding.tvTitle.text = title
        binding.tvShare.setOnClickListener {
            // Sharing needs finishSuccess to be true, which is set either by the finish dialog
            // observer or by the stored-content branch.
            if (!viewModel.finishSuccess.value!!) {
                ToastUtil.showLong(this, "请先转写内容")
            } else {
                //分享
                DialogUtil.showShareFileDialog(
                    this,
                    isVip,
                    isLogin,
                    path,
                    viewModel.msg.value.toString(),
                    FileUtil.mainName(path)
                )
            }
        }

        // Pausing also cancels the timer, so the clock label and the seek bar stop moving with the
        // audio.
        binding.ivPlay.setOnClickListener {
            if (!mediaPlayer.isPlaying) {
                play()
            } else {
                mediaPlayer.pause()
                mTimer?.cancel()
                binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
            }
        }


        textColor(binding.tvCopy, R.color.colorTextMain5)
        textColor(binding.tvShare, R.color.colorTextMain5)
        finishDialog = FinishDialog(this, hideFinishDialog)
        // showFinishDialog is also passed to InFileStream.setContext in startInFile. When it
        // becomes true, the dialog shows, copy and share are recoloured and finishSuccess is
        // posted as true.
        showFinishDialog.observe(this) {
            if (it) {
                //完成
                finishDialog.show()
                textColor(binding.tvCopy, R.color.colorTextMain)
                textColor(binding.tvShare, R.color.colorTextMain)
                viewModel.finishSuccess.postValue(true)
            }
        }

        hideFinishDialog.observe(this) {
            if (it) {
                //完成
                finishDialog.hide()
            }
        }

        //语音识别
        asr = EventManagerFactory.create(this, "asr")
        // Events arrive by name, and one event can match several branches: asr.partial is both
        // timed and parsed, and asr.finish is both timed and reported.
        eventListener = EventListener { name, params, data, offset, length ->

            if (name == "asr.begin") {
                // Each run starts with empty segment lists. timeList is seeded with 0 so that the
                // first finish has a previous mark to add to.
                timeList.clear()
                timeList.add(0)
                wordList.clear()
                scrollViewHeight = 0
            }

            if (name == "asr.partial" && start == 0L) {
                start = System.currentTimeMillis()
            }

            if (name == "asr.finish") {
                // Integer division drops fractions, so 12,700 ms since start adds 12 to the last
                // mark.
                timeList.add(timeList[timeList.size - 1] + (System.currentTimeMillis() - start) / 1000)
                start = 0
            }

            if (name == "asr.ready") {
            }

            // final_result text is appended to msg and wordList. Any other result is only
            // displayed as msg plus the interim text, so msg never holds interim words.
            if (name == "asr.partial") {
                try {
                    binding.etInfo.isFocusable = false
                    binding.etInfo.isFocusableInTouchMode = false
                    // The watcher is detached so that setText here does not copy interim text into
                    // msg through afterTextChanged. It is re-attached at 205.
                    binding.etInfo.removeTextChangedListener(textWatcher)
                    val bean =
                        Gson().fromJson(params, BaiduVoiceBean::class.java)
                    if (bean.result_type.equals("final_result")) {
                        wordList.add(bean.best_result)
                        viewModel.msg.value = viewModel.msg.value + bean.best_result
                    } else {
                        binding.etInfo.setText(viewModel.msg.value + bean.best_result)
                    }
                    // The 500 ms delay lets the layout measure the new text before scrolling to
                    // the bottom.
                    binding.scrollView.postDelayed({
                        binding.scrollView.fullScroll(
                            ScrollView.FOCUS_DOWN
                        )
                    }, 500)
                    // The listener is set again on every partial. Any scroll makes the text
                    // editable again.
                    binding.scrollView.setOnScrollChangeListener(
                        NestedScrollView.OnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
                            ->
                            binding.etInfo.isFocusable = true
                            binding.etInfo.isFocusableInTouchMode = true
                            if (showFinishDialog.value == true) {
                                if (scrollViewHeight == 0) {
                                    scrollViewHeight = scrollY
                                }
                            }
                        })
                    binding.etInfo.addTextChangedListener(textWatcher)

                } catch (e: Exception) {
                    // If parsing fails, editing is still re-enabled so the field does not stay
                    // locked.
                    binding.etInfo.isFocusable = true
                    binding.etInfo.isFocusableInTouchMode = true
                }
            }

            // When recognition ends, editing is unlocked and the origin_result.desc from the
            // payload is shown as a toast. A payload that cannot be parsed is only printed.
            if (name == "asr.finish") {//识别结束事件
                try {
                    binding.etInfo.isFocusable = true
                    binding.etInfo.isFocusableInTouchMode = true
                    val bean =
                        Gson().fromJson(params, BaiduVoiceErrorBean::class.java)
                    ToastUtil.showLong(this, bean.origin_result.desc)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        asr.registerListener(eventListener)

        // Every edit to the field is copied into msg. setAgain and textPosition let the seek bar's
        // setText place the cursor once, right after that change.
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun afterTextChanged(p0: Editable) {
                viewModel.msg.value = p0.toString()
                if (setAgain) {
                    binding.etInfo.setSelection(textPosition)
                    setAgain = false
                }
            }
        }

        // Progress is counted in whole seconds, because initPlayer sets the max to duration /
        // 1000.
        binding.sbPosition.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only a user drag stops the timer and writes the dragged time. For example,
                // progress 3725 shows 01:02:05.
                if (fromUser) {
                    mTimer?.cancel()
                    val hh = DecimalFormat("00").format(progress / 3600)
                    val mm = DecimalFormat("00").format((progress % 3600) / 60)
                    val ss = DecimalFormat("00").format(progress % 60)
                    binding.tvStartTime.text = "$hh:$mm:$ss"
                }
                // max(timeList[i], p) equals min(p, timeList[i+1]) exactly when timeList[i] <= p
                // <= timeList[i+1]. With [0, 12, 20] and p = 15, only index 1 matches. At p = 12,
                // indexes 0 and 1 both match, and the later setText wins.
                if (showFinishDialog.value == true) {
                    timeList.forEachIndexed { index, l ->
                        if (index < timeList.size - 1 && maxOf(
                                timeList[index].toInt(),
                                progress
                            ) == minOf(progress, timeList[index + 1].toInt())
                        ) {
                            if (!TextUtils.isEmpty(viewModel.msg.value.toString()) && !TextUtils.isEmpty(
                                    wordList[index]
                                )
                            ) {
                                // The cursor target is the end of the first occurrence of the
                                // segment text in msg.
                                textPosition = viewModel.msg.value.toString().indexOf(
                                    wordList[index]
                                ) + wordList[index].length
                                setAgain = true
                            }
                            // This setText fires the watcher, which writes the text back to msg
                            // and, when setAgain is set, moves the cursor to textPosition.
                            binding.etInfo.setText(
                                getSpannableString(
                                    wordList[index],
                                    viewModel.msg.value.toString()
                                )
                            )
                        }
                    }
                }
                // When the clock label equals the end label, the plain text replaces the segment
                // view.
                if (binding.tvStartTime.text.toString() == binding.tvEndTime.text.toString()) {
                    binding.etInfo.setText(viewModel.msg.value.toString())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Seconds are converted back to milliseconds. initPlayer resets and re-prepares
                // the player, so the seek works even after the player was stopped.
                val position = seekBar?.progress!! * 1000
                initPlayer(path)
                // SEEK_CLOSEST needs API 26. Older devices use seekTo(int), which takes the same
                // milliseconds.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer.seekTo(
                        position.toLong(),
                        MediaPlayer.SEEK_CLOSEST
                    )
                } else {
                    mediaPlayer.seekTo(
                        position
                    )
                }
            }
        })

        // Every completed seek starts playback, including a drag made while paused.
        mediaPlayer.setOnSeekCompleteListener {
            play()
        }

        binding.tvCopy.setOnClickListener {
            if (!viewModel.finishSuccess.value!!) {
                ToastUtil.showLong(this, "请先转写内容")
                return@setOnClickListener
            }
            // The copied text is the field's current text, so user edits are included.
            Utils.copyContentToClipboard(
                this,
                "${binding.etInfo.text}"
            )
        }

        //录音权限获取
        PermissonUtil.checkPermission(
            this,
            object : PermissionListener {
                override fun havePermission() {
                    //已有内容直接显示，否则开始语音识别
                    if (!content.isNullOrEmpty()) {
                        viewModel.msg.value = content
                        // Content already there is shown and is a finished transcription: copy,
                        // share and the save on leaving treat it as one.
                        binding.etInfo.setText(content)
                        textColor(binding.tvCopy, R.color.colorTextMain)
                        textColor(binding.tvShare, R.color.colorTextMain)
                        viewModel.finishSuccess.value = true
                    } else {
                        transAudio(path)
                    }
                }

                override fun requestPermissionFail() {
                    ToastUtil.showLong(
                        this@AudioToWordActivity,
                        "请授予相应权限，否则无法识别语音"
                    )
                }
            },
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * @param path 文件路径
     */
    private fun initPlayer(path: String) {
        // On a blank path, a missing file or a failed prepare, the method returns after a toast
        // and leaves the seek bar max and the end label unchanged.
        if (path.isBlank()) {
            ToastUtil.showLong(this, "暂未发现可播放音频，请先转换音频")
            return
        }
        val file = File(path)
        if (!file.exists()) {
            ToastUtil.showLong(this, "该文件不存在，请确认是否已删除")
            return
        }
        mediaPlayer.reset()
        // The player reads through the stream's file descriptor, so the stream is closed only
        // after prepare(). If prepare fails, the user is told and duration is not read.
        val fis = FileInputStream(File(path))
        mediaPlayer.setDataSource(fis.fd)
        try {
            mediaPlayer.prepare()
        } catch (e: Exception) {
            fis.close()
            ToastUtil.showLong(this, "该音频无法播放，请确认文件格式")
            return
        }
        fis.close()
        // The duration is in milliseconds. For example, 3,725,400 ms gives max 3725 and the label
        // 01:02:05.
        val length = mediaPlayer.duration
        binding.sbPosition.max = length / 1000
        val hh = DecimalFormat("00").format(length / 1000 / 3600)
        val mm = DecimalFormat("00").format((length / 1000 % 3600) / 60)
        val ss = DecimalFormat("00").format(length / 1000 % 60)
        binding.tvEndTime.text = "$hh:$mm:$ss"
    }

    /**
     * Calling this while audio plays does nothing. Otherwise playback starts and the clock starts
     * from the current position.
     */
    private fun play() {
        if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
            mTimer?.cancel()
            mTimer = Timer()
            getPlayPosition()
        }
    }

    /**
     * These are set by the seek bar handler and consumed once by afterTextChanged.
     */
    private var setAgain = false
    private var textPosition = 0

    @SuppressLint("SetTextI18n")
    private fun getPlayPosition() {
        val position = mediaPlayer.currentPosition
        binding.sbPosition.progress = position / 1000
        val mStartTime = SystemClock.elapsedRealtime()
        if (mTimer != null) {
            mTimer!!.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    var duration = position
                    val mEndTime =
                        SystemClock.elapsedRealtime()
                    duration += (mEndTime - mStartTime).toInt()
                    val hh = DecimalFormat("00").format(duration / 1000 / 3600)
                    val mm =
                        DecimalFormat("00").format((duration / 1000 % 3600) / 60)
                    val ss = DecimalFormat("00").format(duration / 1000 % 60)

                    runOnUiThread {
                        binding.tvStartTime.text = "$hh:$mm:$ss"
                        binding.sbPosition.progress = duration / 1000
                        binding.ivPlay.setImageResource(R.mipmap.icon_yicj_stopbf)

                    }
                    // This compares the label strings, so the timer stops on the tick whose label
                    // equals the end label.
                    if (binding.tvEndTime.text == "$hh:$mm:$ss") {
                        mTimer?.cancel()
                        runOnUiThread {
                            binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
                        }
                    }

                    // For users who are not VIP, playback stops when the clock reads 00:00:10.
                    // Looper.prepare lets the dialog be built on this Timer thread, and
                    // Looper.loop blocks that thread, so stop() runs only after the loop returns.
                    if (!isVip && "$hh:$mm:$ss" == "00:00:10") {
                        //终止音频播放
                        runOnUiThread {
                            mediaPlayer.stop()
                            binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
                        }
                        mTimer?.cancel()
                        //弹窗提示，需在当前线程创建消息队列
                        Looper.prepare()
                        DialogUtil.showTestOver(this@AudioToWordActivity, isLogin)
                        Looper.loop()
                        stop()
                    }
                }
            }, 0, 1000)
        }
    }

    //声音转PCM格式
    fun transAudio(path: String) {
        // The FFmpeg call runs asynchronously. The arguments overwrite the output (-y), double the
        // volume, and write mono 16 kHz raw signed 16-bit little-endian PCM to output.pcm in
        // externalCacheDir.
        val file = File(path)
        if (!file.exists()) {
            ToastUtil.showLong(this, "该文件不存在，请确认是否已删除")
            return
        }
        loadingDialog.show("音频提取中，请稍后...")
        //转pcm格式
        val output = "$externalCacheDir/output.pcm"
        val outFile = File(output)
        // Any earlier output is removed first, so a later read cannot pick up stale audio.
        if (outFile.exists()) {
            outFile.delete()
        }

        val array =
            arrayOf(
                "-y",
                "-i",
                path,
                "-filter:a",
                "volume=2",
                "-acodec",
                "pcm_s16le",
                "-f",
                "s16le",
                "-ac",
                "1",
                "-ar",
                "16000",
                output
            )
        val utils = FFmpegAsyncUtils()
        utils.setCallback(object : FFmpegExecuteCallback {
            override fun onFFmpegStart() {
            }

            override fun onFFmpegProgress(progress: Int?) {

            }

            override fun onFFmpegCancel() {

            }

            override fun onFFmpegSucceed(executeOutput: String?) {
                // Recognition starts only after a successful conversion. On failure, the loading
                // dialog closes and a toast is shown.
                loadingDialog.dismiss()
                startInFile(output)
            }

            override fun onFFmpegFailed(executeOutput: String?) {
                ToastUtil.showLong(this@AudioToWordActivity, "音频提取失败")
                loadingDialog.dismiss()
            }
        })
        utils.execute(array)
    }

    /**
     * This is created in initData before any send, and stop() and onDestroy rely on that.
     */
    private lateinit var asr: EventManager

    private fun startInFile(filePath: String) {
        // Any running recognition is cancelled and the text is cleared before a new run begins, so
        // results from different runs do not mix.
        stop()

        viewModel.msg.value = ""
        binding.etInfo.setText("")

        val params: MutableMap<String, Any?> = LinkedHashMap()
        // InFileStream receives the PCM path and the showFinishDialog data. The infile parameter
        // names InFileStream.create16kStream() as the audio source.
        InFileStream.setContext(this, filePath, showFinishDialog)

        //打开本地音频文件进行识别
        params["accept-audio-volume"] = false
        params["vad.endpoint-timeout"] = 0
        params["infile"] =
            "#com.baidu.aip.asrwakeup3.core.inputstream.InFileStream.create16kStream()"

        params["pid"] = 15373 // 识别模型

        // 自动检测常见错误
        params["appid"] = Cons.baiduAPPID
        params["key"] = Cons.baiduAPPKEY
        params["secret"] = Cons.baiduSECRET
        // AutoCheck checks the parameters and credentials. Messages with what == 100 carry the
        // checker, whose error text is logged while holding its lock.
        AutoCheck(this@AudioToWordActivity, object : Handler() {
            override fun handleMessage(msg: Message) {
                if (msg.what == 100) {
                    val autoCheck = msg.obj as AutoCheck
                    synchronized(autoCheck) {
                        val message = autoCheck.obtainErrorMessage()
                        ELog.e(
                            """
                            $message
                            
                            """.trimIndent()
                        )
                    }
                }
            }
        }, false).checkAsr(params)

        // The parameter map is sent as JSON with asr.start, and the results come back through
        // eventListener.
        val json = JSONObject(params).toString()

        ELog.e(json)
        asr.send("asr.start", json, null, 0, 0)
    }

    /**
     * Recognition is cancelled first and then stopped.
     */
    fun stop() {
        ELog.e("停止了")
        asr.send("asr.cancel", "{}", null, 0, 0)

        asr.send("asr.stop", null, null, 0, 0)
    }

    private lateinit var eventListener: EventListener //语音识别

    private lateinit var textWatcher: TextWatcher //TextView文本监听

    /**
     * Recognition is cancelled and the listener removed before the player is released. Two records
     * are then saved: one with the title and a timestamp, and one keyed by history's id (or the
     * current time) that holds the field's text. The second record uses "-1" unless finishSuccess
     * is true.
     */
    override fun onDestroy() {
        super.onDestroy()
        asr.send("asr.cancel", "{}", null, 0, 0)
        asr.unregisterListener(eventListener);
        mTimer?.cancel()
        mediaPlayer.stop()
        mediaPlayer.release()
        val currentTimeMillis = System.currentTimeMillis()
        // An id of 0 falls back to the current time, and a missing title falls back to the file
        // name.
        val id = if (this.id == 0L) currentTimeMillis else this.id
        val title =
            if (null == this.title) FileUtil.getName(path) else this.title!!
        DataHelper.putScriptData(
            this,
            ScriptBean(
                id,
                userAccount,
                title,
                "",
                "$currentTimeMillis",
                "",
                path,
                "",
                "",
                "0"
            )
        )
        val his = history?.id ?: System.currentTimeMillis()
        DataHelper.putScriptData(
            this,
            ScriptBean(
                his,
                userAccount,
                FileUtil.getName(path),
                if (viewModel.finishSuccess.value == true) "" else "-1",
                "",
                "",
                path,
                "",
                "${binding.etInfo.text}",
                "9"
            )
        )
    }

    override fun getContentViewId(): Int = R.layout.activity_audio_to_word
}
