/*
 * Records microphone audio and streams it to the NUI speech SDK for live transcription into an
 * editable text field, with a running timer, and saves the audio as a WAV file together with the
 * transcript. Starting a recording goes through a permission check, then doInit rebuilds the SDK
 * instance and the AudioRecord, and start opens a dialog. From then on the SDK pulls audio through
 * onNuiNeedAudioData, which also appends every chunk to a temporary PCM file. Recognition events
 * rewrite the text field, and viewModel.msg keeps only finished sentences. The stopTime flag halts
 * the timer, and sessions of users who are not VIP end at thirty seconds.
 */
package com.selsaria.lyzwz.record_to_word

import android.Manifest
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.alibaba.fastjson.JSONObject
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.Constants.AudioState
import com.alibaba.idst.nui.Constants.LogLevel
import com.alibaba.idst.nui.Constants.NuiEvent
import com.alibaba.idst.nui.Constants.NuiVprEvent
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import com.google.gson.Gson
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.base.BaseActivity
import com.selsaria.lyzwz.base.Cons
import com.selsaria.lyzwz.data.AliVoiceBean
import com.selsaria.lyzwz.data.AliVoicePartialBean
import com.selsaria.lyzwz.data.ScriptBean
import com.selsaria.lyzwz.databinding.ActivityRecordToWordBinding
import com.selsaria.lyzwz.db.DataHelper
import com.selsaria.lyzwz.utils.DialogUtil
import com.selsaria.lyzwz.utils.ELog
import com.selsaria.lyzwz.utils.PcmToWavUtil
import com.selsaria.lyzwz.utils.ToastUtil
import com.selsaria.lyzwz.utils.Utils
import com.selsaria.lyzwz.utils.getSpannableString
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask
import org.json.JSONException
import permison.PermissonUtil
import permison.listener.PermissionListener

class RecordToWordAliActivity : BaseActivity<RecordToWordVM, ActivityRecordToWordBinding>() {
    /**
     * A single SDK instance that is released and initialized again on every doInit call and
     * released once more in onDestroy.
     */
    private val nui_instance = NativeNui()
    private val SAMPLE_RATE = 16000
    private var mAudioRecorder: AudioRecord? = null
    /**
     * This is 20 ms of 16-bit mono audio at 16 kHz: 20 × 2 bytes × 1 channel × 16000 / 1000 = 640
     * bytes. The recorder buffer is four times that, 2560 bytes.
     */
    private val WAVE_FRAM_SIZE = 20 * 2 * 1 * SAMPLE_RATE / 1000//640
    private val mediaPlayer = MediaPlayer()
    /**
     * This is the saved script opened by the intent id, or null. When present, its id is reused on
     * save so that the stored entry is replaced rather than duplicated.
     */
    private var history: ScriptBean? = null
    var pauseTime = 0//上一次暂停之前有多少秒
    private var id: Long = 0
    private var languageSelectPosition = 0

    //是否保存
    var isSaved = false
    var testOver = false//30秒录制结束
    private var recordPause = false//是否暂停录制
    private lateinit var textWatcher: TextWatcher
    /**
     * These are display names. The dialog opened from tvLanguage lists Cons.languageList, not this
     * list.
     */
    private val languageList = arrayListOf<String>(
        "通用/普通话",
        "英语",
        "闽南语",
        "上海话",
        "湖南话",
        "广西话",
        "江西话",
        "云南话",
        "贵州话",
        "甘肃话",
        "天津话",
        "东北话",
        "陕西话",
        "河南话",
        "山西话",
        "粤语",
        "四川话",
        "湖北话",
    )
    /**
     * The record button passes the entry at languageSelectPosition to doInit, so this list must
     * keep the same order and length as the index the language dialog returns.
     */
    val languagePidList = arrayListOf<String>(
        "APPKEY_PLACEHOLDER_01",
        "APPKEY_PLACEHOLDER_02",
        "APPKEY_PLACEHOLDER_03",
        "APPKEY_PLACEHOLDER_04",
        "APPKEY_PLACEHOLDER_05",
        "APPKEY_PLACEHOLDER_06",
        "APPKEY_PLACEHOLDER_07",
        "APPKEY_PLACEHOLDER_08",
        "APPKEY_PLACEHOLDER_09",
        "APPKEY_PLACEHOLDER_10",
        "APPKEY_PLACEHOLDER_11",
        "APPKEY_PLACEHOLDER_12",
        "APPKEY_PLACEHOLDER_13",
        "APPKEY_PLACEHOLDER_14",
        "APPKEY_PLACEHOLDER_15",
        "APPKEY_PLACEHOLDER_16",
        "APPKEY_PLACEHOLDER_17",
        "APPKEY_PLACEHOLDER_18"
    )
    /**
     * This is the temporary PCM file in the external cache that holds the raw audio of the current
     * session. It is deleted at startup and on re-record, so appends always begin from an empty
     * file.
     */
    private var audioTmpPath: String = ""
    override fun onStart() {
        super.onStart()
    }
    /**
     * onPause sets recordPause when it interrupts a live recording. Here the timer restarts from
     * the time already shown and the dialog is opened again without calling doInit.
     */
    override fun onResume() {
        super.onResume()
        if (recordPause){
            viewModel.stopTime.value = false
            val times = viewModel.time.value!!.split(":")
            // Converts the shown "HH:MM:SS" to seconds so the new timer continues from it, for
            // example "00:01:05" gives 0×3600 + 1×60 + 5 = 65.
            pauseTime = times[0].toInt()*60*60+times[1].toInt()*60+times[2].toInt()
            startTime()
            start()
            recordPause = false
        }
        // A trial lock is cleared once isVip becomes true, for example after buying during the
        // pause, and otherwise stays set.
        if (testOver){
            testOver = !isVip
        }
    }

    override fun initData() {
        super.initData()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.vm = viewModel
        // With no id extra the lookup uses 0, and history stays null unless a script with that id
        // exists.
        id = intent.getLongExtra("id", 0)
        history = DataHelper.getScriptData(this, id)
        if (history != null){
            viewModel.msg.value = history!!.content
        }
        audioTmpPath = externalCacheDir.toString() + "/outfile.pcm"
        Utils.delFile(audioTmpPath)
        // The back action from the view model follows the same rules as onKeyDown. It asks to save
        // only when there is unsaved text, and finishes directly otherwise.
        viewModel.backSuccess.observe(this){
            if (it){
                if(!isSaved && viewModel.msg.value.toString().isNotEmpty()){
                    if (binding.rippleView.isRunning()) {
                        //结束录音
                        viewModel.record.value = "开始录音"
                        binding.rippleView.stopAnimation()
                        viewModel.stopTime.value = true
                        // stop is called on a worker thread so the SDK's stopDialog does not block
                        // the UI thread while the buttons change.
                        Thread { stop() }.start()
                        binding.btnReRecord.visibility = View.VISIBLE
                        binding.btnSave.visibility = View.VISIBLE
                        binding.tvLanguage.visibility = View.VISIBLE
                    }
                    // Choice 0 saves under a name made from the current milliseconds and finishes.
                    // Choice 1 finishes without saving, and any other value leaves the screen
                    // open.
                    DialogUtil.warnSaveDialog(this@RecordToWordAliActivity){
                        //保存录制内容
                        if (it == 0){
                            saveFile(System.currentTimeMillis().toString(),true)
                        }else if (it == 1){
                            finish()
                        }
                    }
                }else{
                    finish()
                }
            }
        }

        // Acts as a toggle, with the ripple animation serving as the "recording" state: a running
        // ripple stops the session, and otherwise a new one starts.
        binding.btnRecord.setOnClickListener {
            if (binding.rippleView.isRunning()) {
                //结束录音
                viewModel.record.value = "开始录音"
                binding.rippleView.stopAnimation()
                viewModel.stopTime.value = true
                Thread { stop() }.start()
                binding.btnReRecord.visibility = View.VISIBLE
                binding.btnSave.visibility = View.VISIBLE
                binding.tvLanguage.visibility = View.VISIBLE
            } else {
                // A finished trial blocks new recordings until onResume clears testOver.
                if (testOver){
                    DialogUtil.showTestOver(this,isLogin)
                }else{
                    //开始录音
                    PermissonUtil.checkPermission(this@RecordToWordAliActivity, object : PermissionListener{
                        override fun havePermission() {
                            // Every start rebuilds the SDK and recorder for the selected language.
                            // The temporary PCM file is not cleared here, so audio from earlier
                            // segments stays in front of the new audio.
                            doInit(languagePidList.get(languageSelectPosition))
                            isSaved = false
                            binding.rippleView.startAnimation()
                            viewModel.stopTime.value = false
                            viewModel.record.value = "停止录音"
                            val times = viewModel.time.value!!.split(":")
                            pauseTime = times[0].toInt()*60*60+times[1].toInt()*60+times[2].toInt()
                            startTime()
                            // Resetting saveId to 0 makes the share button require a new save for
                            // the content recorded from now on.
                            viewModel.saveId.value = 0
                            Thread { start() }.start()
                            binding.btnReRecord.visibility = View.GONE
                            binding.btnSave.visibility = View.GONE
                            binding.tvLanguage.visibility = View.GONE
                        }

                        override fun requestPermissionFail() {
                            ToastUtil.showLong(
                                this@RecordToWordAliActivity,
                                "录音实时转写需要麦克风权限"
                            )
                        }
                    }, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
        }
        // Re-record starts from zero, with empty text, a reset timer and a new PCM file, but it
        // reuses the SDK instance set up by the last doInit.
        binding.btnReRecord.setOnClickListener {
            //重新录音
            DialogUtil.showCustomDialog(this@RecordToWordAliActivity, "您确定要重新录制吗？") {
                binding.etInfo.text?.clear()
                viewModel.msg.value = ""
                viewModel.time.value = "00:00:00"
                binding.rippleView.startAnimation()
                viewModel.stopTime.value = false
                viewModel.record.value = "停止录音"
                // Deleting the PCM file keeps the new audio from being appended after the old
                // recording.
                Utils.delFile(audioTmpPath)
                pauseTime = 0
                startTime()
                start()
                binding.btnReRecord.visibility = View.GONE
                binding.btnSave.visibility = View.GONE
                binding.tvLanguage.visibility = View.GONE
            }
        }
        // Marking the session saved before saving means a later back press will not ask again
        // about the same text.
        binding.btnSave.setOnClickListener {
            //保存录制内容
            DialogUtil.setCustomTitleDialog(this@RecordToWordAliActivity, "请输入保存名称", "") {
                isSaved = true
                saveFile(it,true)
            }
        }
        // Choosing a language reinitializes the SDK at once with the pid from Cons.languagePidList
        // at the chosen index.
        binding.tvLanguage.setOnClickListener {
            DialogUtil.showListDialog(this@RecordToWordAliActivity,
                Cons.languageList.toMutableList(),
                2){
                val pid = Cons.languagePidList.get(it)
                doInit(pid)
                binding.tvLanguage.text = Cons.languageList.get(it)
                // The stored position is later used to index this class's languagePidList when
                // recording starts.
                languageSelectPosition = it
            }
        }
        // A saveId of 0 means nothing has been saved since the last start, so there is no file to
        // share.
        binding.tvShare.setOnClickListener {
            if (viewModel.saveId.value == 0L){
                ToastUtil.showLong(this,"请先保存转写内容")
            }else{
                DialogUtil.showShareFileDialog(this,isVip, isLogin, viewModel.saveId.value)
            }
        }
        // The watcher tells SDK updates apart from typing through fromUser. Text set by the SDK
        // only moves the cursor to the end, while text typed by the user replaces viewModel.msg,
        // so edits become part of the committed transcript.
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (!fromUser){
                    binding.etInfo.setSelection(binding.etInfo.text.toString().length)
                }else{
                    viewModel.msg.value = s.toString()
                }
                binding.tvCount.text = String.format(
                        com.selsaria.lyzwz.utils.getString(R.string.text_count, this@RecordToWordAliActivity),
                        s.length
                )
            }
        }

        // The listener is registered after the history text was put into viewModel.msg, so the
        // field is expected to show that text through the binding.
        binding.etInfo.addTextChangedListener(textWatcher)
        binding.tvCopy.setOnClickListener {
            if (binding.etInfo.text.toString().isBlank()){
                ToastUtil.showLong(this, "请先转写内容")
                return@setOnClickListener
            }
            Utils.copyContentToClipboard(this,binding.etInfo.text.toString())
        }
    }

    /**
     * 初始化 AudioRecord
     */
    private fun initAudioRecord(){
        // The recorder is only created inside the permission callback. Until that callback runs,
        // mAudioRecorder keeps its previous value.
        PermissonUtil.checkPermission(this@RecordToWordAliActivity, object : PermissionListener{
            override fun havePermission() {
                //录音用到的AudioRecord参数
                mAudioRecorder = AudioRecord(
                    MediaRecorder.AudioSource.CAMCORDER,
                    SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    WAVE_FRAM_SIZE * 4
                )
                // If the recorder fails to initialize, it is rebuilt with the deprecated mono
                // constant and then with the default channel mask. The last attempt is kept even
                // if it also stays uninitialized.
                if (mAudioRecorder!!.state == AudioRecord.STATE_UNINITIALIZED) {
                    mAudioRecorder = AudioRecord(
                        MediaRecorder.AudioSource.CAMCORDER,
                        SAMPLE_RATE,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        WAVE_FRAM_SIZE * 4
                    )
                    if (mAudioRecorder!!.state == AudioRecord.STATE_UNINITIALIZED) {
                        mAudioRecorder = AudioRecord(
                            MediaRecorder.AudioSource.CAMCORDER,
                            SAMPLE_RATE,
                            AudioFormat.CHANNEL_IN_DEFAULT,
                            AudioFormat.ENCODING_PCM_16BIT,
                            WAVE_FRAM_SIZE * 4
                        )
                    }
                }
            }

            override fun requestPermissionFail() {
                ToastUtil.showLong(this@RecordToWordAliActivity, "录音实时转写需要麦克风权限")
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
    }
    /**
     * This is false while the SDK callback is writing into etInfo. It turns true again 500 ms
     * later, after the scroll.
     */
    private var fromUser = true
    /**
     * Sets up a full recognition session: it releases the old instance, prepares the recorder and
     * the SDK's asset workspace, and creates a new debug directory named with a timestamp. It then
     * initializes with the ticket for the given language and applies the recognition parameters.
     */
    fun doInit(language: String) {
        nui_instance.release()
        initAudioRecord()
        CommonUtils.copyAssetsData(this)
        //工作目录路径，SDK从该路径读取配置文件
        val asset_path = CommonUtils.getModelPath(this)
        val debugPath = externalCacheDir!!.absolutePath + "/debug_" + System.currentTimeMillis()
        Utils.createDir(debugPath)
        val callback: INativeNuiCallback = object : INativeNuiCallback {
            override fun onNuiEventCallback(
                nuiEvent: NuiEvent?, resultCode: Int,
                arg2: Int, kwsResult: KwsResult?, asrResult: AsrResult?
            ) {
                runOnUiThread {
                    // The flag is set on the UI thread before setText, so the watcher triggered by
                    // setText sees that the change came from the SDK.
                    fromUser = false
                    //内部事件通知
                    when (nuiEvent) {
                        // A partial result is shown after the committed text but not stored, so
                        // the next partial replaces it. For example, if msg is "你好" and the
                        // partial is "世", the field shows "你好世" and gets 2 as the start offset of
                        // the new part.
                        NuiEvent.EVENT_ASR_PARTIAL_RESULT ->{
                            val bean = Gson().fromJson(asrResult?.asrResult, AliVoicePartialBean::class.java)
                            binding.etInfo.setText(getSpannableString(bean.payload.result, viewModel.msg.value!!.length, viewModel.msg.value + bean.payload.result))
                        }
                        // At the end of a sentence the final text is both shown and appended to
                        // msg, which makes it the base for the following partial results.
                        NuiEvent.EVENT_SENTENCE_END -> {
                            val bean = Gson().fromJson(asrResult?.asrResult, AliVoiceBean::class.java)
                            binding.etInfo.setText(getSpannableString(bean.payload.result, viewModel.msg.value!!.length, viewModel.msg.value + bean.payload.result))
                            viewModel.msg.value = viewModel.msg.value + bean.payload.result
                        }
                    }
                    // Scrolling waits 500 ms so the layout can measure the new text. fromUser is
                    // reset only after that, which covers the watcher calls caused by setText.
                    binding.scrollView.postDelayed({
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        fromUser = true
                    },500)
                }
            }

            // The SDK calls this to pull audio. Each chunk it recognizes is also appended to the
            // temporary PCM file, so the saved audio matches the transcript. Returning -1 signals
            // that no audio is available.
            override fun onNuiNeedAudioData(buffer: ByteArray, len: Int): Int {
                if (mAudioRecorder!!.state != AudioRecord.STATE_INITIALIZED) {
                    ELog.e("audio recorder not init")
                    return -1
                }
                // read returns the number of bytes read or a negative error code, and the SDK
                // receives that value unchanged.
                val audioSize = mAudioRecorder!!.read(buffer, 0, len)
                val fos = FileOutputStream(audioTmpPath,true)
                if (audioSize != AudioRecord.ERROR_INVALID_OPERATION) {
                    fos.write(buffer, 0, audioSize)
                    fos.close()
                }
                return audioSize
            }

            override fun onNuiAudioRMSChanged(vol: Float) {
            }

            // The SDK controls the recorder's lifecycle: open starts capture, pause stops it, and
            // close releases it. After close, the same AudioRecord cannot be used again until
            // initAudioRecord creates a new one.
            override fun onNuiAudioStateChanged(state: AudioState?) {
                if (state == AudioState.STATE_OPEN) {
                    ELog.e("audio recorder start")
                    if (mAudioRecorder != null) {
                        mAudioRecorder!!.startRecording()
                    }
                    ELog.e("audio recorder start done")
                } else if (state == AudioState.STATE_CLOSE) {
                    ELog.e("audio recorder close")
                    if (mAudioRecorder != null) {
                        mAudioRecorder!!.release()
                    }
                } else if (state == AudioState.STATE_PAUSE) {
                    ELog.e("audio recorder pause")
                    if (mAudioRecorder != null) {
                        mAudioRecorder!!.stop()
                    }
                }
            }

            override fun onNuiVprEventCallback(event: NuiVprEvent?) {}
        }

        // Logging is turned off. The init JSON comes from genInitParams, and when building it
        // fails an empty string is passed.
        nui_instance.initialize(
            callback, genInitParams(asset_path, debugPath,language),
            LogLevel.LOG_LEVEL_NONE, false
        )
        // Parameters are applied after initialize because they configure the instance just
        // created.
        nui_instance.setParams(genParams())
    }

    /**
     * 保存文件
     */
    private fun saveFile(name: String, canFinish: Boolean){
        // Both files go in the app's external files directory and share the given name, so two
        // saves with the same name overwrite each other.
        val audioSaveSourcePath: String = getExternalFilesDir("").toString() + "/" + name + ".pcm"
        val audioSaveWavPath: String = getExternalFilesDir("").toString() + "/" + name + ".wav"
        val filePcm = File(audioTmpPath)
        if (!filePcm.exists()){
            ToastUtil.show(this@RecordToWordAliActivity,"请先录音...")
            return
        }
        // The temporary PCM is copied rather than converted in place, so it stays intact for later
        // segments, and the copy is deleted after conversion.
        Utils.copyFile(audioTmpPath, audioSaveSourcePath)
        PcmToWavUtil().pcmToWav(audioSaveSourcePath, audioSaveWavPath)
        Utils.delFile(audioSaveSourcePath)
        // Reusing the history id keeps one record per script. A new script gets the current
        // milliseconds as its id.
        val saveId = if (history?.id!=null) history!!.id else System.currentTimeMillis()
        viewModel.saveId.value = saveId
        // MediaPlayer is used only to read the WAV duration. reset lets the same player be
        // prepared again for each save.
        mediaPlayer.reset()
        val file = File(audioSaveWavPath)
        val inputStream = FileInputStream(file)
        mediaPlayer.setDataSource(inputStream.fd)
        try {
            mediaPlayer.prepare()
        }catch (e:Exception){}
        inputStream.close()
        // Milliseconds are turned into whole seconds and formatted as HH:MM:SS, for example 95 s
        // gives 00:01:35.
        val duration = mediaPlayer.duration/1000
        val hour : String= DecimalFormat("00").format(duration/3600)
        val minute : String= DecimalFormat("00").format(duration%3600/60)
        val second : String= DecimalFormat("00").format(duration%60)

        // The stored text is taken from the field, so manual edits are included. The length
        // argument is taken from viewModel.msg.
        DataHelper.putScriptData(
            this, ScriptBean(
                saveId, userAccount, "$name.wav", viewModel.msg.value?.length.toString(), saveId.toString(), "$hour:$minute:$second", audioSaveWavPath, "", binding.etInfo.text.toString(),"9")
        )
        ToastUtil.showLong(this@RecordToWordAliActivity, "文件已保存到文件库")
        // Both callers pass true, so a successful save returns result code 1001 and closes the
        // screen.
        if (canFinish){
            setResult(1001)
            finish()
        }
    }
    /**
     * Each call schedules a new Timer that ticks every second on a background thread, which is why
     * it uses postValue. The timer cancels itself once stopTime is true or the trial limit is
     * reached.
     */
    fun startTime(){
        //计时器
        val start = SystemClock.elapsedRealtime()
        val timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Shown seconds are the time elapsed since this call plus the offset taken from
                // the display. For example, 3725 total seconds is formatted as "01:02:05".
                val count = ((SystemClock.elapsedRealtime() - start) / 1000L).toInt() + pauseTime
                val str= DecimalFormat("00").format(count/3600)+":"+DecimalFormat("00").format(count%3600/60)+":"+DecimalFormat("00").format(count%60)
                // The check comes before postValue, so one last tick is still posted after a stop.
                if (viewModel.stopTime.value!!){
                    cancel()
                }
                viewModel.time.postValue(str)
                //30秒录制结束
                if (!isVip && str == "00:00:30"){
                    cancel()
                    testOver = true
                    // The dialog and the stop steps touch views, so they run on the main thread.
                    runOnUiThread {
                        DialogUtil.showTestOver(this@RecordToWordAliActivity,isLogin)
                        viewModel.record.value = "开始录音"
                        binding.rippleView.stopAnimation()
                        viewModel.stopTime.value = true
                        stop()
                        binding.btnReRecord.visibility = View.VISIBLE
                        binding.btnSave.visibility = View.VISIBLE
                        binding.tvLanguage.visibility = View.VISIBLE
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * Takes over the back key to ask about unsaved text. It returns true in both branches so the
     * default back handling never runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // "Unsaved" means isSaved is false and msg is not empty. Text that is only shown as a
            // partial result is not counted.
            if(!isSaved && viewModel.msg.value.toString().isNotEmpty()){
                if (binding.rippleView.isRunning()) {
                    //结束录音
                    viewModel.record.value = "开始录音"
                    binding.rippleView.stopAnimation()
                    viewModel.stopTime.value = true
                    Thread { stop() }.start()
                    binding.btnReRecord.visibility = View.VISIBLE
                    binding.btnSave.visibility = View.VISIBLE
                    binding.tvLanguage.visibility = View.VISIBLE
                }
                DialogUtil.warnSaveDialog(this@RecordToWordAliActivity){
                    //保存录制内容
                    if (it == 0){
                        saveFile(System.currentTimeMillis().toString(),true)
                    }else if (it == 1){
                        finish()
                    }
                }
                return true
            }else{
                finish()
                return true
            }

        }
        return super.onKeyDown(keyCode, event)
    }
    override fun getContentViewId(): Int {
        return R.layout.activity_record_to_word
    }

    /**
     * Combines the account ticket for the chosen language with the endpoint, the workspace holding
     * the copied assets, and the debug directory. On a JSON error it returns an empty string.
     */
    private fun genInitParams(workpath: String,debugpath: String, language: String): String {
        var str: String = ""
        try {
            val buff: JSONObject = Auth.getAliYunTicket(language)
            buff.put(
                "url",
                "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1"
            ) // 设置云端连接地址
            buff.put("workspace", workpath)
            buff.put("debug_path", debugpath)
            buff.put("service_mode", "1")
            str = buff.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return str
    }

    /**
     * Produces an empty JSON object, so the dialog starts with no extra parameters.
     */
    private fun genDialogParams(): String {
        var params: String
        try {
            val dialog_param = org.json.JSONObject()
            params = dialog_param.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            params = ""
        }
        return params
    }

    /**
     * Turns on intermediate results, which produce the partial events, and punctuation.
     */
    private fun genParams(): String {
        var params: String
        try {
            val nls_config = org.json.JSONObject()
            nls_config.put("enable_intermediate_result", true)
            nls_config.put("enable_punctuation_prediction", true) // 是否返回标点符号
            val dialog_param = org.json.JSONObject()
            dialog_param.put("nls_config", nls_config)
            dialog_param.put(
                "service_type",
                4
            ) // 设置模式为实时转写模式
            params = dialog_param.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            params = ""
        }
        return params
    }

    /**
     * This must follow a doInit call, since it uses the instance and parameters set there.
     */
    fun start(){
        nui_instance.startDialog(Constants.VadMode.TYPE_P2T, genDialogParams())
    }
    override fun onPause() {
        super.onPause()
        // Leaving the screen stops recognition and the timer; onResume restarts both from the
        // shown time if it was recording.
        stop()
        recordPause = binding.rippleView.isRunning()
        viewModel.stopTime.value = true
    }
    /**
     * Stopping the dialog leads the SDK to report an audio state change, which stops or releases
     * the recorder through the callback.
     */
    fun stop(){
        nui_instance.stopDialog()
    }
    /**
     * Frees the native SDK resources when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        nui_instance.release()
    }
}
