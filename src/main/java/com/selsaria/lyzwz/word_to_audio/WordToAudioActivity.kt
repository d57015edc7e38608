/*
 * Lets the user type, import or receive text, hear it through the Baidu online speech synthesizer,
 * and save it as audio. The text is cut at punctuation and line breaks into segments of at most 50
 * characters, held in splitSpeak. Each utterance id given to the engine is a segment index; "-1"
 * marks a leading blank and "-99" marks the segment that ends the run. When isVip is true, a
 * preview is chained: onSpeechStart posts the starting index to speakNext, and its observer queues
 * the next segment, while other users get one batch of about 100 characters. Saving rebuilds the
 * engine with FileSaveListener, whose progress reaches progressHandler, while previewing uses an
 * inline listener that highlights the spoken segment in the editor. initSpeech must run again
 * whenever isSaving changes, since it picks the listener and re-cuts the text.
 */
package com.selsaria.lyzwz.word_to_audio

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import cn.hutool.core.util.StrUtil
import cn.talbedor.utils.utils.logE
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy
import com.baidu.tts.client.SpeechError
import com.baidu.tts.client.SpeechSynthesizer
import com.baidu.tts.client.SpeechSynthesizerListener
import com.baidu.tts.client.TtsMode
import com.luck.picture.lib.manager.PictureCacheManager
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.base.BaseActivity
import com.selsaria.lyzwz.base.Cons
import com.selsaria.lyzwz.choose_host.ChooseHostActivity
import com.selsaria.lyzwz.data.HomeItemBean
import com.selsaria.lyzwz.data.ScriptBean
import com.selsaria.lyzwz.databinding.ActivityWordToAudioBinding
import com.selsaria.lyzwz.db.DataHelper
import com.selsaria.lyzwz.home.HomeItemAdapter
import com.selsaria.lyzwz.login.LoginActivity
import com.selsaria.lyzwz.utils.DialogUtil
import com.selsaria.lyzwz.utils.GetFilePathFromUri
import com.selsaria.lyzwz.utils.ToastUtil
import com.selsaria.lyzwz.utils.Utils
import com.selsaria.lyzwz.utils.baidu_speech.FileSaveListener
import com.selsaria.lyzwz.utils.getSpannableString
import com.selsaria.lyzwz.utils.getString
import com.selsaria.lyzwz.utils.log
import com.selsaria.lyzwz.utils.show
import com.selsaria.lyzwz.vip.VipActivity
import org.apache.poi.hwpf.HWPFDocument
import org.apache.poi.poifs.filesystem.POIFSFileSystem
import org.apache.poi.xwpf.extractor.XWPFWordExtractor
import org.apache.poi.xwpf.usermodel.XWPFDocument
import permison.PermissonUtil
import permison.listener.PermissionListener
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

class WordToAudioActivity :
    BaseActivity<WordToAudioVM, ActivityWordToAudioBinding>() {
    /**
     * True while the placeholder view vb is stretched for an open keyboard; initKeyboard flips it
     * so each opening or closing resizes vb once rather than on every layout pass.
     */
    private var bInputOpenEd: Boolean = false
    private var dealDialog: Dialog? = null

    /**
     * Request codes that tell onActivityResult whether a result comes from the document picker or
     * from ChooseHostActivity.
     */
    private var docRequestCode = 1000
    private var speakerRequestCode = 2000
    /**
     * Voice settings kept across engine rebuilds; startSpeak and the settings handlers pass them
     * to the engine as strings, and a voice-screen result falls back to 5 when an extra is
     * missing.
     */
    private var playSpeed = 5
    private var playTone = 5
    private var playSound = 5

    /**
     * Speaker id sent as PARAM_SPEAKER; replaced by the "speaker" extra returned from
     * ChooseHostActivity.
     */
    private var speaker = "0"
    /**
     * Name handed to FileSaveListener; saveAudio sets it before initSpeech reads it.
     */
    private var saveName = "save"
    /**
     * Index of the segment that has just started playing. It is -99 once a preview is stopped,
     * changed by an edit or at its last segment, and the observer then queues nothing.
     */
    private val speakNext : MutableLiveData<Int> = MutableLiveData()
    /**
     * Segments of the current text; the engine's utterance ids are positions in this list, so the
     * three places that fill it cut the text the same way.
     */
    var splitSpeak : MutableList<String> = mutableListOf<String>()

    /**
     * Last utterance id seen by progressHandler. saveAudio resets it to "-11", which matches no
     * index and not "-1", so the first progress message of a save counts as a new utterance.
     */
    private var utteranceId = "-11"

    //  合成引擎
    var mSpeechSynthesizer: SpeechSynthesizer? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_word_to_audio
    }

    /**
     * Wires the editor, the playback chain, the buttons and document import; startSpeak runs here
     * so an engine exists before any button is pressed.
     */
    override fun initData() {
        super.initData()

        binding.vm = viewModel

        //  开启语音合成SDK日志
        LoggerProxy.printable(true)

        //  初始化控件
        initAdapter()
        initKeyboard()

        // Each change not caused by the playback highlight rebuilds splitSpeak and updates the
        // count. If a preview is running, it is stopped with a notice, since its queued indices
        // would no longer match the text.
        binding.etInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // onSpeechStart sets isChange just before replacing the text with a highlighted
                // copy; that replacement only puts the cursor back at the end of the spoken
                // segment and is not treated as an edit.
                if (isChange) {
                    binding.etInfo.setSelection(textPosition)
                    isChange = false
                }else {
                    // An edit is not saved yet, so leaving asks first.
                    isSaved = false
                    viewModel.msg.value = s.toString()
                    splitSpeak.clear()
                    // Cuts at clause punctuation, line breaks and quotation marks; for example
                    // "Hello, world. Hi" gives "Hello", " world" and "Hi", because the comma alone
                    // is a delimiter and the following space stays.
                    val split = viewModel.msg.value.toString().split(". ", "!", "！","?", "？", "\n", ",", ";", "；", "、", "。", "“", "”", "，", ":", "：")
                    split.forEach {
                        // A piece over 50 characters is cut into 50-character chunks (a
                        // 120-character clause gives 50, 50 and 20); empty pieces, such as those
                        // between two adjacent delimiters, are dropped.
                        if (it.length > 50) {
                            val splitOut = StrUtil.split(it, 50)
                            splitOut.forEach {
                                splitSpeak.add(it)
                            }
                        } else if (it.length > 0)
                            splitSpeak.add(it)
                    }
                    // btnTryDone is visible only while a preview runs; speakNext is set to -99
                    // before stop so the observer queues no further segment.
                    if (binding.btnTryDone.visibility == View.VISIBLE) {
                        show(R.string.play_change.getString(this@WordToAudioActivity), this@WordToAudioActivity)
                        speakNext.value = -99
                        binding.btnTryDone.visibility = View.INVISIBLE
                        binding.btnTry.visibility = View.VISIBLE
                        mSpeechSynthesizer?.stop()
                    }
                    // The count is the raw text length, delimiters included.
                    binding.tvCount.text = String.format(R.string.text_count.getString(this@WordToAudioActivity), s?.length)

                }

            }
        })

        // Each value is the index whose speech just began, so the next segment is queued while the
        // current one plays; the last index goes out with id "-99" so onSpeechFinish can end the
        // preview.
        speakNext.observe(this) {
            // Non-VIP previews are queued whole by btnTry (about 100 characters), not chained here.
            if (!isVip) return@observe
            // splitSpeak.size - 1 > 0 means at least two segments.
            if (it != -99 && splitSpeak.size - 1 > 0) {
                // it + 1 is the next index, so 2 queues segment 3. After a settings change during
                // segment 0, the posted value -1 gives 0, and segment 0 is queued again; anything
                // lower is also clamped to 0.
                val index = if (it + 1 >= 0) it + 1 else 0
                if (index == splitSpeak.size - 1) {
                    mSpeechSynthesizer?.speak(splitSpeak[index], "-99")
                } else
                    mSpeechSynthesizer?.speak(splitSpeak[index], "${index}")
            }else if (it+1 >= splitSpeak.size - 1){
                binding.btnTry.visibility = View.VISIBLE
                binding.btnTryDone.visibility = View.INVISIBLE
            }
        }

        // The view model's back event follows the same rule as the back key: non-VIP users or
        // saved text leave at once, otherwise the save prompt appears.
        viewModel.backSuccess.observe(this){
            if (it){
                if (isSaved || !isVip)
                    finish()
                else
                    onFinishView()
            }
        }

        startSpeak()
        binding.btnTry.setOnClickListener {
            PermissonUtil.checkPermission(
                this,
                object : PermissionListener {
                    override fun havePermission() {
                        if (!viewModel.msg.value.isNullOrBlank()) {
                            binding.btnTryDone.visibility = View.VISIBLE
                            binding.btnTry.visibility = View.INVISIBLE

                            // The loading dialog appears 100 ms later; isPlay lets the first
                            // engine callback hide it once.
                            binding.btnTry.postDelayed({
                                loadingDialog.show("语言正在合成...")
                                isPlay = true
                            }, 100)

                            // After a save, the engine still carries FileSaveListener, so it is
                            // rebuilt with the playback listener and the stored voice settings
                            // before speaking.
                            if (isSaving){
                                isSaving = false
                                startSpeak()
                            }
                            // Re-cut from the view model text so the indices sent below match the
                            // text being previewed.
                            splitSpeak.clear()
                            val split = viewModel.msg.value.toString().split(". ", "!", "！","?", "？", "\n", ",", ";", "；", "、", "。", "“", "”", "，", ":", "：")
                            split.forEach {
                                if (it.length > 50) {
                                    val splitOut = StrUtil.split(it, 50)
                                    splitOut.forEach {
                                        splitSpeak.add(it)
                                    }
                                } else if (it.length > 0)
                                    splitSpeak.add(it)
                            }


                            // A blank utterance with id "-1" is queued first; onSpeechStart
                            // ignores that id, so it neither moves speakNext nor highlights text.
                            mSpeechSynthesizer?.speak(" ", "-1")
                            // VIP: only segment 0 is queued here and the speakNext observer chains
                            // the rest; a single segment goes out as "-99" directly.
                            if (isVip) {
                                if (splitSpeak.size - 1 == 0) {
                                    mSpeechSynthesizer?.speak(
                                        splitSpeak[0],
                                        "-99"
                                    )
                                } else
                                    mSpeechSynthesizer?.speak(
                                        splitSpeak[0],
                                        "0"
                                    )
                            }else{
                                if (splitSpeak.size - 1 == 0) {
                                    mSpeechSynthesizer?.speak(
                                        splitSpeak[0],
                                        "-99"
                                    )
                                } else{
                                    // 非会员只试听约100字
                                    val stringBuffer = StringBuffer()
                                    // The limit counts characters already queued plus one per
                                    // queued segment. With lengths 40, 40 and 30, the checks give
                                    // 40 and 81, both below 100, then 80 + 2 + 30 = 112, so the
                                    // third segment is spoken whole as "-99" and queuing stops.
                                    var order = 0
                                    var isOver = false
                                    splitSpeak.forEach {
                                        if (!isOver){
                                            // The last segment is also sent as "-99" when still
                                            // under the limit, so the queue ends on that id either
                                            // way.
                                            if (stringBuffer.length + order + it.length >= 100 || order == splitSpeak.size - 1){
                                                isOver = true
                                                mSpeechSynthesizer?.speak(it, "-99")
                                                logE(it)
                                            }else{
                                                mSpeechSynthesizer?.speak(it, "${order}")
                                                stringBuffer.append(it)
                                                logE(it)
                                            }
                                            order ++
                                        }
                                    }
                                }
                            }
                        } else
                            ToastUtil.showLong(this@WordToAudioActivity, "请先输入文本内容")
                    }

                    override fun requestPermissionFail() {
                        ToastUtil.showLong(this@WordToAudioActivity, "文字转语音需要以下权限")
                    }
                },
                android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
                android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.CHANGE_WIFI_STATE
            )
        }
        // Stops a preview; speakNext is set to -99 before stop so the observer queues nothing
        // more.
        binding.btnTryDone.setOnClickListener {
            speakNext.value = -99
            binding.btnTryDone.visibility = View.INVISIBLE
            binding.btnTry.visibility = View.VISIBLE
            mSpeechSynthesizer?.stop()
        }
        // Saving is for VIP users; others go to the VIP page, or to login first when not logged
        // in.
        binding.btnSave.setOnClickListener {
            if (!isVip) {
                if (isLogin){
                    startActivity(Intent(this, VipActivity::class.java))
                }else{
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }else {
                PermissonUtil.checkPermission(
                    this,
                    object : PermissionListener {
                        override fun havePermission() {
                            if (!viewModel.msg.value.isNullOrBlank()) {
                                // Set by the name dialog's callback when a stored script already
                                // has the title name + ".mp3"; an overwrite confirmation then runs
                                // before saveAudio.
                                var isSame = false
                                DialogUtil.setCustomTitleDialog(
                                    this@WordToAudioActivity,
                                    "请输入保存名称",
                                    ""
                                ) {
                                    val scripts = DataHelper.getScriptData(this@WordToAudioActivity)
                                    scripts.forEach {bean: ScriptBean ->
                                        if (bean.title == "$it.mp3"){
                                            isSame = true
                                        }
                                    }
                                    if (isSame) {
                                        DialogUtil.showCustomDialog(
                                            this@WordToAudioActivity,
                                            "$it 已存在，是否覆盖？"
                                        ) {
                                            saveAudio(it)
                                            // Marks the text saved, so back no longer prompts.
                                            isSaved = true
                                        }
                                    } else {
                                        saveAudio(it)
                                        isSaved = true
                                    }
                                }
                            } else
                                ToastUtil.showLong(this@WordToAudioActivity, "请先输入文本内容")

                        }

                        override fun requestPermissionFail() {
                            ToastUtil.showLong(this@WordToAudioActivity, "文字转语音需要以下权限")
                        }
                    },
                    android.Manifest.permission.INTERNET,
                    android.Manifest.permission.ACCESS_NETWORK_STATE,
                    android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
                    android.Manifest.permission.ACCESS_WIFI_STATE,
                    android.Manifest.permission.CHANGE_WIFI_STATE
                )
            }
        }

        // isSaved is set before leaving for the picker; onResume also sets it on return.
        binding.tvImportDoc.setOnClickListener {
            isSaved = true
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            intent.putExtra(
                Intent.EXTRA_MIME_TYPES, arrayOf(
                    "application/msword",//“.doc”格式的MIME类型
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//“.docx”格式的MIME类型
                    "text/plain"
                )
            )
            startActivityForResult(intent, docRequestCode)
        }
    }

    /**
     * Root view height from the first layout that has one; visible frame bottoms are compared
     * against it to estimate the keyboard height.
     */
    private var rHeight: Int = 0
    private fun initKeyboard() {
        // In full screen, the visible frame's height is used in place of its bottom.
        val isFullScreen = (this.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN
        val vto = binding.mTreeView.viewTreeObserver
        if (vto != null){
            vto.addOnGlobalLayoutListener {
                if (rHeight <= 0){
                    rHeight = binding.mTreeView.rootView.height
                }

                binding.mTreeView.getWindowVisibleDisplayFrame(rectVisible)
                // Math.round of a Double gives a Long, so overrun is a Long and is narrowed with
                // toInt() when applied to vb.
                val marginPx = Math.round(resources.displayMetrics.density * 15.5)
                val contentHeight = binding.clTitle.height +
                        binding.scrollView.height + marginPx

                val bottom = if (isFullScreen) rectVisible.height() else rectVisible.bottom
                // overrun is how far the title, scroll view and a 15.5 dp margin reach below the
                // visible area.
                val overrun = contentHeight - bottom

                // Example: root 2000 px and visible bottom 1200 give an 800 px keyboard; if the
                // content needs 1350 px, overrun is 150 and vb becomes 150 px high.
                val keyboardHeight = rHeight - bottom
                // 键盘弹出时用占位视图 vb 垫高内容，收起时还原
                if (keyboardHeight > 300 && overrun > 0 && !bInputOpenEd){
                    bInputOpenEd = true

                    val layoutParams = binding.vb.layoutParams
                    layoutParams.height = overrun.toInt()
                    binding.vb.layoutParams = layoutParams


                }else if (bInputOpenEd && keyboardHeight <= 300 && overrun <= 0){
                    // vb returns to 1 px once the gap is 300 px or less and the content fits.
                    bInputOpenEd = false

                    val layoutParams = binding.vb.layoutParams
                    layoutParams.height = 1
                    binding.vb.layoutParams = layoutParams
                }

            }
        }
    }

    /**
     * This synthesizes every segment to files through FileSaveListener. isSaving must be set before
     * initSpeech, because initSpeech picks the listener from it.
     */
    fun saveAudio(name: String){
        // The dialog's cancel action stops the engine, which ends the file synthesis.
        dealDialog = DialogUtil.showDealFileDialog(this, {mSpeechSynthesizer?.stop()}, "音频文件正在处理\n请勿离开当前页面")
        progressBar = dealDialog?.findViewById<ProgressBar>(R.id.progressBar)
        // Progress bookkeeping starts fresh for each save; see progressHandler.
        utteranceId = "-11"
        mMiddleProgress = 0
        mProgress = 0
        saveName = name
        isSaving = true

        // initSpeech reads isSaving and saveName and rebuilds splitSpeak, which the loop below
        // sends.
        initSpeech()
        binding.btnTryDone.visibility = View.INVISIBLE
        binding.btnTry.visibility = View.VISIBLE
        // The bar's maximum is the text length minus the segment count; for example, 120
        // characters in 5 segments gives 115.
        progressBar?.max = binding.etInfo.length() - splitSpeak.size

        // Queued as in a preview: a blank "-1" utterance, then each segment with its index as id.
        mSpeechSynthesizer?.speak(" ", "-1")
        splitSpeak.forEachIndexed { index, it ->
            mSpeechSynthesizer?.synthesize(it, index.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The voice list takes over the one engine and releases it, chosen or not: set it up again.
        if (requestCode == speakerRequestCode) startSpeak()
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == docRequestCode) {
                // Document result: the extracted text is appended to the existing text, with the
                // reader chosen by the extension of the resolved path.
                val uri: Uri? = data!!.data
                val path = GetFilePathFromUri.getFileAbsolutePath(this, uri)
                if (path!= null && path.lowercase().endsWith(".txt")){
                    // Utils.resolveCode gives the charset name used to decode the file; readLine
                    // drops line endings, so each line gets '\n' again.
                    val code: String = Utils.resolveCode(path)
                    val inputStream = contentResolver.openInputStream(uri!!)
                    //这步是将输入流转换成输入流读写对象
                    val reader = BufferedReader(
                        InputStreamReader(
                            inputStream,
                            code
                        )
                    )
                    //这步是把流读出文件并且写到StringBuffer对象里
                    var line: String?
                    val result = StringBuffer()
                    while (reader.readLine().also { line = it } != null) {
                        result.append(line)
                        result.append('\n')
                    }
                    viewModel.msg.value = StringBuffer().append(viewModel.msg.value.toString()).append(result.toString()).toString()
                }else if (path!= null && path.lowercase().endsWith(".doc")){
                    // .doc is read as an OLE2 Word file with HWPF, and .docx through XWPF's text
                    // extractor.
                    val inputStream = contentResolver.openInputStream(uri!!)
                    val poiFsFileSystem = POIFSFileSystem(inputStream)
                    val hwpfDocument = HWPFDocument(poiFsFileSystem)
                    viewModel.msg.value = StringBuffer().append(viewModel.msg.value.toString()).append(hwpfDocument.text.toString()).toString()
                }else if (path!= null && path.lowercase().endsWith(".docx")){
                    val inputStream = contentResolver.openInputStream(uri!!)
                    val xwpfDocument = XWPFDocument(inputStream)
                    val xwpfWordExtractor = XWPFWordExtractor(xwpfDocument)
                    viewModel.msg.value = StringBuffer().append(viewModel.msg.value.toString()).append(xwpfWordExtractor.text.toString()).toString()
                }else
                    ToastUtil.showLong(this, "请选择txt文本或者word文档")
                isSaved = false
            }else if (requestCode == speakerRequestCode){
                // startSpeak above applied the old fields, so the new values are stored and then
                // set on the engine here.
                speaker = data!!.getStringExtra("speaker")!!
                playSpeed = data.getIntExtra("playSpeed", 5)
                playTone = data.getIntExtra("playTone", 5)
                playSound = data.getIntExtra("playSound", 5)
                mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker)
                mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_VOLUME, playSound.toString())
                mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_SPEED, playSpeed.toString())
                mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_PITCH, playTone.toString())

                // When a preview has started and not stopped or finished (-99), it resumes from the
                // current segment with the new voice; posting value minus one makes the observer
                // re-speak that segment.
                if (speakNext.value != null && speakNext.value != -99) {
                    mSpeechSynthesizer?.initTts(TtsMode.ONLINE)
                    speakNext.postValue(speakNext.value!! - 1)
                    binding.btnTryDone.visibility = View.VISIBLE
                    binding.btnTry.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Save progress: mMiddleProgress is the last value for the current utterance and mProgress is
     * the running total shown on the bar.
     */
    private var mMiddleProgress = 0
    private var mProgress = 0
    /**
     * isSaving picks the listener in initSpeech and stays true after a save until btnTry rebuilds
     * the engine; isPlay is true while the loading dialog waits for a callback; isSaved decides
     * whether back prompts to save.
     */
    var isSaving = false
    var isPlay = false
    var isSaved = false
    /**
     * Stops and releases any previous engine, then configures a new one for online PCM synthesis,
     * re-cuts the text and attaches the listener for the current mode. The listener is set after
     * splitSpeak is filled because FileSaveListener takes the last index (size - 1) along with the
     * full text.
     */
    private fun initSpeech(){
        if (mSpeechSynthesizer != null){
            mSpeechSynthesizer!!.stop()
            mSpeechSynthesizer!!.release()
        }
        //  获取实例
        mSpeechSynthesizer = SpeechSynthesizer.getInstance()

        mSpeechSynthesizer?.setContext(this)

        //  初始化鉴权信息
        mSpeechSynthesizer?.setAppId(Cons.baiduAPPID)
        mSpeechSynthesizer?.setApiKey(Cons.baiduAPPKEY, Cons.baiduSECRET)

        //  音频流编码
        mSpeechSynthesizer?.setParam(
            SpeechSynthesizer.PARAM_AUDIO_ENCODE,
            SpeechSynthesizer.AUDIO_ENCODE_PCM
        )
        mSpeechSynthesizer?.setParam(
            SpeechSynthesizer.PARAM_AUDIO_RATE,
            SpeechSynthesizer.AUDIO_BITRATE_PCM
        )

        //  引擎初始化
        mSpeechSynthesizer?.initTts(TtsMode.ONLINE)

        splitSpeak.clear()
        val split = viewModel.msg.value.toString().split(". ", "!", "！","?", "？", "\n", ",", ";", "；", "、", "。", "“", "”", "，", ":", "：")
        split.forEach {
            if (it.length > 50) {
                val splitOut = StrUtil.split(it, 50)
                splitOut.forEach {
                    splitSpeak.add(it)
                }
            } else if (it.length > 0)
                splitSpeak.add(it)
        }

        if (isSaving) {
            mSpeechSynthesizer?.setSpeechSynthesizerListener(
                FileSaveListener(
                    mainHandler,
                    progressHandler,
                    externalCacheDir?.absolutePath,
                    this,
                    dealDialog,
                    splitSpeak.size - 1,
                    saveName,
                    binding.etInfo.text.toString(),
                    userAccount
                )
            )
        }
        else {
            mSpeechSynthesizer?.setSpeechSynthesizerListener(object : SpeechSynthesizerListener {
                // Every callback hides the loading dialog if it is still pending, so whichever
                // callback arrives first ends the wait.
                override fun onSynthesizeStart(utteranceId: String?) {
                    if (isPlay) {
                        loadingDialog.hide()
                        isPlay = false
                    }
                }

                override fun onSynthesizeDataArrived(
                    utteranceId: String?,
                    audioData: ByteArray?,
                    progress: Int,
                    engineType: Int
                ) {
                    if (isPlay) {
                        loadingDialog.hide()
                        isPlay = false
                    }
                }

                override fun onSynthesizeFinish(utteranceId: String?) {
                    if (isPlay) {
                        loadingDialog.hide()
                        isPlay = false
                    }
                }

                // Ids other than "-1" are segment indices; posting one lets the observer queue the
                // next segment, and the matching text gets highlighted.
                override fun onSpeechStart(utteranceId: String?) {
                    if (utteranceId != "-1") {
                        speakNext.postValue(utteranceId!!.toInt())

                        // Editor changes go through runOnUiThread, and isChange is set first so
                        // afterTextChanged only moves the cursor to textPosition, the end of the
                        // segment.
                        runOnUiThread {
                            // Negative values such as -99 are skipped, as they are not list
                            // positions.
                            if (speakNext.value != null && speakNext.value!! >= 0) {
                                isChange = true
                                val sequence = binding.etInfo.text.toString()
                                val start: Int = sequence.indexOf(splitSpeak[speakNext.value!!], 0)
                                textPosition = start + splitSpeak[speakNext.value!!].length
                                binding.etInfo.setText(
                                    getSpannableString(
                                        splitSpeak[speakNext.value!!],
                                        start,
                                        binding.etInfo.text.toString()
                                    )
                                )
                            }
                        }
                    }
                    if (isPlay) {
                        loadingDialog.hide()
                        isPlay = false
                    }
                }

                override fun onSpeechProgressChanged(utteranceId: String?, progress: Int) {
                    if (isPlay) {
                        loadingDialog.hide()
                        isPlay = false
                    }
                }

                override fun onSpeechFinish(utteranceId: String?) {
                    if (isPlay) {
                        loadingDialog.hide()
                        isPlay = false
                    }
                    // The "-99" segment ends the preview: the buttons go back to idle and the
                    // engine is stopped.
                    if (utteranceId == "-99") {
                        runOnUiThread {
                            binding.btnTry.visibility = View.VISIBLE
                            binding.btnTryDone.visibility = View.INVISIBLE

                        }
                        mSpeechSynthesizer?.stop()
                    }
                }

                override fun onError(utteranceId: String?, error: SpeechError?) {
                    log(utteranceId!! + "onError" + error?.description)
                    if (isPlay) {
                        loadingDialog.hide()
                        isPlay = false
                    }

                }

            })
        }

    }

    /**
     * isChange marks the next text change as a playback highlight; textPosition is where the
     * cursor goes after it.
     */
    private var isChange  = false
    private var textPosition  = 0

    /**
     * Rebuilds the engine through initSpeech and applies the stored speaker, volume, speed and
     * pitch; btnTry uses it to leave save mode.
     */
    fun startSpeak(){
        initSpeech()
        mSpeechSynthesizer?.stop()

        mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker)
        mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_VOLUME, playSound.toString())
        mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_SPEED, playSpeed.toString())
        mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_PITCH, playTone.toString())
    }

    /**
     * Taken from the save dialog in saveAudio; null before the first save.
     */
    private var progressBar: ProgressBar ?= null

    /**
     * Both handlers are built with the no-argument constructor while the activity is created and
     * are passed to FileSaveListener; onDestroy clears their queues.
     */
    val mainHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            handle(msg)
        }
    }
    val progressHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Progress arrives per utterance as a cumulative value, kept in mMiddleProgress. For
            // the same utterance only the increase is added; a new utterance adds its first value
            // in full. For example, 10 then 25 on "3" adds 10 then 15.
            if (utteranceId == msg.obj) {
                utteranceId = msg.obj.toString()
                mProgress += msg.arg1 - mMiddleProgress
                mMiddleProgress = msg.arg1
                if (progressBar != null)
                    progressBar!!.progress = mProgress
            }else {
                // A new id: its first value counts in full and becomes the base for the next
                // message with that id.
                utteranceId = msg.obj.toString()
                mMiddleProgress = msg.arg1
                mProgress += mMiddleProgress
                if (progressBar != null)
                    progressBar!!.progress = mProgress
            }
        }
    }

    /**
     * Only what == 0 is handled, by printing the message.
     */
    private fun handle(msg: Message) {
        when (msg.what) {
            0 -> System.out.print(msg)
        }
    }

    /**
     * Each return to this screen marks the text saved; the preview button label shows whether the
     * whole text or the 100-character sample is played.
     */
    override fun onResume() {
        super.onResume()
        isSaved = true
        if (isVip){
            findViewById<Button>(R.id.btnTry).setText(R.string.try_all)
        }else{
            findViewById<Button>(R.id.btnTry).setText(R.string.try_100)
        }
    }

    /**
     * Builds the three-item action grid and loads text passed in extras; "content" is applied
     * after "ocr", so it wins when both are present.
     */
    private fun initAdapter() {
        val list = mutableListOf<HomeItemBean>()
        list.add(HomeItemBean(R.mipmap.icon_change_anchor, "变换主播", R.color.colorTextMain))
        list.add(HomeItemBean(R.mipmap.icon_voice_setup, "声音设置", R.color.colorTextMain))
        list.add(HomeItemBean(R.mipmap.icon_copy, "复制文字", R.color.colorTextMain))

        val ocrText = intent.getStringExtra("ocr");
        // Text from an image: the title changes and document import is hidden.
        if (ocrText != null && ocrText.isNotEmpty()){
            findViewById<TextView>(R.id.tvTitle).setText("图片转文字")
            binding.rvItem.layoutManager = GridLayoutManager(this, 3)

            viewModel.msg.value = ocrText

            findViewById<TextView>(R.id.tvImportDoc).visibility = View.INVISIBLE
        }else {
            binding.rvItem.layoutManager = GridLayoutManager(this, 3)
        }

        var contentText = intent.getStringExtra("content");
        if (contentText != null && contentText.isNotEmpty()){
            viewModel.msg.value = contentText
        }

        findViewById<View>(R.id.remindVip).findViewById<Button>(R.id.btnVip).setOnClickListener {
            if (isLogin) {
                startActivity(Intent(this, VipActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }

        val mAdapter = HomeItemAdapter(R.layout.item_home)
        binding.rvItem.adapter = mAdapter
        mAdapter.setNewInstance(list)

        // Positions follow the list order: 0 voice choice, 1 speed, pitch and volume dialog, 2
        // copy text.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 -> {
                    // Answered in onActivityResult under speakerRequestCode.
                    startActivityForResult(
                        Intent(this, ChooseHostActivity::class.java),
                        speakerRequestCode
                    )
                }
                1 -> {
                    DialogUtil.setAudioDialog(this, playSpeed, playTone, playSound) {
                        speed, tone, sound ->
                        mSpeechSynthesizer?.stop()
                        playSpeed = speed
                        playTone = tone
                        playSound = sound
                        mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_VOLUME, playSound.toString())
                        mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_SPEED, playSpeed.toString())
                        mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_PITCH, playTone.toString())

                        // When a preview is in progress (not stopped or finished, -99), it restarts
                        // the current segment with the new speed, pitch and volume.
                        if (speakNext.value != null && speakNext.value != -99) {
                            binding.btnTryDone.visibility = View.VISIBLE
                            binding.btnTry.visibility = View.INVISIBLE
                            mSpeechSynthesizer?.initTts(TtsMode.ONLINE)
                            speakNext.postValue(speakNext.value!! - 1)
                        }
                    }
                }
                // Copying is for VIP users; others go to the VIP page or to login.
                2 -> {
                    if (isVip)
                    Utils.copyContentToClipboard(this, binding.etInfo.text.toString())
                    else{
                        if (isLogin) {
                            startActivity(Intent(this, VipActivity::class.java))
                        }else{
                            startActivity(Intent(this, LoginActivity::class.java))
                        }
                    }
                }

            }
        }
    }

    /**
     * Reused by initKeyboard on each layout pass to receive the visible frame.
     */
    private val rectVisible = Rect()
    /**
     * Leaving the screen stops playback and resets the preview buttons; exceptions here are
     * ignored.
     */
    override fun onPause() {
        super.onPause()
        try {
            binding.btnTryDone.visibility = View.INVISIBLE
            binding.btnTry.visibility = View.VISIBLE
            mSpeechSynthesizer?.stop()
        }catch (e : Exception){}

    }

    /**
     * Back is consumed: non-VIP users or saved text finish at once, otherwise onFinishView asks.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (isSaved || !isVip)
                finish()
            else
                onFinishView()

            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Choice 0 saves under the current time in milliseconds as the name, 1 leaves without saving,
     * and other values keep the screen open.
     */
    private fun onFinishView(){
        DialogUtil.warnSaveDialog(this){
            when(it){
                0->{
                    saveAudio(System.currentTimeMillis().toString())
                }
                1->{
                    finish()
                }
                else->{}
            }
        }
    }

    /**
     * Releases the engine and drops pending handler messages so no progress or status is handled
     * after destroy; cached picture files are deleted too.
     */
    override fun onDestroy() {
        super.onDestroy()

        PictureCacheManager.deleteAllCacheDirFile(this)
        mSpeechSynthesizer?.release()
        mSpeechSynthesizer = null

        mainHandler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null)

    }
}
