/*
 * Takes a video or audio file path, extracts a playable MP3 with FFmpeg and, for VIP users, also
 * compresses the audio and sends it to the NativeNui file transcriber to get text. The engine
 * callback fills the editable text box and the parallel timeList and wordList, then raises
 * showFinishDialog and finishSuccess, which unlock the translate, cut, copy and share grid.
 * Playback uses one MediaPlayer plus a per-play Timer that moves the clock text and seek bar each
 * second, and seek bar changes highlight the sentence covering that second. A second timer drives
 * a fake progress bar from the shared start counter, and leaving with a finished result offers to
 * save a ScriptBean through DataHelper.
 */
package com.selsaria.lyzwz.video_to_audio

import android.content.Intent
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.SeekBar

import androidx.recyclerview.widget.GridLayoutManager

import cn.hutool.core.io.FileUtil
import cn.talbedor.utils.utils.logE

import com.alibaba.fastjson.JSONObject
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
import com.selsaria.lyzwz.databinding.ActivityVideoToAudioBinding
import com.selsaria.lyzwz.db.DataHelper
import com.selsaria.lyzwz.home.HomeItemAdapter
import com.selsaria.lyzwz.login.LoginActivity
import com.selsaria.lyzwz.record_to_word.Auth
import com.selsaria.lyzwz.utils.DialogUtil
import com.selsaria.lyzwz.utils.ToastUtil
import com.selsaria.lyzwz.utils.Utils
import com.selsaria.lyzwz.utils.getSpannableString
import com.selsaria.lyzwz.utils.getString
import com.selsaria.lyzwz.utils.log
import com.selsaria.lyzwz.vip.VipActivity
import com.selsaria.lyzwz.widget.FinishDialog

import java.io.File
import java.io.FileInputStream
import java.text.DecimalFormat
import java.util.Random
import java.util.Timer
import java.util.TimerTask

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

import org.json.JSONException

class VideoToAudioActivity : BaseActivity<VideoToAudioVM, ActivityVideoToAudioBinding>() {

    /**
     * Speech engine instance; doInit releases it before initializing, and onDestroy releases it
     * again.
     */
    private val nui_instance: NativeNui = NativeNui()
    /**
     * Per-play clock timer, replaced with a new Timer on each play() because a cancelled
     * java.util.Timer cannot take new tasks.
     */
    var mTimer: Timer? = null
    /**
     * Lifetime ticker for the fake progress bar; it is only cancelled in onDestroy.
     */
    private val progressTimer = Timer()
    /**
     * Fake progress counter shared by progressTimer and the callbacks: -1 leaves the bar idle, 0
     * starts it climbing, and 99 makes the next tick land on 100.
     */
    private var start: Int = -1
    var mediaPlayer = MediaPlayer()
    /**
     * Whether the spacer vb is currently grown for the keyboard, so each grow or shrink happens
     * once per keyboard show or hide.
     */
    private var bInputOpenEd = false
    /**
     * Audio used for playback, cutting and saving: taken from history, from the extracted file, or
     * set to videoPath itself when the input is already audio.
     */
    private var mp3Path = ""
    /**
     * Speed scale where 50 means 1.0x; playback speed is playSpeed / 50, so 75 plays at 1.5x, and
     * the displayed duration is divided by the same factor.
     */
    private var playSpeed = 50
    /**
     * Language codes indexed by the translate dialog's choice; the order must match transNameList,
     * zh then en.
     */
    private val transToList = mutableListOf("zh", "en")
    private lateinit var transNameList: List<String>
    /**
     * Sentence end times in whole seconds, seeded with 0, so timeList has one more entry than
     * wordList and timeList[i]..timeList[i+1] spans wordList[i].
     */
    private val timeList = ArrayList<Int>()
    /**
     * Recognised sentences in order; their concatenation is the text first put into etInfo.
     */
    private val wordList = ArrayList<String>()
    /**
     * Set true once extraction succeeds; from then on, while no transcript is finished, the back
     * key neither finishes nor prompts.
     */
    private var canSave = false
    private var loop: Boolean = false
    /**
     * Previously saved record for this id or video; when present, its id is passed back on save.
     */
    private var history: ScriptBean? = null
    private lateinit var finishDialog: FinishDialog
    private var finish = false
    private var videoPath: String = ""
    private var scriptId: Long = 0
    private var title: String? = null
    private var startTime: Long = 0
    /**
     * Reused on every layout pass to receive the window's visible frame.
     */
    private val rectVisible: Rect = Rect()
    /**
     * Root view height, captured on the first layout pass and kept afterwards.
     */
    private var rHeight = 0
    private var scrollViewHeight = 0
    /**
     * Cursor offset the TextWatcher restores after a highlight replaces the text; it is paired
     * with setAgain.
     */
    private var textPosition = 0
    /**
     * One-shot flag: the highlight code sets it before setText, and afterTextChanged clears it
     * after moving the cursor to textPosition.
     */
    private var setAgain = false
    /**
     * Set on every resume as a non-VIP user, so a later resume as VIP can start transcription that
     * was skipped before.
     */
    private var afterLogin = false


    /**
     * Sizes the spacer vb on each global layout so the title, text and sound panels stay above the
     * soft keyboard. sum is the three panel heights plus 25.5 dp, and overrun is what does not fit
     * in the visible area; for example, sum 1800 with a visible bottom of 1200 gives overrun 600,
     * which becomes the spacer height.
     */
    private fun initKeyboard() {
        //判断界面是否全屏
        var isFullScreen: Boolean = ((window.attributes.flags) and WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN

        val treeObserver = binding.mTreeView.viewTreeObserver
        treeObserver?.addOnGlobalLayoutListener {
            if (rHeight <= 0) {
                //得到根布局的高度，相当于屏幕高度
                rHeight = binding.mTreeView.rootView.height
            }
            //当前mTreeView显示区域的大小，实例化时为全屏大小
            binding.mTreeView.getWindowVisibleDisplayFrame(rectVisible)
            //各部分内容所需高度之和
            var sum =
                binding.clTitle.height + binding.scrollView.height + binding.clSound.height +
                        (25.5 * resources.displayMetrics.density).roundToLong()
            var overrun =
                sum - if (isFullScreen) rectVisible.height() else rectVisible.bottom //需要顶起的高度
            // Root height minus the visible bottom; for example, 2200 - 1300 = 900, which passes
            // the 300 px keyboard test below.
            var keyboardHeight = (rHeight
                    - if (isFullScreen) rectVisible.height() else rectVisible.bottom)// 软键盘高度


            // A gap over 300 px between the root height and the visible bottom is treated as the
            // soft keyboard being up. The spacer vb is then grown by the overrun so the
            // content stays above the keyboard.
            if (keyboardHeight > 300 && overrun > 0 && !bInputOpenEd) {
                bInputOpenEd = true
                var params = binding.vb.layoutParams
                params.height = overrun.toInt()
                binding.vb.layoutParams = params
            } else if (bInputOpenEd && keyboardHeight <= 300 && overrun <= 0) {
                bInputOpenEd = false
                var params = binding.vb.layoutParams
                params.height = 1
                binding.vb.layoutParams = params
            }
        }

    }

    /**
     * Wires the whole screen. It loads any saved record or starts extraction and transcription,
     * builds the action grid, starts the progress ticker, hooks up the player, seek bar and
     * settings, and finally initializes the speech engine.
     */
    override fun initData() {
        super.initData()
        initKeyboard()
        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Display names are resolved here because they need a Context; their order matches
        // transToList.
        transNameList = mutableListOf(R.string.trans_to_zh.getString(this), R.string.trans_to_en.getString(this))
        binding.vm = viewModel
        // When the view model reports back, a finished transcript goes through the save prompt and
        // anything else just closes.
        viewModel.backSuccess.observe(this) {
            if (it) {
                if (true == viewModel.finishSuccess.value) {
                    onFinishView()
                } else {
                    finish()
                }
            }
        }


        binding.etInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Updates the character count on every edit and, only right after a highlight, puts
            // the cursor back at the end of the highlighted sentence.
            override fun afterTextChanged(s: Editable?) {
                binding.tvCount.text =
                    String.format(R.string.text_count.getString(this@VideoToAudioActivity), s?.length)
                if (setAgain) {
                    binding.etInfo.setSelection(textPosition)
                    setAgain = false
                }
            }

        })


        var name = intent.getStringExtra("name")
        if (!name.isNullOrEmpty()) {
            binding.tvTitle.text = name
        }

        // The caller must pass videoPath; the !! throws if the extra is missing.
        videoPath = intent.getStringExtra("videoPath")!!

        // A positive id loads the saved record by id; otherwise the lookup is by video path.
        scriptId = intent.getLongExtra("id", 0)
        title = intent.getStringExtra("title")
        if (scriptId > 0)
            history = DataHelper.getScriptData(this, scriptId)
        else
            history = DataHelper.getVideoScriptData(this, videoPath)
        // Restores a saved result: start = 99 finishes the fake bar on the next tick, and
        // finishSuccess unlocks the grid. If the saved text is blank and the user is VIP,
        // transcription reruns and start is reset to 0.
        if (null != history) {
            viewModel.msg.value = history!!.content
            start = 99
            viewModel.finishSuccess.value = true
            mp3Path = history!!.path
            initPlayer(mp3Path)
            if (viewModel.msg.value.isNullOrBlank() && isVip) {
                transAudio(videoPath)
                start = 0
            }


        } else {
            // Fresh file: non-VIP users only see the extraction dialog, while VIP users also start
            // transcription, which shows its own dialog. Both FFmpeg jobs then run at once, one
            // for transcription and one for the playable MP3.
            if (videoPath.isNotEmpty()) {
                binding.tvStartTime.text = "00:00:00"
                binding.tvEndTime.text = "00:00:00"
                if (!isVip) {
                    loadingDialog.show("音频提取中...")
                }
                if (viewModel.msg.value.isNullOrBlank() && isVip)
                    transAudio(videoPath)
                transAudioToMp3(videoPath)
            }
        }

        // The VIP reminder button opens the VIP screen when logged in and the login screen
        // otherwise.
        findViewById<View>(R.id.remindVip).findViewById<Button>(R.id.btnVip).setOnClickListener {
            if (this@VideoToAudioActivity.isLogin) {
                this@VideoToAudioActivity.startActivity(
                    Intent(
                        this@VideoToAudioActivity,
                        VipActivity::class.java
                    )
                )
            } else {
                this@VideoToAudioActivity.startActivity(
                    Intent(
                        this@VideoToAudioActivity,
                        LoginActivity::class.java
                    )
                )
            }
        }


        // Grid positions 0 to 3 (translate, cut, copy, share) must stay in the same order as the
        // when branches below. Items start in a muted colour and are recoloured once finishSuccess
        // turns true.
        var itemList: ArrayList<HomeItemBean> = ArrayList()
        itemList.add(HomeItemBean(R.mipmap.icon_translate, "翻译", R.color.colorTextMain5))
        itemList.add(HomeItemBean(R.mipmap.icon_cutting, "裁剪", R.color.colorTextMain5))
        itemList.add(HomeItemBean(R.mipmap.icon_copy, "复制", R.color.colorTextMain5))
        itemList.add(HomeItemBean(R.mipmap.icon_share, "分享", R.color.colorTextMain5))
        binding.rvItem.layoutManager = GridLayoutManager(this, 4)
        var adapter = HomeItemAdapter(R.layout.item_home)
        binding.rvItem.adapter = adapter

        adapter.setNewInstance(itemList)
        viewModel.finishSuccess.observe(this) {
            if (it) {
                for (item in itemList) {
                    item.color = R.color.colorTextMain
                }
                adapter.setList(itemList)
            }
        }
        // Every action is refused until finishSuccess is true, and all actions except share also
        // require VIP, sending others to the VIP or login screen.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (!viewModel.finishSuccess.value!!) {
                ToastUtil.showLong(this@VideoToAudioActivity, "请先转写内容")
                return@setOnItemClickListener
            }

            when (position) {
                0 -> {
                    // which is the tapped row and indexes transToList, so row 0 translates to zh
                    // and row 1 to en.
                    DialogUtil.showListDialog(this, transNameList, object : DialogUtil.ListDialog {
                        override fun listDialog(which: Int) {
                            if (isVip) {
                                if (!binding.etInfo.text.toString().isNullOrEmpty())
                                    viewModel.trans(
                                        binding.etInfo.text.toString(),
                                        loadingDialog,
                                        transToList[which]
                                    )
                                else {
                                    ToastUtil.showLong(this@VideoToAudioActivity, "暂无文本可翻译")
                                }
                            } else {
                                if (this@VideoToAudioActivity.isLogin) {
                                    this@VideoToAudioActivity.startActivity(
                                        Intent(
                                            this@VideoToAudioActivity,
                                            VipActivity::class.java
                                        )
                                    )
                                } else {
                                    this@VideoToAudioActivity.startActivity(
                                        Intent(
                                            this@VideoToAudioActivity,
                                            LoginActivity::class.java
                                        )
                                    )
                                }
                            }
                        }
                    })
                }

                1 -> {
                    if (isVip) {
                        // Cutting needs the extracted audio and hands it to AudioCutDealActivity
                        // with type "7".
                        if (mp3Path.isNullOrBlank()) {
                            ToastUtil.showLong(this@VideoToAudioActivity, "暂未发现可裁剪音频，请先转换音频")
                        } else {
                            var intent = Intent(this@VideoToAudioActivity, AudioCutDealActivity::class.java)
                            intent.putExtra("name", "来自视频转语音")
                            intent.putExtra("path", mp3Path)
                            intent.putExtra("type", "7")
                            startActivity(intent)
                        }
                    } else {
                        if (this@VideoToAudioActivity.isLogin) {
                            this@VideoToAudioActivity.startActivity(
                                Intent(
                                    this@VideoToAudioActivity,
                                    VipActivity::class.java
                                )
                            )
                        } else {
                            this@VideoToAudioActivity.startActivity(
                                Intent(
                                    this@VideoToAudioActivity,
                                    LoginActivity::class.java
                                )
                            )
                        }
                    }
                }

                2 -> {
                    if (isVip) {
                        if (!binding.etInfo.text.toString().isNullOrEmpty()) {
                            Utils.copyContentToClipboard(this, binding.etInfo.text.toString())
                        } else {
                            ToastUtil.showLong(this@VideoToAudioActivity, "暂无文本可复制")
                        }
                    } else {
                        if (this@VideoToAudioActivity.isLogin) {
                            this@VideoToAudioActivity.startActivity(
                                Intent(
                                    this@VideoToAudioActivity,
                                    VipActivity::class.java
                                )
                            )
                        } else {
                            this@VideoToAudioActivity.startActivity(
                                Intent(
                                    this@VideoToAudioActivity,
                                    LoginActivity::class.java
                                )
                            )
                        }

                    }
                }

                3 -> {
                    // Files already ending in mp3, wma or m4a are shared as they are; anything
                    // else shares the extracted mp3Path. The shared text is the transcript, a
                    // newline, then the translation result's text.
                    var shareFile = if (videoPath.endsWith("mp3") || videoPath.endsWith("wma") || videoPath.endsWith("m4a")) {
                        videoPath
                    } else {
                        mp3Path
                    }
                    if (binding.etInfo.text.toString().isNullOrEmpty()) {
                        ToastUtil.showLong(this, "暂无内容可分享，请先转换视频")
                    } else {
                        DialogUtil.showShareFileDialog(
                            this, isVip, isLogin, shareFile, binding.etInfo.text.toString()
                                    + " \n " + viewModel.transResult.value.toString(),
                            FileUtil.mainName(videoPath)
                        )
                    }

                }
            }
        }

        // This ticker runs every 500 ms until the screen is destroyed. start < 0 means idle. From
        // 0, it moves the fake progress bar up by one per tick until 100, about 50 s. Setting
        // start to 99 jumps it to done.
        progressTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (start >= 0) {
                    start++
                    if (start <= 100) {
                        runOnUiThread {
                            binding.musicBar.setCurrent(start);
                        }
                    }

                }
            }
        }, 0, 500)

        // The dialog receives hideFinishDialog so it can close itself through the same observer
        // below.
        finishDialog = FinishDialog(this, hideFinishDialog)

        // A transcription result posts true here. That shows the dialog, makes the fake bar finish
        // and marks the work finished, which also recolours the grid.
        showFinishDialog.observe(this) {
            if (it) {
                finishDialog.show() //弹出结束设置框
                start = 99
                viewModel.finishSuccess.postValue(true)
            }

        }
        hideFinishDialog.observe(this) {
            if (it) {
                finishDialog.hide() //关闭结束设置框
            }
        }

        binding.ivPlay.setOnClickListener {
            // The end time stays "00:00:00" until initPlayer has run on extracted audio, so play
            // is refused until then.
            if ("00:00:00" == binding.tvEndTime.text.toString()) {
                ToastUtil.showLong(this, "音频正在提取，请稍后...")
            } else {
                if (!mediaPlayer.isPlaying)
                    play()
                else {
                    // MediaPlayer throws IllegalStateException when paused in a wrong state; the
                    // catch keeps the tap from crashing.
                    try {
                        mediaPlayer.pause()
                        if (null != mTimer)
                            mTimer!!.cancel()
                        binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
                    } catch (e: IllegalStateException) {
                    }
                }
            }
        }

        binding.tvSetting.setOnClickListener {
            DialogUtil.setVideoSettingDialog(
                this,
                loop,
                playSpeed
            ) { newPlaySpeed: Int, renewLoop: Boolean ->
                loop = renewLoop
                playSpeed = newPlaySpeed
                var duration = (mediaPlayer.duration / 1000 / (playSpeed / 50.0f)).toInt()
                binding.sbPosition.max = duration
                val hour: String = DecimalFormat("00").format(duration / 3600)
                val min: String = DecimalFormat("00").format(duration % 3600 / 60)
                val sec: String = DecimalFormat("00").format(duration % 60)
                binding.tvEndTime.text = "$hour:$min:$sec"
                mediaPlayer.pause()
                play()
            }

        }

        // Restarts only in loop mode; the pause is there because play() returns early if the
        // player still reports playing.
        mediaPlayer.setOnCompletionListener {
            if (loop) {
                mediaPlayer.pause()
                play()
            }
        }


        binding.sbPosition.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The clock is cancelled so its next tick does not overwrite the position being
                // dragged.
                if (fromUser) { // 用户拖动时停止计时并同步显示当前时间
                    if (null != mTimer) {
                        mTimer!!.cancel()
                    }
                    val hour: String = DecimalFormat("00").format(progress / 3600)
                    val min: String = DecimalFormat("00").format(progress % 3600 / 60)
                    val sec: String = DecimalFormat("00").format(progress % 60)
                    binding.tvStartTime.text = "$hour:$min:$sec"
                }

                // Sentence highlighting runs only after a transcription result has set
                // showFinishDialog.
                if (showFinishDialog.value == true) {
                    //字幕高亮
                    for (i in timeList.indices) {
                        // Highlights sentence i when progress lies in [timeList[i],
                        // timeList[i+1]]. The max/min equality holds only inside that closed
                        // range. timeList starts with 0, so entry i+1 is the end second of
                        // wordList[i]. At a shared boundary second, two sentences match and the
                        // later one wins.
                        if (i < timeList.size - 1 && max(timeList[i], progress) == min(
                                progress,
                                timeList[i + 1]
                            )
                        ) {
                            // The character offset of sentence i is the summed length of the
                            // sentences before it, because etInfo was filled with their
                            // concatenation; for example, "ab" and "cde" with i = 1 give offset 2
                            // and textPosition 5.
                            var preWordCount = 0
                            for (word in wordList.subList(0, i)) {
                                preWordCount += word.length
                            }
                            textPosition = preWordCount + wordList[i].length
                            setAgain = true
                            binding.etInfo.setText(
                                getSpannableString(
                                    wordList[i],
                                    preWordCount,
                                    binding.etInfo.text.toString()
                                )
                            )
                        }
                    }
                }


            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Releasing the thumb re-prepares the player from mp3Path and then seeks to progress ×
            // 1000 ms; the seek-complete listener below then resumes playback. API 26+ uses
            // SEEK_CLOSEST, and older versions use the int overload.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val msec: Int = seekBar?.progress!! * 1000 // milliseconds
                initPlayer(mp3Path)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer.seekTo((msec).toLong(), MediaPlayer.SEEK_CLOSEST)
                } else {
                    mediaPlayer.seekTo(msec)
                }
            }
        })


        // Every finished seek resumes playback, including seeks started from the seek bar.
        mediaPlayer.setOnSeekCompleteListener {
            play()
        }

        //引擎初始化
        val languagePid = Cons.languagePidList[0]
        doInit(languagePid)
    }

    /**
     * Re-checks VIP on every resume to show either the text box or the reminder. If the user was
     * non-VIP on an earlier resume and is VIP now with no text yet, transcription starts once and
     * afterLogin is cleared.
     */
    override fun onResume() {
        super.onResume()
        if (isVip) {
            binding.etInfo.visibility = View.VISIBLE
            findViewById<View>(R.id.remindVip).visibility = View.GONE
            if (afterLogin) {
                if (viewModel.msg.value.isNullOrBlank()) {
                    loadingDialog.show("音频提取中...")
                    transAudio(videoPath)
                    start = 0
                }
                afterLogin = false
            }
        } else {
            afterLogin = true
            binding.etInfo.visibility = View.GONE
            findViewById<View>(R.id.remindVip).visibility = View.VISIBLE
        }

    }


    /**
     * Leaving the screen pauses playback, stops the clock and resets the play icon.
     */
    override fun onPause() {
        super.onPause()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            if (null != mTimer)
                mTimer!!.cancel()
            binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
        }
    }


    /**
     * Releases the engine, both timers and the player, then clears the picture cache directories.
     */
    override fun onDestroy() {
        super.onDestroy()
        nui_instance.release()
        progressTimer.cancel()
        if (null != mTimer)
            mTimer!!.cancel()
        mediaPlayer.stop()
        mediaPlayer.release()
        PictureCacheManager.deleteAllCacheDirFile(this)
    }


    /**
     * Back is always consumed. A finished transcript goes to the save prompt, and otherwise the
     * screen only closes if extraction has not yet succeeded.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (true == viewModel.finishSuccess.value) {
                onFinishView()
            } else {
                if (true != canSave) {
                    finish()
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Pauses playback first, then asks whether to save: choice 0 stores the record, sets result
     * 1001 and closes, and choice 1 closes without saving.
     */
    private fun onFinishView() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            if (null != mTimer)
                mTimer!!.cancel()
            binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
        }
        DialogUtil.warnSaveDialog(this, object : DialogUtil.ListDialog {
            override fun listDialog(which: Int) {
                when (which) {
                    0 -> {
                        var nowTime = System.currentTimeMillis()
                        // The id is the existing record's id or the current time in ms. The same
                        // time, as a string, is the timestamp, the title falls back to the video's
                        // file name, and the type is "9".
                        DataHelper.putScriptData(
                            this@VideoToAudioActivity,
                            ScriptBean(
                                history?.id ?: nowTime,
                                userAccount,
                                title ?: FileUtil.getName(videoPath),
                                "",
                                nowTime.toString(),
                                "",
                                mp3Path,
                                videoPath,
                                binding.etInfo.text.toString(),
                                "9"
                            )
                        )
                        setResult(1001)
                        finish()
                    }

                    1 -> {
                        finish()
                    }
                }
            }
        })


    }


    override fun getContentViewId(): Int {
        return R.layout.activity_video_to_audio
    }

    /////////////阿里云音频转写功能///////////

    private fun doInit(languagePid: String) {
        nui_instance.release()
        CommonUtils.copyAssetsData(this) //模型文件拷贝
        val sdcardPath: String =
            externalCacheDir!!.absolutePath + "/debug_" + System.currentTimeMillis()
        Utils.createDir(sdcardPath)
        val callback: INativeFileTransCallback = object : INativeFileTransCallback {

            override fun onFileTransEventCallback(
                nuiEvent: Constants.NuiEvent?,
                i: Int,
                i1: Int,
                asrResult: AsrResult?,
                s: String?
            ) {
                // A finished transcription clears and rebuilds timeList and wordList from the
                // parsed sentences; UI changes go through postValue and runOnUiThread.
                if (nuiEvent == Constants.NuiEvent.EVENT_FILE_TRANS_RESULT) {
                    showFinishDialog.postValue(true)
                    timeList.clear()
                    timeList.add(0)
                    wordList.clear()
                    asrResult?.asrResult?.let { log(it) }
                    asrResult?.toString()?.let { log(it) }
                    var aliFileResult = Gson().fromJson<AliAudioFileBean>(
                        asrResult?.asrResult,
                        AliAudioFileBean::class.java
                    )
                    var buffer = StringBuffer()
                    for (sen in aliFileResult.flashResult.sentences) {
                        wordList.add(sen.text)
                        buffer.append(sen.text)
                        // Example: an end time of 3750 ms becomes 3 s.
                        timeList.add(sen.endTime / 1000) //单位ms，音频和字幕按秒对齐，舍去毫秒
                    }
                    runOnUiThread {
                        loadingDialog.dismiss()
                        binding.etInfo.setText(buffer.toString())
                        showFinishDialog.postValue(true)
                    }

                } else if (nuiEvent == Constants.NuiEvent.EVENT_ASR_ERROR) {
                    runOnUiThread {
                        loadingDialog.hide()
                        showFinishDialog.postValue(false)
                        if (asrResult?.resultCode == 240075) {
                            ToastUtil.showLong(this@VideoToAudioActivity, "声音太小或者没有声音")
                        }
                    }
                }
            }

        }
        nui_instance.initialize(
            callback,
            genInitParams(CommonUtils.getModelPath(this), sdcardPath, languagePid),
            Constants.LogLevel.LOG_LEVEL_VERBOSE
        );
        nui_instance.setParams(genParams());

    }

    /**
     * Builds the engine init JSON from the ticket JSON returned by Auth, adding the gateway url,
     * the model workspace and the debug path. A JSONException makes it return "".
     */
    private fun genInitParams(workpath: String, debugpath: String, languagePid: String): String {
        try {
            val jsonObject = Auth.getAliYunTicket(languagePid)
            jsonObject.put("url", "https://nls-gateway.cn-shanghai.aliyuncs.com/stream/v1/FlashRecognizer")
            jsonObject.put("workspace", workpath)
            jsonObject.put("debug_path", debugpath)
            return jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Runtime params hold only an empty nls_config object.
     */
    private fun genParams(): String {
        var nlsConfig = JSONObject()
        var params = ""
        try {
            var parameters = JSONObject()
            parameters.put("nls_config", nlsConfig)
            params = parameters.toString()
        } catch (e: com.alibaba.fastjson.JSONException) {
            e.printStackTrace()
        }
        return params
    }


    /**
     * Sets the speed as speed / 50 on API 23 and above and leaves the player paused so that
     * start() in play() begins it. On older versions, or if the player rejects the params, the
     * speed is left unchanged.
     */
    private fun setPlaySpeed(speed: Int) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                var playbackParams = mediaPlayer.playbackParams
                playbackParams.setSpeed(speed / 50.0f)
                mediaPlayer.playbackParams = playbackParams
                mediaPlayer.pause()
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Loads a file into the player and shows its length divided by the speed factor. An empty path
     * or a missing file only shows a toast and leaves the player as it was. Example: 3725 s at 1x
     * shows "01:02:05".
     */
    private fun initPlayer(path: String) {
        if (path.isNullOrBlank()) {
            ToastUtil.showLong(this@VideoToAudioActivity, "暂未发现可播放音频，请先转换音频")
            return
        }
        if (!File(path).exists()) {
            ToastUtil.showLong(this@VideoToAudioActivity, "该文件不存在，请确认是否已删除")
            return
        }
        mediaPlayer.reset()
        // setDataSource() and prepare() failures are swallowed, and duration is then read from an
        // unprepared player.
        val fis = FileInputStream(File(path))
        try {
            mediaPlayer.setDataSource(fis.fd)
            mediaPlayer.prepare()
        } catch (e: Exception) {

        }
        // The descriptor is closed after prepare() has read from it.
        fis.close()
        var duration = (mediaPlayer.duration / 1000 / (playSpeed / 50.0f)).toInt()

        binding.sbPosition.max = duration
        val hour: String = DecimalFormat("00").format(duration / 3600)
        val min: String = DecimalFormat("00").format(duration % 3600 / 60)
        val sec: String = DecimalFormat("00").format(duration % 60)
        binding.tvEndTime.text = "$hour:$min:$sec"
    }

    /**
     * Does nothing if already playing; otherwise it applies the speed, starts playback and starts
     * a fresh clock on a new Timer.
     */
    private fun play() {
        if (!mediaPlayer.isPlaying) {
            setPlaySpeed(playSpeed)
            mediaPlayer.start()
            if (null != mTimer) {
                mTimer!!.cancel()
                mTimer = Timer()
            } else {
                mTimer = Timer()
            }
            getPlayPosition()
        }
    }


    /**
     * Runs the clock on its own instead of polling the player: each second it shows the start
     * position plus the real time elapsed since this call. For example, starting at 65000 ms,
     * three seconds later shows 68, "00:01:08".
     */
    private fun getPlayPosition() {
        // 当前进度
        val currentPosition = mediaPlayer.currentPosition
        binding.sbPosition.setProgress(currentPosition / 1000)
        val startTime = SystemClock.elapsedRealtime()
        if (null != mTimer) {

            mTimer!!.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    var duration =
                        ((SystemClock.elapsedRealtime() - startTime) + currentPosition) / 1000
                    val hour: String = DecimalFormat("00").format(duration.toInt() / 3600)
                    val min: String =
                        DecimalFormat("00").format((duration.toInt() % 3600) / 60)
                    val sec: String =
                        DecimalFormat("00").format(duration.toInt() % 60)
                    runOnUiThread {
                        binding.tvStartTime.text = "$hour:$min:$sec"
                        binding.sbPosition.progress = duration.toInt()
                        binding.ivPlay.setImageResource(R.mipmap.icon_yicj_stopbf)
                    }
                    // The clock stops when its text equals the end time text.
                    if (binding.tvEndTime.text == "$hour:$min:$sec") {
                        if (null != mTimer)
                            mTimer!!.cancel()
                        runOnUiThread {
                            binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)

                        }
                    }
                    // Non-VIP playback stops at ten seconds and shows the trial-over dialog;
                    // Looper.prepare and Looper.loop let that call run on the timer's own thread.
                    if (!isVip && "$hour:$min:$sec" == "00:00:10") {
                        runOnUiThread {
                            mediaPlayer.stop()
                            binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
                        }
                        if (null != mTimer)
                            mTimer!!.cancel()
                        Looper.prepare()
                        DialogUtil.showTestOver(this@VideoToAudioActivity, isLogin)
                        Looper.loop()
                    }
                }
            }, 0, 1000)
        }
    }


    /**
     * 音频提取
     */
    private fun transAudio(path: String) {
        // Makes a small mono 32 kbps MP3 in the external cache for recognition, deleting any
        // earlier output.mp3 first. On success it starts the file transcriber, and the result
        // arrives later through the callback set up in doInit.
        loadingDialog.show("音频提取中...")

         val path2 = "$externalCacheDir/output.mp3"
        val file: File = File(path2)
        if (file.exists()) {
            file.delete()
        }
        // 压缩音频文件的指令
        val cmds = arrayOf(
            "-i", path,        // 输入文件路径
            "-b:a", "32k",     // 音频比特率（音质）
            "-acodec", "mp3",  // 音频编解码器
            "-threads", "2",   // 线程数
            "-ac", "1",        // 声道数（1单声道，2立体声）
            path2           // 输出文件路径
        )
        var ffmpegAsyncUtils = FFmpegAsyncUtils()
        ffmpegAsyncUtils.setCallback(object : FFmpegExecuteCallback {
            override fun onFFmpegProgress(progress: Int?) {
            }

            override fun onFFmpegStart() {

            }

            // The dialog text changes to the recognizing message, and a 32-byte buffer goes to
            // startFileTranscriber along with the params.
            override fun onFFmpegSucceed(executeOutput: String?) {
                try {
                    loadingDialog.setMsg("正在识别...")
                    val buff = ByteArray(32)
                    nui_instance.startFileTranscriber(genDialogParams(path2), buff)
                } catch (e: Exception) {

                }
            }

            override fun onFFmpegFailed(executeOutput: String?) {
                ToastUtil.show(this@VideoToAudioActivity, "音频提取失败")
                if (loadingDialog != null)
                    loadingDialog.hide()
            }

            override fun onFFmpegCancel() {
                if (loadingDialog != null)
                    loadingDialog.hide()
            }
        })
        ffmpegAsyncUtils.execute(cmds)


    }


    /**
     * Inputs whose extension is not mp3, vma, wav or m4a have their audio stream extracted (-vn)
     * into the external files directory with a random 0 to 999 suffix, so "clip" becomes something
     * like "clip417.mp3". Other inputs are played directly.
     */
    private fun transAudioToMp3(videoPath: String) {
        if (FileUtil.extName(videoPath) != "mp3" && FileUtil.extName(videoPath) != "vma" &&
            FileUtil.extName(videoPath) != "wav" && FileUtil.extName(videoPath) != "m4a"
        ) {
            val strMp3Name = FileUtil.mainName(videoPath) + Random().nextInt(1000)
            mp3Path = "${getExternalFilesDir("")}/${strMp3Name}.mp3"
            val file: File = File(mp3Path)
            if (file.exists()) {
                file.delete()
            }

            // 从视频中提取音频的指令
            val cmds = arrayOf(

                "-i", videoPath, "-f", "mp3", "-vn", mp3Path
            )
            var ffmpegAsyncUtils = FFmpegAsyncUtils()
            ffmpegAsyncUtils.setCallback(object : FFmpegExecuteCallback {
                override fun onFFmpegProgress(progress: Int?) {
                }

                override fun onFFmpegStart() {

                }

                // Success starts the fake progress bar, allows the back key behaviour tied to
                // canSave and loads the new file into the player.
                override fun onFFmpegSucceed(executeOutput: String?) {
                    try {
                        start = 0
                        canSave = true
                        if (!isVip) {
                            loadingDialog.hide()
                        }
                        initPlayer(mp3Path)
                    } catch (e: Exception) {

                    }

                }

                override fun onFFmpegFailed(executeOutput: String?) {
                    if (!isVip) {
                        if (loadingDialog != null)
                            loadingDialog.hide()
                    }

                    ToastUtil.showLong(this@VideoToAudioActivity, "音频提取失败")
                }

                override fun onFFmpegCancel() {
                    if (!isVip) {
                        if (loadingDialog != null)
                            loadingDialog.hide()
                    }

                }
            })
            ffmpegAsyncUtils.execute(cmds)
        } else {
            mp3Path = videoPath
            if (!isVip) loadingDialog.hide()
            initPlayer(videoPath)
        }

    }

    /**
     * Builds the transcriber request: the compressed file path plus nls_config format "mp3",
     * matching what transAudio produces.
     */
    private fun genDialogParams(path: String): String {
        var params = ""
        var paramsJson = JSONObject()
        try {
            paramsJson.put("file_path", path)

            var nls_config = JSONObject()
            nls_config.put("format", "mp3")

            paramsJson.put("nls_config", nls_config)
            params = paramsJson.toString()
        } catch (e: com.alibaba.fastjson.JSONException) {
            e.printStackTrace()
            logE(e.message)
        }
        return params
    }
}
