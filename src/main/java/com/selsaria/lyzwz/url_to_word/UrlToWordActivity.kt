/*
 * Turns a link into editable text: the address is used as is when it starts with http and ends
 * with mp3, and is otherwise resolved by the view model. ffmpeg then re-encodes it into a mono mp3
 * in the external cache, and the native speech engine transcribes that file. The engine is set up
 * in initData through doInit, and its callback fills the text box and posts showFinishDialog,
 * which sets finishSuccess; that flag unlocks the translate, cut, copy and share grid and the save
 * prompt on leaving. The tvTrans label doubles as the busy flag: it reads start_transing while a
 * job runs and is reset on ffmpeg failure, on engine error or when the finish dialog is closed.
 * Opening with path and from_type extras reloads a saved record, and onSaveFile writes the current
 * state back through DataHelper.
 */
package com.selsaria.lyzwz.url_to_word

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import cn.hutool.core.io.FileUtil
import cn.talbedor.utils.utils.logE
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeFileTransCallback
import com.alibaba.idst.nui.NativeNui
import com.google.gson.Gson
import com.mobile.ffmpeg.util.FFmpegAsyncUtils
import com.mobile.ffmpeg.util.FFmpegExecuteCallback
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.audio_cut_deal.AudioCutDealActivity
import com.selsaria.lyzwz.audio_to_word.AliAudioFileBean
import com.selsaria.lyzwz.base.BaseActivity
import com.selsaria.lyzwz.base.Cons
import com.selsaria.lyzwz.data.HomeItemBean
import com.selsaria.lyzwz.data.ScriptBean
import com.selsaria.lyzwz.databinding.ActivityUrlToWordBinding
import com.selsaria.lyzwz.db.DataHelper
import com.selsaria.lyzwz.home.HomeItemAdapter
import com.selsaria.lyzwz.login.LoginActivity
import com.selsaria.lyzwz.record_to_word.Auth
import com.selsaria.lyzwz.utils.DialogUtil
import com.selsaria.lyzwz.utils.ToastUtil
import com.selsaria.lyzwz.utils.Utils
import com.selsaria.lyzwz.utils.getString as getStringRes
import com.selsaria.lyzwz.utils.log
import com.selsaria.lyzwz.utils.showLong
import com.selsaria.lyzwz.vip.VipActivity
import com.selsaria.lyzwz.widget.EditTextWithScrollView
import com.selsaria.lyzwz.widget.FinishDialog
import java.io.File
import org.json.JSONException
import permison.PermissonUtil
import permison.listener.PermissionListener

@SuppressLint("ClickableViewAccessibility")
class UrlToWordActivity : BaseActivity<UrlToWordVM, ActivityUrlToWordBinding>() {

    override fun getContentViewId() = R.layout.activity_url_to_word
    /**
     * Speech engine handle: doInit releases and re-initialises it, transAudio starts jobs on it,
     * and onDestroy releases it.
     */
    private val nui_instance = NativeNui()
    private lateinit var finishDialog: FinishDialog
    /**
     * Root view height, taken on the first layout pass that sees it at zero; later passes compare
     * the visible frame against this stored value.
     */
    private var rHeight = 0
    /**
     * True while the spacer vb is stretched for an open keyboard, so each open or close resizes it
     * only once.
     */
    private var bInputOpenEd = false
    /**
     * Saved record loaded from the start intent, or null for a new job; its content is compared
     * with the text box to decide whether leaving needs a save prompt.
     */
    private var history: ScriptBean? = null
    /**
     * Filled by the engine callback: timeList starts with 0 and then gets one entry per sentence,
     * so it is one longer than wordList, which holds each sentence's text.
     */
    private val timeList = mutableListOf<Int>()
    private val wordList = mutableListOf<String>()
    /**
     * Menu labels for translation; index i here pairs with transToList[i], so both lists must keep
     * the same order.
     */
    private lateinit var transNameList: MutableList<String>
    /**
     * Audio used by cut, share and save: either the path extra of a reopened record or the mp3
     * that transAudio writes; blank means there is nothing to cut.
     */
    private var mp3Path: String = ""
    private val transToList = mutableListOf("zh", "en")
    /**
     * Reused by every layout pass as the out parameter of getWindowVisibleDisplayFrame.
     */
    private val rectVisible = Rect()

    private fun initKeyboard() {
        // Full-screen windows are measured by the visible frame's height, others by its bottom
        // edge, in both formulas below.
        val isFullscreen = window.attributes.flags and
                WindowManager.LayoutParams.FLAG_FULLSCREEN == WindowManager.LayoutParams.FLAG_FULLSCREEN

        // 根据窗口可见区域判断软键盘的弹出与收起，并调整底部占位视图的高度
        binding.mTreeView.viewTreeObserver?.addOnGlobalLayoutListener {
            if (rHeight <= 0) {
                rHeight = binding.mTreeView.rootView.height
            }
            binding.mTreeView.getWindowVisibleDisplayFrame(rectVisible)
            // sh is how far the title, scroll view and bottom bar, plus half a dp rounded, reach
            // past the visible area. For example, title 150, scroll 1000, bar 200 and density 3
            // (round(1.5) is 2) against a visible bottom of 1200 gives sh 152, so vb grows to 152
            // px and the content can scroll above the keyboard.
            val sh = binding.clTitle.height + binding.scrollView.height + binding.llOther.height +
                    Math.round(resources.displayMetrics.density * 0.5) - if (isFullscreen) rectVisible.height() else rectVisible.bottom
            // kh is the height hidden below the visible frame: with a root of 2000 and a visible
            // bottom of 1200 it is 800, above the 300 px line that counts as an open keyboard.
            val kh = rHeight - if (isFullscreen) rectVisible.height() else rectVisible.bottom
            if (kh > 300 && sh > 0 && !bInputOpenEd) {
                bInputOpenEd = true
                // 键盘升起
                val layoutParams = binding.vb.layoutParams
                // Math.round on a Double returns a Long, hence the toInt.
                layoutParams.height = sh.toInt()
                binding.vb.layoutParams = layoutParams
            } else if (bInputOpenEd && kh <= 300 && sh <= 0) {
                bInputOpenEd = false
                // 键盘收缩
                val layoutParams = binding.vb.layoutParams
                layoutParams.height = 1
                binding.vb.layoutParams = layoutParams
            }
        }
    }

    override fun initData() {
        super.initData()
        initKeyboard()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        // Built here rather than at the field, because the resource strings need the created
        // activity context.
        transNameList = mutableListOf(
            getStringRes(R.string.trans_to_zh, this),
            getStringRes(R.string.trans_to_en, this)
        )

        binding.vm = viewModel
        // Back from the title bar follows the same rule as onKeyDown. A finished transcription
        // whose text is new, or differs from the loaded record, asks to save (choice 0) or discard
        // (choice 1); otherwise the screen just closes.
        viewModel.backSuccess.observe(this) {
            if (it) {
                if (viewModel.finishSuccess.value == true) {
                    if (history == null || history?.content != binding.etInfo.text.toString()) {
                        DialogUtil.warnSaveDialog(this) {
                            when (it) {
                                0 -> onSaveFile()
                                1 -> finish()
                            }
                        }
                        return@observe
                    }
                }
                finish()
            }
        }
        binding.etInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the character count through the text_count format after every edit,
                // including the setText done by the engine callback.
                binding.tvCount.text = String.format(getStringRes(R.string.text_count, this@UrlToWordActivity), s?.length)
            }
        })

        val path = intent.getStringExtra("path")
        val type = intent.getStringExtra("from_type")
        // A record is looked up only when both the path and from_type extras are present; if
        // either is missing, history stays null.
        history = when (path) {
            null -> null
            else -> when (type) {
                null -> null
                else -> DataHelper.getScriptData(this@UrlToWordActivity, path, type)
            }
        }

        if (history != null) {
            viewModel.msg.value = history?.content
            binding.etUrl.text = Editable.Factory.getInstance().newEditable(history?.back_up_path)
            // Posting true shows the finish dialog and sets finishSuccess, so a reopened record
            // has its action grid enabled without a new transcription.
            showFinishDialog.postValue(true)
        }

        if (path.isNullOrEmpty().not()) {
            // Lets cut and share use the reopened record's audio before any new conversion.
            mp3Path = path ?: ""
        }

        findViewById<View>(R.id.remindVip).findViewById<Button>(R.id.btnVip).setOnClickListener {
            if (isLogin) {
                startActivity(Intent(this@UrlToWordActivity, VipActivity::class.java))
            } else {
                startActivity(Intent(this@UrlToWordActivity, LoginActivity::class.java))
            }
        }

        binding.tvTrans.setOnClickListener {
            // The label is the busy flag: while it reads start_transing, another tap only repeats
            // that message.
            if (binding.tvTrans.text == getStringRes(R.string.start_transing, this)) {
                showLong(getStringRes(R.string.start_transing, this), this)
                return@setOnClickListener
            }

            Utils.hideKeyBoard(this)
            if (isVip) {
                // The work runs only after RECORD_AUDIO is granted; a refusal just shows a toast.
                PermissonUtil.checkPermission(this, object : PermissionListener {
                    override fun havePermission() {
                        if (TextUtils.isEmpty(binding.etUrl.text)) {
                            ToastUtil.showLong(this@UrlToWordActivity, "请输入正确的链接地址")
                        } else {
                            ToastUtil.showLong(this@UrlToWordActivity, "音频下载中，请稍后")
                            // Only an address that starts with http and ends in mp3, ignoring
                            // case, goes to ffmpeg as is. Anything else is first turned into a
                            // path by getPathFromDy, and each value it emits starts a conversion.
                            if (binding.etUrl.text.toString().toLowerCase().startsWith("http") && binding.etUrl.text.toString().toLowerCase().endsWith("mp3")) {
                                transAudio(binding.etUrl.text.toString())
                            } else {
                                viewModel.getPathFromDy(binding.etUrl.text.toString()).observe(this@UrlToWordActivity) {
                                    transAudio(it)
                                }
                            }
                        }
                    }

                    override fun requestPermissionFail() {
                        ToastUtil.showLong(this@UrlToWordActivity, "链接转文字需要麦克风权限")
                    }
                }, Manifest.permission.RECORD_AUDIO)
            } else {
                if (isLogin) {
                    startActivity(Intent(this@UrlToWordActivity, VipActivity::class.java))
                } else {
                    startActivity(Intent(this@UrlToWordActivity, LoginActivity::class.java))
                }
            }
        }

        initHandle()

        // The dialog receives hideFinishDialog, and the observer below resets the button when that
        // value turns true.
        finishDialog = FinishDialog(this, hideFinishDialog)
        showFinishDialog.observe(this) {
            if (it) {
                finishDialog.show()
                // Setting finishSuccess here unlocks the grid in initHandle and the save prompt on
                // back.
                viewModel.finishSuccess.postValue(true)
            }
        }

        hideFinishDialog.observe(this) {
            if (it) {
                finishDialog.hide()
                binding.tvTrans.apply {
                    text = getStringRes(R.string.start_trans, this@UrlToWordActivity)
                    setBackgroundResource(R.drawable.shape_create_trans)
                    setTextColor(resources.getColor(R.color.colorTextWhite))
                }
            }
        }

        binding.tvSave.setOnClickListener {
            // Saving is refused until showFinishDialog holds true, which comes from a finished job
            // or a reopened record.
            if (showFinishDialog.value != true) {
                showLong("请先转换文字", this@UrlToWordActivity)
                return@setOnClickListener
            }
            onSaveFile()
        }

        // The first entry of Cons.languagePidList is the language used for the init done here.
        doInit(Cons.languagePidList[0])//先创建nui实例和初始化
    }

    // 初始化SDK实例NativeNui
    private fun doInit(language: String) {
        // Releasing first means a repeat call to doInit does not leave an earlier engine session
        // open.
        nui_instance.release()
        // Asset data is copied before initialize, which receives getModelPath as its workspace.
        CommonUtils.copyAssetsData(this)

        // Each init gets its own timestamped debug folder under the external cache.
        val debugPath = externalCacheDir!!.absolutePath + "/debug_" + System.currentTimeMillis()
        Utils.createDir(debugPath)

        val mFileTransCallback = object : INativeFileTransCallback {
            override fun onFileTransEventCallback(event: Constants.NuiEvent?, resultCode: Int, arg2: Int, asrResult: AsrResult?, taskId: String?) {

                // A new result replaces the earlier output: both lists are reset and timeList is
                // seeded again with 0 before the sentences are read.
                if (event == Constants.NuiEvent.EVENT_FILE_TRANS_RESULT) {
                    timeList.apply {
                        clear()
                        add(0)
                    }
                    wordList.clear()
                    asrResult?.asrResult?.run { log(this) }
                    asrResult?.toString()?.run { log(this) }
                    // A null result JSON, or one without flashResult sentences, gives an empty
                    // text rather than a throw inside the SDK callback.
                    val bean: AliAudioFileBean? = Gson().fromJson(asrResult?.asrResult, AliAudioFileBean::class.java)
                    val buffer = StringBuffer()
                    bean?.flashResult?.sentences?.forEach {
                        wordList.add(it.text)
                        buffer.append(it.text)
                        // End times are divided by 1000 with integer division, so an endTime of
                        // 2500 is stored as 2.
                        timeList.add(it.endTime / 1000)
                    }
                    // UI changes go through runOnUiThread; posting showFinishDialog then marks the
                    // job as finished.
                    runOnUiThread {
                        loadingDialog.hide()
                        binding.etInfo.setText(buffer.toString())
                        showFinishDialog.postValue(true)
                    }
                } else if (event == Constants.NuiEvent.EVENT_ASR_ERROR) {
                    runOnUiThread {
                        loadingDialog.hide()
                        showFinishDialog.postValue(false)
                        // The button is restored to its start state, as after an ffmpeg failure,
                        // so the user can try again.
                        binding.tvTrans.apply {
                            text = getStringRes(R.string.start_trans, this@UrlToWordActivity)
                            setBackgroundResource(R.drawable.shape_create_trans)
                            setTextColor(resources.getColor(R.color.colorTextWhite))
                        }
                        // Only result code 240075 gets an extra message; other errors just reset
                        // the screen.
                        if (asrResult?.resultCode == 240075) {
                            ToastUtil.showLong(this@UrlToWordActivity, "声音太小或者没有声音")
                        }
                    }
                }
            }
        }

        // If genInitParams caught a JSONException, it passes an empty string here.
        nui_instance.initialize(
            mFileTransCallback,
            genInitParams(CommonUtils.getModelPath(this), debugPath, language),
            Constants.LogLevel.LOG_LEVEL_VERBOSE
        )
        // genParams yields an object that holds an empty nls_config.
        nui_instance.setParams(genParams())
    }

    // 运行参数生成
    private fun genInitParams(workpath: String, debugpath: String, language: String): String {
        // Stays empty if fetching the ticket or any put throws a JSONException.
        var str = ""
        try {
            // Starts from the ticket object for the given language, then adds the service address,
            // the workspace and the debug path.
            val nls_config = Auth.getAliYunTicket(language)
            nls_config.put(
                "url",
                "https://nls-gateway.cn-shanghai.aliyuncs.com/stream/v1/FlashRecognizer"
            )

            //本地配置文件
            nls_config.put("workspace", workpath)
            nls_config.put("debug_path", debugpath)
            str = nls_config.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return str
    }

    private fun genParams(): String {
        var params = ""
        try {
            // Builds {"nls_config":{}}.
            val nls_config = com.alibaba.fastjson.JSONObject()
            val tmp = com.alibaba.fastjson.JSONObject()
            tmp["nls_config"] = nls_config
            params = tmp.toString()
        } catch (e: com.alibaba.fastjson.JSONException) {
            e.printStackTrace()
        }

        return params
    }

    fun transAudio(path: String) {
        binding.tvTrans.apply {
            // Switches the button to its busy look, which the click handler checks before starting
            // another job.
            text = getStringRes(R.string.start_transing, this@UrlToWordActivity)
            setBackgroundResource(R.drawable.shape_create_trans2)
            setTextColor(Color.parseColor("#4578FF"))
        }
        loadingDialog.show("音频提取中...")
        // Each run writes a new timestamped mp3, so mp3Path points at the latest conversion; the
        // delete below only matters if that name already exists.
        val currentTime = "fxlyzwz_" + System.currentTimeMillis()
        mp3Path = externalCacheDir.toString() + "/$currentTime.mp3"
        val file = File(mp3Path)
        if (file.exists()) {
            file.delete()
        }
        // Re-encodes the input, local or remote, to mono mp3 at 32 kbps on two threads; this
        // format has to match the mp3 format named in genDialogParams.
        val cmd = arrayOf("-i", path, "-b:a", "32k", "-acodec", "mp3", "-threads", "2", "-ac", "1", mp3Path)
        val ffmpegAsyncUtils = FFmpegAsyncUtils()
        ffmpegAsyncUtils.setCallback(object : FFmpegExecuteCallback {
            override fun onFFmpegStart() {
            }

            override fun onFFmpegSucceed(p0: String?) {
                loadingDialog.setMsg("正在识别...")
                // task is a 32-byte buffer handed to the engine along with the job parameters; the
                // result arrives in the doInit callback.
                val task = ByteArray(32)
                nui_instance.startFileTranscriber(genDialogParams(mp3Path), task)
            }

            // Restores the start button so the user can try again.
            override fun onFFmpegFailed(p0: String?) {
                ToastUtil.showLong(this@UrlToWordActivity, "音频提取失败")
                loadingDialog.hide()
                binding.tvTrans.apply {
                    text = getStringRes(R.string.start_trans, this@UrlToWordActivity)
                    setBackgroundResource(R.drawable.shape_create_trans)
                    setTextColor(resources.getColor(R.color.colorTextWhite))
                }
            }

            override fun onFFmpegCancel() {
                loadingDialog.hide()
            }

            override fun onFFmpegProgress(p0: Int?) {
            }
        })
        ffmpegAsyncUtils.execute(cmd)
    }

    private fun genDialogParams(audioPath: String?): String? {
        // Returns an empty string if building the JSON throws.
        var params: String? = ""
        try {
            val dialog_params = com.alibaba.fastjson.JSONObject()
            // Yields {"file_path": audioPath, "nls_config": {"format": "mp3"}}.
            dialog_params["file_path"] = audioPath
            val nls_config = com.alibaba.fastjson.JSONObject()
            nls_config["format"] = "mp3"
            dialog_params["nls_config"] = nls_config
            params = dialog_params.toString()
        } catch (e: com.alibaba.fastjson.JSONException) {
            e.printStackTrace()
            logE(e.message)
        }

        return params
    }

    private fun initHandle() {
        // The order of these four items fixes the positions used in the click handler: 0
        // translate, 1 cut, 2 copy, 3 share.
        val list = ArrayList<HomeItemBean>()
        list.add(HomeItemBean(R.mipmap.icon_translate, "翻译", R.color.colorTextMain5))
        list.add(HomeItemBean(R.mipmap.icon_cutting, "裁剪", R.color.colorTextMain5))
        list.add(HomeItemBean(R.mipmap.icon_copy, "复制", R.color.colorTextMain5))
        list.add(HomeItemBean(R.mipmap.icon_share, "分享", R.color.colorTextMain5))

        binding.rvItem.layoutManager = GridLayoutManager(this, 4)
        val adapter = HomeItemAdapter(R.layout.item_home)
        binding.rvItem.adapter = adapter
        adapter.setNewInstance(list)

        // On finish, every item switches to the main text colour and the list is applied again to
        // repaint the grid.
        viewModel.finishSuccess.observe(this) {
            if (it) {
                list.forEach {
                    it.color = R.color.colorTextMain
                }
                adapter.setList(list)
            }
        }
        adapter.setOnItemClickListener { adapterI, view, pos ->
            if (!viewModel.finishSuccess.value!!) {
                ToastUtil.showLong(this, "请先转写内容")
                return@setOnItemClickListener
            }

            when (pos) {
                0 -> {
                    // The chosen index picks the target code from transToList; for example, the
                    // second entry sends "en".
                    DialogUtil.showListDialog(this@UrlToWordActivity, transNameList) {
                        if (isVip) {
                            if (binding.etInfo.text.toString().isEmpty()) {
                                ToastUtil.showLong(this@UrlToWordActivity, "暂无文本可翻译")
                                return@showListDialog
                            }

                            viewModel.trans(binding.etInfo.text.toString(), loadingDialog, transToList[it])
                        } else {
                            if (isLogin) {
                                startActivity(Intent(this@UrlToWordActivity, VipActivity::class.java))
                            } else {
                                startActivity(Intent(this@UrlToWordActivity, LoginActivity::class.java))
                            }
                        }
                    }
                }
                1 -> {
                    // Cut needs audio, either a reopened record's path or a converted file.
                    if (mp3Path.isBlank()) {
                        ToastUtil.showLong(this, "暂未发现可裁剪音频，请先转换链接")
                    } else {
                        startActivity(Intent(this, AudioCutDealActivity::class.java).apply {
                            putExtra("name", "来自链接转文字")
                            putExtra("path", mp3Path)
                        })
                    }
                }
                2 -> {
                    if (isVip) {
                        if (binding.etInfo.text.toString().isEmpty()) {
                            ToastUtil.showLong(this, "暂无文本可复制")
                        } else {
                            // Copies the transcript, a newline, and then the string form of the
                            // current translation result.
                            Utils.copyContentToClipboard(
                                this@UrlToWordActivity,
                                binding.etInfo.text.toString() + "\n" + viewModel.transResult.value.toString()
                            )
                        }
                    } else {
                        if (isLogin) {
                            startActivity(Intent(this@UrlToWordActivity, VipActivity::class.java))
                        } else {
                            startActivity(Intent(this@UrlToWordActivity, LoginActivity::class.java))
                        }
                    }
                }
                3 -> {
                    if (binding.etInfo.text.toString().isEmpty()) {
                        ToastUtil.showLong(this, "暂无内容可分享，请先转换链接");
                    } else {
                        // Shares with the audio path, the transcript plus the translation, and the
                        // audio file name without its extension as the title.
                        DialogUtil.showShareFileDialog(this, isVip, isLogin, mp3Path, (binding.etInfo.text.toString() + " \n " + viewModel.transResult.value.toString()), FileUtil.mainName(mp3Path))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so a VIP change made in VipActivity shows on return: VIP users
        // see the text, others the upgrade banner.
        if (isVip) {
            findViewById<EditTextWithScrollView>(R.id.etInfo).visibility = View.VISIBLE
            findViewById<View>(R.id.remindVip).visibility = View.GONE
        } else {
            findViewById<EditTextWithScrollView>(R.id.etInfo).visibility = View.GONE
            findViewById<View>(R.id.remindVip).visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        nui_instance.release();
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed here in every case, either by the save prompt or by finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (viewModel.finishSuccess.value == true) {
                if (history == null || history?.content != binding.etInfo.text.toString()) {
                    DialogUtil.warnSaveDialog(this) {
                        when (it) {
                            0 -> onSaveFile()
                            1 -> finish()
                        }
                    }
                    return true
                }
            }
            finish()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun onSaveFile() {
        val time = System.currentTimeMillis()
        DataHelper.putScriptData(
            this@UrlToWordActivity,
            ScriptBean(
                history?.id ?: time,
                userAccount,
                FileUtil.getName(mp3Path),
                binding.etInfo.text?.length.toString(),
                time.toString(),
                "",
                mp3Path,
                binding.etUrl.text.toString(),
                binding.etInfo.text.toString(),
                "11"
            )
        )
        // The screen closes after saving, whether the save came from the save button or from the
        // back prompt.
        finish()
    }
}
