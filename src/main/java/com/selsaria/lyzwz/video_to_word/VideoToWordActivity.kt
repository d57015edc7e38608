/*
 * Takes a video path from the intent and either restores a saved transcript or extracts the
 * video's audio to MP3 with FFmpeg. For VIP users it then re-encodes that audio and sends it to
 * the NUI file transcriber, whose callback fills the text field and the per-sentence end times.
 * Playback uses one MediaPlayer plus a Timer (mTimer) that PlayPositionTask drives and cancels; a
 * seek-bar drag re-prepares the player, seeks, and lets the seek-complete listener restart
 * playback. A separate ring timer animates a simulated progress ring from the shared start
 * counter. finishSuccess gates the four bottom actions and decides whether leaving the screen asks
 * to save through DataHelper.
 */
package com.selsaria.lyzwz.video_to_word

import android.content.Intent
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Build
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import cn.hutool.core.io.FileUtil
import cn.talbedor.utils.utils.logE
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeFileTransCallback
import com.alibaba.idst.nui.NativeNui
import com.google.gson.Gson
import com.luck.picture.lib.manager.PictureCacheManager
import com.mobile.ffmpeg.util.FFmpegAsyncUtils
import com.mobile.ffmpeg.util.FFmpegExecuteCallback
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.audio_cut_deal.AudioCutDealActivity
import com.selsaria.lyzwz.audio_to_word.AliAudioFileBean
import com.selsaria.lyzwz.base.BaseActivity
import com.selsaria.lyzwz.base.Cons
import com.selsaria.lyzwz.data.HomeItemBean
import com.selsaria.lyzwz.data.ScriptBean
import com.selsaria.lyzwz.databinding.ActivityVideoToWordBinding
import com.selsaria.lyzwz.db.DataHelper
import com.selsaria.lyzwz.home.HomeItemAdapter
import com.selsaria.lyzwz.login.LoginActivity
import com.selsaria.lyzwz.record_to_word.Auth
import com.selsaria.lyzwz.utils.DialogUtil
import com.selsaria.lyzwz.utils.ToastUtil
import com.selsaria.lyzwz.utils.Utils
import com.selsaria.lyzwz.utils.getSpannableString
import com.selsaria.lyzwz.utils.log
import com.selsaria.lyzwz.vip.VipActivity
import com.selsaria.lyzwz.widget.EditTextWithScrollView
import com.selsaria.lyzwz.widget.FinishDialog
import java.io.File
import java.io.FileInputStream
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlin.math.min
import org.json.JSONException

class VideoToWordActivity : BaseActivity<VideoToWordVM, ActivityVideoToWordBinding>() {

    /** 登入后回来标识 */
    private var afterLogin = false

    /** 键盘是否已打开 */
    private var bInputOpenEd = false

    /** 转写完成后的弹窗 */
    private lateinit var finishDialog: FinishDialog

    /** 界面高度 */
    private var rHeight = 0

    /** 标题 */
    private var title: String? = null

    /** 原始音频元数据 */
    private var history: ScriptBean? = null

    /** 原始音频id **/
    private var id = 0L

    /** 翻译语言 */
    private lateinit var transNameList: List<String>

    /** 定时器 */
    var mTimer: Timer? = null

    /** 进度圈定时器 */
    private var ringTimer: Timer? = null

    /** 阿里转写服务 */
    private val nui_instance = NativeNui()

    /** 点击设置过光标，避免被监听处理 */
    private var setAgain = false

    /** 需要定位的文字位置 */
    private var textPosition = 0

    /** 阿里云转写返回每句停留时间，用于拖动进度条定位到对应文字 */
    private val timeList = mutableListOf<Int>()

    /** 阿里云转写结果 */
    private val wordList = mutableListOf<String>()

    /** 进度圈初始数值 */
    private var start = -1

    /** MP3文件地址 */
    private var mp3Path: String = ""

    /** MP3播放器 */
    private val mediaPlayer = MediaPlayer()

    /** 翻译目标 */
    private val transToList = mutableListOf("zh", "en")

    /** 视频地址 */
    private var videoPath = ""

    /**
     * Sets up the keyboard handling, text watcher, player controls and timers. It then either
     * restores history or starts extraction, and initializes the speech SDK last through doInit.
     */
    override fun initData() {
        super.initData()
        initKeyboard()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        transNameList = mutableListOf(getString(R.string.trans_to_zh), getString(R.string.trans_to_en))
        binding.vm = viewModel
        // A back event from the view model only asks to save once a transcript exists; otherwise
        // the screen closes directly.
        viewModel.backSuccess.observe(this) {
            if (it) {
                if (viewModel.finishSuccess.value == true) {
                    warnSave()
                } else {
                    finish()
                }
            }
        }
        //监听字数变化
        binding.etInfo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.tvCount.text = String.format(getString(R.string.text_count), s?.length)
                // setAgain is set just before the seek listener calls setText. This moves the
                // cursor once to textPosition, the end of the highlighted sentence, and is then
                // cleared so normal typing is not moved.
                if (setAgain) {
                    binding.etInfo.setSelection(textPosition)
                    setAgain = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // The video path is the key for the saved-script lookup; the extra must be present or this
        // line throws.
        videoPath = intent.getStringExtra("videoPath")!!
        history = DataHelper.getVideoScriptData(this, videoPath)
        id = intent.getLongExtra("id", 0)
        title = intent.getStringExtra("title")
        // A saved record skips extraction and transcription entirely: its text is shown, the ring
        // jumps to done, and the stored MP3 path is loaded into the player.
        if (history != null) {
            viewModel.msg.value = history?.content
            start = 99    //已进行转写的模拟转写完成
            viewModel.finishSuccess.value = true
            mp3Path = history?.path!!
            initPlayer(mp3Path)
        } else {
            if (videoPath.isNotEmpty()) {
                loadingDialog.show("音频提取中...")
                transAudioToMp3(videoPath)
            }
        }
        //设置购买会员按钮点击跳转
        val remind = findViewById<View>(R.id.remindVip)
        val btnVip = remind.findViewById<Button>(R.id.btnVip)
        // Users who are not logged in go to login first instead of the VIP page.
        btnVip.setOnClickListener {
            if (isLogin) {
                startActivity(Intent(this, VipActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        //展示底部item
        val list = ArrayList<HomeItemBean>()
        list.add(HomeItemBean(R.mipmap.icon_translate, "翻译", R.color.colorTextMain5))
        list.add(HomeItemBean(R.mipmap.icon_cutting, "裁剪", R.color.colorTextMain5))
        list.add(HomeItemBean(R.mipmap.icon_copy, "复制", R.color.colorTextMain5))
        list.add(HomeItemBean(R.mipmap.icon_share, "分享", R.color.colorTextMain5))
        binding.rvItem.layoutManager = GridLayoutManager(this, 4)
        val homeItemAdapter = HomeItemAdapter(R.layout.item_home)
        binding.rvItem.adapter = homeItemAdapter
        homeItemAdapter.setNewInstance(list)
        //转写完成后点亮底部item
        viewModel.finishSuccess.observe(this) {
            if (it) {
                for (item in list) {
                    item.color = R.color.colorTextMain
                }
                homeItemAdapter.setList(list)
            }
        }
        //点击事件
        homeItemAdapter.setOnItemClickListener { adapter, view, position ->
            if (!viewModel.finishSuccess.value!!) {
                ToastUtil.showLong(this, "请先转写内容")
                return@setOnItemClickListener
            }
            // Positions follow the list built above: 0 translate, 1 cut, 2 copy, 3 share.
            when (position) {
                0 -> {
                    // The dialog index picks from transToList, whose order matches transNameList:
                    // index 0 maps to "zh" and index 1 to "en".
                    DialogUtil.showListDialog(this, transNameList) {
                        if (isVip) {
                            if (binding.etInfo.text.toString().isEmpty()) {
                                ToastUtil.showLong(this, "暂无文本可翻译")
                            } else {
                                viewModel.trans(binding.etInfo.text.toString(), loadingDialog, transToList[it])
                            }
                        } else {
                            if (isLogin) {
                                startActivity(Intent(this, VipActivity::class.java))
                            } else {
                                startActivity(Intent(this, LoginActivity::class.java))
                            }
                        }
                    }
                }
                1 -> {
                    // Cutting needs only an MP3 path, not VIP. The path is handed to
                    // AudioCutDealActivity with type "7".
                    if (mp3Path.isNullOrBlank()) {
                        ToastUtil.showLong(this, "暂未发现可裁剪音频，请先转换视频")
                        return@setOnItemClickListener
                    }
                    val intent1 = Intent(this, AudioCutDealActivity::class.java)
                    intent1.putExtra("name", "来自视频转文字")
                    intent1.putExtra("path", mp3Path)
                    intent1.putExtra("type", "7")
                    startActivity(intent1)
                }
                2 -> {
                    if (isVip) {
                        if (binding.etInfo.text.toString().isEmpty()) {
                            ToastUtil.showLong(this, "暂无文本可复制")
                        } else {
                            // The copied text is the transcript, a newline, then the current
                            // translation result.
                            Utils.copyContentToClipboard(this, "${binding.etInfo.text}\n" + viewModel.transResult.value)
                        }
                    } else {
                        if (isLogin) {
                            startActivity(Intent(this, VipActivity::class.java))
                        } else {
                            startActivity(Intent(this, LoginActivity::class.java))
                        }
                    }
                }
                3 -> {
                    if (binding.etInfo.text.toString().isEmpty()) {
                        ToastUtil.showLong(this, "暂无内容可分享，请先转换视频")
                        return@setOnItemClickListener
                    }
                    // Share passes the VIP and login flags to the dialog, and uses the video's
                    // file name without extension as the shared name.
                    DialogUtil.showShareFileDialog(this, isVip, isLogin, mp3Path, "${binding.etInfo.text} \n ${viewModel.transResult.value}", FileUtil.mainName(videoPath))
                }
            }
        }
        //进度圈
        val timer = Timer()
        ringTimer = timer
        // This is a simulated progress ring, not real progress. While start is 0 or more it gains
        // 1 every 500 ms, so 0 to 100 takes about 50 s. Setting start to 99 jumps it to done on
        // the next tick, and -1 keeps it idle. The timer runs until onDestroy, so start keeps
        // rising past 100 but the UI is only updated up to 100.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (start >= 0) {
                    start++
                    if (start <= 100) {
                        runOnUiThread {
                            binding.musicBar.current = start
                        }
                    }
                }
            }
        }, 0, 500)
        //转写完成后的弹窗
        finishDialog = FinishDialog(this, hideFinishDialog)
        // The transcription callback posts true twice, so this can run more than once. Each run
        // shows the dialog, sets the ring to 99 so the next tick completes it, and marks the
        // transcript finished.
        showFinishDialog.observe(this) {
            if (it) {
                finishDialog.show()
                start = 99    //已进行转写的模拟转写完成
                viewModel.finishSuccess.postValue(true)
            }
        }
        hideFinishDialog.observe(this) {
            if (it) {
                finishDialog.hide()
            }
        }
        //播放点击事件
        binding.ivPlay.setOnClickListener {
            // The end-time label stays at 00:00:00 until initPlayer has prepared a file, so this
            // means extraction is still running.
            if ("00:00:00" == binding.tvEndTime.text.toString()) {
                ToastUtil.showLong(this, "音频正在提取，请稍后...")
                return@setOnClickListener
            }
            if (!mediaPlayer.isPlaying) {
                play()
            } else {
                mediaPlayer.pause()
                mTimer?.cancel()
                binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
            }
        }
        //播放进度条拖动
        binding.sbPosition.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // While the user drags, the position timer is stopped so PlayPositionTask does not
                // overwrite the label. The player itself moves only when tracking stops.
                if (fromUser) {
                    mTimer?.cancel()
                    val h = DecimalFormat("00").format(progress / 3600)
                    val m = DecimalFormat("00").format((progress % 3600) / 60)
                    val s = DecimalFormat("00").format(progress % 60)
                    binding.tvStartTime.text = "$h:$m:$s"
                }
                // timeList holds 0 followed by each sentence's end second, so sentence index spans
                // timeList[index]..timeList[index+1]. The max==min test is true exactly when
                // progress lies in that span. E.g. timeList [0,3,7] and progress 5 gives
                // max(3,5)=5 and min(5,7)=5, matching sentence 1. At a boundary such as 3, two
                // sentences match and the later one is applied last.
                if (showFinishDialog.value == true) {
                    //根据进度定位并标记对应文字
                    timeList.forEachIndexed { index, i ->
                        if (index < timeList.size - 1) {
                            if (max(timeList[index], progress) == min(progress, timeList[index + 1])) {
                                // length sums the earlier sentences, giving this sentence's start
                                // offset; textPosition is its end. E.g. words ["ab","cde"] at
                                // index 1 give length 2 and textPosition 5.
                                var length = 0
                                wordList.subList(0, index).forEach { word ->
                                    length += word.length
                                }
                                textPosition = length + wordList[index].length
                                setAgain = true
                                // The field's content is replaced by getSpannableString's result
                                // for this sentence, its start offset and the current text.
                                binding.etInfo.setText(getSpannableString(wordList[index], length, binding.etInfo.text.toString()))
                            }
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Progress is in seconds and seekTo takes milliseconds. The player is re-prepared
                // first, and the seek-complete listener below then starts playback.
                val playPos = seekBar!!.progress * 1000
                //重新加载播放源后跳转
                initPlayer(mp3Path)
                // On API 26 and later, SEEK_CLOSEST seeks to the exact position; older versions
                // use the plain millisecond seek.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer.seekTo(playPos.toLong(), MediaPlayer.SEEK_CLOSEST)
                } else {
                    mediaPlayer.seekTo(playPos)
                }
            }

        })
        //播放进度跳转
        mediaPlayer.setOnSeekCompleteListener {
            // play() replaces the position timer using the player's new current position.
            play()
        }
        // The SDK is initialized with the first entry of Cons.languagePidList.
        val language = Cons.languagePidList[0]
        doInit(language)
    }

    /**
     * 阿里云初始化
     */
    private fun doInit(language: String) {
        // Releasing first means a repeated call does not keep an earlier SDK session alive before
        // initialize runs again.
        nui_instance.release()
        CommonUtils.copyAssetsData(this)
        //设置输出日志信息的路径
        val debugPath = externalCacheDir!!.absolutePath + "/debug_" + System.currentTimeMillis()
        Utils.createDir(debugPath)
        val callback: INativeFileTransCallback = object : INativeFileTransCallback {
            override fun onFileTransEventCallback(event: Constants.NuiEvent, resultCode: Int, arg2: Int, asrResult: AsrResult?, taskId: String?) {
                // A result event rebuilds the sentence lists. timeList starts with 0 so the first
                // sentence spans from the start, and end times are converted from ms to whole
                // seconds: 4200 becomes 4.
                if (event === Constants.NuiEvent.EVENT_FILE_TRANS_RESULT) {
                    showFinishDialog.postValue(true)
                    timeList.clear()
                    timeList.add(0)
                    wordList.clear()
                    asrResult?.asrResult?.log()
                    asrResult?.toString()?.log()
                    // If asrResult is null or has no flashResult sentences, the loop below is
                    // skipped and the text is empty.
                    val aliYunTransBean: AliAudioFileBean? = Gson().fromJson(asrResult?.asrResult, AliAudioFileBean::class.java)
                    val sb = StringBuffer()
                    for (sentence in aliYunTransBean?.flashResult?.sentences.orEmpty()) {
                        wordList.add(sentence.text)
                        sb.append(sentence.text)
                        timeList.add(sentence.endTime / 1000)
                    }
                    // Text is set on the UI thread. textPosition is reset, and setAgain is still
                    // false here, so the cursor is not moved.
                    runOnUiThread {
                        loadingDialog.hide()
                        textPosition = 0
                        binding.etInfo.setText(sb.toString())
                        showFinishDialog.postValue(true)
                    }
                } else if (event === Constants.NuiEvent.EVENT_ASR_ERROR) {
                    runOnUiThread {
                        loadingDialog.hide()
                        showFinishDialog.postValue(false)
                        if (asrResult != null) {
                            if (asrResult.resultCode == 240075) {
                                ToastUtil.showLong(this@VideoToWordActivity, "声音太小或者没有声音")
                            }
                        }
                    }
                }
            }
        }
        //此处运行sdk内部的初始化
        nui_instance.initialize(callback, genInitParams(CommonUtils.getModelPath(this@VideoToWordActivity), debugPath, language), Constants.LogLevel.LOG_LEVEL_VERBOSE)
        // Runtime parameters are applied after initialize, using the object built by genParams.
        nui_instance.setParams(genParams())
    }

    /**
     * 获取识别参数
     */
    private fun genParams(): String {
        // Produces {"nls_config":{}} as a string, or an empty string if building it throws.
        var params: String = ""
        try {
            val nls_config = com.alibaba.fastjson.JSONObject()
            val dev_config = com.alibaba.fastjson.JSONObject()
            dev_config.put("nls_config", nls_config)
            params = dev_config.toString()
        } catch (e: com.alibaba.fastjson.JSONException) {
            e.printStackTrace()
        }
        return params
    }

    /**
     * 阿里云初始化参数
     */
    private fun genInitParams(workpath: String, debugpath: String, language: String): String {
        // Starts from the JSON object returned by Auth.getAliYunTicket for the language, then adds
        // the service url, the model workspace and the log directory. It returns an empty string
        // on JSONException.
        var str: String = ""
        try {
            val jsonObject = Auth.getAliYunTicket(language)
            jsonObject.put("url", "https://nls-gateway.cn-shanghai.aliyuncs.com/stream/v1/FlashRecognizer")
            // 填入工作目录workpath
            jsonObject.put("workspace", workpath)

            // 填入日志目录
            jsonObject.put("debug_path", debugpath)
            str = jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return str
    }

    /**
     * 音频提取
     */
    private fun transAudio(path: String) {
        // Re-encodes the given audio to a fixed cache file, output.mp3, at 32 kbps mono. The old
        // file is deleted first because the name never changes. The result arrives later through
        // the callback registered in doInit.
        loadingDialog.show("音频提取中...")
        val audio = "${externalCacheDir}/" + "output.mp3"
        var mp3 = File(audio)
        if (mp3.exists()) {
            mp3.delete()
        }
        var cmd = arrayOf("-i", path, "-b:a", "32k", "-acodec", "mp3", "-threads", "2", "-ac", "1", audio)
        val async = FFmpegAsyncUtils()
        async.setCallback(object : FFmpegExecuteCallback {
            override fun onFFmpegStart() {
            }

            override fun onFFmpegProgress(p0: Int?) {
            }

            override fun onFFmpegCancel() {
                loadingDialog.hide()
            }

            // Transcription starts only after FFmpeg has finished writing the file; the path is
            // passed through genDialogParams.
            override fun onFFmpegSucceed(p0: String?) {
                loadingDialog?.setMsg("正在识别...")
                val buffer = ByteArray(32)
                nui_instance.startFileTranscriber(genDialogParams(audio), buffer)
            }

            // A failed extraction closes the loading dialog and shows a toast; no transcription is
            // attempted.
            override fun onFFmpegFailed(p0: String?) {
                loadingDialog.hide()
                ToastUtil.showLong(this@VideoToWordActivity, "音频提取失败")
            }

        })
        async.execute(cmd)
    }

    /**
     * 文件识别需要的参数
     */
    private fun genDialogParams(audioPath: String): String {
        // Builds {"file_path": path, "nls_config": {"format": "mp3"}}, or an empty string if
        // building it throws.
        var params: String = ""
        try {
            val dialog_params = com.alibaba.fastjson.JSONObject()
            dialog_params.put("file_path", audioPath)
            val nls_config = com.alibaba.fastjson.JSONObject()
            nls_config.put("format", "mp3")
            dialog_params.put("nls_config", nls_config)
            params = dialog_params.toString()
        } catch (e: com.alibaba.fastjson.JSONException) {
            e.printStackTrace()
            logE(e.message)
        }
        return params
    }

    private fun transAudioToMp3(path: String) {
        // A file that is already MP3 is used directly, with no conversion: recognition and the
        // player start as after an extraction.
        if (FileUtil.extName(path) == "mp3") {
            mp3Path = path
            if (isVip) transAudio(mp3Path) else loadingDialog.hide()
            start = 0
            initPlayer(mp3Path)
            return
        }
        // A random 0–999 suffix is added to the name, e.g. "clip" plus 42 gives clip42.mp3 in the
        // external files dir. Any existing file with that name is deleted first.
        val name = FileUtil.mainName(path) + Random().nextInt(1000)
        mp3Path = "${getExternalFilesDir("")}/" + name + ".mp3"
        val mp3 = File(mp3Path)
        if (mp3.exists()) {
            mp3.delete()
        }
        // "-vn" drops the video stream, and "-f mp3" forces MP3 output whatever the extension.
        var cmd = arrayOf("-i", path, "-f", "mp3", "-vn", mp3Path)
        val async = FFmpegAsyncUtils()
        async.setCallback(object : FFmpegExecuteCallback {
            override fun onFFmpegStart() {
            }

            override fun onFFmpegProgress(p0: Int?) {
            }

            override fun onFFmpegCancel() {
                loadingDialog.hide()
            }

            override fun onFFmpegSucceed(p0: String?) {
                try {
                    // Transcription runs only when there is no text yet. Non-VIP users just get
                    // the loading dialog closed; onResume starts transcription later if they
                    // become VIP. The ring starts in both cases.
                    if (viewModel.msg.value.isNullOrBlank()) {
                        if (isVip) {
                            transAudio(mp3Path)
                        } else {
                            loadingDialog.hide()
                        }
                        start = 0
                    }
                    if (Utils.isExists(mp3Path)) {
                        initPlayer(mp3Path)
                    }
                } catch (e: IllegalStateException) {
                    Log.i(javaClass.name, "Activity destroy")
                }
            }

            override fun onFFmpegFailed(p0: String?) {
                loadingDialog.hide()
            }

        })
        async.execute(cmd)
    }

    /**
     * 音频播放器初始化
     */
    private fun initPlayer(path: String) {
        // A blank path or a missing file shows a toast and leaves the player untouched.
        if (path.isBlank()) {
            ToastUtil.showLong(this, "暂未发现可播放音频，请先转换音频")
            return
        } else {
            val file = File(path)
            if (!file.exists()) {
                ToastUtil.showLong(this, "该文件不存在，请确认是否已删除")
                return
            }
        }
        // reset puts the player back to idle from any state so a new data source can be set. The
        // stream is closed on both the failure and success paths.
        mediaPlayer.reset()
        val fs = FileInputStream(File(path))
        mediaPlayer.setDataSource(fs.fd)
        try {
            mediaPlayer.prepare()
        } catch (e: Exception) {
            fs.close()
            ToastUtil.showLong(this, "该音频无法播放，请确认文件格式")
            return
        }
        fs.close()
        // Duration in ms becomes whole seconds for the seek bar max and end label; e.g. 3725000 ms
        // gives 3725, shown as 01:02:05.
        val total = mediaPlayer.duration / 1000
        binding.sbPosition.max = total
        val h = DecimalFormat("00").format(total / 3600)
        val m = DecimalFormat("00").format((total % 3600) / 60)
        val s = DecimalFormat("00").format(total % 60)
        binding.tvEndTime.text = "$h:$m:$s"
    }

    /**
     * 播放音乐
     */
    private fun play() {
        // A cancelled java.util.Timer cannot be scheduled again, so each start replaces it with a
        // new Timer before the task is scheduled.
        if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
            mTimer?.cancel()
            mTimer = Timer()
            getPlayPosition()
        }
    }

    /**
     * 得到歌曲播放进度，设置给进度条
     */
    private fun getPlayPosition() {
        // The current position and elapsedRealtime are captured together; PlayPositionTask adds
        // elapsed real time to this position each second.
        val currentPosition = mediaPlayer.currentPosition
        binding.sbPosition.progress = currentPosition / 1000
        val startTime = SystemClock.elapsedRealtime()
        mTimer?.scheduleAtFixedRate(PlayPositionTask(startTime, currentPosition, this@VideoToWordActivity), 0, 1000)
    }

    /**
     * 处理键盘弹出效果
     */
    private fun initKeyboard() {
        // In fullscreen the visible frame's height is compared; otherwise its bottom edge is used.
        val fullscreen = if (window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == WindowManager.LayoutParams.FLAG_FULLSCREEN) 1 else 0
        val r = Rect()
        val treeView: View = binding.mTreeView
        val viewTreeObserver = treeView.viewTreeObserver
        viewTreeObserver?.addOnGlobalLayoutListener {
            if (rHeight <= 0) {
                rHeight = treeView.rootView.height
            }
            treeView.getWindowVisibleDisplayFrame(r)
            // Content height is the title, scroll area and sound panel heights plus 25.5 dp
            // converted to pixels.
            val contentHeight = binding.clTitle.height + binding.scrollView.height + binding.clSound.height + Math.round(25.5 * resources.displayMetrics.density)
            var unUsedHeight = contentHeight - (if (fullscreen == 1) r.height() else r.bottom)
            var keyboardHeight = rHeight - (if (fullscreen == 1) r.height() else r.bottom)
            // The keyboard counts as open when it covers more than 300 px. The vb spacer then
            // grows by the overlap, e.g. rHeight 2000, bottom 1200 and content 1500 give a spacer
            // of 300. bInputOpenEd keeps each layout pass from resizing again until the keyboard
            // closes, when the spacer returns to 1 px.
            if (keyboardHeight > 300 && unUsedHeight > 0 && !bInputOpenEd) {
                bInputOpenEd = true
                val params: ViewGroup.LayoutParams = binding.vb.layoutParams
                params.height = unUsedHeight.toInt()
                binding.vb.layoutParams = params
            } else if (bInputOpenEd && keyboardHeight <= 300 && unUsedHeight <= 0) {
                bInputOpenEd = false
                val params: ViewGroup.LayoutParams = binding.vb.layoutParams
                params.height = 1
                binding.vb.layoutParams = params
            }
        }
    }

    /**
     * Leaving the screen pauses playback and its position timer so the label and seek bar stop
     * advancing.
     */
    override fun onPause() {
        super.onPause()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            mTimer?.cancel()
            binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
        }
    }

    /**
     * The SDK, both timers and the player are released; mediaPlayer cannot be used after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        nui_instance.release()
        mTimer?.cancel()
        ringTimer?.cancel()
        mediaPlayer.stop()
        mediaPlayer.release()
        PictureCacheManager.deleteAllCacheDirFile(this)
    }

    /**
     * Each non-VIP resume sets afterLogin. The next resume as VIP with no text then starts work: a
     * full extraction if no audio is loaded yet (end label still 00:00:00), otherwise
     * transcription of the existing MP3.
     */
    override fun onResume() {
        super.onResume()
        //判断是否是会员
        if (isVip) {
            findViewById<EditTextWithScrollView>(R.id.etInfo).visibility = View.VISIBLE
            findViewById<View>(R.id.remindVip).visibility = View.GONE
            if (afterLogin) {
                if (viewModel.msg.value.isNullOrBlank()) {
                    loadingDialog.show("音频提取中...")
                    if ("00:00:00" == binding.tvEndTime.text.toString()) {
                        transAudioToMp3(videoPath)
                    } else {
                        transAudio(mp3Path)
                    }
                    start = 0
                }
                afterLogin = false
            }
        } else {
            findViewById<EditTextWithScrollView>(R.id.etInfo).visibility = View.GONE
            findViewById<View>(R.id.remindVip).visibility = View.VISIBLE
            afterLogin = true
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_video_to_word
    }

    /**
     * Back presses are consumed here. A finished transcript triggers the save prompt; otherwise
     * the screen closes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (viewModel.finishSuccess.value == true) {
                warnSave()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Playback is paused before the dialog opens. Choice 0 saves and then closes, and choice 1
     * closes without saving.
     */
    private fun warnSave() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            mTimer?.cancel()
            binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
        }
        DialogUtil.warnSaveDialog(this) {
            when (it) {
                0 -> {
                    saveFile()
                }
                1 -> {
                    finish()
                }
            }
        }
    }

    /**
     * The player is re-prepared on mp3Path only to read its duration; a prepare failure is
     * ignored.
     */
    private fun saveFile() {
        ToastUtil.showLong(this, "文件已保存到文件库")
        mediaPlayer.reset()
        val fs = FileInputStream(File(mp3Path))
        mediaPlayer.setDataSource(fs.fd)
        try {
            mediaPlayer.prepare()
        } catch (e: Exception) {
        }
        fs.close()
        val total = mediaPlayer.duration / 1000
        val h = DecimalFormat("00").format(total / 3600)
        val m = DecimalFormat("00").format((total % 3600) / 60)
        val s = DecimalFormat("00").format(total % 60)
        val time = System.currentTimeMillis()
        // A restored record keeps its id, so saving overwrites it; otherwise the current time in
        // ms becomes both the id and the stored time. The title falls back to the video's file
        // name.
        DataHelper.putScriptData(this, ScriptBean(if (history?.id == null || history?.id == 0L) time else history?.id!!,
            userAccount, if (title != null) title!! else FileUtil.getName(videoPath), "${binding.etInfo.text.length}", time.toString(), "$h:$m:$s", mp3Path, videoPath, "${binding.etInfo.text}", "9"))
        // Result code 1001 is set before finishing.
        setResult(1001)
        finish()
    }

}
