/*
 * Shows an audio file with its transcript: the user can play it, seek through it, and transcribe
 * it once with the NativeNui file transcriber. It can also copy, share and save the text. initData
 * loads any saved or passed-in text, prepares the MediaPlayer, and sets up the engine only when
 * there is no text. transAudio re-encodes the audio with FFmpeg and hands the MP3 to the engine,
 * whose callback in doInit fills timeList and wordList. During playback, a Timer moves the SeekBar
 * once a second, and each progress change highlights the sentence whose time span holds the
 * current second. finishSuccess gates copy, share and the save-on-exit dialog.
 */
package com.selsaria.lyzwz.audio_to_word

import android.Manifest
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.SeekBar

import cn.hutool.core.io.FileUtil
import cn.talbedor.utils.utils.logE

import com.alibaba.fastjson.JSONObject
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeFileTransCallback
import com.alibaba.idst.nui.NativeNui
import com.google.gson.Gson
import com.mobile.ffmpeg.util.FFmpegAsyncUtils
import com.mobile.ffmpeg.util.FFmpegExecuteCallback
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.base.BaseActivity
import com.selsaria.lyzwz.base.Cons
import com.selsaria.lyzwz.data.ScriptBean
import com.selsaria.lyzwz.databinding.ActivityAudioToWordBinding
import com.selsaria.lyzwz.db.DataHelper
import com.selsaria.lyzwz.login.LoginActivity
import com.selsaria.lyzwz.record_to_word.Auth
import com.selsaria.lyzwz.utils.DialogUtil
import com.selsaria.lyzwz.utils.ToastUtil
import com.selsaria.lyzwz.utils.Utils
import com.selsaria.lyzwz.utils.getSpannableString
import com.selsaria.lyzwz.utils.getString
import com.selsaria.lyzwz.utils.log
import com.selsaria.lyzwz.utils.textColor
import com.selsaria.lyzwz.vip.VipActivity
import com.selsaria.lyzwz.widget.FinishDialog

import java.io.File
import java.io.FileInputStream
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask

import kotlin.math.max
import kotlin.math.min

import org.json.JSONException

import permison.PermissonUtil
import permison.listener.PermissionListener

class AudioToWordALiActivity : BaseActivity<AudioToWordVM, ActivityAudioToWordBinding>() {

    /**
     * Speech engine, set up by doInit and released before each setup and in onDestroy; transAudio
     * only yields results after doInit has run.
     */
    private val nui_instance = NativeNui()

    private var afterLogin = false
    private val asyncTask = FFmpegAsyncUtils()
    private val mediaPlayer = MediaPlayer()
    private lateinit var finishDialog: FinishDialog

    private var title: String? = null
    private var id: Long = 0
    private var path = ""

    /**
     * Sentence boundaries in whole seconds: index 0 holds 0 and index i+1 holds the end of
     * sentence i, so when filled it has one entry more than wordList.
     */
    private val timeList = mutableListOf<Int>()
    private val wordList = mutableListOf<String>()
    /**
     * Set together just before the highlighted text is put into etInfo, so the TextWatcher can
     * place the cursor after the highlighted sentence once that text lands.
     */
    private var textPosition = 0
    private var setAgain = false
    /**
     * Saved record for the same path; its content takes the place of the intent's, and its id is
     * reused when saving.
     */
    private var history: ScriptBean? = null

    override fun getContentViewId() = R.layout.activity_audio_to_word

    override fun initData() {
        super.initData()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.vm = viewModel

        // The view model's back action goes the same way as the hardware back key in onKeyDown.
        viewModel.backSuccess.observe(this) {
            if (it) {
                if (viewModel.finishSuccess.value == true)
                    onFinishView()
                else finish()
            }
        }
        findViewById<View>(R.id.remindVip).findViewById<Button>(R.id.btnVip).setOnClickListener {
            if (isLogin) startActivity(
                Intent(
                    this,
                    VipActivity::class.java
                )
            )
            else startActivity(Intent(this, LoginActivity::class.java))

        }

        binding.etInfo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.tvCount.text = String.format(
                    R.string.text_count.getString(this@AudioToWordALiActivity),
                    s?.length
                )
                // setText resets the selection, so the cursor position stored by the seek handler
                // is applied here, once, and then the flag is cleared.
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
        title = intent.getStringExtra("title")
        id = intent.getLongExtra("id", 0L)
        // The path extra is required; a missing one throws here.
        path = intent.getStringExtra("path")!!
        var content = intent.getStringExtra("content")
        history = DataHelper.getScriptData(this, path = path)
        if (history != null) content = history!!.content
        initPlayer(path)
        if (!title.isNullOrBlank())
            binding.tvTitle.text = title

        // The engine is only set up when there is no text yet, which is why the later calls to
        // transAudio are guarded by the same condition.
        if (content.isNullOrEmpty())
            doInit(Cons.languagePidList[0])

        binding.tvShare.setOnClickListener {
            val finishSuccess = viewModel.finishSuccess.value!!
            if (!finishSuccess) ToastUtil.showLong(this, "请先转写内容")
            else DialogUtil.showShareFileDialog(
                this,
                isVip,
                isLogin,
                path,
                binding.etInfo.text.toString(),
                FileUtil.mainName(path)
            )
        }
        binding.ivPlay.setOnClickListener {
            if (!mediaPlayer.isPlaying) play()
            else {
                mediaPlayer.pause()
                mTimer?.cancel()
                binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
            }

        }
        // Copy and share start in the muted colour and switch to the main colour once a
        // transcription is finished.
        binding.tvCopy.textColor(R.color.colorTextMain5)
        binding.tvShare.textColor(R.color.colorTextMain5)

        finishDialog = FinishDialog(this, hideFinishDialog)
        // Fired from the engine callback: a true value shows the dialog, enables copy and share,
        // and marks the work finished.
        showFinishDialog.observe(this) {
            if (it) {
                finishDialog.show()
                binding.tvCopy.textColor(R.color.colorTextMain)
                binding.tvShare.textColor(R.color.colorTextMain)
                viewModel.finishSuccess.postValue(true)
            }
        }
        hideFinishDialog.observe(this) {
            if (it) finishDialog.hide()
        }

        // Progress changes come from the user dragging and also from the playback timer, so
        // highlighting also follows normal playback.
        binding.sbPosition.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    mTimer?.cancel()
                    val hour = DecimalFormat("00").format(progress / 3600)
                    val minu = DecimalFormat("00").format(progress % 3600 / 60)
                    val sec = DecimalFormat("00").format(progress % 60)
                    binding.tvStartTime.text = "$hour:$minu:$sec"
                }
                // A sentence matches when timeList[index] <= progress <= timeList[index + 1],
                // since only then do max and min both equal progress. For timeList [0, 2, 5] and
                // progress 3, index 1 matches. At an exact boundary two indices match, and the
                // later one's text is set last.
                if (showFinishDialog.value == true) {
                    timeList.forEachIndexed { index, current ->
                        if (index < timeList.size - 1 && max(
                                timeList[index],
                                progress
                            ) == min(progress, timeList[index + 1])
                        ) {
                            // The text start is the total length of the earlier sentences; this
                            // works because the shown text joined the sentences with nothing
                            // between them. For sentences "ab" and "cde", textStart is 2 and
                            // textPosition is 5.
                            var textStart = 0
                            wordList.subList(0, index).forEach {
                                textStart += it.length
                            }
                            textPosition = textStart + wordList[index].length
                            setAgain = true
                            binding.etInfo.setText(
                                getSpannableString(
                                    wordList[index],
                                    textStart,
                                    binding.etInfo.text.toString()
                                )
                            )
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Progress is in seconds and the player takes milliseconds. The player is reset
                // and prepared again before the seek, and playback resumes from the seek-complete
                // listener.
                val progress = seekBar!!.progress * 1000
                initPlayer(path)
                // SEEK_CLOSEST exists only from API 26; older devices use the plain seek.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    mediaPlayer.seekTo(progress.toLong(), MediaPlayer.SEEK_CLOSEST)
                else mediaPlayer.seekTo(progress)
            }

        })

        mediaPlayer.setOnSeekCompleteListener {
            play()
        }
        binding.tvCopy.setOnClickListener {
            val finishSuccess = viewModel.finishSuccess.value!!
            if (!finishSuccess) {
                ToastUtil.showLong(this, "请先转写内容")
                return@setOnClickListener
            }
            Utils.copyContentToClipboard(this, binding.etInfo.text.toString())
        }
        PermissonUtil.checkPermission(
            this, object : PermissionListener {
                override fun havePermission() {
                    if (!content.isNullOrEmpty()) {
                        binding.etInfo.setText(content)
                        // Saved or passed-in text is a finished transcription: copy and share
                        // take it, and becoming VIP does not transcribe over it.
                        binding.tvCopy.textColor(R.color.colorTextMain)
                        binding.tvShare.textColor(R.color.colorTextMain)
                        viewModel.finishSuccess.value = true
                    } else {
                        // Only a VIP starts transcription here; others wait until a later onResume
                        // finds them VIP.
                        if (isVip) transAudio(path)
                    }

                }

                override fun requestPermissionFail() {
                    ToastUtil.showLong(
                        this@AudioToWordALiActivity,
                        "请授予相应权限，否则无法识别语音"
                    )
                }
            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Releases any earlier engine, copies the default assets, and creates a fresh timestamped
     * debug folder. It then initialises the engine with a callback that handles the final result
     * and errors, and sets parameters last.
     */
    private fun doInit(language: String) {
        nui_instance.release()
        //将assets下的默认资源拷贝到persistent目录，目录路径传入workpath用于后续定制资源加载
        CommonUtils.copyAssetsData(this@AudioToWordALiActivity)
        val debugPath = this.externalCacheDir!!.absolutePath + "/debug_" + System.currentTimeMillis()
        Utils.createDir(debugPath)

        nui_instance.initialize(
            object : INativeFileTransCallback {
                override fun onFileTransEventCallback(
                    event: Constants.NuiEvent?,
                    resultCode: Int,
                    arg2: Int,
                    asrResult: AsrResult?,
                    taskId: String?
                ) {
                    // The lists are rebuilt on each final result, so a second transcription
                    // replaces the highlighting data instead of adding to it.
                    if (event == Constants.NuiEvent.EVENT_FILE_TRANS_RESULT) {
                        //最后一次识别结果
                        timeList.clear()
                        timeList.add(0)
                        wordList.clear()
                        asrResult?.asrResult?.let { it.log() }
                        asrResult?.toString()?.let { it.log() }
                        // A null result, or one without flashResult sentences, gives an empty text.
                        val fileBean: AliAudioFileBean? =
                            Gson().fromJson(asrResult?.asrResult, AliAudioFileBean::class.java)
                        val builder = StringBuffer()
                        // Each sentence's text is joined without a separator, and its endTime is
                        // divided by 1000 with integer division: 4999 gives 4.
                        fileBean?.flashResult?.sentences?.forEach {
                            wordList.add(it.text)
                            builder.append(it.text)
                            timeList.add(it.endTime / 1000)
                        }
                        // The callback may run off the main thread, so all view work is posted to
                        // the UI thread.
                        runOnUiThread {
                            loadingDialog.hide()
                            binding.etInfo.setText(builder.toString())
                            showFinishDialog.postValue(true)
                        }
                    } else if (event == Constants.NuiEvent.EVENT_ASR_ERROR) {
                        runOnUiThread {
                            loadingDialog.hide()
                            showFinishDialog.postValue(false)
                            // Besides hiding the loader, only result code 240075 gets a message, a
                            // toast saying the sound is too quiet or missing.
                            if (asrResult != null && asrResult.resultCode == 240075)
                                ToastUtil.showLong(
                                    this@AudioToWordALiActivity,
                                    "声音太小或者没有声音"
                                )
                        }
                    }
                }
            },
            genInitParams(
                CommonUtils.getModelPath(this@AudioToWordALiActivity),
                debugPath,
                language
            ),
            Constants.LogLevel.LOG_LEVEL_VERBOSE
        )

        //2.set parameters
        nui_instance.setParams(genParams())
    }

    /**
     * Starts from the JSON object that Auth returns for the language code and adds the service
     * URL, the asset work folder and the debug folder. On a JSONException it returns an empty
     * string.
     */
    private fun genInitParams(workpath: String, debugpath: String, language: String): String {
        var str = ""
        try {
            val resultJson = Auth.getAliYunTicket(language)
            resultJson["url"] =
                "https://nls-gateway.cn-shanghai.aliyuncs.com/stream/v1/FlashRecognizer"
            resultJson["workspace"] = workpath
            //printDebug
            resultJson["debug_path"] = debugpath
            str = resultJson.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return str
    }

    /**
     * Produces parameters holding only an empty nls_config object.
     */
    private fun genParams(): String {
        var params = ""
        try {
            val nls_config = JSONObject()
            val parameters = JSONObject()
            parameters["nls_config"] = nls_config
            params = parameters.toString()
        } catch (e: com.alibaba.fastjson.JSONException) {
            e.printStackTrace()
        }
        return params
    }

    private var mTimer: Timer? = null

    /**
     * A blank or missing path, or a file that fails to prepare, ends with a toast and leaves the
     * player unprepared. On success the SeekBar max becomes the length in whole seconds and the
     * end label shows it as HH:MM:SS; 3725 s gives 01:02:05.
     */
    private fun initPlayer(path: String) {
        if (path.isBlank()) {
            ToastUtil.showLong(this, "暂未发现可播放音频，请先转换音频")
            return
        }
        if (!File(path).exists()) {
            ToastUtil.showLong(this, "该文件不存在，请确认是否已删除")
            return
        }
        mediaPlayer.reset()
        // The stream is closed after prepare on both paths; the player keeps its own use of the
        // descriptor.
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
        val duration = mediaPlayer.duration / 1000
        binding.sbPosition.max = duration
        val hour = DecimalFormat("00").format(duration / 3600)
        val minu = DecimalFormat("00").format(duration % 3600 / 60)
        val sec = DecimalFormat("00").format(duration % 60)
        binding.tvEndTime.text = "$hour:$minu:$sec"
    }

    /**
     * Any earlier timer is cancelled before a new one is made, so only one ticker updates the
     * views.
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
     * Position is not read from the player on each tick. Instead it is estimated from elapsed time
     * plus the starting position. For example, a start at 12500 ms with 3000 ms elapsed shows
     * second 15.
     */
    private fun getPlayPosition() {
        val totalProgress: Int = mediaPlayer.currentPosition
        binding.sbPosition.progress = totalProgress / 1000
        //记录开始时间
        val realTimeStart = SystemClock.elapsedRealtime()
        mTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                //设置进度
                val currentProgress =
                    ((SystemClock.elapsedRealtime() - realTimeStart + totalProgress) / 1000).toInt()
                val hour = DecimalFormat("00").format(currentProgress / 3600)
                val minu = DecimalFormat("00").format(currentProgress % 3600 / 60)
                val sec = DecimalFormat("00").format(currentProgress % 60)
                runOnUiThread {
                    binding.tvStartTime.text = "$hour:$minu:$sec"
                    binding.sbPosition.progress = currentProgress
                    binding.ivPlay.setImageResource(R.mipmap.icon_yicj_stopbf)
                }

                // The timer stops once the formatted time equals the end label, and the play icon
                // is shown again.
                if (binding.tvEndTime.text == "$hour:$minu:$sec") {
                    mTimer?.cancel()
                    runOnUiThread {
                        binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
                    }
                }

            }
        }, 0, 1000)
    }

    /**
     * Runs in two stages behind a loading dialog. First FFmpeg writes a mono 32 kbit/s MP3 to the
     * cache, replacing any earlier output. Then, on success, the engine transcribes that file, and
     * the result comes back through the callback set up in doInit.
     */
    fun transAudio(path: String) {
        if (!File(path).exists()) {
            ToastUtil.showLong(this, "该文件不存在，请确认是否已删除")
            return
        }
        loadingDialog.show("音频提取中...")
        val outputPath = "${this.externalCacheDir}/output.mp3"
        val file = File(outputPath)
        if (file.exists()) file.delete()
        // A VIP converts the whole file, while anyone else gets only the first 10 seconds through
        // -ss and -t.
        val cmd = if (isVip)
            arrayOf(
                "-i", path,
                "-b:a", "32k", "-acodec", "mp3", "-threads", "2", "-ac", "1", outputPath
            )
        else arrayOf(
            "-i", path,
            "-ss", "00:00:00", "-t", "00:00:10",
            "-b:a", "32k", "-acodec", "mp3", "-threads", "2", "-ac", "1", outputPath
        )
        asyncTask.setCallback(object : FFmpegExecuteCallback {
            override fun onFFmpegCancel() {

            }

            override fun onFFmpegProgress(progress: Int?) {

            }

            override fun onFFmpegStart() {

            }

            override fun onFFmpegSucceed(executeOutput: String?) {
                loadingDialog.setMsg( "转换文字中...")
                nui_instance.startFileTranscriber(
                    genDialogParams(outputPath),
                    ByteArray(32)
                )
            }

            override fun onFFmpegFailed(executeOutput: String?) {
                ToastUtil.showLong(this@AudioToWordALiActivity, "音频提取失败")
                loadingDialog.hide()
            }
        })
        asyncTask.execute(cmd)

    }

    /**
     * Tells the engine which file to transcribe and that its format is MP3, matching the FFmpeg
     * output.
     */
    private fun genDialogParams(audioPath: String): String {
        var params = ""
        try {
            val parameters = JSONObject()
            parameters["file_path"] = audioPath

            val nls_config = JSONObject()
            nls_config["format"] = "mp3"
            parameters["nls_config"] = nls_config
            params = parameters.toString()
        } catch (e: com.alibaba.fastjson.JSONException) {
            e.printStackTrace()
            logE(e.message)
        }
        return params
    }

    override fun onResume() {
        super.onResume()
        // afterLogin is set whenever the user is not a VIP. After that, the first resume as a VIP
        // starts transcription without any other action, unless a finished text is shown (the
        // engine is only set up without one).
        if (isVip) {
            findViewById<View>(R.id.remindVip).visibility = View.GONE
            if (afterLogin) {
                if (viewModel.finishSuccess.value != true) transAudio(path)
                afterLogin = false
            }
        } else {
            afterLogin = true
            findViewById<View>(R.id.remindVip).visibility = View.VISIBLE
        }
    }

    /**
     * Pausing the activity pauses playback and its timer, so the timer does not keep moving the
     * SeekBar.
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
     * Releases the engine, the timer and the player; none of them can be used after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        nui_instance.release()
        mTimer?.cancel()
        mediaPlayer.stop()
        mediaPlayer.release()
    }


    /**
     * Back presses are consumed: with a finished text the user is asked whether to save, and
     * otherwise the screen closes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (viewModel.finishSuccess.value == true) onFinishView()
            else finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Playback is paused first. In the dialog, choice 0 saves and closes, and choice 1 closes
     * without saving. Any other choice leaves the screen open.
     */
    private fun onFinishView() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            mTimer?.cancel()
            binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
        }
        DialogUtil.warnSaveDialog(this) {
            when (it) {
                0 -> {
                    val currentTimeMillis = System.currentTimeMillis()
                    // The record reuses the saved id for this path, or else takes the current
                    // time. The title falls back to the file name. The status field is empty only
                    // for a finished transcription by a VIP and is "-1" otherwise.
                    DataHelper.putScriptData(
                        this, ScriptBean(
                            history?.id ?: currentTimeMillis, userAccount,
                            if (null == title) FileUtil.getName(path) else title!!, if (viewModel.finishSuccess.value == true && isVip) "" else "-1",
                            currentTimeMillis.toString(), binding.tvEndTime.text.toString(),
                            path, "", binding.etInfo.text.toString(), "9"
                        )
                    )
                    finish()
                }
                1 -> finish()
                else -> {

                }
            }
        }
    }
}
