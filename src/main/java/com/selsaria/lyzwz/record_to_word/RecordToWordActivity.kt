/*
 * Records speech through the Baidu "asr" EventManager, shows the live transcription in an editable
 * field, and saves the recording as a WAV file plus a ScriptBean entry. The record button checks
 * permissions, then calls startTime() and start(). start() asks the engine to write raw audio to
 * outfile.pcm in the external cache. The listener adds each final sentence to viewModel.msg and
 * shows partial text on top of it. saveFile later copies that PCM into a named WAV and stores its
 * duration and text through DataHelper. The flags isSaved and testOver, and the view model's
 * stopTime and saveId, link the button handlers, the timer thread and onDestroy.
 */
package com.selsaria.lyzwz.record_to_word

import android.Manifest
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.baidu.aip.asrwakeup3.core.mini.AutoCheck
import com.baidu.speech.EventListener
import com.baidu.speech.EventManager
import com.baidu.speech.EventManagerFactory
import com.google.gson.Gson
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.base.BaseActivity
import com.selsaria.lyzwz.base.Cons
import com.selsaria.lyzwz.data.BaiduVoiceBean
import com.selsaria.lyzwz.data.BaiduVoiceErrorBean
import com.selsaria.lyzwz.data.ScriptBean
import com.selsaria.lyzwz.databinding.ActivityRecordToWordBinding
import com.selsaria.lyzwz.db.DataHelper
import com.selsaria.lyzwz.utils.DialogUtil
import com.selsaria.lyzwz.utils.ELog
import com.selsaria.lyzwz.utils.PcmToWavUtil
import com.selsaria.lyzwz.utils.ToastUtil
import com.selsaria.lyzwz.utils.Utils
import org.json.JSONObject
import permison.PermissonUtil
import permison.listener.PermissionListener
import java.io.File
import java.io.FileInputStream
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask

class RecordToWordActivity : BaseActivity<RecordToWordVM, ActivityRecordToWordBinding>() {
    /**
     * Used only inside saveFile, to read the duration of the saved WAV. It is reset before each
     * new data source.
     */
    private val mediaPlayer = MediaPlayer()
    private lateinit var asr: EventManager
    /** Nothing recorded yet counts as saved, so leaving at once stores no stale cache PCM. */
    private var isSaved = true
    /**
     * Indexes languageList and languagePidList in parallel, so both lists must keep the same
     * length and order.
     */
    private var languageSelectPosition = 0
    private val languageList: ArrayList<String> = arrayListOf("通用/普通话", "英语", "粤语", "四川话")
    /**
     * The selected value goes into the "pid" start parameter. A change takes effect at the next
     * start().
     */
    private val languagePidList: ArrayList<Int> = arrayListOf(15373, 17372, 16372, 1837)
    /**
     * Set once a non-VIP recording reaches one minute. It is never cleared in this activity, so
     * from then on the record button only shows the trial dialog.
     */
    private var testOver = false

    override fun getContentViewId(): Int {
        return R.layout.activity_record_to_word
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The listener reads textWatcher, which is assigned just after registration. Events arrive
     * only after start(), which a click calls.
     */
    private lateinit var eventListener: EventListener
    private lateinit var textWatcher: TextWatcher
    override fun initData() {
        super.initData()
        binding.vm = viewModel
        //识别事件管理对象
        asr = EventManagerFactory.create(this, "asr")
        //回调监听器
        eventListener = EventListener { name, params, data, offset, length ->
            if (name == "asr.ready") {
                //引擎准备就绪，可以开始说话
            }

            // The watcher is removed while text is set here, so programmatic text doesn't go
            // through afterTextChanged into msg. Example: msg "你好。" and partial "今天" show "你好。今天".
            // A final "今天天气好。" makes msg "你好。今天天气好。".
            if (name == "asr.partial") {
                //识别结果回调
                try {
                    // Editing is blocked during recognition, so typed text can't mix with incoming
                    // results.
                    binding.etInfo.isFocusable = false
                    binding.etInfo.isFocusableInTouchMode = false
                    binding.etInfo.removeTextChangedListener(textWatcher)
                    // A parse failure jumps to the catch, which only restores focus.
                    val bean = Gson().fromJson<BaiduVoiceBean>(params, BaiduVoiceBean::class.java)
                    if (bean.result_type.equals("final_result")) {//回调最终整句
                        //将最终整句叠加到总识别内容末尾
                        viewModel.msg.value = viewModel.msg.value + bean.best_result
                    } else {//当前实时识别语条
                        //bean.best_result为当前实时识别内容
                        //viewModel.msg.value为上一次回调后整句识别的内容
                        binding.etInfo.setText(viewModel.msg.value + bean.best_result)
                    }
                    // The 300 ms delay lets the new text lay out before scrolling to the bottom.
                    binding.scrollView.postDelayed({
                        //滚动到底部
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                    }, 300)
                    // The listener is replaced on every partial. Any scroll change turns editing
                    // back on.
                    binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                        //识别时禁止编辑，用户滚动后恢复编辑权限
                        binding.etInfo.isFocusable = true
                        binding.etInfo.isFocusableInTouchMode = true
                    })
                    binding.etInfo.addTextChangedListener(textWatcher)
                } catch (e: java.lang.Exception) {
                    binding.etInfo.isFocusable = true
                    binding.etInfo.isFocusableInTouchMode = true
                }
            }
            // Restores editing and toasts the engine's description. Parse failures are only
            // printed.
            if (name == "asr.finish") {
                // 识别结束，提示返回的描述信息
                try {
                    binding.etInfo.isFocusable = true
                    binding.etInfo.isFocusableInTouchMode = true
                    val bean =
                        Gson().fromJson<BaiduVoiceErrorBean>(
                            params,
                            BaiduVoiceErrorBean::class.java
                        )
                    ToastUtil.showLong(this, bean.origin_result.desc)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        //注册监听
        asr.registerListener(eventListener);
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Hand edits flow into msg, so later final results are added after the edited text.
            override fun afterTextChanged(s: Editable) {
                viewModel.msg.value = s.toString()
            }

        }
        viewModel.backSuccess.observe(this, Observer {  //退出录音
            if (it) {
                finish()
            }
        })
        binding.btnRecord.setOnClickListener {
            //点击开始/结束录音
            if (binding.rippleView.isRunning) {
                //正在录音
                viewModel.record.value = "开始录音"
                binding.rippleView.stopAnimation()
                viewModel.stopTime.value = true
                stop()
                binding.btnReRecord.visibility = View.VISIBLE
                binding.btnSave.visibility = View.VISIBLE
                binding.tvLanguage.visibility = View.VISIBLE
            } else {
                if (testOver) {
                    DialogUtil.showTestOver(this, isLogin)
                } else {
                    //未开始录音
                    PermissonUtil.checkPermission(this,
                        object : PermissionListener {
                            // Marks the session unsaved and clears the old text. It starts the
                            // clock before the engine. The re-record, save and language controls
                            // are hidden until stop, so the language can't change mid-session.
                            override fun havePermission() {
                                isSaved = false
                                binding.rippleView.startAnimation()
                                binding.etInfo.text?.clear()
                                viewModel.msg.value = ""
                                viewModel.stopTime.value = false
                                viewModel.record.value = "停止录音"
                                startTime()
                                start()
                                binding.btnReRecord.visibility = View.GONE
                                binding.btnSave.visibility = View.GONE
                                binding.tvLanguage.visibility = View.GONE
                            }

                            override fun requestPermissionFail() {
                                ToastUtil.showLong(
                                    this@RecordToWordActivity,
                                    "录音实时转写需要麦克风权限"
                                )
                            }
                        },
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }

            }

        }
        // Same as a fresh start, but the clock display is also reset to zero first.
        binding.btnReRecord.setOnClickListener {    //重录
            //弹出选择弹窗确定是否重录
            DialogUtil.showCustomDialog(this, "您确定要重新录制吗？") {
                // As with a start from the record button, onDestroy saves the new recording
                // unless the user saves it first.
                isSaved = false
                binding.etInfo.text?.clear()
                viewModel.msg.value = ""
                viewModel.time.value = "00:00:00"
                binding.rippleView.startAnimation()
                viewModel.stopTime.value = false
                viewModel.record.value = "停止录音"
                startTime()
                start()
                binding.btnReRecord.visibility = View.GONE
                binding.btnSave.visibility = View.GONE
                binding.tvLanguage.visibility = View.GONE

            }
        }
        binding.btnSave.setOnClickListener {    //保存录音
            DialogUtil.setCustomTitleDialog(
                this,
                "请输入保存名称",
                ""
            ) {
                // isSaved becomes true only if saveFile finishes without throwing.
                try {
                    saveFile(it)
                    isSaved = true
                    ToastUtil.showLong(
                        this,
                        "保存成功"
                    )
                } catch (e: Exception) {
                    ToastUtil.showLong(this, "音频保存失败")
                }
            }
        }
        binding.tvLanguage.setOnClickListener {
            DialogUtil.showListDialog(this, languageList) {
                binding.tvLanguage.text = languageList[it]
                languageSelectPosition = it
            }

        }
        binding.tvShare.setOnClickListener {
            // saveId is 0 after each start() and holds a timestamp after a save, so sharing needs
            // a save of the current recording.
            if (viewModel.saveId.value == 0L) {
                ToastUtil.showLong(this, "请先保存转写内容")
            } else {
                DialogUtil.showShareFileDialog(
                    this,
                    isVip,
                    isLogin,
                    viewModel.saveId.value
                )

            }
        }
    }

    /**
     * Needs the cache outfile.pcm written by the last recognition session. The PCM is copied,
     * converted, and the copy deleted, so the cache file stays for later saves. Reusing a name
     * overwrites that WAV.
     */
    private fun saveFile(
        fileName: String
    ) {
        Utils.copyFile(
            "$externalCacheDir/outfile.pcm",
            "${getExternalFilesDir("")}/${fileName}.pcm"
        )
        PcmToWavUtil().pcmToWav(
            "${getExternalFilesDir("")}/${fileName}.pcm",
            "${getExternalFilesDir("")}/${fileName}.wav"
        )
        Utils.delFile(
            "${getExternalFilesDir("")}/${fileName}.pcm"
        )
        // The same millisecond value becomes saveId, the ScriptBean id and its creation-time
        // string.
        val currentTimeMillis = System.currentTimeMillis()
        viewModel.saveId.value = currentTimeMillis
        mediaPlayer.reset()
        val file = File(
            "${getExternalFilesDir("")}/${fileName}.wav"
        )
        val fis = FileInputStream(file)
        mediaPlayer.setDataSource(
            fis.fd
        )
        // A prepare failure is ignored, and the duration is whatever the player then reports.
        try {
            mediaPlayer.prepare()
        } catch (e: java.lang.Exception) {

        }
        fis.close()
        // Milliseconds to seconds, then hh:mm:ss. Example: 75500 ms gives 75 s and "00:01:15".
        var duration = mediaPlayer.duration
        duration /= 1000
        var hourStr = DecimalFormat("00").format(duration / 3600)
        var minStr = DecimalFormat("00").format(duration % 3600 / 60)
        var secStr = DecimalFormat("00").format(duration % 60)
        DataHelper.putScriptData(
            this,
            ScriptBean(
                currentTimeMillis,
                userAccount,
                "$fileName.wav",
                viewModel.msg.value?.length.toString(),
                currentTimeMillis.toString(),
                "$hourStr:$minStr:$secStr",
                "${getExternalFilesDir("")}/${fileName}.wav",
                "",
                binding.etInfo.text.toString(),
                "0"
            )
        )

    }

    /**
     * 录音时间计时器
     */
    fun startTime() {
        // Each call makes a new Timer measured from this moment. It ticks at once and then every
        // 1000 ms.
        var now = SystemClock.elapsedRealtime()
        val timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                var result = SystemClock.elapsedRealtime()
                result -= now
                // Example: 3725000 ms elapsed gives 3725 s and "01:02:05".
                var second = (result / 1000).toInt()
                var hourStr = DecimalFormat("00").format(second / 3600)
                var minStr = DecimalFormat("00").format(second % 3600 / 60)
                var secStr = DecimalFormat("00").format(second % 60)
                // Once stopTime is true the task cancels, but this tick still posts its time.
                if (viewModel.stopTime.value!!) {
                    this.cancel()
                }
                // postValue, because run() executes on the Timer thread.
                viewModel.time.postValue("${hourStr}:${minStr}:${secStr}")
                if (isVip) {

                } else {
                    // The trial limit is met when the formatted elapsed time reads exactly one
                    // minute.
                    if ("${hourStr}:${minStr}:${secStr}" == "00:01:00") {
                        this.cancel()
                        testOver = true
                        // The dialog and the stop steps touch views and setValue, so they run on
                        // the main thread; the stop steps mirror the manual stop branch.
                        this@RecordToWordActivity.runOnUiThread {
                            DialogUtil.showTestOver(this@RecordToWordActivity, isLogin)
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


            }
        }, 0, 1000)
    }

    fun start() {
        // A new session has no saved record yet, so sharing is blocked until the next save.
        viewModel.saveId.value = 0L
        //BDSpeechRecognizer 基础调用
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["accept-audio-volume"] = true //返回音量事件
        params["accept-audio-data"] = true    //返回音频数据
        params["enable.long.speech"] = true//开启长语音
        // The engine writes the session's raw audio here. saveFile and onDestroy copy it from this
        // path.
        params["outfile"] = "$externalCacheDir/outfile.pcm"
        params["appid"] = Cons.baiduAPPID
        params["pid"] = languagePidList[languageSelectPosition]
        params["key"] = Cons.baiduAPPKEY
        params["secret"] = Cons.baiduSECRET
        // Only messages with what 100 are handled. They carry the AutoCheck whose error text is
        // logged.
        val check = AutoCheck(this, object : Handler() {
            override fun handleMessage(msg: Message) {
                if (msg.what == 100) {
                    val autoCheck: AutoCheck = msg.obj as AutoCheck
                    synchronized(autoCheck) {
                        val message: String = autoCheck.obtainErrorMessage()
                        ELog.e(
                            """
                    $message
                    
                    """.trimIndent()
                        )
                    }
                }
            }
        }, false)
        check.checkAsr(params)

        //开始识别
        val json = JSONObject(params).toString()
        // 日志中不输出密钥
        ELog.e(JSONObject(params.filterKeys { it != "key" && it != "secret" }).toString())
        asr.send("asr.start", json, null, 0, 0)
    }

    fun stop() {
        ELog.e("停止了")
        //识别结束
        asr.send("asr.cancel", "{}", null, 0, 0)
        asr.send("asr.stop", null, null, 0, 0)
    }

    override fun onDestroy() {
        // Runs before the state checks below, which use viewModel and binding after
        // super.onDestroy().
        super.onDestroy()
        // Ends the clock's timer, which otherwise runs on after a recording left unstopped.
        viewModel.stopTime.value = true
        // Leaving without saving stores the recording under a timestamp name. Any failure, for
        // example when the recording cannot be read, is swallowed so closing the screen always
        // continues.
        if (isSaved) {

        } else {
            try {
                saveFile(System.currentTimeMillis().toString())
                ToastUtil.showLong(
                    this,
                    "文件已保存到文件库"
                )
            } catch (e: Exception) {

            }

        }


        // Ends any active session and detaches the listener, so no results reach views that are
        // gone.
        asr.send("asr.cancel", "{}", null, 0, 0)
        asr.unregisterListener(eventListener) //取消订阅
    }

}
